/*
 * Shows a full-screen home menu overlay. It inflates the menu entries, sends their clicks to one
 * onClick, adds a WechatGuideView on top, and shows a logo for one vendor type. Each entry tap
 * that ClickGuard allows calls the matching FloatClickListener method and then hides the view. The
 * setVisibility override copies the shown state into the static MapHomeState.floatingHomeShown and
 * calls onVisibilityChanged. Every click also posts a task that reports the tap to NetworkState,
 * and a one-time global layout listener places the guide over the WeChat icon and text once they
 * have real screen positions.
 */
package com.tencent.wecarnavi.naviui.fragment.maphome;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.api.network.NetworkState;
import com.tencent.wecarnavi.navisdk.plugin.vendor.VendorType;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;
import com.tencent.wecarnavi.navisdk.utils.task.TaskHandler;
import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.naviui.fragment.state.MapHomeState;
import com.tencent.wecarnavi.naviui.plugin.vendor.VendorConfig;
import com.tencent.wecarnavi.navisdk.utils.common.ClickGuard;

/**
 * 悬浮主页面
 */
public class FloatingHomeView extends RelativeLayout implements View.OnClickListener {
    /**
     * Package-private so other classes in the package can reach them directly: FloatingHomeView$3
     * toggles updatingIcon, FloatingHomeView$4 toggles navidataNewDot, and the layout listener
     * reads wechatIcon and wechatText.
     */
    ImageView wechatIcon;
    ImageView settingIcon;
    ImageView trafficIcon;
    ImageView teamTripIcon;
    ImageView navidataIcon;
    TextView wechatText;
    TextView settingText;
    TextView trafficText;
    TextView locationText;
    TextView navidataText;
    View navidataNewDot;
    ImageView backImage;
    RelativeLayout moreLayout;
    ImageView updatingIcon;
    WechatGuideView wechatGuide;

    private RelativeLayout contentLayout;
    private View wechatView;
    private View settingView;
    private View trafficView;
    private View teamTripView;
    private ViewGroup navidataView;
    private ImageView newPushPoiIcon;
    private FloatClickListener floatClickListener;
    private ImageView logoImage;

    public FloatingHomeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public FloatingHomeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FloatingHomeView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With this as root, inflate attaches the layout and returns this same view, so
        // contentLayout is this view itself and every lookup below searches its children.
        contentLayout = (RelativeLayout) inflater.inflate(AppResources.LayoutRes.n_maphome_content_main, this);

        teamTripView = contentLayout.findViewById(AppResources.IdRes.n_maphome_more_content_team_trip);
        wechatView = contentLayout.findViewById(AppResources.IdRes.n_maphome_more_content_wechat);
        settingView = contentLayout.findViewById(AppResources.IdRes.n_maphome_more_content_setting);
        trafficView = contentLayout.findViewById(AppResources.IdRes.n_maphome_more_content_traffic);
        navidataView = (ViewGroup) contentLayout.findViewById(AppResources.IdRes.n_maphome_more_content_navidata);
        backImage = (ImageView) contentLayout.findViewById(AppResources.IdRes.n_maphome_main_back_iv);
        moreLayout = (RelativeLayout) contentLayout.findViewById(AppResources.IdRes.n_main_more_layout);

        teamTripIcon = (ImageView) contentLayout.findViewById(AppResources.IdRes.n_home_pop_team_trip_iv);
        wechatIcon = (ImageView) contentLayout.findViewById(AppResources.IdRes.n_home_pop_weixin);
        trafficIcon = (ImageView) contentLayout.findViewById(AppResources.IdRes.n_home_pop_traffic);
        settingIcon = (ImageView) contentLayout.findViewById(AppResources.IdRes.n_home_pop_setting);
        navidataIcon = (ImageView) contentLayout.findViewById(AppResources.IdRes.n_home_pop_navidata);

        locationText = (TextView) contentLayout.findViewById(AppResources.IdRes.n_home_pop_location_tv);
        wechatText = (TextView) contentLayout.findViewById(AppResources.IdRes.n_home_pop_wechat_tv);
        trafficText = (TextView) contentLayout.findViewById(AppResources.IdRes.n_home_pop_traffic_tv);
        settingText = (TextView) contentLayout.findViewById(AppResources.IdRes.n_home_pop_setting_tv);
        navidataText = (TextView) contentLayout.findViewById(AppResources.IdRes.n_home_pop_navidata_tv);
        navidataNewDot = contentLayout.findViewById(AppResources.IdRes.n_home_pop_navidata_tv_new);

        newPushPoiIcon = (ImageView) contentLayout.findViewById(AppResources.IdRes.n_maphome_more_new_pushpoi);
        updatingIcon = (ImageView) contentLayout.findViewById(AppResources.IdRes.n_maphome_updating_data);
        logoImage = (ImageView) contentLayout.findViewById(AppResources.IdRes.n_maphome_logo_iv);

        teamTripView.setOnClickListener(this);
        wechatView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        trafficView.setOnClickListener(this);
        navidataView.setOnClickListener(this);
        backImage.setOnClickListener(this);
        moreLayout.setOnClickListener(this);

        // Added after all inflated children, so the guide is drawn above the menu entries.
        wechatGuide = new WechatGuideView(context);
        contentLayout.addView(wechatGuide);

        // Takes every touch on the background so the screen beneath the overlay gets nothing while
        // the menu is up.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        // The field initializer has already run by this point because field initializers run right
        // after super(), so the listener registered here is non-null.
        getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

