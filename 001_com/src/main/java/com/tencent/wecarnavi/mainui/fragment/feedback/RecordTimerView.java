/*
 * Shows a recording panel whose send, bind and close buttons, and touches on the sendParent
 * layout, are passed to an optional RecordTimerListener. The elapsed-time counter runs on a
 * handler: each message with what 17 shows elapsedTime, adds one second and reposts itself until
 * the 20-second limit. resetTimer zeroes the count and drops the pending message. Every callback
 * is skipped while the listener is null.
 */
package com.tencent.wecarnavi.mainui.fragment.feedback;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.navisdk.utils.task.BaseHandler;

public class RecordTimerView extends RelativeLayout implements RecordTimerOwner {

    private Context context;
    private View backgroundView;
    private ImageView closeImage;
    private WaveformView waveformView;
    private ImageView blurredImage;
    private Button sendButton;
    private Button bindWechatButton;
    private TextView timeTextView;
    private TextView tipsTextView;
    private TextView recordingTextView;
    private LinearLayout sendLayout;
    private ImageView recordOkImage;
    private TextView recordOkText;
    private RecordTimerListener listener;

    /**
     * Milliseconds shown on the next tick; a tick shows the value before adding 1000, so the first
     * tick shows 00:00.
     */
    private int elapsedTime = 0;
    // Updates the time once per second and reports a timeout after 20 seconds
    private BaseHandler timerHandler = new BaseHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 17) {
                timeTextView.setText(formatTime(elapsedTime));
                elapsedTime += 1000;
                // Ticks show 00:00 through 00:20. The tick showing 00:20 raises elapsedTime to
                // 21000, which passes the limit, so the timeout fires once and nothing is
                // reposted.
                if (elapsedTime > 20 * 1000) {
                    if (listener != null) {
                        listener.onRecordTimeout();
                    }
                } else {
                    timerHandler.sendEmptyMessageDelayed(17, 1000);
                }
            }
        }
    };

    public RecordTimerView(Context context) {
        this(context, null);
    }

    public RecordTimerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordTimerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false so the layout params come from this RelativeLayout,
        // then added as a child; the lookups below search that tree.
        this.addView(inflater.inflate(R.layout.am, this, false));

        sendLayout = (LinearLayout) this.findViewById(R.id.sendParent);
        timeTextView = (TextView) this.findViewById(R.id.timeTextView);
        tipsTextView = (TextView) this.findViewById(R.id.recordtimer_tips);
        recordingTextView = (TextView) this.findViewById(R.id.recordingText);
        waveformView = (WaveformView) this.findViewById(R.id.waveform_view);
        blurredImage = (ImageView) this.findViewById(R.id.blurred);
        closeImage = (ImageView) this.findViewById(R.id.btn_close);
        sendButton = (Button) this.findViewById(R.id.btn_send_msg);
        bindWechatButton = (Button) this.findViewById(R.id.btn_bind_wechat);
        recordOkImage = (ImageView) this.findViewById(R.id.recordOkIv);
        recordOkText = (TextView) this.findViewById(R.id.recordOkTv);

        sendButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets before notifying, so the counter is already stopped and zeroed when the
                // listener handles the send.
                resetTimer();
                if (listener != null) {
                    listener.onSendClick();
                }
            }
        });

        bindWechatButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onBindWechatClick();
                }
            }
        });

        closeImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClose();
                }
            }
        });

        sendLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every event on this layout is consumed, but only ACTION_UP closes, so one
                // gesture closes once rather than on each move.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (listener != null) {
                        listener.onClose();
                    }
                }
                return true;
            }
        });
    }

    public void setBackgroundView(View view) {
        this.backgroundView = view;
    }

    /**
     * Never intercepts, so touches reach the child views and their listeners first.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    public void resetTimer() {
        elapsedTime = 0;
        // Removing what 17 cancels the pending tick, so the display keeps its last text.
        timerHandler.removeMessages(17);
    }

    /**
     * Builds zero-padded minutes and seconds: 65000 gives 65 s, 1 min and remainder 5, so 01:05;
     * 100 or more minutes print all their digits.
     */
    public String formatTime(int milliseconds) {
        int seconds = milliseconds / 1000;
        int minutes = seconds / 60;
        int rSeconds = seconds % 60;
        String minutesStr = "00";
        if (minutes > 0) {
            minutesStr = String.valueOf(minutes);
            if (minutesStr.length() == 1) {
                minutesStr = "0" + minutesStr;
            }
        }
        String secondsStr = String.valueOf(rSeconds);
        if (secondsStr.length() == 1) {
            secondsStr = "0" + secondsStr;
        } else if (secondsStr.length() != 2) {
            secondsStr = "00";
        }
        return minutesStr + ":" + secondsStr;
    }

    public void setOnRecordTimerViewListener(RecordTimerListener listener) {
        this.listener = listener;
    }

    public void setTips(String text) {
        // Does nothing if the layout has no recordtimer_tips view.
        if (tipsTextView != null) {
            tipsTextView.setText(text);
        }
    }
}
