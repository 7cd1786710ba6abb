/*
 * Serves read-only file descriptors for content URIs from files on external storage. All other
 * provider operations return -1 or null. URIs containing "/resources/" map to a bundled resource
 * named by the last path segment. URIs containing "cssBridge" or "static_res", or lacking "http",
 * map their last segment to a cache entry, and a missing entry is fetched over HTTP by
 * fetchAndStore. That segment is a doubly URL-encoded URL, either absolute or relative to a static
 * prefix that is persisted in the Registry and set by the first absolute URL seen.
 */
package com.teltetia.qeep.client.android.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URLDecoder;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class LocalFileContentProvider extends ContentProvider {

    /**
     * One client per provider instance. fetchAndStore synchronizes on it, so this instance runs
     * its fetches one at a time.
     */
    private final HttpClient httpClient;

    /**
     * Static and stored under "urlPrefix", so it is shared by all instances and by storePrefix
     * callers.
     */
    private static String urlPrefix;

    private static final Logger LOGGER = new Logger(LocalFileContentProvider.class);

    private String userAgent;

    public LocalFileContentProvider() {
        httpClient = new DefaultHttpClient();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public int delete(final Uri uri, final String selection, final String[] selectionArgs) {
        return -1;
    }

    @Override
    public String getType(final Uri uri) {
        return null;
    }

    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        return null;
    }

    @Override
    public int update(final Uri uri, final ContentValues values, final String selection, final String[] selectionArgs) {
        return -1;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs,
                    final String sortOrder) {
        return null;
    }

    /**
     * Loads lazily from the Registry. While nothing is stored, each call queries again.
     */
    private String getUrlPrefix() {
        if (urlPrefix == null) {
            urlPrefix = Registry.get().get("urlPrefix", null);
        }
        return urlPrefix;
    }

    /**
     * Per instance, unlike the prefix. A null value means no User-Agent header is set.
     */
    private String getUserAgent() {
        if (userAgent == null) {
            userAgent = Registry.get().get("userAgent", null);
        }
        return userAgent;
    }

    /**
     * Opens the given uri, retrying once if the file was not found.
     */
    @Override
    public ParcelFileDescriptor openFile(final Uri uri, final String mode) throws FileNotFoundException {
        // ts stays 0 unless debug logging is on, and it is only read under the same check.
        long ts = 0;
        if (LOGGER.isDebugEnabled()) {
            ts = System.currentTimeMillis();
            LOGGER.debug("loading file " + uri);
        }

        ParcelFileDescriptor parcel = null;

        // Every failure path ends in logging rather than throwing, so callers receive null when
        // both attempts fail or when a non-FileNotFound error occurs.
        try {
            parcel = open(uri);
        } catch (FileNotFoundException fnfe) {
            LOGGER.debug(fnfe.getMessage(), fnfe);
            try {
                parcel = open(uri);
            } catch (Exception e) {
                LOGGER.error("error during opening a file " + uri, e);
            }
        } catch (Exception ioe) {
            LOGGER.error("error during opening a file " + uri, ioe);
        }

        if (LOGGER.isDebugEnabled()) {
            final long te = System.currentTimeMillis();
            LOGGER.debug("openFile(" + uri + ") took " + (te - ts) + " ms");
        }
        return parcel;
    }

    /**
     * Returns null when the URI matches neither branch, for example when it contains "http" but
     * neither "cssBridge" nor "static_res", or when a cache miss could not be fetched.
     */
    private ParcelFileDescriptor open(final Uri uri) throws IOException {
        ParcelFileDescriptor parcel = null;
        final String strUri = uri.toString();
        if (strUri.contains("/resources/")) {
            final String uriPath = uri.getPath();
            // Only the last path segment counts, so "/x/resources/a/b.png" loads the resource
            // "b.png".
            File file = LocalStorage.get().getResource(uriPath.substring(uriPath.lastIndexOf("/") + 1));
            parcel = ParcelFileDescriptor.open(file,
                    ParcelFileDescriptor.MODE_READ_ONLY);

        } else if (uri.toString().contains("cssBridge") || strUri.contains("static_res") || (strUri.contains("http") == false)) {
            // The token is taken from the full string rather than the decoded path, so it keeps
            // its escapes and doubles as the cache file name.
            final String fileToken = strUri.substring(strUri.lastIndexOf("/") + 1);
            if (LOGGER.isDebugEnabled()) {
                LOGGER.debug("using token= " + fileToken);
            }

            File file;

            file = LocalStorage.get().getCacheElem(fileToken);
            if (file == null) {
                file = fetchAndStore(fileToken);
            }

            if (file != null) {
                parcel = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        return parcel;
    }

    /**
     * Resolves the token to a URL and requests it with gzip accepted. A 200 body is stored in the
     * cache under the still-encoded token, with "-nocache" appended when the response forbids
     * caching. Non-200 responses and all exceptions yield null. The entity is consumed in finally
     * so the connection can be reused.
     */
    private File fetchAndStore(final String encUrl) throws IOException {
        File result = null;

        HttpResponse response = null;
        synchronized (httpClient) {
            try {
                final HttpGet request = new HttpGet();
                request.addHeader("Accept-Encoding", "gzip");
                if (getUserAgent() != null) {
                    request.setHeader("User-Agent", getUserAgent());
                }

                String decUrl = URLDecoder.decode(URLDecoder.decode(encUrl, "UTF-8"), "UTF-8");
                final String prefix = getUrlPrefix();
                // With no prefix yet, an absolute URL sets the prefix. With a prefix, a relative
                // URL is appended to it directly, and since the prefix has no trailing slash the
                // relative part must start with "/". Every other combination is used as is.
                if ((prefix == null) && decUrl.startsWith("http")) {
                    storePrefix(decUrl);
                } else if ((prefix != null) && (decUrl.startsWith("http") == false)) {
                    decUrl = prefix + decUrl;
                }

                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("using url " + decUrl + " urPrefix= " + prefix);
                }

                request.setURI(new URI(decUrl));
                response = httpClient.execute(request);

                // With the suffix, the stored name differs from the token that open looks up, so
                // later calls miss the cache and fetch again.
                final String noCachPostfix;
                if(checkIfZeroMaxage(response)) {
                    noCachPostfix = "-nocache";
                } else {
                    noCachPostfix = "";
                }

                if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    final Header contentEncoding = response.getFirstHeader("Content-Encoding");
                    // Gzip bodies are unwrapped before storing, so the cache holds the decoded
                    // bytes.
                    if ((contentEncoding != null) && (contentEncoding.getValue().equalsIgnoreCase("gzip"))) {
                        result = LocalStorage.get().storeCache(encUrl + noCachPostfix,
                                        new GZIPInputStream(response.getEntity().getContent()));
                    } else {
                        result = LocalStorage.get().storeCache(encUrl + noCachPostfix, response.getEntity().getContent());
                    }
                }
            } catch (Exception ioe) {
                LOGGER.error("couldn't fetch file to store into local cache: " + encUrl + ", " + ioe, ioe);
            } finally {
                if (response != null) {
                    response.getEntity().consumeContent();
                }
            }
        }

        return result;

    }

    public static void storePrefix(final String decUrl) {
        if (urlPrefix == null) {
            urlPrefix = decUrl.substring(0, decUrl.lastIndexOf("/"));
            Registry.get().set("urlPrefix", urlPrefix);
        }
    }

    /**
     * True if any Cache-Control header value contains "max-age=0" or "no-cache". The loop stops at
     * the first match, so the else branch only reassigns false.
     */
    private boolean checkIfZeroMaxage(final HttpResponse response) {
        boolean result = false;

        final Header[] cacheControls = response.getHeaders("Cache-Control");
        for (int index = 0; !result && index < cacheControls.length; index++) {
            if(cacheControls[index].getValue().contains("max-age=0") || cacheControls[index].getValue().contains("no-cache")) {
                result = true;
            } else {
                result = false;
            }
        }

        LOGGER.debug("contains max-age=0 or no-cache: " + result);

        return result;
    }
}
