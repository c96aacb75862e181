/*
 * Floating chat tool window that owns the widgets and an AiChatPresenterImpl, which it creates and
 * initializes once the layout is in place and tears down in onDestroy. onClick routes button taps
 * to send chat text, commands or mini-app text, to control speech and to request recommendations.
 * Each outgoing message gets an increasing sequence id and the last session id seen on an AI
 * reply, and it is queued for display in the list before being passed to the presenter. Methods
 * the presenter calls back post their widget work through uiHandler instead of changing widgets on
 * the calling thread.
 */
package app.aichat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.RecordBean;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.ConfigurableGarviraView;
import com.tencent.navibiz.partner.kit.aichat.ChatMessageAdapter;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.navicommon.utils.UIHandler;

import java.util.ArrayList;

import org.json.JSONException;

public class AiChatToolView extends ConfigurableGarviraView implements AiChatView, View.OnClickListener {
    public RecyclerView messageList;
    public EditText inputEdit;
    public Button sendButton;
    public EditText cmdEdit;
    public Button sendCmdButton;
    public EditText miniAppEdit;
    public Button sendMiniAppButton;
    public Button startSpeakButton;
    public Button stopSpeakButton;
    public Button cancelSpeakButton;
    public Button recommendButton;

    public ChatMessageAdapter messageAdapter;
    public AiChatPresenter presenter;
    /**
     * Only advanced through nextMessageSeq, so ids start at 1.
     */
    public long messageSeq = 0;
    public UIHandler uiHandler = new UIHandler();
    /**
     * Starts empty and takes the name of each message passed to appendAiMessage; it is written
     * from presenter callbacks and read when outgoing messages are built, hence volatile.
     */
    public volatile String sessionId = "";

    /**
     * Synchronized so concurrent callers never receive the same id; the pre-increment makes the
     * first id 1.
     */
    private synchronized long nextMessageSeq() {
        return ++messageSeq;
    }
    @Override
    public void onCreate(Context context) {
        TLog.d("AiChatToolView", "onCreate");
    }

    private void clearInputText() {
        inputEdit.setText("");
    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        return LayoutInflater.from(context).inflate(R.layout.view_ai_chat, null);
    }

    /**
     * Removes this tool's floating window; it is static so it can serve as the close icon's method
     * reference.
     */
    public static void onCloseClicked(View view) {
        DoKit.removeFloating(AiChatToolView.class);
    }

    @Override
    public void onViewCreated(FrameLayout rootLayout) {
        TLog.d("AiChatToolView", "onViewCreated");
        // The close icon is optional in the layout. Every other view looked up below is used
        // without a null check, so those ids must exist in view_ai_chat.
        View ivClose = findViewById(R.id.iv_close);
        if (ivClose != null) {
            ivClose.setOnClickListener(AiChatToolView::onCloseClicked);
        }

        messageList = findViewById(R.id.msgRecyclerView);
        inputEdit = findViewById(R.id.msgEditText);
        cmdEdit = findViewById(R.id.cmd_edit_text);
        miniAppEdit = findViewById(R.id.miniapp_edit_text);
        sendButton = findViewById(R.id.sendButton);
        sendCmdButton = findViewById(R.id.send_cmd_button);
        sendMiniAppButton = findViewById(R.id.send_miniapp_button);
        startSpeakButton = findViewById(R.id.start_speak_btn);
        startSpeakButton.setOnClickListener(this);
        stopSpeakButton = findViewById(R.id.stop_speak_btn);
        stopSpeakButton.setOnClickListener(this);
        cancelSpeakButton = findViewById(R.id.cancel_speak_btn);
        cancelSpeakButton.setOnClickListener(this);
        recommendButton = findViewById(R.id.obtains_recommend_question_btn);
        recommendButton.setOnClickListener(this);

        messageList.setLayoutManager(new LinearLayoutManager(getContext()));
        messageAdapter = new ChatMessageAdapter(getContext(), new ArrayList<>());
        messageList.setAdapter(messageAdapter);
        sendButton.setOnClickListener(this);
        sendCmdButton.setOnClickListener(this);
        sendMiniAppButton.setOnClickListener(this);
        inputEdit.requestFocus();

        // The presenter is created last because its init registers a trip listener that can append
        // messages to messageAdapter, so the adapter must already exist.
        presenter = new AiChatPresenterImpl(this);
        presenter.init();
    }

