/*
 * Maps a business-status text to a color resource id: closing or closed states get the danger
 * color, open states success, about-to-open the highlight, and anything else the minor color.
 */
package search;

import com.tencent.navibiz.R;

public class BusinessStatusColor {

    /**
     * 根据业务状态返回对应颜色
     * @param businessStatus 业务状态
     * @return 颜色
     */
    public static int colorForStatus(String businessStatus) {
        // A switch on a null String throws NullPointerException.
        switch (businessStatus) {
            case "即将打烊":
            case "闭园中":
            case "已打烊":
                return R.color.text_eco_danger;
            case "营业中":
            case "正常开放":
                return R.color.text_eco_success;
            case "即将营业":
                return R.color.text_main_highlight;
            default:
                return R.color.text_main_minor;
        }
    }
}
