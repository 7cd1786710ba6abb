/*
 * Serves files to other components by content URI, from local copies of bundled assets or from an
 * on-disk HTTP cache. openFile sends each URI through open, which picks the source from markers in
 * the URI string. For cache URIs it looks up the last path segment as a token in LocalStorage and
 * on a miss calls fetchAndStore, which downloads the URL held in the token and writes the body
 * into the cache. The URL prefix and user agent are read lazily from Registry, and the prefix is
 * written back there on the first absolute download.
 */
package com.teltetia.qeep.client.android.lib.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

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

  private static final Logger LOGGER = new Logger(LocalFileContentProvider.class);
  private final HttpClient httpClient = new DefaultHttpClient();
  private String urlPrefix;
  private String userAgent;

  @Override
  public boolean onCreate() {
    return true;
  }

  private String getUrlPrefix() {
    if (urlPrefix == null) {
      // A null result is not kept, so Registry is asked again on each call until it holds a value.
      urlPrefix = Registry.get().get("urlPrefix", null);
    }
    return urlPrefix;
  }

  private String getUserAgent() {
    if (userAgent == null) {
      userAgent = Registry.get().get("userAgent", null);
    }
    return userAgent;
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    // ts is only set when debug logging is on, and only then is the elapsed time below logged.
    long ts = 0;
    if (LOGGER.isDebugEnabled()) {
      ts = System.currentTimeMillis();
      LOGGER.debug("loading file " + uri);
    }
    ParcelFileDescriptor ret = null;
    try {
      ret = open(uri);
    } catch (FileNotFoundException e) {
      LOGGER.debug(e.getMessage(), e);
      // A FileNotFoundException gets exactly one more attempt. A second failure, or any other
      // exception, is logged and null is returned.
      try {
        ret = open(uri);
      } catch (Exception e2) {
        LOGGER.error("error during opening a file " + uri, e2);
      }
    } catch (Exception e) {
      LOGGER.error("error during opening a file " + uri, e);
    }
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("openFile(" + uri + ") took " + (System.currentTimeMillis()-ts) + " ms");
    }
    return ret;
  }

  private ParcelFileDescriptor open(Uri uri) throws IOException {
    ParcelFileDescriptor ret = null;
    String uriStr = uri.toString();
    // A URI with "/resources/" maps to an asset by its last path segment. For example
    // ".../resources/logo.png" opens "logo.png" from the resource directory.
    if (uriStr.contains("/resources/")) {
      String path = uri.getPath();
      ret = ParcelFileDescriptor.open(LocalStorage.get().getResource(path.substring(path.lastIndexOf("/") + 1)), ParcelFileDescriptor.MODE_READ_ONLY);
    } else if (uri.toString().contains("cssBridge") || uriStr.contains("static_res") || !uriStr.contains("http")) {
      // The token is everything after the last '/' of the whole URI string. Any other URI that
      // contains "http" falls through with ret still null.
      String tokenStr = uriStr.substring(uriStr.lastIndexOf("/") + 1);
      if (LOGGER.isDebugEnabled()) {
        LOGGER.debug("using token= " + tokenStr);
      }
      File f = LocalStorage.get().getCacheElem(tokenStr);
      // On a cache miss the file is downloaded now. If the download fails, f stays null and so
      // does the returned descriptor.
      if (f == null) {
        f = fetchAndStore(tokenStr);
      }
      if (f != null) {
        ret = ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
      }
    }
    return ret;
  }

  private File fetchAndStore(String token) throws IOException {
    HttpResponse response = null;
    File ret = null;
    // Requests share one client, so they run one at a time.
    synchronized (httpClient) {
      try {
        HttpGet req = new HttpGet();
        req.addHeader("Accept-Encoding", "gzip");
        if(getUserAgent() != null){
          req.setHeader("User-Agent", getUserAgent());
        }
        String uri = URLDecoder.decode(URLDecoder.decode(token, "UTF-8"), "UTF-8");
        String urlPrefix = getUrlPrefix();
        // The first absolute URL sets the prefix. Later relative tokens have the prefix prepended
        // directly, with no separator added.
        if (urlPrefix == null && uri.startsWith("http")) {
          storePrefix(uri);
        } else if (urlPrefix != null && !uri.startsWith("http")) {
          uri = urlPrefix + uri;
        }
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("using url " + uri + " urPrefix= " + urlPrefix);
        }
        req.setURI(new URI(uri));
        response = httpClient.execute(req);
        String suffix = "";
        // The "-nocache" suffix stores the file under a different name than the plain token that
        // open looks up. Such responses therefore miss the cache and are fetched again on each
        // request.
        if (checkIfZeroMaxage(response)) {
          suffix = "-nocache";
        }
        // Any status other than 200 leaves ret null and nothing is stored.
        if(response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
          Header header = response.getFirstHeader("Content-Encoding");
          if (header != null && header.getValue().equalsIgnoreCase("gzip")) {
            ret = LocalStorage.get().storeCache(token + suffix, new GZIPInputStream(response.getEntity().getContent()));
          }
          else {
            ret = LocalStorage.get().storeCache(token + suffix, response.getEntity().getContent());
          }
        }
      }
      catch (Exception e) {
        LOGGER.error("couldn't fetch file to store into local cache: " + token + ", " + e, e);
      }
      finally {
        // The entity is consumed even after an error, which releases the connection before the
        // shared client is used again.
        if (response != null) {
          response.getEntity().consumeContent();
        }
      }
    }
    return ret;
  }

  private void storePrefix(String uri) {
    urlPrefix = uri.substring(0, uri.lastIndexOf("/"));
    Registry.get().set("urlPrefix", urlPrefix);
  }

  private boolean checkIfZeroMaxage(HttpResponse response) {
    Header[] headers = response.getHeaders("Cache-Control");
    boolean ret = false;
    int i = 0;
    // Matches are by substring and stop at the first matching header. For example, "public,
    // max-age=0" counts.
    while (!ret && i < headers.length) {
      if (headers[i].getValue().contains("max-age=0") || headers[i].getValue().contains("no-cache")) {
        ret = true;
      }
      i++;
    }
    LOGGER.debug("contains max-age=0 or no-cache: " + ret);
    return ret;
  }

  /**
   * Only openFile is implemented. Delete and update report -1, and the other operations return
   * null.
   */
  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return -1;
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return -1;
  }
}
