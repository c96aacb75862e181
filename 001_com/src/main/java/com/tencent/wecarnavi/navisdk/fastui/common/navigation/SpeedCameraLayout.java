/*
 * Shows up to two road-camera and traffic alerts in one panel: a left icon, an optional second
 * icon, and a distance label whose number is bold and larger. updateMessage keeps a small list of
 * alerts keyed by type and camera, decides which to display, and calls showCameraType,
 * showOtherCamera or showTwoIcons. Each of those sets the icons and the label margin, and sets the
 * exceeded style from the speak flag. Types 15 and 20 use speed-limit drawables looked up by name
 * from the camera value; types 16 to 19 use fixed traffic icons. The skin listener is registered
 * only while the view is attached, and every skin change or flip of the exceeded flag reapplies
 * the background and text color.
 */
package com.tencent.wecarnavi.navisdk.fastui.common.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.navisdk.api.skin.SkinChangeListener;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;
import com.tencent.wecarnavi.navisdk.utils.common.StringUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ViewUtils;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;

import java.util.ArrayList;

public class SpeedCameraLayout extends RelativeLayout {

    ImageView cameraIcon;
    ImageView limitIcon;
    TextView speedText;
    /**
     * Drawable names in getSpeedLimitIcon are resolved against this package.
     */
    private static final String appPackage = AppUtils.getContext().getPackageName();
    /**
     * Initialized right after the RelativeLayout super constructor, so getResources is already
     * available.
     */
    Resources resources = getResources();
    private boolean exceeded = false;

    public SpeedCameraLayout(Context context) {
        this(context, null);
    }

