/*
 * Supplies core-log upload settings through UploadConfig2 overrides: fixed numeric limits, a
 * config-driven on switch and daily traffic budget, and a URL and retry choice that depend on the
 * current connection. getPrefix writes header, system and permission lines into the core log and
 * returns the header. process encrypts each payload and frames it with a four-byte length prefix.
 * Overrides that only call super keep the parent behaviour.
 */
package c.t.m.location;

import androidx.annotation.NonNull;

import java.util.List;

@SuppressWarnings("all")
public class CoreLogConfig extends UploadConfig2 {

    @Override
    public String getName() {
        return "CoreLog";
    }

    @Override
    public String getTag() {
        return "$";
    }

    @Override
    public long getMaxAge() {
        // 50 * 1024 * 1024 = 52,428,800; these products are int arithmetic widened to long on
        // return, all well within int range.
        return 50 * 1024 * 1024;
    }

    @Override
    public long getMinAge() {
        // 100 * 1024 = 102,400.
        return 100 * 1024;
    }

    @Override
    public int getMaxFiles() {
        return 55 * 1024;
    }

    @Override
    public long getMaxFileSize() {
        // 1200 * 1000 = 1,200,000, a decimal product unlike the 1024-based values around it.
        return 1200 * 1000;
    }

    @Override
    public int getRetryCount() {
        return 5;
    }

    @Override
    public long getMinSpace() {
        // Milliseconds: 24 * 3600 * 1000 = 86,400,000 (one day) on Wi-Fi, otherwise 864,000,000
        // (ten days); both fit in int before widening.
        return LocationContext.getInstance(AppContext.getContext()).isWifi() ? 24 * 3600 * 1000 : 10 * 24 * 3600 * 1000;
    }

    @Override
    public int getPriority() {
        return 30;
    }

    @Override
    public String getSuffix() {
        return super.getSuffix();
    }

    @Override
    public boolean isPaused() {
        return super.isPaused();
    }

    @Override
    public long[] fetchUpperRange() {
        // Two bounds, 10,485,760 and 524,288,000; the L suffix makes each product a long.
        return new long[]{10 * 1024 * 1024L, 500 * 1024 * 1024L};
    }

    @Override
    public long[] fetchLowerRange() {
        // Two bounds, 102,400 and 104,857,600.
        return new long[]{100 * 1024L, 100 * 1024 * 1024L};
    }

    @Override
    public long getMinFreeBytes() {
        int maxDailyMb = ConfigManager2.getInstance().getInt("loc_core_log_max_traffic_one_day_m");
        boolean dualLog = ConfigManager2.getInstance().getBoolean("write_rm_sensor_2_core_log");
        // Converts megabytes to bytes and doubles the result when write_rm_sensor_2_core_log is
        // on; for example, a limit of 20 with the flag set gives 2 * 20 * 1024 * 1024 =
        // 41,943,040.
        return (dualLog ? 2 : 1) * maxDailyMb * 1024 * 1024L;
    }

    @Override
    public boolean isReady() {
        // Core-log upload is on only while the upload_loc_core_log config flag is true.
        return ConfigManager2.getInstance().getBoolean("upload_loc_core_log");
    }

    @Override
    public void reset() {
        super.reset();
    }

    @Override
    public String getPrefix() {
        String header = "LOC_CORE," + DataBusGuardLog.buildLocationLogLine();
        // Each call writes the header, an environment line and the permission bits into the core
        // log as a side effect; any failure there is caught, so the header is still returned.
        try {
            Logger2.coreLog("CoreLogHeader", header);
            Logger2.coreLog("SYSTEM", DataBusGuardLog.buildEnvironmentLine());
            Logger2.coreLog("PERMISSION", DataBusGuardLog.describePermissionBits(AppContext.getContext()));
        } catch (Throwable th) {
            if (ReflowLogUtil.isEnabled()) {
                ReflowLogUtil.logError("ReflowCoreLogConfig", "insertBufferHeaderEveryTime error.", th);
            }
        }

        return header;
    }

    @Override
    public String getFileName() {
        return super.getFileName();
    }

    @Override
    public String getCacheKey() {
        return super.getCacheKey();
    }

    @Override
    public String getLogDir() {
        return super.getLogDir();
    }

    @Override
    public NetworkType getNetworkType() {
        return NetworkType.MobileAndWifi;
    }

    @Override
    public int getTimeout() {
        return super.getTimeout();
    }

    @Override
    public String getSubDir() {
        String url = UrlConfig.csHost + "/atta?type=1&multi=1";
        // Any Wi-Fi or mobile connection selects type=7; type=1 remains only when neither is
        // reported.
        boolean reIP = LocationContext.getInstance().isWifi() || LocationContext.getInstance().isMobile();
        if (reIP) {
            url = UrlConfig.csHost + "/atta?type=7&multi=1";
        }

        if (Logger2.isEnabled()) {
            Logger2.debug("REPLACE_URL", "ReflowCoreLog cur_url: " + url);
        }
        return url;
    }

    @Override
    public byte[] process(byte[] data) {

        Encryptor encryptor = ByteCodec.getEncryptor();

        // A missing encryptor, empty input and empty ciphertext all yield the shared empty array,
        // never null.
        if (encryptor == null || StringUtils2.isEmptyBytes(data)) {
            return ArrayUtils.EMPTY_BYTES;
        }

        byte[] encrypted = encryptor.encrypt(data, true);

        if (StringUtils2.isEmptyBytes(encrypted)) {
            return ArrayUtils.EMPTY_BYTES;
        }


        // 4字节长度头 + 加密数据
        byte[] lengthPrefix = HeaderUtil.encodeLength(encrypted.length);
        // The layout is four prefix bytes followed by the ciphertext, so 1000 encrypted bytes
        // become 1004; exactly four bytes of the encoded length are copied, so encodeLength must
        // return at least four.
        byte[] resultBytes = new byte[encrypted.length + 4];
        int offset = 0;
        System.arraycopy(lengthPrefix, 0, resultBytes, offset, 4);
        offset = offset + 4;
        System.arraycopy(encrypted, 0, resultBytes, offset, encrypted.length);

        // 日志埋点 - 核心日志加密前后大小
        Logger2.coreLog("CBUF",  "CoreLog," + "[src,enc]=[" + data.length + "," + resultBytes.length + "]");

        return resultBytes;
    }

    @Override
    public BundleBuilder getStore() {
        return super.getStore();
    }

    @Override
    public long getDefaultMaxBytes() {
        return super.getDefaultMaxBytes();
    }

    @Override
    public void logStats(ReflowStats stats) {
        super.logStats(stats);
    }

    @Override
    public boolean shouldRetry() {
        // Retries are allowed only when the connection is not Wi-Fi.
        return !LocationContext.getInstance(AppContext.getContext()).isWifi();
    }

    @Override
    public boolean accept(String filename) {
        return super.accept(filename);
    }

    @Override
    public List<String> getPendingFiles() {
        return super.getPendingFiles();
    }

    @Override
    public OnlineState getOnlineState() {
        return OnlineState.OnLine;
    }

    @Override
    public void onDataReceived(@NonNull byte[] data, boolean encrypt, String name) {
        Logger2.coreLog("CBUF", "http" + "," + data.length + "," + NumberFormatter.format(encrypt) + "," + name);
    }

}
