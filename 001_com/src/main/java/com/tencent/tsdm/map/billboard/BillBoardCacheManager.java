package com.tencent.tsdm.map.billboard;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.tencent.tsdm.ILogger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import diskcache.DiskLruCache;

/**
 * Manages billboard image cache and asynchronous loading.
 */
public class BillBoardCacheManager {
    /** Background executor for download/cache work. */
    public final ExecutorService executor = Executors.newFixedThreadPool(4);
    /** Disk LRU cache for billboard images. */
    public final DiskLruCache cache;
    /** Logger sink for diagnostics. */
    public ILogger logger;

    /**
     * Creates billboard cache manager with disk LRU cache and logger.
     *
     * @param cacheDir root cache application directory
     * @param logger logger sink for diagnostics
     */
    public BillBoardCacheManager(String cacheDir, ILogger logger) {
        this.logger = logger;
        //  cacheDir 根目录，在其下创建子目录 billboard 用于存放 jpg 缓存
        this.cache = new DiskLruCache(new File(cacheDir, "billboard"), 50, logger);
    }

    /**
     * Async callback for image ready/failed.
     */
    public interface LoadCallback {
        void onImageReady(String path);
        void onImageFailed();
    }

    /**
     * Loads image asynchronously and returns local file path via callback.
     *  1.  cache.getFile(key)  — 取 key 对应的缓存目录；
     *  2.  检查目录下当前模式的 day.jpg 或 night.jpg 是否存在；
     *  3.  存在且能解码则直接返回其路径；
     *  4.  否则下载目标图片并写入，再顺带下载另一模式缺少的图片。
     * @param siteId site identifier
     * @param billboardId billboard identifier
     * @param dayUrl day image URL
     * @param nightUrl night image URL
     * @param isNight night mode flag
     * @param callback callback for ready/failed
     */
    public void loadImageAsync(String siteId, int billboardId, 
                               String dayUrl, String nightUrl, boolean isNight,
                               LoadCallback callback) {
        //  executor.execute(Runnable) 在线程池中提交任务并执行(and Runnable cannot throw checked exception)
        executor.execute(() -> loadImage(siteId, billboardId, dayUrl, nightUrl, isNight, callback));
    }

    /**
     * Loads image from cache or downloads and caches missing files.
     *
     * @param siteId site identifier
     * @param billboardId billboard identifier
     * @param dayUrl day image URL
     * @param nightUrl night image URL
     * @param isNight night mode flag
     * @param callback callback for ready/failed
     */
    private void loadImage(String siteId, int billboardId,
                           String dayUrl, String nightUrl, boolean isNight,
                           LoadCallback callback) {
        //  构造 $key$
        String key = buildCacheKey(siteId, billboardId, dayUrl, nightUrl);
        //  key 对应的缓存目录，其下分别存放 day.jpg 与 night.jpg
        File zipFile = cache.getFile(key);
        // Each key directory holds at most these two fixed names, one per mode.
        File dayFile = new File(zipFile, "day.jpg");
        File nightFile = new File(zipFile, "night.jpg");
        //  待下载目标  dayImage / nightImage
        File targetFile = isNight ? nightFile : dayFile;
        String targetUrl = isNight ? nightUrl : dayUrl;
        //  缓存中有该 key 且目标文件存在时，解码校验图片是否有效
        if (cache.exists(key) && targetFile.exists()) {
            // Decoding fully proves the file is a readable image. A null result, such as from a
            // partial or corrupt file, falls through and the image is downloaded again.
            Bitmap result = BitmapFactory.decodeFile(targetFile.getAbsolutePath());
            if (result != null) {
                // Only the path is handed back, so the bitmap is freed right away instead of
                // waiting for garbage collection.
                result.recycle();
                cache.touch(key);
                logger.i("BillBoardCacheManager", "[loadImage] cache hit key=" + key + " path=" + targetFile.getAbsolutePath());
                callback.onImageReady(targetFile.getAbsolutePath());
                return;
            }
        }
        //  缓存未命中或图片无效，先确保缓存目录存在
        if(!zipFile.exists() && !zipFile.mkdirs()) {
            logger.w("BillBoardCacheManager", "[loadImage] mkdirs failed key=" + key + " path=" + zipFile.getAbsolutePath());
            callback.onImageFailed();
            return;
        }
        //  下载当前模式下的目标图片 targetFile
        logger.i("BillBoardCacheManager", "[loadImage] cache miss key=" + key + " isNight=" + isNight + ", downloading...");
        // A missing URL for the requested mode fails at once. The other mode's image is never used
        // in its place.
        if (targetUrl == null || targetUrl.isEmpty()) {
            logger.w("BillBoardCacheManager", "[loadImage] no url for target isNight=" + isNight + " key=" + key);
            callback.onImageFailed();
            return;
        }
        Bitmap targetBitmap = downloadBitmap(targetUrl);
        if (targetBitmap == null) {
            logger.w("BillBoardCacheManager", "[loadImage] download target failed key=" + key + " url=" + targetUrl);
            callback.onImageFailed();
            return;
        }
        if (!saveBitmap(targetBitmap, targetFile)) {
            logger.w("BillBoardCacheManager", "[loadImage] save target failed key=" + key + " path=" + targetFile.getAbsolutePath());
            // Every exit after a successful download frees the bitmap's pixel memory.
            targetBitmap.recycle();
            callback.onImageFailed();
            return;
        }
        targetBitmap.recycle();
        logger.i("BillBoardCacheManager", "[loadImage] download target success key=" + key + " path=" + targetFile.getAbsolutePath());
        //  顺带同步下载另一模式的图片
        File otherFile = isNight ? dayFile : nightFile;
        String otherUrl = isNight ? dayUrl : nightUrl;
        //  对侧 url 有效且对侧文件尚不存在
        if (otherUrl != null && !otherUrl.isEmpty() && !otherFile.exists()) {
            Bitmap otherBitmap = downloadBitmap(otherUrl);
            if (otherBitmap != null) {
                if (saveBitmap(otherBitmap, otherFile)) {
                    logger.i("BillBoardCacheManager", "[loadImage] download other success key=" + key + " path=" + otherFile.getAbsolutePath());
                } else {
                    logger.w("BillBoardCacheManager", "[loadImage] save other failed key=" + key + " path=" + otherFile.getAbsolutePath());
                }
                otherBitmap.recycle();
            } else {
                logger.w("BillBoardCacheManager", "[loadImage] download other failed key=" + key + " url=" + otherUrl);
            }
        }
        // Eviction only runs after a fresh target save. A cache hit returns before reaching this
        // line.
        cache.evictIfNeeded();
        // Both callbacks run on a pool thread, not the caller's thread. Exactly one of them fires
        // per load.
        callback.onImageReady(targetFile.getAbsolutePath());
    }

