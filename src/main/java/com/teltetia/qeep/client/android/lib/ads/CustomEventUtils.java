/*
 * Static helpers for custom event banners: a blocking image download sent with a given user agent,
 * and a parser that turns an XML string into a DOM Document.
 */
package com.teltetia.qeep.client.android.lib.ads;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URI;
import java.net.URISyntaxException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CustomEventUtils {

	/**
	 * Each call builds its own client and shuts it down in finally, after the stream is closed;
	 * the result depends only on whether BitmapFactory can decode the body, and it returns null
	 * when it cannot.
	 */
	public static Bitmap getBitmapFromURL (String urlString, String userAgent) throws IOException, URISyntaxException {
		URI uri = new URI(urlString);
		HttpClient client = new DefaultHttpClient();
		try {
			HttpGet get = new HttpGet();
			get.setHeader("User-Agent", userAgent);
			get.setURI(uri);
			HttpResponse resp = client.execute(get);
			InputStream is = resp.getEntity().getContent();
			try {
				return BitmapFactory.decodeStream(is);
			} finally {
				is.close();
			}
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	public static Document getXMLfromString(String xml) throws ParserConfigurationException, SAXException, IOException {
		DocumentBuilder db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		// external entities are never resolved
		db.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		// Reading from a character stream parses the text as given and ignores any encoding
		// declaration inside it.
		InputSource is = new InputSource();
		is.setCharacterStream(new StringReader(xml));
		return db.parse(is);
	}


}
