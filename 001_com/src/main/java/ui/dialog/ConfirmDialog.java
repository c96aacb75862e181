/*
 * Shows a confirmation dialog with a title and two buttons whose texts are fixed at construction.
 * The constructor stores the three strings and records the display size. onCreate inflates the
 * layout, binds the views, writes the texts and wires both buttons to the listener, which receives
 * the dialog itself. Neither click handler dismisses the dialog, so closing is left to the
 * listener.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navicommon.base.dialog.BaseDialog;

import app.skin3.ResourceUtils2;

/**
 * 通用的对话框
 * 通常用于提供确认操作。UI布局使用JetPack的{@link ConstraintLayout}
 *
 * 对话框中展示提示信息，提供两个选项：确定、取消。
 *
 */
public class ConfirmDialog extends BaseDialog {

    public TextView titleView;
    public Button okButton;
    public Button cancelButton;
    public ConstraintLayout rootContainer;

    public String title = null;
    public String okText = null;
    public String cancelText = null;

    public ConfirmDialogListener listener;

    /**
     * 构造方法
     *
     * @param context Context
     * @param title 对话框标题
     */
    public ConfirmDialog(@NonNull Context context, String title, String okText, String cancelText) {
        super(context);

        this.title = title;
        this.okText = okText;
        this.cancelText = cancelText;

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenSize = new Point();
        // getSize fills the Point with the default display's size in pixels.
        wm.getDefaultDisplay().getSize(screenSize);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);

        rootContainer = findViewById(R.id.root_container_cl);
        titleView = findViewById(R.id.tv_title);
        okButton = findViewById(R.id.btn_ok);
        cancelButton = findViewById(R.id.btn_cancel);

        titleView.setText(title);
        okButton.setText(okText);
        cancelButton.setText(cancelText);

        //确定事件
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time, so setListener works before or after the
                // dialog is shown; with no listener set, clicks do nothing.
                if (null != listener) {
                    listener.onConfirm(ConfirmDialog.this);
                }
            }
        });

        //取消事件
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != listener) {
                    listener.onCancel(ConfirmDialog.this);
                }
            }
        });
    }

    /**
     * Although declared after the constructor, this null initializer runs right after
     * super(context) and before the constructor body, so the Point measured there is kept.
     */
    public Point screenSize = null;

    /**
     * 确定按钮使用强调样式的背景
     */
    public void applyAccentButtonStyle() {
        // okButton is bound only in onCreate, so calling this earlier throws NullPointerException.
        okButton.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_dialog_accent_btn));
    }

    /**
     * 对话框回调接口
     * 当点击按钮时触发
     */
    public interface ConfirmDialogListener {
        void onConfirm(Dialog dialog);

        void onCancel(Dialog dialog);
    }

    /**
     * 设置回调接口实例对象
     */
    public void setListener(ConfirmDialogListener listener) {
        this.listener = listener;
    }
}
