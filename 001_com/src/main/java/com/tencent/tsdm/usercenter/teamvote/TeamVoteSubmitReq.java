/*
 * Team vote submission request whose public fields start as empty strings and an empty list, so
 * none is null until assigned.
 */
package com.tencent.tsdm.usercenter.teamvote;

import java.util.ArrayList;

/**
 * 小队投票提交请求
 */
public class TeamVoteSubmitReq {
    public String voteId = "";                              // 投票ID
    public ArrayList<Integer> optionIds = new ArrayList<>(); // 选中的选项ID
    public String userId = "";                              // 投票人ID
    public String userName = "";                            // 投票人名称
}
