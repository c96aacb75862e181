/*
 * Centered, full-width dialog with a message and two buttons that reports presses to a
 * TwoButtonNoTitleListener. The constructor stores the texts, and onCreate, run by the framework
 * on the first show or create, inflates the layout and wires the buttons. performLeftClick and
 * performRightClick fire the same callbacks without a tap.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navicommon.base.dialog.BaseDialog;

import app.util.AppUtils2;

public class TwoButtonNoTitleDialog extends BaseDialog {
    public ConstraintLayout rootContainer;
    public TextView contentView;
    public TextView leftButton;
    public TextView rightButton;

    public TwoButtonNoTitleListener listener;
    public Point screenSize = null;
    public String contentText;
    public String leftText;
    public String rightText;

    public TwoButtonNoTitleDialog(@NonNull Context context, String content, String leftText,
                                  String rightText) {
        super(context);
        this.contentText = content;
        this.leftText = leftText;
        this.rightText = rightText;

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenSize = new Point();
        wm.getDefaultDisplay().getSize(screenSize);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_two_btn_no_title);
        rootContainer = findViewById(R.id.root_container_cl);
        rootContainer.setElevation(0);
        contentView = findViewById(R.id.tv_content);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);

        // Unlike the titled dialog, the message view is always shown, even when the message is
        // null or empty.
        contentView.setText(contentText);
        leftButton.setText(leftText);
        rightButton.setText(rightText);

        // A tap does nothing while no listener is set; the dialog passes itself and never
        // dismisses on its own.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLeftBtnClick(TwoButtonNoTitleDialog.this);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRightBtnClick(TwoButtonNoTitleDialog.this);
                }
            }
        });

        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    /**
     * rootContainer is assigned only in onCreate, so this must be called after show or create;
     * onCreate sets the elevation to 0, and this call overrides that.
     */
    public void setRootContainerCLElevation(float elevation) {
        rootContainer.setElevation(elevation);
    }

    public void setListener(TwoButtonNoTitleListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        if (AppUtils2.isHighPerformanceDevice()) {
            // The animation style applies only on devices AppUtils2 reports as high performance,
            // and it is set before super.show adds the window so it affects this appearance.
            getWindow().getAttributes().windowAnimations = R.style.CommonDialogAnimation;
        }

        super.show();
    }

    public interface TwoButtonNoTitleListener {
        void onLeftBtnClick(Dialog dialog);
        void onRightBtnClick(Dialog dialog);
    }

    /**
     * Runs the left callback directly, with no view or tap involved, so it also works before
     * onCreate; nothing happens while no listener is set.
     */
    public void performLeftClick() {
        if (listener != null) {
            listener.onLeftBtnClick(this);
        }
    }

    public void performRightClick() {
        if (listener != null) {
            listener.onRightBtnClick(this);
        }
    }
}
