package com.tencent.wecarnavi.im;

import static org.junit.Assert.assertEquals;

import com.tencent.navicommon.base.mvvm.UnPeekLiveData;
import com.tencent.navicommon.utils.GsonUtils;
import com.tencent.tsdm.usercenter.im.IMMessage;
import com.tencent.tsdm.usercenter.im.IMMsgModifiedContent;
import com.tencent.tsdm.usercenter.im.IMVoteInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A group's history as the chat page loads it: a vote card whose event this client does not know
 * is kept in the list and its vote remembered, like any other.
 */
@RunWith(RobolectricTestRunner.class)
public class VoteMessageDelegateTest {

    @Test
    public void historyWithAVoteEventOfUnknownTypeLoads() {
        IMMsgModifiedContent content = new IMMsgModifiedContent();
        content.setTemplateId("carmap_team_vote");
        content.setVoteInfo(GsonUtils.fromJson(
                "{\"event_type\":\"vote_reopen\",\"vote_data\":{\"id\":\"v1\",\"title\":\"Lunch?\"}}",
                IMVoteInfo.class));
        IMMessage vote = new IMMessage();
        vote.setMsgId("m1");
        vote.setMsgModifiedContent(content);
        IMMessage text = new IMMessage();
        text.setMsgId("m2");

        VoteMessageDelegate votes = new VoteMessageDelegate(new UnPeekLiveData<>(), null);
        List<IMMessage> shown = votes.deduplicateHistoryMessages(new ArrayList<>(Arrays.asList(vote, text)));

        assertEquals(Arrays.asList(vote, text), shown);
        assertEquals("m1", votes.getMsgIdByVoteId("v1"));
    }
}
