/*
 * Contract for chat card views: root view, message binding and action listener.
 */
package app.aicard;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.tsdm.usercenter.im.IMMessage;

public interface ChatCard {
    View getRoot();
    void bindData(IMMessage message);
    void setOnCardActionListener(@NonNull CardActionListener listener);
}