    public SpeedCameraLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        cameraIcon = new ImageView(context);
        LayoutParams cameraIconLayoutParams = new LayoutParams(
                ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_speed_camera_speed_ic_width),
                ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_speed_camera_speed_ic_width));
        // -1 is RelativeLayout.TRUE, so these rules pin the icon to the parent's left edge and
        // center it vertically.
        cameraIconLayoutParams.addRule(ALIGN_PARENT_LEFT, -1);
        cameraIconLayoutParams.addRule(CENTER_VERTICAL, -1);
        cameraIconLayoutParams.setMargins(ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_speed_camera_speed_ic_margin), 0, 0, 0);
        cameraIcon.setScaleType(ImageView.ScaleType.FIT_XY);
        // Generated ids let the next child be placed RIGHT_OF this one. The chain runs camera
        // icon, then second icon, then text.
        cameraIcon.setId(View.generateViewId());
        this.addView(cameraIcon, cameraIconLayoutParams);

        limitIcon = new ImageView(context);
        LayoutParams limitIconLayoutParams = new LayoutParams(
                ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_speed_camera_ic_width),
                ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_speed_camera_ic_width));
        limitIconLayoutParams.addRule(RIGHT_OF, cameraIcon.getId());
        limitIconLayoutParams.addRule(CENTER_VERTICAL, -1);
        limitIconLayoutParams.setMargins(ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_speed_camera_ic_margin_left), 0, 0, 0);
        limitIcon.setId(View.generateViewId());
        this.addView(limitIcon, limitIconLayoutParams);

        speedText = new TextView(context);
        LayoutParams textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(CENTER_VERTICAL, -1);
        textLayoutParams.addRule(RIGHT_OF, limitIcon.getId());
        textLayoutParams.setMargins(ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_speed_camera_text_margin_second_left), 0, 0, 0);
        speedText.setGravity(Gravity.BOTTOM);
        speedText.setTextColor(ViewUtils.getColor(ResourceIds.ColorRes.sdk_common_assist_guide_text_color));
        speedText.setId(View.generateViewId());
        speedText.setTextSize(TypedValue.COMPLEX_UNIT_PX,ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_speed_camera_unit_text_size));
        this.addView(speedText, textLayoutParams);

        int minWidth = ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_speed_camera_width);
        int minHeight = ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_speed_camera_height);
        this.setMinimumWidth(minWidth);
        this.setMinimumHeight(minHeight);
    }

    private SkinChangeListener skinListener = new SkinChangeListener() {

        @Override
        public void onSkinChanged(SkinStyle style) {

            refreshStyle();
        }
    };

    @Override
    protected void onAttachedToWindow() {

        super.onAttachedToWindow();
        NaviSdk.getSkinManager().addSkinChangeListener(skinListener);
        // Applies the current skin right away, because skin changes made while detached were not
        // heard.
        this.refreshStyle();
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        NaviSdk.getSkinManager().removeSkinChangeListener(skinListener);
    }

    public void refreshStyle() {
        if (exceeded) {
            ViewUtils.setBackground(this, ResourceIds.DrawableRes.sdk_bg_speed_camera_exceed);
            speedText.setTextColor(ViewUtils.getColor(ResourceIds.ColorRes.sdk_common_assist_guide_exceed_text_color));
        } else {
            ViewUtils.setBackground(this, ResourceIds.DrawableRes.sdk_common_bg_assist_guide);
            speedText.setTextColor(ViewUtils.getColor(ResourceIds.ColorRes.sdk_common_assist_guide_text_color));
        }
    }

    public void setExceeded(boolean exceeded) {
        // Skips the background and color work when the flag has not changed.
        if (this.exceeded != exceeded) {
            this.exceeded = exceeded;
            this.refreshStyle();
        }
    }

    /**
     * One alert entry. When the alert is cancelled, active is cleared and distance is set to
     * Integer.MAX_VALUE.
     */
    private static class CameraMessage {
        public boolean active = false;
        public int type;
        public int camera;
        public int distance;
        public boolean speak;
    }

    /**
     * Holds the current alerts in arrival order; the display uses only the first one or two.
     */
    private ArrayList<CameraMessage> messages = new ArrayList<CameraMessage>();
    /*
    return 是否应该显示摄像头信息
    */
    public boolean updateMessage(boolean active, int type, int camera, int distance, boolean speak) {
        // This method only ever hides the panel. Making it visible is left to the caller, guided
        // by the return value.
        Logger2.debug("SpeedCameraLayout", "SpeedCameraLayout update message: " + active + " " + type + " " + camera + " " + distance + " " + speak);
        // Type 0 or -1 with active false clears everything and hides the panel.
        if ((type == 0 || type == -1) && !active) {
            this.setVisibility(View.GONE);
            messages.clear();
            return false;
        }
        // Types outside 15–20 leave the list and the display untouched; the result only says
        // whether alerts are already held.
        if (type < 15 || type > 20) {
            if (messages.size() > 0) {
                return true;
            }
            return false;
        }

        // 提示取消
        if (!active)
        {
            // 小于2行，清空
            if (messages.size() < 2)
            {
                // With fewer than two entries, a cancel hides the panel and clears everything,
                // even if its type and camera match no stored entry.
                this.setVisibility(View.GONE);
                messages.clear();
                return false;
            }

            // 标记该摄像头信息为非激活
            boolean empty = true;
            // A cancel aimed at one of two or more entries only marks the match inactive. The
            // MAX_VALUE distance keeps it from winning the minimum distance shown by showTwoIcons,
            // and speak false keeps it from turning on the exceeded style.
            for (CameraMessage msg: messages)
            {
                if (msg.type == type && msg.camera == camera)
                {
                    msg.active = false;
                    msg.distance = Integer.MAX_VALUE;
                    msg.speak = false;
                }
                if (empty && msg.active)
                {
                    empty = false;
                }
            }

            // When no entry stays active, the panel is hidden and the list cleared.
            if (empty)
            {
                this.setVisibility(View.GONE);   // 没有信息，清空
                messages.clear();
                return false;
            }
        }
        Logger2.debug("SpeedCameraLayout", "message list size:" + messages.size());
        // 过滤掉非激活信息
        if (messages.size() > 2)
        {
            // Runs only when more than two entries are held, so one cancelled entry beside an
            // active one stays in the list and is still drawn.
            for (int i=0; i<messages.size(); i++)
            {
                if (!messages.get(i).active)
                {
                    messages.remove(i);
                }
            }
        }
        CameraMessage message = new CameraMessage();
        message.active = active;
        message.type = type;
        message.camera = camera;
        message.distance = distance;
        message.speak = speak;

        // matched is never changed, so any call that reaches the end returns true.
        boolean matched = true;

        // 列表中没有信息，设置该信息为列表内唯一信息
        if (messages.size() == 0 && active)
        {
            messages.add(message);
        }
        else
        {
            boolean isNew = true;
            for (int i=0; i<messages.size(); i++)
            {
                // An active update replaces every entry with the same type and camera in place,
                // keeping its position. A cancel never reaches this replacement or the add below.
                if (active && messages.get(i).type == type && messages.get(i).camera == camera)
                {
                    messages.set(i, message);
                    isNew = false;
                }
            }

            if (isNew && active)     // 列表中没有该类型信息，并且该信息不为取消状态
            {
                // 列表已有两条信息
                if (messages.size() == 2)
                {
                    // 移除非激活信息
                    for (int i=0; i<messages.size(); i++)
                    {
                        // When two entries are already held, an inactive one is dropped first to
                        // make room. If both are active, the list grows to three and the third is
                        // not displayed.
                        if (!messages.get(i).active)
                        {
                            messages.remove(i);
                        }
                    }
                }
                messages.add(message);
            }
        }

        // With one entry, types 15 and 20 show their speed-limit icon and other types their
        // traffic icon. With more, the first two are shown together, with the smaller distance and
        // with speak set if either entry has it.
        if (messages.size() == 1)
        {
            CameraMessage msg = messages.get(0);
            if (msg.type == 15
                    || msg.type == 20) {
                this.showCameraType(msg.type, msg.camera, msg.distance, msg.speak);
            } else {
                this.showOtherCamera(msg.type, msg.distance, msg.speak);
            }
        } else if (messages.size() > 1) {
            CameraMessage msg1 = messages.get(0);
            CameraMessage msg2 = messages.get(1);
            this.showTwoIcons(msg1.type, msg1.camera, msg2.type, msg2.camera, Math.min(msg1.distance, msg2.distance), msg1.speak || msg2.speak);
        }
        return matched;
    }

    public void showCameraType(int type, int camera, int distance, boolean speak) {
        Logger2.debug("SpeedCameraLayout", "SpeedCameraLayout show camera type: " + type + " " + camera + " " + distance + " " + speak);
        int iconId = getSpeedLimitIcon(type, camera);
        ViewUtils.setImageResource(cameraIcon, iconId);

        String text = StringUtils.formatDistance(distance, StringUtils.UnitLangEnum.EN);
        // Hides the second icon and moves the text to the single-icon margin; showTwoIcons
        // restores both.
        limitIcon.setVisibility(View.GONE);
        LayoutParams limitIconLayoutParams = (LayoutParams) speedText.getLayoutParams();
        limitIconLayoutParams.setMargins(ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_speed_camera_text_margin_left), 0, 0, 0);
        speedText.setLayoutParams(limitIconLayoutParams);
        speedText.setText(formatSpeed(text));
        // speak drives the warning background and the text color.
        this.setExceeded(speak);
    }

    public void showOtherCamera(int type, int distance, boolean speak) {
        Logger2.debug("SpeedCameraLayout", "SpeedCameraLayout show other camera type: " + type + " " + distance + " " + speak);
        int iconId = getTrafficIcon(type);
        ViewUtils.setImageResource(cameraIcon, iconId);

        String text = StringUtils.formatDistance(distance, StringUtils.UnitLangEnum.EN);
        limitIcon.setVisibility(View.GONE);
        LayoutParams limitIconLayoutParams = (LayoutParams) speedText.getLayoutParams();
        limitIconLayoutParams.setMargins(ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_speed_camera_text_margin_left), 0, 0, 0);
        speedText.setLayoutParams(limitIconLayoutParams);
        speedText.setText(formatSpeed(text));
        this.setExceeded(speak);
    }

    public void showTwoIcons(int type1, int camera1, int type2, int camera2, int distance, boolean speak) {
        Logger2.debug("SpeedCameraLayout", "SpeedCameraLayout show 2 icon: " + type1 + " " + camera1 + " " + type2 + " " + camera2 + " " + distance + " " + speak);
        limitIcon.setVisibility(View.VISIBLE);
        // Each icon slot picks a speed-limit or traffic icon from its own type, by the same rule
        // as the one-entry case.
        if (type1 == 15 || type1 == 20) {
            int iconId = getSpeedLimitIcon(type1, camera1);
            ViewUtils.setImageResource(cameraIcon, iconId);
        } else {
            int iconId = getTrafficIcon(type1);
            ViewUtils.setImageResource(cameraIcon, iconId);
        }
        if (type2 == 15 || type2 == 20) {
            int iconId = getSpeedLimitIcon(type2, camera2);
            ViewUtils.setImageResource(limitIcon, iconId);
        } else {
            int iconId = getTrafficIcon(type2);
            ViewUtils.setImageResource(limitIcon, iconId);
        }

        String text = StringUtils.formatDistance(distance, StringUtils.UnitLangEnum.EN);
        LayoutParams limitIconLayoutParams = (LayoutParams) speedText.getLayoutParams();
        limitIconLayoutParams.setMargins(ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_speed_camera_text_margin_second_left), 0, 0, 0);
        speedText.setLayoutParams(limitIconLayoutParams);
        speedText.setText(formatSpeed(text));
        this.setExceeded(speak);
    }

    private SpannableString formatSpeed(String str) {

        // Splits the formatted distance into its letters and its digits. For an input of 500m the
        // result is "500 m", with 500 bold and at the larger size and the unit at the view's
        // default text size.
        String unit = str.replaceAll("[^(a-zA-Z)]","");
        String speed = str.replaceAll("[^(0-9)]","");

        SpannableString span = new SpannableString(speed + " " + unit);
        //设置字体大小
        span.setSpan(new AbsoluteSizeSpan(ViewUtils.getDimensionPixelSize(ResourceIds.DimenRes.sdk_speed_camera_text_size)),0, speed.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        //设置粗体
        StyleSpan speedStyle = new StyleSpan(Typeface.BOLD);
        span.setSpan(speedStyle, 0 , speed.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private int getSpeedLimitIcon(int type, int speed) {
        int ret = 0;
        if (15 == type) {
            // Builds the drawable name from the camera value: type 15 with camera 60 looks up
            // sdk_speed_limit_60. getIdentifier returns 0 when no such drawable exists, and types
            // other than 15 and 20 also return 0.
            ret = resources.getIdentifier("sdk_speed_limit_" + speed, "drawable", appPackage);
        } else if (20 == type) {
            ret = resources.getIdentifier("sdk_speed_limit_zoon_" + speed, "drawable", appPackage);
        }
        return ret;
    }

    private int getTrafficIcon(int type)
    {
        int ret = 0;

        // Types 16 to 19 map to fixed icons; any other type returns 0.
        switch (type) {
            case 17:
                ret = ResourceIds.DrawableRes.sdk_ic_camera;
                break;
            case 16:
                ret = ResourceIds.DrawableRes.sdk_ic_trafficlight;
                break;
            case 19:
                ret = ResourceIds.DrawableRes.sdk_ic_hov;
                break;
            case 18:
                ret = ResourceIds.DrawableRes.sdk_ic_heru;
                break;
            default:
                break;
        }
        return ret;
    }
}
