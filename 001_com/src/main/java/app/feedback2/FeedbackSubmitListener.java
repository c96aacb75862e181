/*
 * Callbacks for submitting feedback input: issue text, comment text, an image name and a SubType,
 * each with an int type.
 */
package app.feedback2;

import com.tencent.navibiz.userfeedback.bean.SubType;

public interface FeedbackSubmitListener {
    void submitIssue(String content, int type);

    void submitComment(String content, int type);

    void submitImage(String imageName, int imageType);

    void submitSubType(SubType subType, int type);
}
