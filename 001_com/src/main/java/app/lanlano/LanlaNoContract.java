package app.lanlano;

import com.tencent.navicommon.service.usercenter.UserCenterConstant;
import com.tencent.navicommon.service.usercenter.bean.message.GroupInfoBean;
import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;

/**
 * 分享通知邀约相关业务接口
 */
public interface LanlaNoContract {

    /**
     * 通用入口（导航停止后打开指定 Fragment）。
     * @param data 通知中携带的业务数据（GroupInfo | RoadTripGuideBean）
     * @param fragmentType 目标 Fragment 类型
     */
    <T> void openFragmentAfterStop(T data, UserCenterConstant.FragmentType fragmentType);

    /**
     * 保存群组信息
     */
    void saveGroupInfo(GroupInfoBean groupInfoBean);

    /**
     * 保存组队信息
     */
    void saveZendaRaInfo(GroupInfoBean groupInfoBean);

    /**
     * 保存车机同步信息（同步到车机用）
     */
    void saveZenmeVioInfo(MobileZenmeVioInfo syncInfo);

    /**
     * 打开组队邀约详情
     */
    void openZendaRaDetail(GroupInfoBean groupInfoBean);
}
