/*
 * Answers engine file-read requests: onEngineCallback decodes the requested name from bytes,
 * loadFile tries several sources in a fixed order, and the bytes found are cut to the engine's
 * size limit. The order is the controller's IReadFileCallback, timed by the watchdog when one is
 * reachable, then the SDK asset folder, the asset root, the name used as a file path, and last the
 * config directory from TXStorageManager. The search ends at the first source that answers: a
 * non-null external result, an asset stream that opens, or a readable path. The controller and
 * watchdog are held weakly, so a collected one is skipped.
 */
package com.tencent.txmapsdk;

import android.content.Context;
import android.util.Log;

import com.tencent.mapsdk2.api.listeners.callbacks.IReadFileCallback;
import com.tencent.mapsdk2.internal.util.TXStorageManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

public class ReadFileCallbackImpl implements EngineCallback {
    public WeakReference<MapEngineController> mapContextRef = null;
    public WeakReference<MapEngineManager.CallbackWatchDog> traceRef;
    /**
     * Application context derived from the constructor argument; used only for the asset lookups.
     */
    public Context appContext;

    public ReadFileCallbackImpl(Context context, MapEngineController mapContext, MapEngineManager.CallbackWatchDog watchDog) {
        appContext = context.getApplicationContext();
        mapContextRef = new WeakReference<>(mapContext);
        traceRef = new WeakReference<>(watchDog);
    }

