/*
 * Determines this device's levels for three features keyed rtk, vdr and yunxi and pushes them into
 * the RmJni global config. Levels live in the shared static deviceLevels map and are cached in
 * KvStore under LocationSDK with a yyyyMMdd date stamp. They are refreshed by posting an encrypted
 * JSON description of the device (model, memory, CPU, versions) to the attribute-control path
 * under UrlConfig.cloudControlUrl. requestDeviceLevel drives the flow: it loads the cache and
 * pushes cached levels at once when they are complete and from today, then after 10 seconds it
 * sends the request and pushes again. Raw levels are mapped to tiers by getLevelTier before being
 * pushed, while the log line shows both.
 */
package c.t.m.location;

import android.hardware.Sensor;
import android.os.Build;

import com.tencent.map.geolocation.routematch.jni.RmJni;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上报cc的参数
 */
public class DeviceParams {
    /**
     * Cached CPU description. It stays UNKNOWN until /proc/cpuinfo has been read successfully, and
     * getCpuInfo retries while it does.
     */
    public static String cpuInfo = "UNKNOWN";
    /**
     * Cached MemTotal in kB. -1 means not yet read, and a failed read leaves it at -1 so the next
     * call tries again.
     */
    public static int memTotal = -1;
    /**
     * Latched only when both sensors exist; a false result is recomputed on every
     * isSupportedDevice call.
     */
    public static boolean featuresEnabled;
    /**
     * Raw level per feature key, written by loadLevelsFromSp, initDefaultLevels and the request's
     * success callback and read by getLevel. Missing keys read as 0.
     */
    public static Map<String, Integer> deviceLevels = new ConcurrentHashMap<>();
    /**
     * Set by loadLevelsFromSp: true only when all three stored levels differ from the -1 default.
     */
    public static boolean levelsValid = false;
    /**
     * Set by loadLevelsFromSp: true when the stored date equals today's yyyyMMdd string.
     */
    public static boolean isSameDay = false;
    /**
     * Becomes true on the first loadLevelsFromSp call, so getLevel loads the cache at most once,
     * whether or not the cache was valid.
     */
    public static boolean initialized = false;

    public static void reportDeviceInfo() {
        sendDeviceInfo();
    }

    public static void printDeviceInfo() {
        logDeviceInfo();
    }

    public static Map getDeviceLevels() {
        return deviceLevels;
    }

    public static void logDeviceInfo() {
        Logger2.coreLog("DEVICE", "CPU:" + getCpuInfo() + ";MEM:" + getMemTotal() + ";" + "LEVEL:"
                + getLevelTier("rtk") + "," + getLevelTier("vdr") + "," + getLevelTier("yunxi") + ";"
                + "LEVEL_S:" + getLevel("rtk") + "," + getLevel("vdr") + "," + getLevel("yunxi"));
    }

