package c.t.m.location;

import android.os.Build;

import com.tencent.map.geolocation.bridge.IExtraKeys;
import com.tencent.map.geolocation.databus.DataBus;
import com.tencent.map.geolocation.databus.DataProListener;
import com.tencent.map.geolocation.routematch.bean.callback.MapMatchFeedbackInfo;

/**
 * The location core's side of TencentExtraKeys: it makes the bus data objects of the types native
 * code sends, and answers the values native code asks for.
 */
public class ExtraKeysImpl implements IExtraKeys {
    private final DataProListener busDataGenerator = type -> {
        switch (type) {
            case 7:
            case 32:
                return new MatchLocationData();
            case 14:
                return new HighFreqLocInfo();
            case 15:
                return new RtkResult();
            case 17:
                return new MapMatchFeedbackInfo();
            case 25:
                return new SmResultData();
            case 28:
                return new StringMessage();
            case 30:
                return new InOutDoorData();
            default:
                return null;
        }
    };

    @Override
    public Object getBusDataGenerator() {
        return busDataGenerator;
    }

    /**
     * The device brand and model, and the staff type, for their reflect types; "" for any other.
     */
    @Override
    public String getCommValueByJni(int paramFlag, String businessType, String jniData) {
        switch (paramFlag) {
            case DataBus.LOC_REFELCT_TYPE_BRAND:
                return Build.BRAND;
            case DataBus.LOC_REFELCT_TYPE_MODEL:
                return Build.MODEL;
            case DataBus.LOC_REFELCT_TYPE_INNER_STAFF:
                String staffType = CommonSettings.getStaffType();
                return staffType == null ? "" : staffType;
            default:
                return "";
        }
    }
}
