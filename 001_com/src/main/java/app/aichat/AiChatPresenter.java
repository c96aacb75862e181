/*
 * Operations a chat screen calls on its presenter: setup and teardown, speech controls, sending or
 * caching messages, and recommendation requests.
 */
package app.aichat;

import app.chat.model.RecordBean;

import org.json.JSONException;

public interface AiChatPresenter {
    void init();
    void unInit();

    void stopSpeaking();

    void cancelSpeaking();

    void startSpeaking();

    void cacheMessage(RecordBean bean);
    void sendMessage(RecordBean recordBean);
    void sendCmdMessage(RecordBean recordBean) throws JSONException;

    void requestRecommendQuestions();
}