    public static String getCpuInfo() {
        // Any value other than the UNKNOWN sentinel is a result from an earlier successful read.
        if (!cpuInfo.equals("UNKNOWN")) {
            return cpuInfo;
        }
        // The result has the form HARDWARE,BOARD, followed by the value of the first Hardware
        // line. Without such a line it ends in the comma and is still cached.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            StringBuilder cpuInfoBuilder = new StringBuilder();
            cpuInfoBuilder.append(Build.HARDWARE);
            cpuInfoBuilder.append(",");
            cpuInfoBuilder.append(Build.BOARD);
            cpuInfoBuilder.append(",");
            String line;
            while ((line = reader.readLine()) != null) {
                // Only the text between the first and second colon becomes the value; lines with
                // nothing after a colon are skipped.
                String[] lines = line.split(":");
                if (lines.length > 1) {
                    String key = lines[0].trim();
                    String value = lines[1].trim();
                    // Spaces in the key become underscores before the match, and the loop stops at
                    // the first Hardware line.
                    if (key.replace(" ", "_").equals("Hardware")) {
                        cpuInfoBuilder.append(value);
                        break;
                    }
                }
            }
            return cpuInfo = cpuInfoBuilder.toString();
        } catch (IOException e) {
            Logger2.error("DeviceParam", e.toString());
        }
        // Reached only after an IOException, returning the unchanged UNKNOWN so a later call
        // retries.
        return cpuInfo;
    }

    public static String getAttributeControlUrl() {
        return UrlConfig.cloudControlUrl + "/model_attribute_control/";
    }

    public static int getMemTotal() {
        if (memTotal != -1) {
            return memTotal;
        }

        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] lines = line.split(":");
                if (lines.length > 1) {
                    String key = lines[0].trim();
                    String value = lines[1].trim();
                    if (key.replace(" ", "_").equals("MemTotal")) {
                        // Strips the kB unit, e.g. "7823456 kB" becomes "7823456" for parsing.
                        value = value.replace(" kB", "");
                        if (value.isEmpty()) {
                            // An empty value yields 0 without caching. A parse failure is logged
                            // and the scan continues.
                            return 0;
                        }
                        try {
                            memTotal = Integer.parseInt(value);
                            return memTotal;
                        } catch (Exception e) {
                            Logger2.error("DeviceParam", e.toString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            Logger2.error("DeviceParam", e.toString());
        }
        // 0 is returned when the MemTotal line is missing or unreadable, and memTotal stays -1 so
        // the next call rereads the file.
        return 0;
    }

    public static boolean isSupportedDevice() {
        if (featuresEnabled) {
            return true;
        }
        boolean accelerometer = SensorUtil.isSensorAvailable(Sensor.TYPE_ACCELEROMETER);
        boolean gyroscope = SensorUtil.isSensorAvailable(Sensor.TYPE_GYROSCOPE);
        featuresEnabled = accelerometer && gyroscope;
        return featuresEnabled;
    }

    /**
     * All three default to level 5, which getLevelTier maps to tier 2.
     */
    public static void initDefaultLevels() {
        deviceLevels.put("vdr", 5);
        deviceLevels.put("rtk", 5);
        deviceLevels.put("yunxi", 5);
        Logger2.info("DeviceParam", "initDefaultLevel");
    }

    public static boolean loadLevelsFromSp() {
        // Marked first so that getLevel never triggers a second load, even if this one finds
        // nothing usable.
        initialized = true;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String today = sdf.format(new Date());

        String date = KvStore.get("LocationSDK", "phone_level_time", "");
        int rktLevel = KvStore.get("LocationSDK", "phone_level_rtk", -1);
        int vdrLevel = KvStore.get("LocationSDK", "phone_level_vdr", -1);
        int yunxiLevel = KvStore.get("LocationSDK", "phone_level_yunxi", -1);
        levelsValid = (rktLevel != -1) && (vdrLevel != -1) && (yunxiLevel != -1);
        isSameDay = today.equals(date);
        Logger2.info("DeviceParam", "readLevelFromSp,"
                + " rktLevel:" + rktLevel + ", vdrLevel:" + vdrLevel + ", yunxiLevel:"
                + yunxiLevel + ", date:" + date + ", isValid:" + levelsValid
                + ", " + isSameDay);

        // Partial caches are ignored: the map changes only when all three levels are present, and
        // false is returned otherwise.
        if (levelsValid) {
            deviceLevels.put("rtk", rktLevel);
            deviceLevels.put("vdr", vdrLevel);
            deviceLevels.put("yunxi", yunxiLevel);
        } else {
            return false;
        }
        return true;
    }

    public static void requestDeviceLevel() {
        Logger2.info("DeviceParam", "requestDeviceLevel");
        loadLevelsFromSp();
        // Cached levels are pushed immediately only if they are complete and were written today;
        // otherwise they wait for the refresh below.
        if (isSameDay && levelsValid) {
            logDeviceInfo();
            setDeviceLevelToPos();
        }
        // Runs 10 seconds later regardless of the cache. It posts the device request, logs the
        // current tiers and pushes them, and the success callback pushes again with the new
        // levels.
        ThreadPoolUtil.schedule(new BaseRunnable() {
            @Override
            public void runInner() {
                DeviceParams.reportDeviceInfo();
                DeviceParams.printDeviceInfo();
                DeviceParams.setDeviceLevelToPos();
            }
        }, 10 * 1000L);
    }

    public static void sendDeviceInfo() {
        try {
            JSONObject json = new JSONObject();
            json.put("model", DeviceModelDesc.getModel());
            // memTotal is in kB, so dividing twice by 1024 gives GB rounded up. For example,
            // 7823456 kB is about 7.46 and sends 8.0, while a failed read sends 0.0.
            double mem = Math.ceil((double) getMemTotal() / 1024.0 / 1024.0);
            json.put("memory", mem);
            json.put("cpu", getCpuInfo());
            json.put("sdk_ver", "11.6.0.0");
            json.put("app_ver", DeviceModelDesc.getAppVersion());
            json.put("qimei", DeviceInfo2.getQimei());

            // The same key also decrypts the reply in both callbacks, which is why it is captured
            // as a final local.
            final String key = Crypto.getKey("cc");
            final String req = json.toString();
            final String reqenc = Crypto.encrypt(req, key);

            Logger2.coreLog("DeviceParam", "reqjson:" + req);
            Logger2.info("DeviceParam", "req:" + req + ", reqenc:" + reqenc);

            if (Logger2.isDebugEnabled()) {
                Logger2.debug("REPLACE_URL", "DeviceParamUtil cur_url: "
                        + getAttributeControlUrl());
            }

            HttpClient.post(getAttributeControlUrl(), reqenc.getBytes(), new HttpClient.ResponseCallback() {
                @Override
                public void onSuccessed(String res) {
                    String resjson = Crypto.decrypt(res, key);
                    Logger2.coreLog("DeviceParam", "req succ resjson:" + resjson);
                    Logger2.error("DeviceParam", "requestDeviceLevel, ret:" + resjson);
                    try {
                        JSONObject response = new JSONObject(resjson);
                        int ret = response.getInt("ret");
                        // A nonzero ret leaves the levels, the KvStore cache and the native config
                        // untouched.
                        if (ret != 0) {
                            Logger2.error("DeviceParam", "requestDeviceLevel fail, ret_err:" + ret);
                            return;
                        }

                        JSONObject content = response.getJSONObject("content");
                        int rtkLevel = content.getInt("rtk");
                        int vdrLevel = content.getInt("vdr");
                        int yunxiLevel = content.getInt("yunxi");
                        // The three values replace the in-memory levels. saveLevels then stores
                        // them with today's date, and setDeviceLevelToPos pushes their tiers.
                        getDeviceLevels().put("rtk", rtkLevel);
                        getDeviceLevels().put("vdr", vdrLevel);
                        getDeviceLevels().put("yunxi", yunxiLevel);

                        saveLevels(getDeviceLevels());
                        setDeviceLevelToPos();
                    } catch (JSONException e) {
                        // A missing or non-integer field surfaces as a RuntimeException from the
                        // callback, since the outer catch only wraps building and sending the
                        // request.
                        throw new RuntimeException(e);
                    }
                }

                @Override
                public void onFailed(String res) {
                    // Failures are only decrypted and logged; the levels keep their previous
                    // values.
                    String resjson = Crypto.decrypt(res, key);
                    Logger2.coreLog("DeviceParam", "req fail resjson:" + resjson);
                    Logger2.error("DeviceParam", "requestDeviceLevel fail, " + resjson);
                }
            });
        } catch (Throwable e) {
            Logger2.error("DeviceParam", "req cc error.", e);
        }
    }

    public static void setDeviceLevelToPos() {
        int rktLevel = getLevelTier("rtk");
        // Tiers, not raw levels, are written, with each key and value sent as UTF-8 bytes of a
        // decimal string.
        RmJni.setGlobalConfigStringValue("device_level_rtk".getBytes(StandardCharsets.UTF_8),
                Integer.toString(rktLevel).getBytes(StandardCharsets.UTF_8));
        int vdrLevel = getLevelTier("vdr");
        RmJni.setGlobalConfigStringValue("device_level_vdr".getBytes(StandardCharsets.UTF_8),
                Integer.toString(vdrLevel).getBytes(StandardCharsets.UTF_8));
        int yunxiLevel = getLevelTier("yunxi");
        RmJni.setGlobalConfigStringValue("device_level_yunxi".getBytes(StandardCharsets.UTF_8),
                Integer.toString(yunxiLevel).getBytes(StandardCharsets.UTF_8));
        Logger2.info("DeviceParam", "setDeviceLevelToPos rktLevel:" + rktLevel + ", vdrLevel:" + vdrLevel
                + ", yunxiLevel:" + yunxiLevel);
    }

    public static void saveLevels(Map map) {
        writeLevelsToSp(map);
    }

    public static int getLevel(String key) {
        // The first read loads the KvStore cache. A key still missing afterwards yields 0, which
        // getLevelTier turns into -1.
        if (!initialized) {
            loadLevelsFromSp();
        }
        Integer level = deviceLevels.get(key);
        if (level != null) {
            return level;
        }
        return 0;
    }

    public static boolean isBrand(String brandName) {
        // For the two grouped names the argument is matched case-insensitively and also accepts
        // the extra listed brand strings; any other name goes straight to
        // DeviceModelDesc.matchesBrand.
        if ("OPPO".equalsIgnoreCase(brandName)) {
            return DeviceModelDesc.matchesBrand("OPPO")
                    || DeviceModelDesc.matchesBrand("OnePlus")
                    || DeviceModelDesc.matchesBrand("realme");
        } else if ("Xiaomi".equalsIgnoreCase(brandName)) {
            return DeviceModelDesc.matchesBrand("Xiaomi")
                    || DeviceModelDesc.matchesBrand("Redmi");
        } else {
            return DeviceModelDesc.matchesBrand(brandName);
        }
    }

    public static int getLevelTier(String type) {
        int level = getLevel(type);
        // Maps raw levels to tiers: 7 and up is 3, 4 to 6 is 2, and 1 to 3 is 1. For example, the
        // default 5 gives tier 2.
        if (level >= 7) return 3;
        else if (level >= 4) return 2;
        else if (level >= 1) return 1;
        else {
            // Level 0, which includes a missing key, gives -1, while any negative level gives 0.
            if (level == 0) return -1;
            else return 0;
        }
    }

    public static void writeLevelsToSp(Map<String, Integer> map) {
        Set<Map.Entry<String, Integer>> entrySet = map.entrySet();
        for (Map.Entry<String, Integer> entry : entrySet) {
            // Keys become phone_level_ plus the map key, matching the names loadLevelsFromSp reads
            // for rtk, vdr and yunxi.
            KvStore.put("LocationSDK", "phone_level_" + entry.getKey(), entry.getValue());
            Logger2.info("DeviceParam", "writeSp key:phone_level_" + entry.getKey()
                    + " value:" + entry.getValue());
        }
        DateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // The date stamp makes a later requestDeviceLevel on the same day treat the cache as
        // current.
        KvStore.put("LocationSDK", "phone_level_time", sdf.format(new Date()));
        Logger2.info("DeviceParam", "writeSp key:phone_level_time value:" + sdf.format(new Date()));
    }

}
