/*
 * A process-wide singleton that manages two directories on external storage, resources and cache,
 * each marked with a .nomedia file. init must run before get, and it runs again for each Activity
 * so that the context and the "cache-infos" preferences follow the current one. A resource missing
 * on disk is copied from the app assets on first access. Cache files are written by storeCache and
 * looked up by name. Every name is checked by canonical path to stay inside its base directory.
 */
package com.teltetia.qeep.client.android.media;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;
import com.teltetia.qeep.client.android.utils.Tools;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

public class LocalStorage {

    private static final Logger LOGGER = new Logger(LocalStorage.class);

    /**
     * Created by the first init. get returns null before that.
     */
    private static LocalStorage localStorage = null;

    private final String pathPrefixRes;
    private final String pathPrefixCache;
    private SharedPreferences cacheInfos;

    private Activity context = null;

    public static void init(final Activity context) {
        if (localStorage == null) {
            localStorage = new LocalStorage(context);
            // Only on the first init: when no URL prefix has been stored yet and the platform is
            // older than Froyo, the cache directory is emptied.
            if (Registry.get().get("urlPrefix", null) == null) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
                    try {
                        LOGGER.info("clearing local static resources cache...");
                        localStorage.clearCache();
                    } catch (IOException ioe) {
                        LOGGER.error("couldn't clear cache: " + ioe, ioe);
                    }
                }
            }
        }

        // Runs on every init, so a later Activity replaces the earlier one as the asset and
        // preferences source.
        localStorage.setContext(context);
    }

    public static LocalStorage get() {
        return localStorage;
    }

    /**
     * Builds "<external>/Android/data/<package>/resources/" and ".../cache/". The trailing slash
     * lets callers append file names directly.
     */
    private LocalStorage(final Context context) {
        final String prefix = Environment.getExternalStorageDirectory().getAbsolutePath();
        pathPrefixRes = prefix + "/Android/data/" + context.getPackageName() + "/resources/";
        checkAndCreate(pathPrefixRes);

        pathPrefixCache = prefix + "/Android/data/" + context.getPackageName() + "/cache/";
        checkAndCreate(pathPrefixCache);
    }

    /**
     * The results of mkdirs and createNewFile are not checked. Only an IOException while creating
     * .nomedia is logged.
     */
    private void checkAndCreate(final String path) {
        final File extDir = new File(path);
        final File noMedia = new File(path + ".nomedia");
        if (!extDir.exists()) {
            extDir.mkdirs();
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
            } catch (IOException ex) {
                LOGGER.warn("couldn't create noMedia tag for " + path, ex);
            }
        }
    }

    private void setContext(final Activity context) {
        this.context = context;
        this.cacheInfos = context.getSharedPreferences("cache-infos", Context.MODE_PRIVATE);
    }

    /**
     * The file is returned even if it still does not exist. An asset that cannot be opened throws
     * IOException. The null tag skips cache-info bookkeeping.
     */
    public File getResource(final String res) throws IOException {
        final File file = new File(pathPrefixRes + res);
        if (!isInside(new File(pathPrefixRes), file)) {
            throw new FileNotFoundException(res);
        }
        if (!file.exists()) {
            InputStream is = null;
            try {
                is = context.getAssets().open(res);
                storeResource(res, is, null);
            } finally {
                if (is != null) {
                    is.close();
                }
            }
        }

        return file;
    }

    /**
     * Shares the path check in createCacheElem. Null means the entry is not cached.
     */
    public File getCacheElem(final String cache) throws IOException {
        final File file = createCacheElem(cache);
        if (LOGGER.isDebugEnabled()) {
            LOGGER.debug("checking cache file " + file.toString() + ", " + file.exists());
        }

        return (file.exists()) ? file : null;
    }

    public File createCacheElem(final String cache) throws IOException {
        final File file = new File(pathPrefixCache + cache);
        if (!isInside(new File(pathPrefixCache), file)) {
            throw new FileNotFoundException(cache);
        }
        return file;
    }

    /**
     * The appended separator stops a sibling such as "cache2/x" from matching the base "cache".
     * Canonicalisation resolves "..", so "../resources/x" asked of the cache is rejected.
     */
    private static boolean isInside(final File base, final File file) throws IOException {
        final String basePath = base.getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(basePath);
    }

    public void clearResources() throws IOException {
        clearDirectory(pathPrefixRes);
    }

    public void clearCache() throws IOException {
        clearDirectory(pathPrefixCache);
    }

    /**
     * Deletes only direct children, ignoring the results of delete, so a non-empty subdirectory
     * remains. listFiles returns null for a missing directory.
     */
    private void clearDirectory(final String path) throws IOException {
        final URI uri = URI.create("file://" + path);

        final File dir = new File(uri);

        final File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * Null when the resource file is still absent after getResource.
     */
    public byte[] getResourceData(final String res) throws IOException {
        final File file = getResource(res);

        byte[] data = null;
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            try {
                data = Tools.readData(fis);
            } finally {
                fis.close();
            }
        }

        return data;
    }

    public File storeCache(final String res, final InputStream is) throws IOException {
        return storeData(res, pathPrefixCache, is);
    }

    public void storeResource(final String res, final InputStream is, final String tag) throws IOException {
        if (storeData(res, pathPrefixRes, is) != null) {
            if (tag != null) {
                addToCacheInfo(res, tag);
            }
        }
    }

    /**
     * Reads the whole stream into memory before opening the output, so a failed read leaves an
     * existing file untouched. Any error is logged and rethrown as an IOException carrying only
     * the message.
     */
    private File storeData(final String res, final String path, final InputStream is) throws IOException {

        if (!isInside(new File(path), new File(path + res))) {
            throw new FileNotFoundException(res);
        }

        FileOutputStream fos = null;
        BufferedOutputStream bos = null;

        try {
            final byte[] data = Tools.readData(is);
            fos = new FileOutputStream(path + res);
            bos = new BufferedOutputStream(fos);
            bos.write(data);
            bos.flush();
            return new File(path + res);
        } catch (Exception ioe) {
            LOGGER.error("error while fetching resource " + res, ioe);
            throw new IOException(ioe.getMessage());
        } finally {
            if (bos != null) {
                bos.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }

    /**
     * commit writes synchronously, and a repeated resource name overwrites its tag.
     */
    public void addToCacheInfo(final String resource, final String tag) {
        final SharedPreferences.Editor editor = cacheInfos.edit();
        editor.putString(resource, tag);
        editor.commit();
    }

    /**
     * Numbers the entries from 0 in map iteration order. With two entries it adds cache-path-0,
     * cache-date-0, cache-path-1 and cache-date-1, then cache-count "2". The cast assumes every
     * stored value is a String.
     */
    public void appendCacheInfo(final Map<String, String> propertyMap) {
        final Map<String, ?> infos = cacheInfos.getAll();

        int count = 0;
        final Set<? extends Entry<String, ?>> entrySet = infos.entrySet();
        for (final Entry<String, ?> info : entrySet) {
            propertyMap.put("cache-path-" + count, info.getKey());
            propertyMap.put("cache-date-" + count, (String) info.getValue());
            count++;
        }

        propertyMap.put("cache-count", String.valueOf(count));
    }
}
