/*
 * Plain result holder for lane matching: two status flags, a high-frequency location result,
 * optional guide-line data and a match mode.
 */
package com.tencent.pangu.scene.data;

import com.tencent.pangu.mapbase.common.TPGuideLineInfo;
import com.tencent.pangu.mapbase.common.hd.HighFreqLocResult;

/**
 * A new instance starts with both flags false, a non-null empty HighFreqLocResult, a null
 * tp_guide_line and match_mode set to -1.
 */
public class LaneMatchResult {
    /**
     * 是否在Changing车道状态(boolean)
     */
    public boolean is_changing_lane = false;
    /**
     * 车道匹配情况(boolean)
     */
    public boolean lane_match_status = false;
    /**
     * 高频定位结果(pb:HighFreqLocResult)
     */
    public HighFreqLocResult high_freq_loc_info = new HighFreqLocResult();
    /**
     * guideline 数据(pb:Guideline)
     */
    public TPGuideLineInfo tp_guide_line;

    /**
     * default is -1
     */
    public int match_mode = -1;

    @Override
    public String toString() {
        return "LaneMatchResult{" +
                "is_changing_lane=" + is_changing_lane +
                ", lane_match_status=" + lane_match_status +
                ", high_freq_loc_info=" + high_freq_loc_info +
                ", tp_guide_line=" + tp_guide_line +
                ", match_mode=" + match_mode +
                '}';
    }

}
