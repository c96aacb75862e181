package talrevel;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * Remote reporting settings read with Gson; fields missing from the JSON keep the defaults given
 * here.
 */
public class ReportConfig {

    @SerializedName("enable")
    public boolean enable = true;

    @SerializedName("urlSuccessBlackList")
    public String[] urlSuccessBlackList = new String[0];

    @SerializedName("urlErrorBlackList")
    public String[] urlErrorBlackList = new String[0];

    @SerializedName("eventCodeBlackList")
    public String[] eventCodeBlackList = new String[0];

    /**
     * Uses Android log priority numbers, where 4 is info and 6 is error.
     */
    @SerializedName("bizLogLevel")
    public int bizLogLevel = 4; // i -> 4   :  e -> 6

    @SerializedName("bizLogTagBlacklist")
    public String[] bizLogTagBlacklist = new String[0];

    @SerializedName("eventCodeSampleRate")
    public Map<String, Integer> eventCodeSampleRate = new HashMap<>();

    @SerializedName("urlSampleRate")
    public Map<String, Integer> urlSampleRate = new HashMap<>();

    /**
     * Default window is 60000, which is 60 seconds if the value is in milliseconds.
     */
    @SerializedName("netAvailableWindow")
    public long netAvailableWindow = 60000;

    @SerializedName("bizLogEnable")
    public boolean bizLogEnable = true;

    @SerializedName("bizLogMaxDBCount")
    public int bizLogMaxDBCount = 10000;

    @SerializedName("bizLogMaxUploadSize")
    public int bizLogMaxUploadSize = 48;

    @SerializedName("bizLogPollingTime")
    public int bizLogPollingTime = 5;

    @SerializedName("bizLogSecretId")
    public String bizLogSecretId = "".replace("TAI-", "");

    @SerializedName("bizLogSecretKey")
    public String bizLogSecretKey = "".replace("TAI-", "");

    @SerializedName("bizLogTopicId")
    public String bizLogTopicId = "".replace("TAI-", "");
}
