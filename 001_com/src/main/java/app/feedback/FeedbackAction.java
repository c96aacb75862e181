/*
 * Wraps one UserFeedbackActionEnum value, set by the constructor and readable through the public
 * field or the getter.
 */
package app.feedback;

import com.tencent.navibiz.userfeedback.enumpack.UserFeedbackActionEnum;

public class FeedbackAction {
    public UserFeedbackActionEnum action;

    public FeedbackAction(UserFeedbackActionEnum action) {
        this.action = action;
    }

    public UserFeedbackActionEnum getAction() {
        return action;
    }
}
