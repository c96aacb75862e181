/*
 * Base dialog that records the most recently constructed instance in a static weak reference and,
 * on show, applies a transparent background, a 0.3 dim and centre gravity. The one-argument
 * constructor also reads "view_config" to decide whether to hide the navigation bar. Dismiss
 * events reach callers through the nested DialogCancelListener, which holds the dialog weakly,
 * forwards to the caller's listener and then to the manager listener, and finally clears the
 * current-dialog record. setOnDismissListener is overridden to only store the listener, so the
 * forwarder stays the listener registered on the platform Dialog.
 */
package com.tencent.navicommon.base.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.R;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.utils.DialogUtils;
import com.tencent.navicommon.utils.SystemBarUtil;
import com.tencent.taes.cloudres.config.JsonConfig;
import com.tencent.taes.util.ThreadPool;

import java.lang.ref.WeakReference;

public class BaseDialog extends Dialog {
    private static final String TAG = "BaseDialog";

    /**
     * Starts true; only initViewConfig, called from the one-argument constructor, can turn it off.
     */
    private boolean bShowNaviBar = true;
    /**
     * Weak so the static record does not keep a closed dialog alive; each newly constructed dialog
     * overwrites it, even before it is shown.
     */
    private static WeakReference<BaseDialog> currentDialogRef;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private DialogCancelListener mWeakDialogCancelListener;

    /**
     * Second dismiss listener, run after mOnDismissListener within the same forwarder call.
     */
    private DialogInterface.OnDismissListener mMgrDismissListener;

    public static BaseDialog getCurrentDialog() {
        if (currentDialogRef != null) {
            return currentDialogRef.get();
        }
        return null;
    }

    public BaseDialog(@NonNull Context context) {
        super(context);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        mWeakDialogCancelListener = new DialogCancelListener(this);
        // Calls super directly because this class's own setOnDismissListener only stores the
        // listener.
        super.setOnDismissListener(mWeakDialogCancelListener);
        initViewConfig();
        registerAsCurrentDialog();
    }

    /**
     * This constructor and the next skip the view_config read, so the bar stays shown.
     */
    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mWeakDialogCancelListener = new DialogCancelListener(this);
        super.setOnDismissListener(mWeakDialogCancelListener);
        registerAsCurrentDialog();
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mWeakDialogCancelListener = new DialogCancelListener(this);
        super.setOnDismissListener(mWeakDialogCancelListener);
        registerAsCurrentDialog();
    }

    public void unregisterCurrentDialog() {
        // Clears the record only while it still points at this dialog, so dismissing an older
        // dialog keeps a newer dialog's registration.
        if (currentDialogRef == null || currentDialogRef.get() != this) {
            return;
        }
        currentDialogRef = null;
        TLog.d(TAG, "Current dialog unregistered");
    }

    public void registerAsCurrentDialog() {
        currentDialogRef = new WeakReference<>(this);
        TLog.d(TAG, "Dialog registered as current dialog");
    }

    private void initViewConfig() {
        JsonConfig config = ServiceManager.getInstance().getAdapterService().getConfigManager().getConfig("view_config");
        if (config == null) {
            return;
        }
        // Looks for the key in the raw config text first, so a config without it keeps the default
        // true instead of getConfig's fallback of false.
        if (config.getConfigContentString().contains("showNavigationBar")) {
            bShowNaviBar = config.getConfig("showNavigationBar", Boolean.class, false);
            TLog.i(TAG, "initViewConfig viewConfig showNavigationBar=" + bShowNaviBar);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // 取消listener
        mWeakDialogCancelListener = null;
        // 注销当前弹窗记录
        unregisterCurrentDialog();

    }

    public static class DialogCancelListener implements DialogInterface.OnDismissListener {
        WeakReference<BaseDialog> weakReference;

        public DialogCancelListener(BaseDialog activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // If the dialog has already been collected, nothing is forwarded and no record is
            // cleared.
            if (weakReference.get() != null) {
                if (weakReference.get().mOnDismissListener != null) {
                    weakReference.get().mOnDismissListener.onDismiss(dialog);
                }
                if (weakReference.get().mMgrDismissListener != null) {
                    weakReference.get().mMgrDismissListener.onDismiss(dialog);
                }
                // 注销当前弹窗记录
                weakReference.get().unregisterCurrentDialog();
            }
        }
    }

    @Override
    public void show() {
        Window dialogWindow = this.getWindow();
        // With no window the dialog is not shown at all.
        if (dialogWindow == null) {
            return;
        }
        if (!bShowNaviBar) {
            // The window is made not focusable before showing; the task given to
            // ThreadPool.runUITask then hides the navigation bar on the decor view and clears the
            // flag, a common way to stop the system bars reappearing when the dialog takes focus.
            dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            ThreadPool.runUITask(() -> {
                if (getWindow() != null) {
                    int visibility = SystemBarUtil.onlyChangeNavigationBar(false);
                    dialogWindow.getDecorView().setSystemUiVisibility(visibility);
                    dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                }
            });
        }
        this.setTransparentBackground();
        super.show();
        // Dim and gravity are reapplied on every show, so a gravity set before show() is replaced
        // by CENTER; custom gravity must be set afterwards.
        dialogWindow.setDimAmount(0.3f);
        this.setWindowGravity(Gravity.CENTER);
    }


    /**
     * 设置弹出框的位置
     *
     * @param gravity
     */
    public void setWindowGravity(int gravity) {
        TLog.d(TAG, "setWindowGravity gravity = " + gravity);
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(gravity);
        }
    }

    /**
     * 设置透明背景
     */
    public void setTransparentBackground() {
        TLog.d(TAG, "setTransparentBackground");
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawableResource(R.color.skin_transparent);
        }
    }

    /**
     * 清空窗口背景
     */
    @Deprecated
    public void setNullBackground() {
        TLog.d(TAG, "setNullBackground");
        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setBackgroundDrawable(null);
        }
    }

    /**
     * Only stores the listener; the internal forwarder calls it on dismiss, followed by the
     * manager listener.
     */
    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    public void setMgrDismissListener(DialogInterface.OnDismissListener listener) {
        mMgrDismissListener = listener;
    }

    /**
     * Showing and dismissing are delegated to DialogUtils.
     */
    public void showSafely() {
        DialogUtils.showSafely(this);
    }

    public void dismissSafely() {
        DialogUtils.dismissSafely(this);
    }

    /**
     * CommonConfirmMsgDialog uses these to colour its OK button, and only RED and BLUE change its
     * look there.
     */
    public enum DialogStyle {
        RED, BLUE, LIGHT_GRAY,
    }

    public interface OnDialogClickListener {
        void onClick(DialogInterface dialog);
    }
}
