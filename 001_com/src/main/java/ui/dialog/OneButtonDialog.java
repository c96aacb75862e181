/*
 * Shows a dialog with a title, a message and one acknowledge button, optionally with a countdown
 * that acknowledges on its own. The constructor stores the texts and the display size, and
 * onCreate binds the views and wires the button. startCountdown, which needs onCreate to have run,
 * drives the progress bar and button label from a ValueAnimator. Both a click and the countdown's
 * last frame call the listener's onAcknowledge, and a click cancels the animator first.
 */
package ui.dialog;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navicommon.base.dialog.BaseDialog;

import app.util.AppUtils2;

/**
 * 用于显示只有一个按钮的倒计时对话框
 *
 */
public class OneButtonDialog extends BaseDialog {

    public TextView titleView;
    public TextView contentView;
    public TextView button;
    public ConstraintLayout rootContainer;
    public ProgressBar progressBar;
    public String statusText = null;
    public String title = null;
    public String content = null;
    public String buttonText = null;
    public int countdown;
    public OneButtonDialogListener listener;
    private ValueAnimator countdownAnimator;

    /**
     * 构造方法
     *
     * @param context Context
     * @param title 对话框标题
     * @param content 对话框的消息
     */
    public OneButtonDialog(@NonNull Context context, String title, String content, String buttonText) {
        super(context);

        this.title = title;
        this.content = content;
        this.buttonText = buttonText;

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenSize = new Point();
        wm.getDefaultDisplay().getSize(screenSize);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_one_btn);

        rootContainer = findViewById(R.id.root_container_cl);
        // Removes any elevation shadow from the root layout.
        rootContainer.setElevation(0F);

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.tv_content);
        button = findViewById(R.id.btn);

        titleView.setText(title);
        contentView.setText(content);
        button.setText(buttonText);
        progressBar = findViewById(R.id.progressbar);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (countdownAnimator != null) {
                    countdownAnimator.cancel();
                }
                if (null != listener) {
                    listener.onAcknowledge(OneButtonDialog.this);
                }
            }
        });
    }

    /**
     * 启动倒计时
     * @param millis 倒计时时长（毫秒）
     */
    public void startCountdown(int millis) {
        // Zero or negative durations start nothing, leaving the progress bar and label unchanged.
        if (millis <= 0) {
            return;
        }

        // progressBar is bound only in onCreate, so an earlier call returns without starting
        // anything.
        if (progressBar == null) {
            return;
        }

        countdown = millis;

        progressBar.setVisibility(View.VISIBLE);
        progressBar.setMax(millis);
        // 定义动画
        final ValueAnimator animator = ValueAnimator.ofInt(0, millis);
        // Kept so that a button click can cancel this animator.
        countdownAnimator = animator;
        // 动画的持续时间，执行多久？
        animator.setDuration(millis);

        // 把每一帧的值付给进度条，更新 progressBar 的进度值
        animator.start();
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int currentValue = (Integer) animation.getAnimatedValue();
                progressBar.setProgress(currentValue);
                // The final frame calls onAcknowledge; a click before it cancels the countdown,
                // so the listener is not called a second time.
                if (currentValue == millis) {
                    button.setText("知道了");
                    if (null != listener) {
                        listener.onAcknowledge(OneButtonDialog.this);
                    }
                } else {
                    // Converts the remaining value to a label with integer division: with millis
                    // 5000 and value 1200, 3800 / 1000 + 1 = 4, and a value of 4999 gives 1.
                    int currentCountdown = (millis - currentValue) / 1000 + 1;
                    button.setText("知道了（" + currentCountdown + "s）");
                }
            }
        });
    }

    @Override
    public void show() {
        if (AppUtils2.isHighPerformanceDevice()) {
            // On high-performance devices the window attributes get the CommonDialogAnimation
            // style before super.show().
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.windowAnimations = R.style.CommonDialogAnimation;
        }
        super.show();
    }

    /**
     * Despite its position, this null initializer runs before the constructor body, so the
     * measured Point assigned there is what remains.
     */
    public Point screenSize = null;

    /**
     * 对话框回调接口
     * 当点击按钮时触发
     */
    public interface OneButtonDialogListener {
        void onAcknowledge(Dialog dialog);
    }

    /**
     * 设置回调接口实例对象
     */
    public void setListener(OneButtonDialogListener listener) {
        // The listener is read at click time and at the countdown's end, so it can be set any time
        // before either happens.
        this.listener = listener;
    }
}