    /**
     * The checked JSONException from the presenter is rethrown as an unchecked exception, so it
     * propagates out of onClick.
     */
    public final void sendCmdMessage(String text) {
        RecordBean message = new RecordBean(nextMessageSeq(), text, true);
        message.setName(sessionId);
        uiHandler.post(() -> addCmdMessage(message));
        try {
            presenter.sendCmdMessage(message);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    private void addCmdMessage(RecordBean message) {
        messageAdapter.addMessage(message);
        messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    /**
     * Queues the text for display locally but only caches it as the presenter's current reply
     * bean; no request is made, and failures are logged rather than thrown.
     */
    public final void sendMiniAppMessage(String text) {
        RecordBean message = new RecordBean(nextMessageSeq(), text, true);
        message.setName(sessionId);
        uiHandler.post(() -> addMiniAppMessage(message));

        try {
            presenter.cacheMessage(message);

        } catch (Exception e) {
            TLog.e("AiChatToolView", "sendCMdMessage error: " + e.getMessage());
        }
    }

    private void addMiniAppMessage(RecordBean message) {
        messageAdapter.addMessage(message);
        messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.unInit();
        }
    }

    /**
     * Toggles only the stop and cancel speech buttons; the send buttons are left unchanged.
     */
    public final void setSendButtonsEnabled(boolean enable) {
        stopSpeakButton.setEnabled(enable);
        cancelSpeakButton.setEnabled(enable);
    }

    /**
     * true, which the presenter passes after a final result or a failure, enables start and
     * disables stop and cancel; false does the opposite.
     */
    private void applySpeakingState(boolean isSuccess) {
        startSpeakButton.setEnabled(isSuccess);
        setSendButtonsEnabled(!isSuccess);
    }

    private void applyInputText(String text) {
        inputEdit.setText(text);
    }


    /**
     * With immediate true, as for a final recognition result, the text is also passed to
     * sendMiniAppMessage; partial results only update the field.
     */
    private void applyRecognizedText(String text, boolean immediate) {
        miniAppEdit.setText(text);
        if (immediate) {
            sendMiniAppMessage(text);
        }
    }

    private void addAiMessage(RecordBean message) {
        messageAdapter.addMessage(message);
        messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        // Full height and a fixed width from a dimension resource, both set before the superclass
        // handles the params.
        params.height = DokitViewLayoutParams.MATCH_PARENT;
        params.width = getResources().getDimensionPixelOffset(R.dimen.dp_650);
        super.initGarviraViewLayoutParams(params);
    }

    @Override
    public boolean isMiniAppInputFocused() {
        if (miniAppEdit.isFocused()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View view) {
        // Debounces taps: when the single-click check fails, the click is ignored.
        if (!AppUtils.isSingleClick("AiChatToolView")) {
            return;
        }

        if (view.getId() == R.id.sendButton) {
            // Input is trimmed; blank text sends nothing and leaves the field as it is.
            String messageText = inputEdit.getText().toString().trim();
            if (!messageText.isEmpty()) {
                sendUserMessage(messageText);
                inputEdit.setText("");
            }
        } else if (view.getId() == R.id.send_cmd_button) {
            String messageText = cmdEdit.getText().toString().trim();
            if (!messageText.isEmpty()) {
                sendCmdMessage(messageText);
                cmdEdit.setText("");
            }
        } else if (view.getId() == R.id.send_miniapp_button) {
            // Unlike the other two inputs, the mini-app field is not cleared after sending.
            String messageText = miniAppEdit.getText().toString().trim();
            if (!messageText.isEmpty()) {
                sendMiniAppMessage(messageText);
            }
        } else if (view.getId() == R.id.start_speak_btn) {
            // Without a network, a fixed notice goes through sendUserMessage, so it both appears
            // in the list and is sent to the presenter as a chat message; speech is not started.
            if (!ServiceManager.getInstance().getAdapterService().isNetworkAvailable()) {
                sendUserMessage("网络不可用，请检查网络后，再尝试");
                return;
            }
            presenter.startSpeaking();
            // Stays disabled until the presenter calls setSpeakingState(true) after a final result
            // or a failure.
            startSpeakButton.setEnabled(false);
        } else if (view.getId() == R.id.stop_speak_btn) {
            presenter.stopSpeaking();
            setSendButtonsEnabled(false);
        } else if (view.getId() == R.id.cancel_speak_btn) {
            presenter.cancelSpeaking();
            setSendButtonsEnabled(false);
        } else if (view.getId() == R.id.obtains_recommend_question_btn) {
            presenter.requestRecommendQuestions();
        }
    }


    @Override
    public void setSpeakingState(boolean isSuccess) {
        // Widget changes are posted to uiHandler, as in the other presenter-facing methods below.
        uiHandler.post(() -> applySpeakingState(isSuccess));
    }

    @Override
    public void updateRecognizedText(String text, boolean immediate) {
        uiHandler.post(() -> applyRecognizedText(text, immediate));
    }

    @Override
    public void sendUserMessage(String message) {
        RecordBean userMessage = new RecordBean(nextMessageSeq(), message, true);
        userMessage.setName(sessionId);
        // Posting only queues the list update, so presenter.sendMessage can start the request
        // before the message appears on screen.
        uiHandler.post(() -> addUserMessage(userMessage));
        presenter.sendMessage(userMessage);
    }

    private void addUserMessage(RecordBean userMessage) {
        messageAdapter.addMessage(userMessage);
        messageList.scrollToPosition(messageAdapter.getItemCount() - 1);
    }

    @Override
    public void setInputText(String message) {
        uiHandler.post(() -> applyInputText(message));
    }

    @Override
    public void clearInputField() {
        uiHandler.post(this::clearInputText);
    }

    @Override
    public void appendAiMessage(RecordBean message) {
        // Read and stored right away rather than posted, so the next outgoing message already
        // carries this name as its session id; for streamed replies it comes from meta chunks.
        sessionId = message.getName();
        uiHandler.post(() -> addAiMessage(message));
    }
}
