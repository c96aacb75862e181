/*
 * Persists script values as one file per key, each file being a fixed header followed by the
 * value's bytes. Every public operation turns the key into a path with resolvePath and rejects bad
 * keys with code -6. It then does the file work on the IO thread: writeFile for setItem, ReadTask
 * (parseHeader, hasExpired, then decoding) for getItem, deletion for removeItem and clear. Results
 * go out through failAsync or successAsync, and each path then posts finishAsync, which releases
 * the twin, the data handle and the callback handles.
 */
package app.jsbridge;

import android.text.TextUtils;

import script.api.StorageService;
import app.script.ScriptValue;

import com.tencent.selritra.easyscript.ScriptContext;
import com.tencent.selritra.vnutil.tool.FileUtil2;
import com.tencent.selritra.vnutil.tool.ThreadManager2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Script-facing key/value storage that keeps one file per key under baseDir. Each call copies its
 * argument with twin(), does file work through ThreadManager2.getInstance().executeIo(...), and posts callbacks and releases
 * through ThreadManager2.getInstance().postToDomThread(...), which skips them once engine.isEngineReleased() is true.
 */
public class FileStorage implements StorageService {
    public final ScriptContext engine;

    public final String baseDir;
    public final String namespace;

    /**
     * Eight-byte marker written at the start of every file; parseHeader compares it byte by byte
     * and rejects any mismatch with code -4.
     */
    public static final byte[] MAGIC_STAMP = new byte[]{118, 110, 106, 97, 99, 111, 110, 100};
    private static final String KEY = "key";
    private static final String DATA = "data";
    private static final String EXPIRES = "expires";
    private static final String SUCCESS = "success";
    private static final String FAIL = "fail";
    private static final String COMPLETE = "complete";

    /**
     * Decoded file header; code 0 means the fields were read from a well-formed file, any other
     * code marks a failed parse.
     */
    public static class EntryHeader {
        public final int version;
        public final int type;
        public final int offset;
        public final long expires;
        public final int length;
        public final int code;

        public EntryHeader(int version, int type, int offset, long expires, int length) {
            code = 0;
            this.version = version;
            this.type = type;
            this.offset = offset;
            this.expires = expires;
            this.length = length;
        }

