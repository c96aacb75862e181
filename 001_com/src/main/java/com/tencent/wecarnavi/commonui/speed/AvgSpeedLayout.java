/*
 * Shows an average-speed figure in an inflated layout and switches its background between a normal
 * and an exceeded drawable. Both constructors inflate the layout into this frame, look up the two
 * child views and paint the normal background. setAverageSpeed then touches the text and the
 * background only when their values change.
 */
package com.tencent.wecarnavi.commonui.speed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;

public class AvgSpeedLayout extends FrameLayout {
    private View speedView;
    private TextView speedText;

    private boolean exceed = false;
    /**
     * Starts at 0, so a first call with speed 0 sets no text and the layout's own text stays.
     */
    private int avgSpeed = 0;

    public AvgSpeedLayout(Context context) {
        super(context);
        initViews(context);
        refreshBackground();
    }

    public AvgSpeedLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
        refreshBackground();
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.sdk_cui_avgspeed_layout, this);
        speedView = findViewById(R.id.avg_speed_view);
        speedText = (TextView) findViewById(R.id.avg_speed_text);
    }

    public void refreshBackground() {
        if (exceed) {
            ResourceUtils.setBackground(speedView, R.drawable.sdk_bg_avg_speed_exceed);
        } else {
            ResourceUtils.setBackground(speedView, R.drawable.sdk_bg_avg_speed);
        }
    }

    /**
     * A negative speed drops the whole call, exceed flag included; for example (-1, true) leaves
     * both the text and the background unchanged.
     */
    public void setAverageSpeed(int newSpeed, boolean exceed) {
        if (newSpeed >= 0) {
            if (newSpeed != this.avgSpeed) {
                this.avgSpeed = newSpeed;
                speedText.setText(String.valueOf(this.avgSpeed));
            }

            if (this.exceed != exceed) {
                this.exceed = exceed;
                refreshBackground();
            }
        }
    }
}
