package feedback;

import com.tencent.tsdm.usercenter.constants.FeedBackInfo;

/**
 * A notice that shows feedback pushed over the long link.
 */
public interface FeedbackNoticeListener {
    void handleFeedbackInfo(FeedBackInfo info);
}
