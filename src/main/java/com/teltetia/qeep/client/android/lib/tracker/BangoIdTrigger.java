/*
 * Sends a one-shot HTTP GET carrying the given uid to a fixed bango URL, off the calling thread.
 * The constructor only stores the uid, the test flag and the user agent. invoke() picks the test
 * or live pattern, puts the uid in place of the #uid# token and sends the request with the stored
 * User-Agent on a new thread. It then drains the body and shuts the client down. Failures are
 * logged and never reach the caller.
 */
package com.teltetia.qeep.client.android.lib.tracker;

import java.net.URI;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import com.teltetia.qeep.client.android.lib.utils.Logger;

/**
 * Calls the bango id URL for the given uid in a background thread.
 */
public class BangoIdTrigger {
    /**
     * #uid# is the token that invoke() replaces with the uid; each pattern contains it once.
     */
    private static final String URL_PATTERN = "http://bango.net/id/?bango=YOUR_BANGO_ID&register=n&p=#uid#";
    private static final String URL_PATTERN_TEST  = "http://bango.net/id/?bango=YOUR_BANGO_TEST_ID&register=n&p=#uid#";

    static final Logger LOGGER = new Logger(BangoIdTrigger.class);

    boolean useTest;
    String uid;
    String userAgent;

    /**
     *
     * @param uid Qeep uid
     * @param useTest decides if to use the test entry on the bango side
     * @param userAgent userAgent sent with the request
     */
    public BangoIdTrigger(String uid, boolean useTest, String userAgent) {
        this.uid = uid;
        this.useTest = useTest;
        this.userAgent = userAgent;
    }

    public void invoke() {
        // String.replace throws on a null replacement, so with no uid the request is skipped and
        // only logged.
        if (uid != null) {
            // dont run on UI Thread!!!
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // For uid "42" the live pattern gives a URL ending in "p=42". The uid is
                        // inserted without encoding, so a character the URI constructor rejects
                        // throws here and is logged by the outer catch.
                        URI uri = new URI((useTest ? URL_PATTERN_TEST : URL_PATTERN).replace("#uid#", uid));

                        if (LOGGER.isDebugEnabled()) LOGGER.debug("fetching bango id from " + uri.toString());

                        // redirects are followed by the HttpClient
                        DefaultHttpClient httpClient = new  DefaultHttpClient();
                        // Lets the client follow a redirect chain that returns to a URL it has
                        // already visited, instead of failing.
                        httpClient.getParams().setBooleanParameter("http.protocol.allow-circular-redirects", true);
                        HttpGet get = new HttpGet();
                        get.setHeader("User-Agent", userAgent);
                        get.setURI(uri);

                        try {
                            HttpResponse response = httpClient.execute(get);
                            LOGGER.info("triggering bango id request finished, status=" + response.getStatusLine().getReasonPhrase());
                            // Draining the entity frees the connection before the manager is shut
                            // down.
                            if (response.getEntity() != null) response.getEntity().consumeContent();
                        } finally {
                            // Runs whether or not execute throws, so the client's connections are
                            // released on every path.
                            httpClient.getConnectionManager().shutdown();
                        }

                    } catch (Exception e) {
                        LOGGER.error("couldn't call bango for bango id, " + e.getMessage(), e);
                    }
                }
            }).start();
        } else {
            LOGGER.info("not running bango trigger as uid is null");
        }
    }

}
