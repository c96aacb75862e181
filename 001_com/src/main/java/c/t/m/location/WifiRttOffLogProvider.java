/*
 * Collects Wi-Fi RTT records into an offline log while the enable_wifi_rtt switch is on. start
 * builds a writer, configures it and starts it on the shared th_loc_extra thread. addRecord passes
 * records to the writer, and stop shuts it down and drops it. PayloadEncryptor encrypts each byte
 * chunk and prefixes its length, while WifiRttConfig supplies the file, URL, age limit and upload
 * strategy.
 */
package c.t.m.location;

import android.content.Context;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.File;

/**
 * WiFi RTT 离线日志
 */
public class WifiRttOffLogProvider extends CheckerBase {

    public Context context = null;
    
    /**
     * Non-null only between a successful start and stop, and addRecord drops records while it is
     * null.
     */
    public OfflineLogWriter rttEngine = null;

    public WifiRttOffLogProvider(Context context) {
        this.context = context;
    }
    
    @Override
    public String getName() {
        return "offLogBFRtt";
    }

    @Override
    public void stop() {
        if (rttEngine != null) {
            rttEngine.stop();
        }
        rttEngine = null;
    }

    @Override
    public int start() {

        // Returns -10 when the switch is off, -11 with no context, and 0 otherwise. A repeated
        // start returns 0 without building a second writer.
        if (!ConfigManager2.getInstance().getBoolean("enable_wifi_rtt")) {
            return -10;
        }
        if (context == null) {
            Logger2.error(getName(), "context is null");
            return -11;
        }

        if (null == rttEngine) {
            rttEngine = new OfflineLogWriter();
            rttEngine.setMaxFileSize(5 * 1024L);
            rttEngine.setFlushThreshold(2000L);
            rttEngine.setListener(new PayloadEncryptor());
            rttEngine.setConfig(new WifiRttConfig(context));

            HandlerThread th = WorkerThreads.getThread("th_loc_extra");
            rttEngine.start(th.getLooper());
        }

        return 0;
    }

    public class PayloadEncryptor implements ByteTransform {
        public Encryptor cipher;

        @Override
        public byte[] transform(byte[] data) {
            // The encryptor is created on the first transform and reused for later calls.
            if (null == cipher) {
                cipher = ByteCodec.getEncryptor();
            }
            // 加密
            byte[] encrypted = cipher.encrypt(data, true);

            // 前4字节为加密后数据长度
            if (null != encrypted) {
                // The output is 4 length bytes from HeaderUtil followed by the ciphertext, so 100
                // encrypted bytes give 104 bytes. A null encryption result gives an empty array
                // with no header.
                int len = encrypted.length;
                byte[] result;
                byte[] lenArr = HeaderUtil.encodeLength(len);
                // 拼接两个byte数组
                result = new byte[len + 4];
                System.arraycopy(lenArr, 0, result, 0, 4);
                System.arraycopy(encrypted, 0, result, 4, encrypted.length);
                return result;
            } else {
                return new byte[0];
            }
        }

    }

    public void addRecord(String record) {
        // A record is written only when isReady is true, the switch is still on and a writer
        // exists. Otherwise it is dropped without notice.
        if(!isReady()){
            return;
        }
        
        if (!ConfigManager2.getInstance().getBoolean("enable_wifi_rtt")) {
            return;
        }
        if (null != rttEngine) {
            rttEngine.write(record, false);
        }
    }

    public class WifiRttConfig implements LogConfig2 {

        public String fileBaseName = "rttbf";
        
        public String rttingName = "rtting";
        
        public String ttrName = "ttr";

        /**
         * 1296000000 ms is 15 × 86,400,000, which is 15 days.
         */
        public long maxAgeMs = 1296000000L; // 15日

        public long flushIntervalMs = 30000L;

        public Context context;
        
        public String url;

        public WifiRttConfig(Context context) {
            this.context = context;
            // The URL is built once from csHost here, so a later change to csHost does not reach
            // this config.
            url = UrlConfig.csHost + "/atta?type=3&multi=1&merge=1";
            if(Logger2.isEnabled()){
                Logger2.debug("REPLACE_URL", "WifiRttOffProvider cur_url: " + url);
            }
        }

        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public File getFile() {
            String fileDir = FileUtils2.getDir(context, "data").getAbsolutePath();
            return new File(fileDir + "/" + getName());
        }

        @Override
        public String getName() {
            return this.fileBaseName;
        }

        @Override
        public long getMaxAgeMs() {
            return this.maxAgeMs;
        }

        @Override
        public FlushStrategy getStrategy() {
            // Sets Wi-Fi only, a maximum of 10 × 1024 × 1024 = 10,485,760 and a batch size of 200.
            // A new strategy object is returned on each call.
            FlushStrategy strategy = new FlushStrategy() {
                
                @Override
                public FlushStrategy.NetworkType getNetworkType() {
                    return FlushStrategy.NetworkType.WIFI;
                }
                
                @Override
                public long getMaxSize() { // 10*1024*1024
                    return 10 * 1024 * 1024;
                }
                
                @Override
                public long getBatchSize() { // 200
                    return 200L;
                }
            };

            return strategy;
        }

        @Override
        public long getFlushIntervalMs() {
            return flushIntervalMs;
        }

        @Override
        public void onRecord(TimingRecord record) {
            try {
                StringBuilder sb = new StringBuilder();
                int state = record.stateCode;
                int timeslice_id = record.sampleCount;
                // Fields in order: the first letter of the base name ("r"), state in hex, sample
                // count, last, end and total times, then flags. For example, state 26 prints as
                // "1a". Any exception is caught, so a bad record does not throw out of onRecord.
                sb.append(this.fileBaseName.substring(0, 1)).append(",")
                        .append(Integer.toHexString(state)).append(",")
                        .append(timeslice_id).append(",")
                        .append(record.lastTimeMs).append(",")
                        .append(record.endTimeMs).append(",")
                        .append(record.totalMs).append(",")
                        .append(record.flags);
                Logger2.info("obf", sb.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public ByteTransform getCipher() {
            // The config supplies no cipher. The ByteTransform handed to the writer in start is
            // PayloadEncryptor.
            return null; // 不加密
        }

        @Override
        public Looper getLooper2() {
            HandlerThread th = WorkerThreads.getThread("th_loc_extra");
            return th.getLooper();
        }
        @Override
        public String getTtrName(){
            return this.ttrName;
        }
        @Override
        public String getRttingName(){
            return this.rttingName;
        }
        
        @Override
        public String getUrl(){
            return this.url;
        }
        @Override
        public Context getContext(){
            return this.context;
        }
    }
}
