/*
 * Shows a non-cancelable loading dialog with a message and an optional close button. The
 * constructor stores the message and a weak reference to a close callback, and reads the
 * immersive-status-bar flag. onCreate binds the views and applies the text and close visibility,
 * while show() configures the window before and after displaying it. Closing through the button
 * notifies the weakly held callback, then the optional strong one, then dismisses.
 */
package ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.navibiz.R;
import com.tencent.navicommon.base.dialog.BaseDialog;
import com.tencent.navicommon.base.dialog.IDialogCloseCallback;
import com.tencent.navicommon.log.TLog;

import app.device3.ScreenAdapter2;
import app.util.AppUtils2;

import java.lang.ref.WeakReference;

/**
 * 加载中对话框
 */
public class LoadingDialog extends BaseDialog {
    public TextView contentView;
    public String content = null;
    public boolean fullScreen = false;
    public boolean closeVisible = true;
    // 关闭按钮
    public ImageView closeButton;
    // 关闭按钮的分割线
    public View splitLine;
    // 额外的关闭回调
    public IDialogCloseCallback closeCallback;
    // 关闭回调的弱引用
    public final WeakReference<IDialogCloseCallback> closeCallbacks;

    /**
     * 构造方法
     *
     * @param context Context
     * @param content 对话框的消息
     * @param closeCallbacks 关闭对话框回调的弱引用
     */
    public LoadingDialog(@NonNull Context context, String content,
                              WeakReference<IDialogCloseCallback> closeCallbacks) {
        super(context);
        this.content = content;
        this.closeCallbacks = closeCallbacks;
        readFullScreenFlag();
    }

    /**
     * 额外传入一个关闭回调
     */
    public LoadingDialog(@NonNull Context context, String content,
                              WeakReference<IDialogCloseCallback> closeCallbacks,
                              IDialogCloseCallback closeCallback) {
        this(context, content, closeCallbacks);
        this.closeCallback = closeCallback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        View pbLoading = findViewById(R.id.pb);
        View lavLoading = findViewById(R.id.lav);

        pbLoading.setVisibility(View.VISIBLE);
        // Only the progress bar indicator is shown; the other loading view stays hidden.
        lavLoading.setVisibility(View.GONE);

        contentView = findViewById(R.id.tv_loading_dialog_content);
        closeButton = findViewById(R.id.iv_loading_dialog_close);
        splitLine = findViewById(R.id.v_loading_dialog_split_line);

        contentView.setText(content);
        closeButton.setOnClickListener(this::onCloseClicked);

        updateCloseVisibility();
    }

    private void onCloseClicked(View button) {
        handleClose();
    }

    /**
     * The null checks let setCloseVisible run before onCreate; the stored flag is applied when
     * onCreate calls this method.
     */
    public final void updateCloseVisibility() {
        int visibility = closeVisible ? View.VISIBLE : View.GONE;
        if (closeButton != null) {
            closeButton.setVisibility(visibility);
        }
        if (splitLine != null) {
            splitLine.setVisibility(visibility);
        }
    }

    public final void handleClose() {
        if (closeCallbacks != null) {
            TLog.d("LoadingDialog", "mCloseIv onClick");
            // The referent may already have been collected, in which case this callback is skipped
            // and the close still proceeds.
            IDialogCloseCallback callback = closeCallbacks.get();
            if (callback != null) {
                TLog.d("LoadingDialog", "callback.onDialogClosed");
                callback.onDialogClosed();
            }
        }
        if (closeCallback != null) {
            closeCallback.onDialogClosed();
        }
        // Dismissal happens after both callbacks, whether or not either one exists.
        dismiss();
    }

    public final void readFullScreenFlag() {
        fullScreen = ScreenAdapter2.shouldUseImmersiveStatusBar();
    }

    public void setCloseVisible(boolean visible) {
        closeVisible = visible;
        updateCloseVisibility();
    }

    public void setContent(String content) {
        // Before onCreate the new text is dropped entirely, not stored, so onCreate still shows
        // the constructor's message.
        if (contentView == null) {
            TLog.e("LoadingDialog", "mContentTv = null");
            return;
        }
        this.content = content;
        contentView.setText(content);
    }

    @Override
    public void show() {
        Window window = getWindow();
        // Without a window the dialog is never shown.
        if (window == null) {
            return;
        }
        TLog.d("LoadingDialog", "#show called");

        WindowManager.LayoutParams lp = window.getAttributes();
        if (AppUtils2.isHighPerformanceDevice()) {
            lp.windowAnimations = R.style.LoadingDialogAnimation;
        }
        // When the immersive flag is false, the window requests SYSTEM_UI_FLAG_FULLSCREEN to hide
        // the status bar; when it is true, no flags are set.
        lp.systemUiVisibility = !fullScreen ? View.SYSTEM_UI_FLAG_FULLSCREEN : 0;
        // The attributes are written before super.show() so that the animation and UI flags apply
        // to this showing.
        window.setAttributes(lp);

        super.show();
        setWindowGravity(Gravity.CENTER_HORIZONTAL|Gravity.TOP);
        window.setDimAmount(0.24f);
        // Back presses and outside touches are ignored, leaving the close button or a caller's
        // dismiss as the only ways out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
