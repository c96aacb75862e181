/*
 * Holds cloud settings as a singleton, stores a protobuf Config in the app's files directory, and
 * tells registered listeners when settings are applied. The file layout is the four header bytes,
 * a big-endian int length, then the serialized Config. writeConfig writes that layout to a ".bak"
 * path and renames the file to the name readConfig opens. readConfig checks the header, reads
 * exactly the stated number of bytes, parses them and passes the result to applyConfig.
 * applyConfig forwards each present, positive field to its setter, then notifies listeners.
 */
package account.cloud;

import android.content.Context;
import android.os.Environment;

import com.tencent.taes.push.PbMessagePrinter;
import com.tencent.taes.push.PushLog;
import com.tencent.taes.push.protomsg.ProtoMqttMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 与云端的相关配置
 */
public class CloudConfig2 {


    static {
        Environment.getExternalStorageDirectory().getPath();
    }

    /**
     * Static, so every reference to the singleton and setHeartFrequency share one value; it
     * defaults to 10000 until a config sets a positive heartFre.
     */
    public static int heartFrequency = 10 * 1000;

    /**
     * These four ASCII bytes are written first by writeConfig and compared byte by byte by
     * checkHeader.
     */
    public final static byte[] fileHeader = new byte[]{'s', 'y', 'n', 'c'};

    private CloudConfig2() {


    }

    /**
     * The instance is created when this holder class is first initialized, which happens on the
     * first getInstance call.
     */
    public static class InstanceHolder {
        public static CloudConfig2 instance = new CloudConfig2();

        public static CloudConfig2 getInstance() {
            return instance;
        }
    }

    public static CloudConfig2 getInstance() {
        return InstanceHolder.getInstance();
    }

    public int getHeartFrequency() {
        return heartFrequency;
    }

    /***
     * 心跳发送频率
     * @param heartFrequency 心跳发送频率
     */
    public final void setHeartFrequency(int heartFrequency) {
        CloudConfig2.heartFrequency = heartFrequency;
    }

    /***
     * CanBus数据记录频率
     * @param canRecordFre CanBus数据记录频率
     */
    public final void setCanRecordFre(int canRecordFre) {
    }

    /***
     * CanBus数据记录静止后计数器
     * @param canRecordStillCounter CanBus数据记录静止后计数器
     */
    public final void setCanRecordStillCounter(int canRecordStillCounter) {

    }

    /***
     * 超速上报频率
     * @param uniReportFreq 超速上报频率
     */
    public final void setUniReportFreq(int uniReportFreq) {

    }

    /***
     * GPS移动后记录频率
     * @param gpsMovingRecordFre GPS移动后记录频率
     */
    public final void setGpsMovingRecordFre(int gpsMovingRecordFre) {

    }

    /***
     * GPS静止后记录频率
     * @param gpsStillCounter GPS静止后记录频率
     */
    public final void setGpsStillCounter(int gpsStillCounter) {

    }


    /***
     * GPS移动后发送频率
     * @param gpsMovingSendFre GPS移动后发送频率
     */
    public final void setGpsMovingSendFre(int gpsMovingSendFre) {

    }

    /***
     * G-sensor在低速工况下的采样率（N次/秒）
     * @param lowSpeedSampleFreq G-sensor在低速工况下的采样率（N次/秒）
     */
    public final void setLowSpeedSampleFreq(int lowSpeedSampleFreq) {

    }

    /***
     * G-sensor在高速工况下的采样率（N次/秒）
     * @param highSpeedSampleFreq G-sensor在高速工况下的采样率（N次/秒）
     */
    public final void setHighSpeedSampleFreq(int highSpeedSampleFreq) {

    }

    /***
     * 读取cloud配置
     * @param context context
     */
    public void readConfig(Context context) {

        // This is the same name that writeConfig renames its temporary file to.
        String fileName = context.getFilesDir().getAbsolutePath() + File.separator + "wecar_cloud_config";
        PushLog.logDebug("CloudConfig", "#readConfig path is: " + fileName);

        File file = new File(fileName);
        // With no file, nothing is applied, no listener is notified, and the current values stay.
        if (!file.exists()) {
            PushLog.logDebug("CloudConfig", "#readConfig: file not exists");//file not exists
            return;
        }
        DataInputStream dis = null;
        try {
            dis = new DataInputStream(new FileInputStream(file));
            if (!checkHeader(dis)) {
                PushLog.logError("CloudConfig", "#readConfig prefix error");
                return;
            }
            // readInt consumes four big-endian bytes, matching writeInt in writeConfig; a negative
            // value makes the array allocation throw, and the catch below logs it.
            int length = dis.readInt();
            byte[] buf = new byte[length];
            // readFully keeps reading until the buffer is full and throws EOFException if the
            // file is shorter than its length field; the catch below logs it.
            dis.readFully(buf);
            int ret = buf.length;
            if (ret != -1) {
                // A malformed payload makes mergeFrom throw; the generic catch logs it and
                // applyConfig is not reached.
                ProtoMqttMessage.Config config = ProtoMqttMessage.Config
                        .newBuilder()
                        .mergeFrom(buf)
                        .build();
                applyConfig(config);
                PushLog.logDebug("CloudConfig", "#readConfig result success");
                PbMessagePrinter.printPbMessage("CloudConfig", config);
            } else {
                PushLog.logError("CloudConfig", "#readConfig result fail");
            }

        } catch (Exception e) {
            PushLog.logErrorWithThrowable("CloudConfig", "#readConfig 1 error", e);
        } finally {
            try {
                if (dis != null) {
                    // The stream is closed on every path after it opens, including the early
                    // return on a bad header.
                    dis.close();
                }
            } catch (IOException e) {
                PushLog.logErrorWithThrowable("CloudConfig", "#readConfig 2 error", e);
            }


        }
    }

