/*
 * Manages two app directories on external storage: resources, which holds copies of bundled
 * assets, and cache, which holds downloaded files. It also keeps a SharedPreferences map from
 * cached paths to dates. init must run before get, which returns null until then. The first init
 * builds the single instance and each later init only swaps in the new Activity. Every read or
 * write path goes through inDirectory, so a name cannot resolve outside its directory.
 */
package com.teltetia.qeep.client.android.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Map;

public class LocalStorage {

  private static final Logger LOGGER = new Logger(LocalStorage.class);
  /**
   * Stays null until init runs.
   */
  private static LocalStorage localStorage = null;

  private final String pathPrefixRes;
  private final String pathPrefixCache;
  private Activity context = null;
  private SharedPreferences cacheInfos;

  private LocalStorage(Context ctx) {
    // Both directories are created at construction, each with a ".nomedia" marker file.
    String baseDir = Environment.getExternalStorageDirectory().getAbsolutePath();
    pathPrefixRes = baseDir + "/Android/data/" + ctx.getPackageName() + "/resources/";
    checkAndCreate(pathPrefixRes);
    pathPrefixCache = baseDir + "/Android/data/" + ctx.getPackageName() + "/cache/";
    checkAndCreate(pathPrefixCache);
  }

  public static void init(Activity ctx) {
    if (localStorage == null) {
      localStorage = new LocalStorage(ctx);
      // The cache is wiped only on the first init, only before Froyo, and only when no URL prefix
      // has been recorded yet.
      if (Registry.get().get("urlPrefix", null) == null && Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
        try {
          LOGGER.info("clearing local static resources cache...");
          localStorage.clearCache();
        }
        catch (IOException e) {
          LOGGER.error("couldn't clear cache: " + e, e);
        }
      }
    }
    // Runs on every init so the assets and preferences come from the newest Activity.
    localStorage.setContext(ctx);
  }

  public static LocalStorage get() {
    return localStorage;
  }

  private void checkAndCreate(String dir) {
    File d = new File(dir);
    File noMedia = new File(dir + ".nomedia");
    if (!d.exists()) {
      d.mkdirs();
    }
    if (!noMedia.exists()) {
      try {
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("creating nomedia file = " + noMedia);
        }
        noMedia.createNewFile();
        if (LOGGER.isDebugEnabled()) {
          LOGGER.debug("creating nomedia file = " + noMedia + " finished.");
        }
      }
      catch (IOException e) {
        LOGGER.warn("couldn't create noMedia tag for " + dir, e);
      }
    }
  }

  private void setContext(Activity ctx) {
    context = ctx;
    cacheInfos = context.getSharedPreferences("cache-infos", Context.MODE_PRIVATE);
  }

  public File getResource(String res) throws IOException {
    InputStream is = null;
    // The path is checked before any asset is copied. A name such as "../x" is rejected with an
    // IOException.
    File ret = inDirectory(pathPrefixRes, new File(pathPrefixRes + res));
    // A missing file is filled from the asset of the same name. A missing asset raises an
    // exception from open.
    if (!ret.exists()) {
      try {
        is = context.getAssets().open(res);
        storeResource(res, is, null);
      }
      finally {
        if (is != null) {
          is.close();
        }
      }
    }
    return ret;
  }

  public File getCacheElem(String res) throws IOException {
    File cacheElem = createCacheElem(res);
    if (LOGGER.isDebugEnabled()) {
      LOGGER.debug("checking cache file " + cacheElem.toString() + ", " + cacheElem.exists());
    }
    // Returns null rather than a File for a name that does not exist yet.
    if (!cacheElem.exists()) {
      return null;
    }
    return cacheElem;
  }

  public File createCacheElem(String res) throws IOException {
    return inDirectory(pathPrefixCache, new File(pathPrefixCache + res));
  }

  private File inDirectory(String pathPrefix, File f) throws IOException {
    // The trailing separator stops a sibling such as ".../resources-x/" from passing as inside
    // ".../resources/".
    String base = new File(pathPrefix).getCanonicalPath() + File.separator;
    if (!f.getCanonicalPath().startsWith(base)) {
      throw new IOException("path outside of " + pathPrefix + ": " + f);
    }
    return f;
  }

  public void clearResources() throws IOException {
    clearDirectory(pathPrefixRes);
  }

  public void clearCache() throws IOException {
    clearDirectory(pathPrefixCache);
  }

  /**
   * Removes every direct child, the ".nomedia" marker included. A subdirectory that is not empty
   * is left in place, because File.delete fails on it.
   */
  private void clearDirectory(String dirPath) throws IOException {
    URI uri = URI.create("file://" + dirPath);
    File dir = new File(uri);
    File[] files = dir.listFiles();
    if (files != null) {
      for (File f : files) {
        f.delete();
      }
    }
  }

  public byte[] getResourceData(String res) throws IOException {
    byte[] ret = null;
    File f = getResource(res);
    // Returns null only when the file is still absent after getResource.
    if (f.exists()) {
      FileInputStream fis = new FileInputStream(f);
      try {
        ret = Tools.readData(fis);
      }
      finally {
        fis.close();
      }
    }
    return ret;
  }

  public File storeCache(String res, InputStream is) throws IOException {
    return storeData(res, pathPrefixCache, is);
  }

  public void storeResource(String res, InputStream is, String cacheInfo) throws IOException {
    // The preference entry is written only when cacheInfo is given and the store succeeded.
    if (storeData(res, pathPrefixRes, is) != null && cacheInfo != null) {
      addToCacheInfo(res, cacheInfo);
    }
  }
  private File storeData(String res, String pathPrefix, InputStream is) throws IOException {
    FileOutputStream fos = null;
    BufferedOutputStream bos = null;
    try {
      // Validates the target path before reading the stream, so a rejected name consumes nothing.
      inDirectory(pathPrefix, new File(pathPrefix + res));
      byte[] data = Tools.readData(is);
      fos = new FileOutputStream(pathPrefix + res);
      // The whole input is already in memory, so the buffer matches its length. Empty input still
      // gets size 1, since BufferedOutputStream rejects a size of 0.
      bos = new BufferedOutputStream(fos, Math.max(1, data.length));
      bos.write(data);
      bos.flush();
      return new File(pathPrefix + res);
    }
    catch (Exception e) {
      LOGGER.error("error while fetching resource " + res, e);
      // Every failure, including the path check, is logged and rethrown as a plain IOException
      // that carries only the message.
      throw new IOException(e.getMessage());
    }
    finally {
      if (bos != null) {
        bos.close();
      }
      if (fos != null) {
        fos.close();
      }
    }
  }

  public void addToCacheInfo(String cachePath, String cacheDate){
    SharedPreferences.Editor editor = cacheInfos.edit();
    editor.putString(cachePath, cacheDate);
    // commit writes synchronously before returning.
    editor.commit();
  }

  /**
   * Flattens the map into numbered keys. Two entries give cache-path-0, cache-date-0,
   * cache-path-1, cache-date-1 and cache-count "2". An empty map gives only cache-count "0". The
   * String cast holds because addToCacheInfo stores only strings.
   */
  public void appendCacheInfo(Map<String, String> params){
    int i = 0;
    Map<String, ?> cacheEntries = cacheInfos.getAll();
    for (Map.Entry<String, ?> entr : cacheEntries.entrySet()){
      params.put("cache-path-" + i, entr.getKey());
      params.put("cache-date-" + i, (String)entr.getValue());
      i++;
    }
    params.put("cache-count", String.valueOf(i));
  }

}
