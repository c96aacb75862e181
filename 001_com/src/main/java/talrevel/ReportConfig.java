/*
 * Reporting settings mapped from JSON with Gson, where each field reads the key named in its
 * SerializedName annotation rather than its own name. A key missing from the JSON leaves the field
 * initializer's default in place, because Gson creates the object through the implicit no-argument
 * constructor. Every list defaults to an empty array and every map to an empty map.
 */
package talrevel;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

public class ReportConfig {

    @SerializedName("enable")
    public boolean enabled = true;

    @SerializedName("urlSuccessBlackList")
    public String[] urlSuccessBlacklist = new String[0];

    @SerializedName("urlErrorBlackList")
    public String[] urlErrorBlacklist = new String[0];

    @SerializedName("eventCodeBlackList")
    public String[] eventCodeBlacklist = new String[0];

    @SerializedName("bizLogLevel")
    public int logLevel = 4; // i -> 4   :  e -> 6

    @SerializedName("bizLogTagBlacklist")
    public String[] logTagBlacklist = new String[0];

    @SerializedName("eventCodeSampleRate")
    public Map<String, Integer> eventCodeSampleRates = new HashMap<>();

    @SerializedName("urlSampleRate")
    public Map<String, Integer> urlSampleRates = new HashMap<>();

    @SerializedName("netAvailableWindow")
    public long netAvailableWindow = 60000;

    @SerializedName("bizLogEnable")
    public boolean cloudLogSetting = true;

    @SerializedName("bizLogMaxDBCount")
    public int maxDbCount = 10000;

    @SerializedName("bizLogMaxUploadSize")
    public int maxUploadNum = 48;

    @SerializedName("bizLogPollingTime")
    public int pollingTime = 5;

    @SerializedName("bizLogSecretId")
    public String secretId = "".replace("TAI-", "");

    @SerializedName("bizLogSecretKey")
    public String secretKey = "".replace("TAI-", "");

    @SerializedName("bizLogTopicId")
    public String topicId = "".replace("TAI-", "");
}