        /**
         * Error form used by parseHeader: every field is set to -1, so only code carries meaning.
         */
        public EntryHeader(int code) {
            this.code = code;
            version = -1;
            type = -1;
            offset = -1;
            expires = -1;
            length = -1;
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    /**
     * baseDir always ends with a separator, which resolvePath relies on when it returns baseDir +
     * key. An empty or null namespace uses the shared vlstorage root itself.
     */
    public FileStorage(String namespace, ScriptContext engine) {
        this.engine = engine;
        if (!TextUtils.isEmpty(namespace)) {
            this.namespace = namespace;
            baseDir = FileUtil2.getDefaultRootPath() + "vlstorage" + File.separator + namespace + File.separator;
        } else {
            this.namespace = "";
            baseDir = FileUtil2.getDefaultRootPath() + "vlstorage" + File.separator;
        }
    }

    @Override
    public void clear(ScriptValue value) {
        ScriptValue cloned = value.twin();
        ScriptValue success = ScriptContext.getPropertyValue(cloned, SUCCESS);
        ScriptValue complete = ScriptContext.getPropertyValue(cloned, COMPLETE);

        ThreadManager2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // Both callbacks are queued on every path, so clear() always reports success,
                // whatever deleteAllFolders does.
                if (!TextUtils.isEmpty(namespace)) {
                    FileUtil2.deleteAllFolders(baseDir);
                } else {
                    // The root also holds other namespaces' subdirectories, so only its own files go.
                    File[] files = new File(baseDir).listFiles();
                    if (files != null) {
                        for (File f : files) {
                            if (f.isFile()) {
                                f.delete();
                            }
                        }
                    }
                }
                successAsync(cloned, success, complete, null);
                finishAsync(cloned, null, success, null, complete);
            }
        });
    }

    @Override
    public void getItem(ScriptValue value) {
        // The callbacks are read from the twin, so the same handles are later released by
        // finishAsync.
        ScriptValue cloned = value.twin();
        ScriptValue success = ScriptContext.getPropertyValue(cloned, SUCCESS);
        ScriptValue fail = ScriptContext.getPropertyValue(cloned, FAIL);
        ScriptValue complete = ScriptContext.getPropertyValue(cloned, COMPLETE);
        String key = cloned.getString(KEY);

        // An empty key skips resolvePath; both it and a key escaping baseDir end in fail(-6)
        // without touching the IO thread.
        final String path = TextUtils.isEmpty(key) ? null : resolvePath(key);
        if (path == null) {
            failAsync(cloned, fail, complete, -6);
            finishAsync(cloned, null, success, fail, complete);
            return;
        }

        // ReadTask takes over the remaining reporting and release for this call, including
        // finishAsync on its failure paths.
        ThreadManager2.getInstance().executeIo(new ReadTask(this, path, cloned, fail, complete, key, success));
    }

    @Override
    public void setItem(ScriptValue value) {
        // data is read from the original value before twinning, so the empty-data branch hands the
        // untouched value to removeItem, which makes its own twin.
        Object data = value.get(DATA);
        if (data == null || (data instanceof ScriptValue && ((ScriptValue) data).isUndefined())) {
            removeItem(value);
            ScriptContext.releaseIfHandle(data);
            return;
        }
        ScriptValue cloned = value.twin();
        ScriptValue success = ScriptContext.getPropertyValue(cloned, SUCCESS);
        ScriptValue fail = ScriptContext.getPropertyValue(cloned, FAIL);
        ScriptValue complete = ScriptContext.getPropertyValue(cloned, COMPLETE);
        String key = cloned.getString(KEY);

        final String path = TextUtils.isEmpty(key) ? null : resolvePath(key);
        if (path == null) {
            failAsync(cloned, fail, complete, -6);
            finishAsync(cloned, data, success, fail, complete);
            return;
        }

        long expires = 0;
        // Expiry is read only when typeOf reports 5; otherwise it stays 0, which hasExpired treats
        // as never expiring.
        if (cloned.typeOf(EXPIRES) == 5) {
            expires = cloned.getInteger(EXPIRES);
        }

        final long expiresCopy = expires;

        // value type: 1 for plain strings, 0 for serialized script objects
        char type = ((data) instanceof String) ? (char) 1 : (char) 0;

        // Serialization happens here on the caller's thread, before the IO task runs, so only the
        // byte array crosses threads.
        final byte[] bytes = toBytes(data);

        ThreadManager2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                int code = writeFile(bytes, type, expiresCopy, path);
                if (code == 0) {
                    successAsync(cloned, success, complete, null);
                } else {
                    failAsync(cloned, fail, complete, code);
                }
                // data is passed so finishAsync can release it if it is a script handle, matching
                // the release in the empty-data branch.
                finishAsync(cloned, data, success, fail, complete);
            }
        });
    }

    @Override
    public void removeItem(ScriptValue value) {
        ScriptValue cloned = value.twin();
        ScriptValue success = ScriptContext.getPropertyValue(cloned, SUCCESS);
        ScriptValue fail = ScriptContext.getPropertyValue(cloned, FAIL);
        ScriptValue complete = ScriptContext.getPropertyValue(cloned, COMPLETE);

        String key = cloned.getString(KEY);
        final String path = TextUtils.isEmpty(key) ? null : resolvePath(key);
        if (path == null) {
            failAsync(cloned, fail, complete, -6);
            finishAsync(cloned, null, success, fail, complete);
            return;
        }

        ThreadManager2.getInstance().executeIo(new Runnable() {
            @Override
            public void run() {
                // The result of deleteFile decides between fail with -3 and success.
                if (!FileUtil2.deleteFile(path)) {
                    failAsync(cloned, fail, complete, -3);
                } else {
                    successAsync(cloned, success, complete, null);
                }
                finishAsync(cloned, null, success, fail, complete);
            }
        });
    }

    /**
     * A missing callback property arrives as null and is simply skipped, so success, fail and
     * complete are all optional.
     */
    public final void invokeSafely(ScriptValue func, ScriptValue thisArg, Object... args) {
        if (func != null) {
            func.callVoid(thisArg, args);
        }
    }

    /**
     * fail receives the numeric code, complete receives no arguments, and both are invoked with
     * the twin as this.
     */
    public final void failAsync(ScriptValue value, ScriptValue fail, ScriptValue complete, int code) {
        ThreadManager2.getInstance().postToDomThread(new Runnable() {
            @Override
            public void run() {
                if (!engine.isEngineReleased()) {
                    invokeSafely(fail, value, code);
                    invokeSafely(complete, value);
                }
            }
        });

    }

    public final void successAsync(ScriptValue value, ScriptValue success, ScriptValue complete, Object data) {
        ThreadManager2.getInstance().postToDomThread(new Runnable() {
            @Override
            public void run() {
                if (!engine.isEngineReleased()) {
                    invokeSafely(success, value, data);
                    invokeSafely(complete, value);
                }
            }
        });
    }

    /**
     * Must be posted after the result callbacks, since it releases the handles they use; nothing
     * is released if the engine is already gone.
     */
    public final void finishAsync(ScriptValue cloned, Object data, ScriptValue success, ScriptValue fail, ScriptValue complete) {
        ThreadManager2.getInstance().postToDomThread(new Runnable() {
            @Override
            public void run() {
                if (!engine.isEngineReleased()) {
                    cloned.release();
                    ScriptContext.releaseIfHandle(data);
                    if (success != null) {
                        success.release();
                    }
                    if (fail != null) {
                        fail.release();
                    }
                    if (complete != null) {
                        complete.release();
                    }
                }
            }
        });
    }

    /**
     * A null header counts as expired. An expires value of 0 or less never expires; otherwise, for
     * example, expires 1000 with the current time later than that is expired.
     */
    public final boolean hasExpired(EntryHeader header) {
        if (header == null) {
            return true;
        }
        return header.expires > 0 && header.expires < System.currentTimeMillis();
    }

    /**
     * Reads fields in the same order writeFile writes them. readChar yields unsigned 16-bit values
     * for version and type.
     */
    public final EntryHeader parseHeader(byte[] bytes) {
        if (bytes == null) {
            // readFileBytes returned null, meaning the file could not be read; this maps to code
            // -1.
            return new EntryHeader(-1);
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        DataInputStream dis = new DataInputStream(bais);
        try {
            for (int i = 0; i < MAGIC_STAMP.length; ++i) {
                byte mark = dis.readByte();
                if (MAGIC_STAMP[i] != mark) {
                    return new EntryHeader(-4);
                }
            }
            // The stored header size becomes offset, so readers skip exactly the header the file
            // declares rather than assuming the current layout.
            int infoSize = dis.readInt();
            int version = dis.readChar();
            int type = dis.readChar();
            long expires = dis.readLong();
            int length = dis.readInt();
            // Example: a 3-byte payload gives infoSize 28 and length 3, so the file must hold at
            // least 31 bytes or the result is -5.
            if (infoSize + length > bytes.length) {
                return new EntryHeader(-5);
            }

            return new EntryHeader(version, type, infoSize, expires, length);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {

            try {
                dis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached only after an IOException, such as a file shorter than the header, reported as
        // -5 like a length mismatch.
        return new EntryHeader(-5);
    }

    public final byte[] toBytes(Object data) {
        // Strings are stored raw and script objects as their JSON text, both encoded with the
        // platform default charset, which ReadTask also uses to rebuild the string.
        return (data instanceof String) ? ((String) data).getBytes() : ScriptContext.stringifyJson((ScriptValue) data).getBytes();
    }

    public final byte[] readFileBytes(String path) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            // A false result from readFileFromPath becomes null, which parseHeader turns into code
            // -1.
            if (!FileUtil2.readFileFromPath(path, baos)) {
                return null;
            }
            byte[] bytes = baos.toByteArray();

            return bytes;
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns -1 for an empty or out-of-tree key, -3 when FileUtil2.deleteFile(path) fails, and 0 otherwise.
     */
    public final int fileStatus(String key) {
        if (TextUtils.isEmpty(key)) {
            return -1;
        }
        String path = resolvePath(key);
        if (path == null) {
            return -1;
        }
        if (!FileUtil2.deleteFile(path)) {
            return -3;
        }
        return 0;
    }

    private String resolvePath(String key) {
        try {
            // Canonicalizing both paths resolves segments such as ".." and symbolic links before
            // the containment check.
            String basePath = new File(baseDir).getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            String targetPath = new File(basePath, key).getCanonicalPath();
            // Example: with base /r/vlstorage/ns and key "../x", the target becomes /r/vlstorage/x
            // and fails the prefix check. A key of "." resolves to the base itself, lacks the
            // trailing separator and is rejected too.
            if (!targetPath.startsWith(prefix)) {
                return null;
            }
            // The returned path is the uncanonicalized concatenation; the canonical form serves
            // only for the check.
            return baseDir + key;
        } catch (IOException e) {
            return null;
        }
    }

    public final int writeFile(byte[] bytes, char type, long expires, String path) {
        int code = 0;
        ByteArrayOutputStream bais = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bais);
        try {
            // header: magic, header size, version, value type, expiry, payload length
            dos.write(MAGIC_STAMP);
            // Magic 8 + size 4 + version 2 + type 2 + expiry 8 + length 4 = 28 bytes, which
            // parseHeader later reads back as offset.
            int infoSize = 8 + 4 + 2 + 2 + 8 + 4;
            dos.writeInt(infoSize);
            // The format version written is always 1; parseHeader stores it in EntryHeader but
            // nothing shown checks it.
            dos.writeChar(1);
            dos.writeChar(type);
            dos.writeLong(expires);
            dos.writeInt(bytes.length);
            dos.write(bytes);
            FileUtil2.writeFile(baseDir, bais.toByteArray(), path);
        } catch (IOException e) {
            // Only an IOException that reaches this catch changes the result, to -3; setItem then
            // reports it through fail.
            code = -3;
        } finally {
            try {
                bais.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return code;
    }
}
