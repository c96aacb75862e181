/*
 * Centered, full-width dialog with a title, optional message text and two buttons whose clicks go
 * to a TwoButtonListener. The constructor stores the texts, and onCreate, run by the framework on
 * the first show or create, applies them to the inflated views. show chooses the window animation
 * before the window appears. A caller-chosen integer id travels with the dialog; this class only
 * stores and returns it.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navicommon.base.dialog.BaseDialog;

import app.util.AppUtils2;

public class TwoButtonDialog extends BaseDialog {
    public ConstraintLayout rootContainer;
    public TextView titleView;
    public TextView contentView;
    public TextView leftButton;
    public TextView rightButton;
    
    public TwoButtonListener listener;
    public Point screenSize = null;
    public String title;
    public String content;
    public String leftText;
    public String rightText;
    public int uniqueId;

    public TwoButtonDialog(@NonNull Context context, String title, String content, String leftText,
                           String rightText) {
        super(context);
        this.title = title;
        this.content = content;
        this.leftText = leftText;
        this.rightText = rightText;

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenSize = new Point();
        wm.getDefaultDisplay().getSize(screenSize);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_two_btn);
        rootContainer = findViewById(R.id.root_container_cl);
        rootContainer.setElevation(0);
        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        leftButton = findViewById(R.id.btn_left);
        rightButton = findViewById(R.id.btn_right);

        titleView.setText(title);
        // A null or empty message hides the message view as GONE, so it takes no space instead of
        // leaving a blank line.
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
        }
        leftButton.setText(leftText);
        rightButton.setText(rightText);

        // Clicks are dropped while no listener is set; the listener receives this dialog, and
        // nothing here dismisses it.
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onLeftBtnClick(TwoButtonDialog.this);
                }
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onRightBtnClick(TwoButtonDialog.this);
                }
            }
        });

        // The window spans the screen width, takes the height its content needs and sits centered;
        // these attributes are changed before the window is first displayed, so no setAttributes
        // call follows.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    public void setListener(TwoButtonListener listener) {
        this.listener = listener;
    }

    public void setUniqueId(int uniqueId) {
        this.uniqueId = uniqueId;
    }

    public int getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public void show() {
        // The animation style is applied only on devices AppUtils2 reports as high performance,
        // and it must be set before super.show adds the window for it to take effect.
        if (AppUtils2.isHighPerformanceDevice()) {
            if (getWindow() != null) {
                getWindow().getAttributes().windowAnimations = R.style.CommonDialogAnimation;
            }
        }

        super.show();
    }

    public interface TwoButtonListener {
        void onLeftBtnClick(Dialog dialog);
        void onRightBtnClick(Dialog dialog);
    }
}
