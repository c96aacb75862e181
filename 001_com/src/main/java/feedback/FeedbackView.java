/*
 * Contract for a view that shows feedback info and reports whether it is showing.
 */
package feedback;

import com.tencent.tsdm.usercenter.constants.FeedBackInfo;

public interface FeedbackView {
    void show(FeedBackInfo feedBackInfo);
    boolean isShowing();
}