    /**
     * Downloads bitmap from URL using blocking HTTP request.
     *
     * @param urlStr image URL
     * @return bitmap or null
     */
    public final Bitmap downloadBitmap(String urlStr) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            // Each request can block up to about 5s to connect plus 5s per stalled read. One task
            // may fetch two images in sequence, which ties up one of the four threads for that
            // whole time.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            // Any status other than 200 gives null, so the caller treats it like a network error.
            if (code != HttpURLConnection.HTTP_OK) {
                logger.w("BillBoardCacheManager", "[downloadImage] http " + code + " url=" + urlStr);
                return null;
            }
            try (InputStream is = conn.getInputStream()) {
                // decodeStream returns null for data that is not a decodable image. That null
                // reaches the caller as a failed download.
                return BitmapFactory.decodeStream(is);
            }
        } catch (Exception e) {
            logger.w("BillBoardCacheManager", "[downloadImage] error url=" + urlStr + " msg=" + e.getMessage());
            return null;
        } finally {
            // Disconnect runs on every path, including early returns and exceptions.
            if (conn != null) conn.disconnect();
        }
    }

    /**
     * Builds a cache key by hashing site/billboard/url fields.
     *
     * @param siteId site identifier
     * @param billboardId billboard identifier
     * @param dayUrl day image URL
     * @param nightUrl night image URL
     * @return cache key
     */
    public final String buildCacheKey(String siteId, int billboardId, String dayUrl, String nightUrl) {
        // A null URL and an empty URL give the same key. For example, siteId "s1", id 7, day "a"
        // and night null give the raw string "s1_7_a_". Any change to either URL gives a new key,
        // so a new directory.
        String raw = siteId + "_" + billboardId + "_" + (dayUrl != null ? dayUrl : "") + "_" + (nightUrl != null ? nightUrl : "");
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(raw.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            // For byte -1, "%02x" prints "ff" rather than a negative value. The 16 MD5 bytes
            // always become 32 lowercase hex characters.
            for (byte b : digest) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            // If hashing fails, the unhashed string becomes the key. It may then hold any
            // character the URLs contain.
            return raw;
        }
    }

    /**
     * Writes bitmap into a standalone file.
     *
     * @param bmp bitmap
     * @param file output file
     * @return true when save success
     */
    public final boolean saveBitmap(Bitmap bmp, File file) {
        try {
            File parent = file.getParentFile();
            // Creates the parent directory when it is missing, so the method works on its own as
            // well as after loadImage has created it.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                logger.w("BillBoardCacheManager", "[saveToFile] mkdirs failed path=" + parent.getAbsolutePath());
                return false;
            }
            // The image is written to a unique temporary file beside the target and then renamed
            // over it, so readers only ever see a complete file.
            File tmp = File.createTempFile(file.getName(), ".tmp", file.getAbsoluteFile().getParentFile());
            try (FileOutputStream out = new FileOutputStream(tmp)) {
                // JPEG at quality 100 keeps the most detail but drops any alpha channel.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
            } catch (Exception e) {
                tmp.delete();
                throw e;
            }
            if (!tmp.renameTo(file)) {
                tmp.delete();
                logger.w("BillBoardCacheManager", "[saveToFile] rename failed path=" + file.getAbsolutePath());
                return false;
            }
            return true;
        } catch (Exception e) {
            logger.w("BillBoardCacheManager", "[saveToFile] error path=" + file.getAbsolutePath() + " msg=" + e.getMessage());
            return false;
        }
    }
}
