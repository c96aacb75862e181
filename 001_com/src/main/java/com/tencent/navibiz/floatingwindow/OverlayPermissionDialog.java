/*
 * Shows a two-button dialog and reports which button was pressed to a single DialogClickListener.
 * onCreate inflates the layout and wires both buttons to this dialog's onClick, which maps the
 * confirm and cancel ids to onConfirm and onCancel. onClick itself neither dismisses the dialog
 * nor requests anything; that is left to the listener, and with no listener set a click does
 * nothing.
 */
package com.tencent.navibiz.floatingwindow;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.navibiz.R;
import com.tencent.navicommon.base.dialog.BaseDialog;

/**
 * Description:悬浮窗权限弹窗
 */
public class OverlayPermissionDialog extends BaseDialog implements View.OnClickListener {

    public DialogClickListener listener;

    public OverlayPermissionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_overlay_permission_check);
        bindViews();
    }

    /** 绑定相关控件 */
    public final void bindViews() {
        // Must run after setContentView, because findViewById searches the inflated layout and
        // would return null before it.
        findViewById(R.id.tv_confirm).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            if (listener != null) {
                listener.onConfirm();
            }
        } else if (v.getId() == R.id.tv_cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    public void setOnDialogClickListener(DialogClickListener listener) {
        this.listener = listener;
    }

    public interface DialogClickListener {
        void onConfirm();

        void onCancel();
    }
}