        VendorType vendorType = VendorConfig.instance.vendorType;
        // Only the one vendor type listed shows the logo image; every other type hides the logo.
        switch (vendorType) {
            case geely:
                logoImage.setVisibility(VISIBLE);
                logoImage.setImageResource(AppResources.DrawableRes.geely_logo);
                break;
            default:
                logoImage.setVisibility(GONE);
                break;
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        MapHomeState.floatingHomeShown = visibility == View.VISIBLE;
        if (floatClickListener != null) {
            floatClickListener.onVisibilityChanged();
        }
    }

    @Override
    public void onClick(View v) {

        // In each entry branch, ClickGuard.allowClick can refuse a tap, and then nothing in that
        // branch runs. An allowed tap calls the listener while the view is still visible and then
        // hides it, which fires onVisibilityChanged.
        if (v.getId() == AppResources.IdRes.n_maphome_more_content_team_trip) {
            if (ClickGuard.allowClick()) {
                if (floatClickListener != null) {
                    floatClickListener.onTeamTripClick();
                }
                setVisibility(GONE);
            }
        } else if (v.getId() == AppResources.IdRes.n_maphome_more_content_wechat) {
            if (ClickGuard.allowClick()) {
                if (floatClickListener != null) {
                    floatClickListener.onWechatClick();
                }
                setVisibility(GONE);
            }
        } else if (v.getId() == AppResources.IdRes.n_maphome_more_content_setting) {
            if (ClickGuard.allowClick()) {
                if (floatClickListener != null) {
                    floatClickListener.onSettingClick();
                }
                setVisibility(GONE);
            }
        } else if (v.getId() == AppResources.IdRes.n_maphome_more_content_traffic) {
            if (ClickGuard.allowClick()) {
                if (floatClickListener != null) {
                    floatClickListener.onTrafficClick();
                }
                setVisibility(GONE);
            }
        } else if (v.getId() == AppResources.IdRes.n_maphome_more_content_navidata) {
            if (ClickGuard.allowClick()) {
                if (floatClickListener != null) {
                    floatClickListener.onNavidataClick();
                }
                setVisibility(GONE);
            }
        } else if ((v.getId() == AppResources.IdRes.n_maphome_main_back_iv)
                || (v.getId() == AppResources.IdRes.n_main_more_layout)) {
            // The back image and the "more" area only close the menu; the listener hears of it
            // only through onVisibilityChanged.
            setVisibility(GONE);
        }
        // Runs after every click, including taps ClickGuard refused, and creates a new TaskHandler
        // each time.
        new TaskHandler().post(new Runnable() {
            @Override
            public void run() {
                NetworkState.getInstance().notifyFloatingHomeClick(PackageUtils.getPackageName());
            }
        });
    }


    public void setOnFloatClickListener(FloatClickListener floatClickListener) {
        this.floatClickListener = floatClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Runs on every layout pass until both the WeChat icon and its text report non-zero x and y on
     * screen; then it aligns the guide once and removes itself. A real position of 0 on either
     * axis also counts as not ready.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int[] iconLocation = new int[2];
            wechatIcon.getLocationOnScreen(iconLocation);
            int[] textLocation = new int[2];
            wechatText.getLocationOnScreen(textLocation);
            if (iconLocation[0] != 0 && iconLocation[1] != 0 && textLocation[0] != 0 && textLocation[1] != 0) {
                // 将微信引导的图标和气泡对齐到微信图标的位置
                WechatGuideView guide = wechatGuide;
                // Screen coordinates go straight into setX/setY, which are relative to the guide's
                // parent, so the result lines up only when that parent starts at the screen
                // origin.
                float iconX = iconLocation[0];
                float iconY = iconLocation[1];
                if (guide.guideIcon != null) {
                    guide.guideIcon.setX(iconX);
                    guide.guideIcon.setY(iconY);
                }
                float bubbleX = 0.0F;
                if (guide.guideBubble != null && guide.guideIcon != null) {
                    // Centres the bubble on the icon: icon at x=100 and 80 wide, bubble 200 wide,
                    // gives 40 + 100 - 100 = 40.
                    bubbleX = guide.guideIcon.getWidth() / 2.0F + iconX - guide.guideBubble.getWidth() / 2.0F;
                    guide.guideBubble.setX(bubbleX);
                }
                if (guide.guideArrow != null && guide.guideBubble != null) {
                    // Puts the arrow at the bubble's right edge, 40 + 200 = 240 in the example
                    // above; if guideIcon is null, bubbleX stays 0 and the arrow sits at the
                    // bubble width.
                    float arrowX = bubbleX + guide.guideBubble.getWidth();
                    guide.guideArrow.setX(arrowX);
                }
                // 将引导文字对齐到微信文字的位置
                WechatGuideView textGuide = wechatGuide;
                float textX = textLocation[0];
                float textY = textLocation[1];
                if (textGuide.guideText != null) {
                    textGuide.guideText.setX(textX);
                    textGuide.guideText.setY(textY);
                }
                // Removed only after a successful alignment, so later layout passes cannot move
                // the guide again.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        }
    };

    /**
     * onVisibilityChanged fires on every setVisibility call; the other methods fire only for taps
     * ClickGuard allows, just before the view hides.
     */
    public interface FloatClickListener {
        void onTrafficClick();

        void onTeamTripClick();

        void onWechatClick();

        void onSettingClick();

        void onVisibilityChanged();

        void onNavidataClick();
    }
}
