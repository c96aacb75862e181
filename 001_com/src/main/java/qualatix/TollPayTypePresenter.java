/*
 * Turns payment-channel codes in highway guidance data into drawable ids and pushes them to a
 * TollPayTypeView. updateInfo stores the latest info. When isShowable passes, it rebuilds
 * channelTypes with one icon per channel and calls showIcons; otherwise it calls hideIcons. show
 * and hide set the hidden flag and rerun updateInfo on the stored info.
 */
package qualatix;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.GsonUtils;

import java.util.concurrent.CopyOnWriteArrayList;

public class TollPayTypePresenter implements TollPayTypeContract {
    private static final String TAG = "TollPayTypePresenter";
    public TollPayTypeView view;
    public CopyOnWriteArrayList<Integer> channelTypes;
    public HighwayInstructionInfo instructionInfo;
    public boolean hidden;

    public TollPayTypePresenter(TollPayTypeView view) {
        this.view = view;
        hidden = false;
        channelTypes = new CopyOnWriteArrayList<>();
    }

    @Override
    public void show() {
        hidden = true;
        updateInfo(instructionInfo);
    }

    @Override
    public void clear() {
        // Only drops the stored info; the view keeps showing its icons until updateInfo runs
        // again.
        instructionInfo = null;
    }

    @Override
    public void hide() {
        hidden = false;
        updateInfo(instructionInfo);
    }

    @Override
    public boolean canShow() {
        return isShowable(instructionInfo);
    }

    @Override
    public void updateInfo(HighwayInstructionInfo info) {
        TLog.d(TAG, GsonUtils.toJson(info));
        this.instructionInfo = info;
        // 构建需要显示的图标
        if (isShowable(info)) {
            // The list is reused, so it is cleared before rebuilding; the view receives this same
            // list object.
            channelTypes.clear();
            view.clearIcons();
            for (int i = 0; i < info.channelsType.length; i++) {
                channelTypes.add(getTollPayTypeIcon(info.channelsType[i]));
            }
            view.showIcons(channelTypes);
        } else {
            view.hideIcons();
        }
    }

    /**
     * 根据缴费渠道类别判断
     *
     * @param type 缴费渠道类别
     * @return 图标资源id
     */
    public final int getTollPayTypeIcon(int type) {
        // Bit 2 means ETC, and bits 1, 4, 8, 16 and 32 all count as manual payment. Example: 3 has
        // bits 1 and 2 and gives the combined icon, 2 gives the ETC icon, and 0 or 64 fall through
        // to the manual icon.
        TLog.d(TAG, "getTollPayTypeIconByType type " + type);
        boolean hasCash = false;
        boolean hasEtc = false;
        if ((type & 1) > 0
                || (type & 4) > 0 || (type & 8) > 0 || (type & 16) > 0 || (type & 32) > 0) {
            TLog.d(TAG, "PAY_TYPE_CASH");
            hasCash = true;
        }
        if ((type & 2) > 0) {
            hasEtc = true;
        }
        if (hasEtc && hasCash) {
            return R.drawable.map_route_guide_ic_toll_pay_type_manual_and_etc;
        } else if (hasEtc) {
            return R.drawable.map_route_guide_ic_toll_pay_type_etc;
        }
        return R.drawable.map_route_guide_ic_toll_pay_type_manual;
    }

    public boolean isShowable(HighwayInstructionInfo instructionInfo) {
        // True only for non-null info with non-null channels numbering at most nine, while hidden
        // is false and the view is not already visible.
        return !hidden && instructionInfo != null && instructionInfo.channelsType != null && instructionInfo.channelsType.length <= 9 && !view.isVisible();
    }
}
