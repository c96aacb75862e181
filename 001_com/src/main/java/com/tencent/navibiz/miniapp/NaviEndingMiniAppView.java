/*
 * Shows a mini-program card at the end of navigation and launches the mini-program when its action
 * button is tapped. bindData stores the MiniAppInfo, fills the title, action, intro and a
 * circle-cropped Glide logo, sets infoShown and leaves the view INVISIBLE. Each later onLayout
 * reads bottomView's screen position, and adjustVisibility shows the card only if it clears the
 * bottom margin, which needs setScreenHeight to have been called. The action tap goes to
 * launchMiniApp3, which switches to a station path built from stationId when the info lacks an
 * appId or path but has a richSource.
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
import com.tencent.navibiz.floatingwindow.NaviInfoSharedManager;
import com.tencent.navibiz.navi.BaseView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.adapter.bean.MiniAppInfo;
import com.tencent.navicommon.utils.MiniAppHelper;

import app.skin3.ResourceUtils2;

import com.bumptech.glide.Glide;

public class NaviEndingMiniAppView extends BaseView<MiniAppInfo>
        implements View.OnClickListener {

    public ConstraintLayout containerView;
    public ImageView logoView;
    public TextView titleView;
    public TextView desView;
    public TextView actionView;
    public View bottomView;

    public int screenHeight;
    public MiniAppInfo miniAppInfo;
    public boolean infoShown;

    /**
     * Filled in bindData from NaviInfoSharedManager's mini-app summary only while empty, so a
     * value set earlier survives rebinding; it becomes the id parameter of the fallback launch
     * path.
     */
    public String stationId;

    public NaviEndingMiniAppView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NaviEndingMiniAppView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEmptyTouchListener(this);
    }

    public final void adjustVisibility(int[] location) {
        // location is bottomView's getLocationOnScreen result, so index 1 is its y. spaceRemain =
        // screenHeight - marginBottom - y: with screenHeight 1080, marginBottom 24 and y 1000 it
        // is 56 and the card shows; with y 1060 it is -4 and the card hides.
        final int top = location[1];
        int marginBottom = getResources().getDimensionPixelOffset(R.dimen.skin_margin_1);
        // 以 view 底端为参照，超出屏幕底端后不再显示
        int spaceRemain = screenHeight - marginBottom - top;
        if (spaceRemain > 0) {
            show();
        } else {
            // Only a VISIBLE card is switched to INVISIBLE; a GONE one stays GONE.
            if (getVisibility() == View.VISIBLE) {
                setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * manuallyHidden comes from BaseView; null data or a manual hide both block showing.
     */
    public boolean canShow(MiniAppInfo data) {
        return data != null && !manuallyHidden;
    }

    @Override
    public boolean isAutoHideEnabled() {
        return canShow(miniAppInfo);
    }

    public MiniAppInfo getMiniAppInfo() {
        return miniAppInfo;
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
        return 600;
    }

    public final void launchMiniApp3() {
        if (miniAppInfo == null) {
            TLog.d("NaviMiniAppView", "mMiniAppInfo is null");
            return;
        }
        String path;
        String appId;
        // Java groups this as (appId and path both non-empty) || richSource == null, so the info's
        // own appId and path are used unless one is empty while richSource is set; an empty appId
        // with no richSource still takes this branch.
        if (!TextUtils.isEmpty(miniAppInfo.getAppId())
                && !TextUtils.isEmpty(miniAppInfo.getPath())
                || miniAppInfo.richSource == null) {
            appId = miniAppInfo.getAppId();
            path = miniAppInfo.getPath();
        } else {
            // appId 或 path 为空且有 richSource 时，跳转加油站小程序
            path = "launch/launch?target=refuelStation&from=mapChetu&id=" + stationId;
            appId = "YOUR_MINI_APP_ID";
        }
        MiniAppHelper.getInstance().launchMiniApp(appId, path);
    }

    public void bindData(MiniAppInfo data) {
        this.miniAppInfo = data;
        if (TextUtils.isEmpty(stationId)) {
            stationId = NaviInfoSharedManager.getInstance().getMiniAppSummary();
        }
        // Null data still replaces miniAppInfo but leaves the views and infoShown as they were.
        if (canShow(miniAppInfo)) {
            infoShown = true;
            titleView.setText(miniAppInfo.getTitle());
            actionView.setText(miniAppInfo.getAction());
            // When the intro is empty, desView keeps its previous text.
            if (!TextUtils.isEmpty(miniAppInfo.getNaviEndingIntro())) {
                desView.setText(miniAppInfo.getNaviEndingIntro());
            }
            int holderId = R.drawable.mini_app_image_place_holder;
            Glide.with(context)
                    .load(data.getAppLogo())
                    .transform(new CircleCrop())
                    .placeholder(ResourceUtils2.getDrawable(holderId))
                    .error(ResourceUtils2.getDrawable(holderId))
                    .into(logoView);
            // The card stays invisible here; the next onLayout, now that infoShown is true, runs
            // adjustVisibility, which shows it only if it fits.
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
        return R.layout.view_navi_ending_mini_app;
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_action) {
            launchMiniApp3();
        }
    }

    /**
     * While this is 0, adjustVisibility finds no room for a bottomView at or below the screen top,
     * given a non-negative margin.
     */
    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }
}