    /***
     * 配置更改
     * @param config config
     */
    public void applyConfig(ProtoMqttMessage.Config config) {
        // Each field counts only when present and greater than zero, so a heartFre of 0 or -5
        // leaves the current heartbeat value unchanged.
        if (config.hasHeartFre() && config.getHeartFre() > 0) {
            setHeartFrequency(config.getHeartFre());
        }
        if (config.hasCanRecordFre() && config.getCanRecordFre() > 0) {
            setCanRecordFre(config.getCanRecordFre());
        }
        if (config.hasCanRecordStillCounter() && config.getCanRecordStillCounter() > 0) {
            setCanRecordStillCounter(config.getCanRecordStillCounter());
        }
        if (config.hasGpsMovingRecordFre() && config.getGpsMovingRecordFre() > 0) {
            setGpsMovingRecordFre(config.getGpsMovingRecordFre());
        }
        if (config.hasGpsMovingSendFre() && config.getGpsMovingSendFre() > 0) {
            setGpsMovingSendFre(config.getGpsMovingSendFre());
        }
        if (config.hasGpsStillCounter() && config.getGpsStillCounter() > 0) {
            setGpsStillCounter(config.getGpsStillCounter());
        }
        if (config.hasLowSpeedSampleFreq() && config.getLowSpeedSampleFreq() > 0) {
            setLowSpeedSampleFreq(config.getLowSpeedSampleFreq());
        }
        if (config.hasHighSpeedSampleFreq() && config.getHighSpeedSampleFreq() > 0) {
            setHighSpeedSampleFreq(config.getHighSpeedSampleFreq());
        }
        if (config.hasUniReportFreq() && config.getUniReportFreq() > 0) {
            setUniReportFreq(config.getUniReportFreq());
        }
        // Listeners are notified after every call, even when no field passed its check.
        notifyListeners();

    }


    /***
     * 写cloud配置
     * @param config config
     * @param applicationContext applicationContext
     */
    public void writeConfig(ProtoMqttMessage.Config config, Context applicationContext) {
        byte[] msg = config.toByteArray();
        String originPath = applicationContext.getFilesDir().getAbsolutePath() +
                File.separator + "wecar_cloud_config.bak";

        PushLog.logDebug("CloudConfig", "write cloud config: " + originPath);

        DataOutputStream dos = null;
        try {
            //临时文件
            dos = new DataOutputStream(new FileOutputStream(originPath));
            // The order of header, length and payload must match what readConfig and checkHeader
            // read back.
            dos.write(fileHeader, 0, fileHeader.length);
            dos.writeInt(msg.length);
            dos.write(msg);
            File originFile = new File(originPath);

            //正式文件
            String cloudConfigName = applicationContext.getFilesDir().getAbsolutePath() +
                    File.separator + "wecar_cloud_config";
            originFile.renameTo(new File(cloudConfigName));

        } catch (Exception e) {
            PushLog.logErrorWithThrowable("CloudConfig", "write cloud config exception: ", e);
        } finally {
            try {
                if (dos != null) {
                    dos.close();
                }
            } catch (IOException e) {
                PushLog.logErrorWithThrowable("CloudConfig", "write cloud config exception when close file: ", e);
            }

        }
    }


    /***
     * 添加cload监听
     * @param listener listener
     */
    public void addListener(ConfigListener listener) {
        listeners.add(listener);
    }

    /**
     * A copy-on-write list lets notifyListeners iterate while other code adds listeners, without a
     * ConcurrentModificationException.
     */
    public List<ConfigListener> listeners = new CopyOnWriteArrayList<>();

    /***
     * 通知自己返回的配置更新了
     */
    public final void notifyListeners() {
        for (ConfigListener listener : listeners) {
            listener.onConfigChanged();
        }
    }


    /***
     * 配置
     */
    public interface ConfigListener {

        /***
         * 配置更新了通知
         */
        void onConfigChanged();
    }

    /***
     * 检查一下文件头
     * @param dis DataInputStream
     * @return true是正确的，false是文件校验失败
     * @throws IOException IOException
     */
    public final boolean checkHeader(DataInputStream dis) throws IOException {
        byte[] buf = new byte[fileHeader.length];
        // A single read may return fewer than four bytes, or -1 at end of file; either case counts
        // as a failed check.
        int c = dis.read(buf, 0, fileHeader.length);
        // Concatenating the array logs its identity string, not its contents.
        PushLog.logDebug("CloudConfig", "c " + c + "  buf " + buf);
        if (c != fileHeader.length) {
            return false;
        }
        for (int i = 0; i < fileHeader.length; i++) {
            if (fileHeader[i] != buf[i]) {
                return false;
            }
        }
        return true;
    }
}
