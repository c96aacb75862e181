/*
 * Extends PoiInfo with a vote count and its display text. @Keep stops code shrinking from removing
 * or renaming the class.
 */
package com.tencent.wecarnavi.business.bean;

import androidx.annotation.Keep;

import com.tencent.pangu.searchbiz.PoiInfo;

@Keep
public class VotePoiInfo extends PoiInfo {
    /**
     * 投票数
     */
    private int voteCount;

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    /**
     * 投票数 + 展示文案.
     *
     * @return
     */
    public String getVoteCountText() {
        // A count of 5 yields "5票".
        return voteCount + "票";
    }
}
