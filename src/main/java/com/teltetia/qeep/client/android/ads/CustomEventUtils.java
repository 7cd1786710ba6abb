/*
 * Static helpers for the ad custom events. One helper issues an HTTP GET and decodes the response
 * body into a Bitmap, another computes an age from a birth date, and a third parses a string into
 * a DOM Document. getBitmapFromURL blocks on the network, which is why BuzzcityAdBanner calls it
 * from a background thread.
 */
package com.teltetia.qeep.client.android.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Calendar;
import java.util.Date;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CustomEventUtils {

    public static Bitmap getBitmapFromURL(String src, String userAgent) throws IOException, URISyntaxException {

        URI url = new URI(src);
        HttpClient client = new DefaultHttpClient();
        HttpGet request = new HttpGet();

        // The caller's user agent is sent as the User-Agent header of the request.
        request.setHeader("User-Agent", userAgent);
        request.setURI(url);
        try {
            HttpResponse response = client.execute(request);
            InputStream input = response.getEntity().getContent();
            try {
                Bitmap myBitmap = BitmapFactory.decodeStream(input);
                return myBitmap;
            } finally {
                input.close();
            }
        } finally {
            // A new client is created for each call, and its connection manager is shut down in
            // finally whether the request succeeds or throws; the inner finally closes the stream
            // first.
            client.getConnectionManager().shutdown();
        }
    }

    /**
     * Calculates the age based on the birthday.
     * 
     * @return age the age of the user.
     */
    public static int getCurrentAge(Date birthDate) {
        Calendar currentCal = Calendar.getInstance();
        int currentYear = currentCal.get(Calendar.YEAR);
        Calendar birthCal = Calendar.getInstance();
        birthCal.setTime(birthDate);
        int birthYear = birthCal.get(Calendar.YEAR);

        // Only the YEAR fields are subtracted and months and days are ignored, so a birth year 30
        // below the current year always gives 30.
        return currentYear - birthYear;
    }
    
    public static Document getXMLfromString(String xml) throws ParserConfigurationException, SAXException, IOException{
        DocumentBuilder db;
        DocumentBuilderFactory dbf;
        dbf = DocumentBuilderFactory.newInstance();
        // keep external entities out of the parsed document
        try {
            // With this feature set, parse rejects any input containing a DOCTYPE; a parser that
            // doesn't know the feature throws here, and parsing then goes ahead without it.
            dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        } catch (ParserConfigurationException ignored) {
            // feature not supported by this parser
        }
        dbf.setExpandEntityReferences(false);
        db = dbf.newDocumentBuilder();
        
        InputSource is = new InputSource();
        // The string is read as characters, so any encoding named in the XML prolog is not used to
        // decode bytes.
        is.setCharacterStream(new StringReader(xml));
        Document doc = db.parse(is); 
        return doc;
    }
}
