/*
 * Builds HD config values and the ordered icon resource lists shown for service areas and toll
 * stations. Both icon builders start from a fixed-length list of zeros and set drawable ids into
 * fixed slots, so slot order decides display order. trimIconList then drops the zero slots and
 * keeps at most five. Switches and the overlay request mode are read from shared preferences
 * through LocalDataStoreUtils.
 */
package app.util;

import android.text.TextUtils;

import com.tencent.map.navigation.guidance.data.SAPOIInfo;
import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.routebiz.HDConfigInfo;

import java.util.ArrayList;
import java.util.Arrays;

public class NaviIconUtils {
    public static HDConfigInfo getHdConfig() {
        HDConfigInfo hdConfigInfo = new HDConfigInfo();
        // When the 4K enter-lane switch is on, area mode 22 is chosen; otherwise it is 31.
        hdConfigInfo.hdAreaMode = isHd4kDisableEnterLane() ? 22 : 31;

        // 调试开关打开时使用本地配置的请求模式
        if (isOverlayReqModeDebug()) {
            hdConfigInfo.overlayReqMode = getOverlayReqModeFromSp();
        } else {
            // 356865 is also the default that getOverlayReqModeFromSp returns when nothing is
            // stored. Enabling the debug switch with no stored value therefore changes nothing.
            hdConfigInfo.overlayReqMode = 356865;
        }

        return hdConfigInfo;
    }

    public static int getOverlayReqModeFromSp() {
        return (int) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_value_overlay_req_mode", Integer.class, 356865);
    }

    /**
     * 获取指定长度的 IconList
     */
    public static ArrayList<Integer> createDefaultIconList(int iconCount) {
        // Zero marks an empty slot that trimIconList will remove, so callers can fill slots in any
        // order.
        ArrayList<Integer> result = new ArrayList<>(iconCount);
        for (int i = 0; i < iconCount; i++) {
            result.add(0);
        }
        return result;
    }

    /**
     * 去除无效的图标(=0)，并截取到指定长度(<=5)
     *
     * @param result IconList,可能含垃圾值
     * @return 去除垃圾值的 IconList
     */
    public static ArrayList<Integer> trimIconList(ArrayList<Integer> result) {
        // Removal keeps the relative order of the non-zero ids. The list passed in is modified and
        // returned, not copied.
        result.removeIf(NaviIconUtils::isZeroIcon);

        int maxSize = 5;
        // Each pass removes index 5 until at most five entries remain; with eight ids left, three
        // passes keep the first five.
        while (result.size() > maxSize) {
            result.remove(maxSize);
        }

        return result;
    }

    /**
     * 获取服务区图标列表
     *
     * @param sapoiInfos 包含服务区的配置数据
     */
    public static ArrayList<Integer> getServiceIcons(ArrayList<SAPOIInfo> sapoiInfos, boolean displayOn, boolean hudMode) {
        // An absent or empty list yields only the parking icon rather than an empty list.
        if (sapoiInfos == null || sapoiInfos.size() == 0) {
            TLog.d("NaviUtils", "getServiceIcon, sapoiInfos is null");
            // 为空时给出默认停车场图标
            ArrayList<Integer> result = new ArrayList<>(1);
            result.add(R.drawable.ic_service_parking);
            return result;
        }

        TLog.d("NaviUtils", "getServiceIcon, sapoiInfos:" + sapoiInfos.toString());
        // 初始化图标列表，默认全部无意义
        ArrayList<Integer> result = createDefaultIconList(11);

        for (SAPOIInfo sapoiInfo : sapoiInfos) {
            switch (sapoiInfo.type) {
                case 1: // 餐饮
                    result.set(4, R.drawable.ic_service_food);
                    break;
                case 2: // 便利店
                    result.set(8, R.drawable.ic_service_store);
                    break;
                case 3: // 卫生间
                    result.set(5, R.drawable.ic_service_toilet);
                    break;
                case 4: // 维修
                    result.set(6, R.drawable.ic_service_repair);
                    break;
                case 5: // 停车场
                    result.set(7, R.drawable.ic_service_parking);
                    break;
                case 6: // 加油站
                    TLog.d("NaviUtils", "getServiceIcon, type is gas station, brandName:" + sapoiInfo.brandName);
                    // A gas station with no brand name adds no icon.
                    if (TextUtils.isEmpty(sapoiInfo.brandName)) {
                        break;
                    }
                    // The two named brands get slots 0 and 1, and any other brand shares slot 2.
                    // Several stations can therefore show up to three fuel icons.
                    if ("中国石化".equals(sapoiInfo.brandName)) {
                        result.set(0, R.drawable.ic_service_zsh);
                    } else if ("中国石油".equals(sapoiInfo.brandName)) {
                        result.set(1, R.drawable.ic_service_zsy);
                    } else {
                        result.set(2, R.drawable.ic_service_gas);
                    }
                    break;
                case 7: // 充电站
                    result.set(3, R.drawable.ic_service_charge);
                    break;
                case 8: // 休息站
                    result.set(9, R.drawable.ic_service_rest);
                    break;
                case 9: // 淋浴间
                    result.set(10, R.drawable.ic_service_shower);
                    break;
                default:
                    break;
            }
        }

        // Food, toilet and one other-brand station give [gas, food, toilet]. When more than five
        // slots are filled, the highest slots are the ones cut.
        return trimIconList(result);
    }

    /**
     * 获取收费站图标列表
     *
     * @param channels 服务端下发的通道列表
     */
    public static ArrayList<Integer> getTollIcons(int[] channels, boolean displayOn, boolean hudMode) {
        // Slot 0 always holds the manual toll icon, so the result is never empty. Slots 1 to 3
        // hold payment-channel icons.
        ArrayList<Integer> result = createDefaultIconList(4);
        result.set(0, R.drawable.ic_pay_toll);

        if (channels == null || channels.length == 0) {
            TLog.d("NaviUtils", "getTollStationIcon, channels is null");
            // 只有人工收费
            return trimIconList(result);
        }

        TLog.d("NaviUtils", "getTollStationIcon, channels:" + Arrays.toString(channels));

        for (int channel : channels) {
            // Each channel is a bit mask: value 2 sets slot 1, value 4 sets slot 2 and value 8
            // sets slot 3. Masks combine across channels, so {2, 12} fills all four slots.
            if ((channel & 2) > 0) {
                result.set(1, R.drawable.ic_pay_etc);
            }
            if ((channel & 4) > 0) {
                result.set(2, R.drawable.ic_pay_wechat);
            }
            if ((channel & 8) > 0) {
                result.set(3, R.drawable.ic_pay_alipay);
            }
        }

        return trimIconList(result);
    }


    public static boolean isZeroIcon(Integer iconResId) {
        // Unboxing a null entry throws NullPointerException, so lists given to trimIconList must
        // not contain null.
        return iconResId == 0;
    }

    public static boolean isHd4kDisableEnterLane() {
        return (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_4k_disable_enter_lane", Boolean.class, false);
    }

    public static boolean isOverlayReqModeDebug() {
        return (boolean) LocalDataStoreUtils.getSP(AppUtils2.getAppContext(), "key_switch_overlay_req_mode_debug", Boolean.class, false);
    }
}
