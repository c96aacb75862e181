/*
 * Callbacks the presenter uses to post messages, set or clear inputs, check focus and toggle
 * speech buttons.
 */
package app.aichat;

import app.chat.model.RecordBean;

public interface AiChatView {
    void sendUserMessage(String message);

    void setInputText(String message);

    void appendAiMessage(RecordBean recordBean);

    void clearInputField();

    boolean isMiniAppInputFocused();

    void updateRecognizedText(String text, boolean immediate);

    void setSpeakingState(boolean success);
}
