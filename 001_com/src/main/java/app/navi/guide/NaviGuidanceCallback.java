package app.navi.guide;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;

import java.util.ArrayList;

/**
 * 引导回调
 */
public interface NaviGuidanceCallback {

    /**
     * 当前步骤剩余距离更新
     * @param dis  剩余距离
     */
    void onRemainDistance(float dis);

    /**
     * 高速转出信息
     */
    void onHighwayInstruction(HighwayInstructionInfo info);

    /**
     * 车道信息变化
     */
    void onLaneInfoUpdate(int segmentIndex, ArrayList<Integer> leftSideLaneLevel, boolean laneOnLeft, int laneInfo);

    /**
     * 车道信息刷新
     */
    void onLaneRefresh(int segmentIndex, ArrayList<Integer> leftSideLaneLevel, boolean laneOnLeft, int laneInfo);

    /**
     * 引导到达终点
     */
    void onGuideEnd();

    /**
     * 引导重新开始
     */
    void onGuideReset();

    /**
     * 开关状态变化
     */
    void onToggleState(boolean isOpen, boolean showLabel);

    /**
     * 视角切换成功或失败回调
     * @param isOpen    true 开 false关
     * @param needToast 是否需要弹toast
     */
    void onCameraToggle(boolean isOpen, boolean needToast);

    /**
     * 更新引导面板
     */
    void onHintText(String roadName);

    /**
     * 更新引导面板title
     */
    void onTitleText(String roadName);

    /**
     * 显示引导面板
     */
    void show();

    /**
     * 隐藏引导面板
     */
    void hide();
}
