/*
 * Shows a mini-program card during navigation and launches the mini-program straight from the
 * info's appId and path when the action button is tapped. bindData stores the info, fills the text
 * and a circle-cropped Glide logo, sets infoShown and leaves the view INVISIBLE. Each onLayout
 * after that reads bottomView's screen position, and adjustVisibility shows the card only if it
 * clears a bottom margin that depends on the screen mode. screenHeight must come from
 * setScreenHeight before that check can pass.
 */
package com.tencent.navibiz.miniapp;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;
import com.tencent.navicommon.utils.MiniAppHelper;

import app.device3.ScreenAdapter2;

import app.skin3.ResourceUtils2;

import com.bumptech.glide.Glide;

public class NaviMiniAppView extends BaseView<MiniAppInfo> implements View.OnClickListener {

    public ConstraintLayout containerView;
    public ImageView logoView;
    public TextView titleView;
    public TextView desView;
    public TextView actionView;
    public View bottomView;

    public int screenHeight;
    public MiniAppInfo miniAppInfo;
    public boolean infoShown;

    public NaviMiniAppView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NaviMiniAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEmptyTouchListener(this);
    }

    public final void adjustVisibility(int[] location) {
        final int top = location[1];
        // The reserved space starts at skin_margin_1 and grows by one skin_space_3 plus one
        // skin_btn_large in screen mode 2, or otherwise by three spacings, four large buttons and
        // skin_card_btn_width_2. With margin 16, spacing 12, button 80 and card width 200 px, that
        // is 108 px against 572 px.
        int marginBottom = getResources().getDimensionPixelOffset(R.dimen.skin_margin_1);
        if (isSpecialLayout()) {
            marginBottom += getResources().getDimensionPixelOffset(R.dimen.skin_space_3)
                    + getResources().getDimensionPixelOffset(R.dimen.skin_btn_large);
        } else {
            marginBottom += (getResources().getDimensionPixelOffset(R.dimen.skin_space_3) * 3
                    + getResources().getDimensionPixelOffset(R.dimen.skin_btn_large) * 4)
                    + getResources().getDimensionPixelOffset(R.dimen.skin_card_btn_width_2);
        }
        // 以 view 底端为参照，超出屏幕底端后不再显示
        final int spaceRemain = screenHeight - marginBottom - top;
        // Example: screenHeight 1920, marginBottom 572 and bottomView y 1300 leave 48 px, so the
        // card shows; y 1400 leaves -52 and hides it.
        if (spaceRemain > 0) {
            show();
        } else {
            // Only a VISIBLE card turns INVISIBLE; a GONE one stays GONE.
            if (getVisibility() == View.VISIBLE) {
                setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The result only selects which margin formula adjustVisibility uses.
     */
    public final boolean isSpecialLayout() {
        return ScreenAdapter2.getScreenMode() == 2;
    }


    public boolean canShow(MiniAppInfo miniAppInfo) {
        return miniAppInfo != null && !manuallyHidden;
    }

    @Override
    public boolean isAutoHideEnabled() {
        // Auto-hide is on whenever bound data exists and the view was not hidden manually.
        return canShow(miniAppInfo);
    }

    @Override
    public ViewGroup getRoot() {
        return null;
    }

    @Override
    public int getViewHeight() {
        return 0;
    }

    public void setContentWidth(int width) {
        ViewGroup.LayoutParams params = containerView.getLayoutParams();
        params.width = width;
        containerView.setLayoutParams(params);
        params = actionView.getLayoutParams();
        params.width = width - getResources().getDimensionPixelOffset(R.dimen.dp_48);
        actionView.setLayoutParams(params);
    }

    @Override
    public int getPriority() {
        return 700;
    }

    public final void launchMiniApp4() {
        if (miniAppInfo == null) {
            TLog.d("NaviMiniAppView", "mMiniAppInfo is null");
            return;
        }
        // There is no fallback path: appId and path go to MiniAppHelper exactly as stored, even
        // when empty.
        MiniAppHelper.getInstance().launchMiniApp(miniAppInfo.getAppId(), miniAppInfo.getPath());
    }

    public void bindData(MiniAppInfo data) {
        this.miniAppInfo = data;
        // Null data replaces miniAppInfo but leaves the views and infoShown as they were.
        if (canShow(data)) {
            infoShown = true;
            titleView.setText(miniAppInfo.getTitle());
            // An empty navigation intro leaves desView's previous text in place.
            if (!TextUtils.isEmpty(miniAppInfo.getNaviIntro())) {
                desView.setText(miniAppInfo.getNaviIntro());
            }
            actionView.setText(miniAppInfo.getAction());
            int holderId = R.drawable.mini_app_image_place_holder;
            Glide.with(context)
                    .load(data.getAppLogo())
                    .transform(new CircleCrop())
                    .placeholder(ResourceUtils2.getDrawable(holderId))
                    .error(ResourceUtils2.getDrawable(holderId))
                    .into(logoView);
            // Stays hidden until the next onLayout runs adjustVisibility.
            setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initView() {
        containerView = findViewById(R.id.cl_container);
        logoView = findViewById(R.id.iv_app_logo);
        titleView = findViewById(R.id.tv_title);
        desView = findViewById(R.id.tv_des);
        actionView = findViewById(R.id.tv_action);
        bottomView = findViewById(R.id.bottom_view);
        findViewById(R.id.tv_action).setOnClickListener(this);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (infoShown) {
            int[] location = new int[2];
            bottomView.getLocationOnScreen(location);
            adjustVisibility(location);
        }
    }

    @Override
    public int getLayout() {
        return R.layout.view_navi_mini_app;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_action) {
            launchMiniApp4();
        }
    }

    /**
     * Until this is called, screenHeight is 0 and adjustVisibility finds no room for a bottomView
     * at or below the screen top, given a non-negative margin.
     */
    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }
}