    /**
     * Reads until the end of the stream.
     * Closes the stream; returns null on IOException.
     */
    public final byte[] readStream(InputStream is) {
        int read_size;
        byte[] buffer;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Copies in 8192-byte chunks into a growing buffer; an empty stream yields a
            // zero-length array, not null, and is only logged.
            byte[] chunk = new byte[8192];
            while ((read_size = is.read(chunk)) != -1) {
                out.write(chunk, 0, read_size);
            }
            buffer = out.toByteArray();
            if (buffer.length == 0) {
                Log.d("TXReadFileCallback", "load file fail, read_size = -1");
            }
            is.close();
        } catch (IOException e) {
            buffer = null;
            Log.d("TXReadFileCallback", "load file fail:" + e.toString());
        }
        return buffer;
    }

    public final byte[] loadFile(String fileName) {
        byte[] buffer;
        // The do { } while (false) block lets each successful step break straight to the return,
        // skipping the remaining sources.
        do {
            // 1.使用外部文件读取
            MapEngineController mapContext = mapContextRef.get();
            IReadFileCallback readFileCallback = null;
            if (mapContext != null) {
                readFileCallback = mapContext.getReadFileCallback();
            }
            if (readFileCallback != null) {
                // Monitoring is keyed by the callback's toString and the current thread id, and
                // stop uses the same tag and id as start so the two calls match.
                MapEngineManager.CallbackWatchDog callbackWatchDog = traceRef.get();
                String tag = "";
                long threadId = 0;
                if (callbackWatchDog != null) {
                    tag = readFileCallback.toString();
                    threadId = Thread.currentThread().getId();
                    callbackWatchDog.startListenerMonitor(tag, "readFile", threadId);
                }

                buffer = readFileCallback.readFile(fileName);

                if (callbackWatchDog != null) {
                    callbackWatchDog.stopListenerMonitor(tag, "readFile", threadId);
                }

                // A null external result falls through to the asset lookups.
                if (buffer != null) {
                    break;
                }
            }

            // 2.取assets下文件
            InputStream in = AssetFileUtil.openAssetStream(fileName, appContext);
            if (in != null) {
                Log.d("TXReadFileCallback", "load txmap sdk asset file success:" + fileName);
                // Once an asset stream opens, the search ends even if reading it fails and
                // readStream returns null.
                buffer = readStream(in);
                break;
            } else {
                Log.d("TXReadFileCallback", "load txmap sdk asset file fail:" + fileName);
            }


            // 3.取assets根目录下的文件
            in = AssetFileUtil.openRootAssetStream(fileName, appContext);
            if (in != null) {
                Log.d("TXReadFileCallback", "load root asset file success:" + fileName);
                buffer = readStream(in);
                break;
            } else {
                Log.d("TXReadFileCallback", "load root asset file fail:" + fileName);
            }

            // 4.取固定路径下的文件
            buffer = readFileFromPath(fileName);
            // This step treats the requested name itself as a file path, absolute or relative.
            if (buffer != null) {
                Log.d("TXReadFileCallback", "load file success:" + fileName);
                break;
            } else {
                Log.d("TXReadFileCallback", "load file fail:" + fileName);
            }

            // 5.取缓存目录下文件
            String baseFolder = TXStorageManager.getInstance().getCfgPath();
            String finPath;
            String name = fileName;
            // Example: "mapskinNew-dark-road.png" splits into three parts and is read from
            // <cfg>/mapskinNew/dark/road.png, falling back to <cfg>/road.png; parts after the
            // third are not used, and other names go straight to <cfg>/<name>.
            String[] values = fileName.split("-");
            if (values.length >= 3
                    && values[0].equals("mapskinNew")) {
                // 特殊处理换肤资源
                String cat1Str = values[1];
                String cat2Str = values[2];
                finPath = baseFolder +
                        File.separator +
                        "mapskinNew" +
                        File.separator +
                        cat1Str +
                        File.separator +
                        cat2Str;
                buffer = readFileFromPath(finPath);
                name = cat2Str;
            } else {
                finPath = fileName;
                buffer = null;
            }
            if (buffer == null) {
                finPath = baseFolder + File.separator + name;
                buffer = readFileFromPath(finPath);
            }
            if (buffer != null) {
                Log.d("TXReadFileCallback", "load txmap sdk config file success:" + finPath);
            } else {
                Log.d("TXReadFileCallback", "load txmap sdk config file fail:" + finPath);
            }
        } while (false);

        return buffer;
    }

    public final byte[] readFileFromPath(String finPath) {
        File file = new File(finPath);
        if (!file.exists()) {
            return null;
        }

        // An unreadable file is only logged here; opening it below then fails, the exception is
        // caught and null is returned.
        if (!file.canRead()) {
            Log.e("TXReadFileCallback", "file cannot read:" + finPath);
        }
        byte[] buffer = null;
        InputStream inputStream = null;

        try {
            inputStream = new FileInputStream(finPath);
            buffer = readStream(inputStream);
            Log.d("TXReadFileCallback", "load file success:" + finPath);
        } catch (Exception e) {
            buffer = null;
            Log.e("TXReadFileCallback", "Unable to decode stream: " + e);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return buffer;
    }

    @Override
    public Object onEngineCallback(int eventType, int engine_id, int iParam0, int iParam1, byte[] bParam0,
                                   byte[] bParam1) {
        byte[] buffer = null;
        if ((bParam0 != null) && bParam0.length != 0) {
            // The name is decoded with the platform default charset; iParam0 carries the maximum
            // size the engine accepts.
            String fileName = new String(bParam0);
            if (FileNameUtils.isNullOrEmpty(fileName)) {
                return null;
            }

            Log.d("TXReadFileCallback", "onEngineCallback:" + fileName + ", maxReadSize:" + iParam0);

            buffer = loadFile(fileName);
            // Example: "2-style.dat" that is not found is retried as "style.dat"; only the
            // prefixes "1-", "2-" and "3-" are stripped, and only once.
            if (buffer == null && fileName.length() >= 3 &&
                    (fileName.startsWith("1-") || fileName.startsWith("2-") || fileName.startsWith("3-"))) {
                buffer = loadFile(fileName.substring(2));
            }

            if (buffer != null) {
                // 裁剪
                if (iParam0 > 0 && buffer.length > iParam0) {
                    // Example: a 10000-byte file with iParam0 = 4096 returns its first 4096 bytes;
                    // an iParam0 of 0 or less means no limit.
                    byte[] trimBuff = new byte[iParam0];
                    System.arraycopy(buffer, 0, trimBuff, 0, iParam0);
                    buffer = trimBuff;
                }
            }
        }

        return buffer;
    }
}
