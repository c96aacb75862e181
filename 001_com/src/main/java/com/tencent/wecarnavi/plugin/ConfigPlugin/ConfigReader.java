package com.tencent.wecarnavi.plugin.ConfigPlugin;

import android.text.TextUtils;

import com.tencent.wecarnavi.navisdk.utils.common.LogUtil;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.security.MessageDigest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 读取渠道参数配置
 * 支持对配置文件完整性校验
 */
public class ConfigReader {

    private final static String SYSTEM_ETC_WECAR_CONFIG = "/system/etc/wecar_config.json";

    /**
     * 渠道字段
     */
    private static final String APP_CHANNEL_KEY = "channel";
    /**
     * 机型字段
     */
    private static final String APP_PRODUCT_KEY = "product";

    /**
     * 保存当前机型配置
     */
    private JSONObject mConfigJsonObject = null;

    /**
     * Two file layouts are accepted: a wrapper with "config" plus an "md5" of it, or a flat object
     * used as-is without any check.
     */
    public ConfigReader() {
        String json = readFile();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject allJsonObject = new JSONObject(json);
                mConfigJsonObject = allJsonObject.optJSONObject("config"); // 闭环把单独的config抽出来，如果没有或者老格式则直接用
                if (mConfigJsonObject == null) {
                    mConfigJsonObject = allJsonObject;
                } else {
                    // 校验
                    String md5Json = allJsonObject.getString("md5");
                    // The digest is taken over the re-serialized JSONObject, so it depends on
                    // toString() output, not the original file bytes.
                    String calcMD5 = getMD5(mConfigJsonObject);
                    LogUtil.log("ConfigReader", "Json md5 " + md5Json + ":" + calcMD5);
                    if (calcMD5 == null || !calcMD5.equals(md5Json)) {
                        mConfigJsonObject = null;
                    }
                }
            } catch (JSONException e) {
                mConfigJsonObject = null;
                LogUtil.logError("ConfigReader", "Json parse fail!", e);
            }
        }
    }

    /**
     * 配置是否有效
     *
     * @return 是否读取到有效配置
     */
    public boolean isEnable() {
        return mConfigJsonObject != null;
    }

    /**
     * 解析WiFi对象
     */
    public WiFiLaunchParam getWiFiLaunchParam() {
        return new WiFiLaunchParam(mConfigJsonObject);
    }

    /**
     * 解析渠道号
     */
    public String getChannelId() {
        // Defaults only apply when the config is null; a valid config lacking the key also yields
        // the default, since the exception is swallowed.
        return getString(APP_CHANNEL_KEY, "1");
    }

    /**
     * 读取机型信息
     */
    public String getProductName() {
        return getString(APP_PRODUCT_KEY, "auto");
    }

    private String getString(String key, String defaultString) {
        String result = defaultString;
        if (mConfigJsonObject != null) {
            try {
                result = mConfigJsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 读取系统目录下的渠道配置文件
     *
     * @return 渠道信息字符串
     */
    private String readFile() {
        // Lines are joined without separators, which is harmless for JSON but drops newlines
        // inside the text.
        StringBuilder result = new StringBuilder();
        BufferedReader br = null;
        try {
            InputStreamReader in = new InputStreamReader(new FileInputStream(SYSTEM_ETC_WECAR_CONFIG), "UTF-8");
            br = new BufferedReader(in);
            String line = null;
            while ((line = br.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            // A missing file gives an empty string, which the constructor treats as "no config".
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result.toString();
    }

    /**
     * 计算JSON md5
     *
     * @param jsonObject JSON对象
     * @return md5编码字符串
     */
    private String getMD5(JSONObject jsonObject) {
        String md5 = null;
        if (null == jsonObject || TextUtils.isEmpty(jsonObject.toString())) {
            return md5;
        } else {
            String jsonStr = jsonObject.toString();
            try {
                MessageDigest messageDigest = MessageDigest.getInstance("MD5");
                messageDigest.update(jsonStr.getBytes(Charset.forName("UTF-8")));
                byte[] encryption = messageDigest.digest();
                // BigInteger drops leading zeros, so a digest starting with 0x0F yields 31 hex
                // characters rather than 32; the stored md5 must be written the same way.
                md5 = new BigInteger(1, encryption).toString(16);
            } catch (Exception e) {
                LogUtil.logError("ConfigReader", "MD5 fail", e);
            }
        }
        return md5;
    }

}
