/*
 * A floating bubble on the home map that shows a recommended route, with its name, a traffic line
 * and a home or company icon, and lets the user close it or stop light navigation.
 * loadRecommendRoute fetches the route in a TNAsyncTask and passes it to showBubble, which
 * positions the bubble from the map height and view mode and reveals it after 800 ms. While
 * attached, a route plan listener forwards changed routes to the presenter unless navigation is
 * running. The routePlan field is written both by that listener and by the fetch task, and serves
 * as the baseline for the listener's change check. Close and stop clicks hide the bubble and
 * report statistics; close also re-requests a bubble through the presenter.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.fragment.maphome.MapHomeState;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanEvent;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanInfo;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanListener;
import com.tencent.wecarnavi.navisdk.business.lightnavi.LightNaviRouteRequest;
import com.tencent.wecarnavi.navisdk.fastui.SkinManager;
import com.tencent.wecarnavi.navisdk.fastui.base.FastUiEvent;
import com.tencent.wecarnavi.navisdk.fastui.lite.core.state.LiteStateManager;
import com.tencent.wecarnavi.navisdk.fastui.lite.presenter.BasePresenter;
import com.tencent.wecarnavi.navisdk.fastui.lite.presenter.LightNaviPresenter;
import com.tencent.wecarnavi.navisdk.fastui.lite.view.LightNaviView;
import com.tencent.wecarnavi.navisdk.utils.common.ClickUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.task.TNAsyncTask;
import com.tencent.wecarnavi.navisdk.utils.task.TaskExecutor;

import java.util.HashMap;

public class LightNaviBubbleView extends FrameLayout implements LightNaviView {

    private static final String tag = LightNaviBubbleView.class.getSimpleName();

    private LightNaviPresenter presenter;

    private String destName;
    /**
     * Posts the delayed reveal in showBubble; the hide branch clears every pending post, so a
     * reveal queued before a hide never fires.
     */
    private TaskExecutor handler = new TaskExecutor();
    /**
     * Last route seen, from either the listener or loadRecommendRoute, used to skip listener
     * callbacks that bring no change.
     */
    private RoutePlanInfo routePlan = null;
    /**
     * Sent with every bubble request in requestBubble; no code in this class changes it.
     */
    private int routeType = 701;

    private View rootView;
    private ImageView iconView;
    private TextView titleText;
    private TextView subtitleText;
    private TrafficLineView trafficLineView;
    private View closeButton;
    private ImageView stopButton;
    private ImageView arrowView;

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (!ClickUtils.isClickAllowed()) {
                return;
            }
            int id = v.getId();
            // Close hides the bubble immediately, then dismissBubble reports the dismissal and
            // sends a new bubble request.
            if (id == R.id.lightNaviBubble_CloseImage) {
                rootView.setVisibility(GONE);
                dismissBubble();

            } else if (id == R.id.lightNaviBubble_StopImage) {
                // Stop goes through showBubble(false, null) rather than only hiding, so a reveal
                // still pending from the handler is cancelled too.
                NaviSdk.getLightNaviManager().stopLightNavi();
                showBubble(false, null);
                NaviSdk.getStatistics().reportEvent("lite", "1321");

            }
        }
    };

    private RoutePlanListener routeChangeListener = new RoutePlanListener() {
        @Override
        public void onRoutePlanChanged(RoutePlanInfo routePlanInfo) {
            // Proceeds only when the route really changed. Examples: null then null is skipped;
            // null then X stores X; A then null stores null because A.equals(null) is false; A
            // then an equal A is skipped.
            if ((routePlan != null || routePlanInfo != null) && (routePlan == null || !routePlan.equals(routePlanInfo))) {
                routePlan = routePlanInfo;
                // The new route is stored even during navigation, but event 320 reaches the
                // presenter only outside it.
                if (!MapHomeState.inNavi) {
                    if (presenter != null) {
                        presenter.sendEvent(FastUiEvent.create(320, routePlanInfo));
                    }
                }
            }
        }
    };

    public LightNaviBubbleView(Context context) {
        super(context);
        initViews();
    }

    public LightNaviBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LightNaviBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        NaviSdk.getLightNaviManager().addRoutePlanListener(routeChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        NaviSdk.getLightNaviManager().removeRoutePlanListener(routeChangeListener);
    }

    private void initViews() {
        // With attachToRoot true, inflate returns this FrameLayout itself, so setY and
        // setVisibility on rootView move and hide the whole bubble.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.recommend_bubble, this, true);
        closeButton = findViewById(R.id.lightNaviBubble_CloseImage);
        trafficLineView = (TrafficLineView) findViewById(R.id.lightNaviBubble_LineView);
        titleText = (TextView) findViewById(R.id.lightNaviBubble_TitleText);
        subtitleText = (TextView) findViewById(R.id.lightNaviBubble_SubTitleText);
        iconView = (ImageView) findViewById(R.id.lightNaviBubble_IconImage);
        stopButton = (ImageView) findViewById(R.id.lightNaviBubble_StopImage);
        arrowView = (ImageView) findViewById(R.id.lightNaviBubble_ArrowImage);

        // Only these two controls get the listener; its id checks cover exactly these two.
        closeButton.setOnClickListener(clickListener);
        stopButton.setOnClickListener(clickListener);
    }

    private void refreshViews() {
        // Reapplies every skinned resource; it runs on each showBubble and on updateSkin, so a
        // theme change redraws the bubble.
        SkinManager.setSkin(closeButton, R.drawable.t_bottom_menu_exit);
        SkinManager.setSkin(titleText, R.color.common_white);
        SkinManager.setSkin(subtitleText, R.color.common_white);
        SkinManager.setSkinColor((View) arrowView, 2131558777);

        // The icon changes only when destName matches the company or home string; for any other
        // destination it keeps its previous drawable.
        if (destName != null) {
            if (destName.equals(ResourceUtils.getString(R.string.sdk_lightnavi_go_company))) {
                SkinManager.setSkin(iconView, R.drawable.lite_recommend_company);
            } else if (destName.equals(ResourceUtils.getString(R.string.sdk_lightnavi_go_home))) {
                SkinManager.setSkin(iconView, R.drawable.lite_recommend_home);
            }
        }

        SkinManager.setSkin(stopButton, R.drawable.lightnavi_recommend_stop);
    }

    @Override
    public void requestBubble(final boolean reqBubble) {
        // With no presenter set, nothing is sent.
        if (presenter != null) {
            RoutePlanEvent routePlanEvent = new RoutePlanEvent();
            routePlanEvent.state = -2147483647;
            presenter.sendEvent(FastUiEvent.create(318, new LightNaviRouteRequest(routePlanEvent, routeType)));
        }
    }

    @Override
    public void loadRecommendRoute() {
        if (!MapHomeState.inNavi) {
            new TNAsyncTask() {
                @Override
                protected Object doInBackground(Object... arg0) {
                    // The result is also kept in routePlan, so the listener's next change check
                    // compares against this route.
                    routePlan = NaviSdk.getLightNaviManager().getRecommendRoute();
                    return routePlan;
                }

                @Override
                protected void onPostExecute(Object result) {
                    super.onPostExecute(result);
                    RoutePlanInfo routePlanInfo = null;
                    if (result != null) {
                        routePlanInfo = (RoutePlanInfo) result;
                    }

                    // No recommended route hides the bubble and cancels any pending reveal.
                    if (routePlanInfo != null) {
                        showBubble(true, routePlanInfo);
                    } else {
                        showBubble(false, null);
                    }
                }
            }.execute();
        } else {
            showBubble(false, null);
        }
    }

    private void dismissBubble() {
        // Uses destName from the last bubble shown to tag the dismissal as home, company or other.
        trackEvent(destName, "1274");
        requestBubble(true);

        NaviSdk.getStatistics().reportEvent("lite", "1280");
    }

    @Override
    public void showBubble(boolean show, final RoutePlanInfo routePlanInfo) {
        final int providerHeight = NaviSdk.getMapProvider().getHeight();
        // All four must hold to show: show is true, a route is given, navi state is 1 and the map
        // has a positive height; otherwise the else branch hides the bubble.
        if (show && routePlanInfo != null && LiteStateManager.getInstance().getNaviState() == 1 && providerHeight > 0) {
            destName = routePlanInfo.getName();
            // Measures with unspecified specs when no layout has happened yet, so the measured
            // height and width used below are not zero.
            if (rootView.getMeasuredHeight() <= 0) {
                final int widthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                final int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                rootView.measure(widthSpec, heightSpec);
            }

            // Place the bubble depending on the current map view mode
            int bubbleY = 0;
            // Example: map height 900, bubble height 200, padding 12. Modes 1 and 2 give 900 * 2 /
            // 3 - 200 - 12 = 388, mode 0 gives 450 - 200 - 12 = 238, and any other mode leaves
            // bubbleY at 0 without moving the view.
            if (LiteStateManager.getInstance().getMapViewMode() == 1 || LiteStateManager.getInstance().getMapViewMode() == 2) {
                bubbleY = providerHeight * 2 / 3 - rootView.getMeasuredHeight() - SkinManager.getDimension(R.dimen.sdk_paddingLeft_twelve);
                rootView.setY(bubbleY);
            } else if (LiteStateManager.getInstance().getMapViewMode() == 0) {
                bubbleY = providerHeight / 2 - rootView.getMeasuredHeight() - SkinManager.getDimension(R.dimen.sdk_paddingLeft_twelve);
                rootView.setY(bubbleY);
            }

            // With a height of 900 the limit is 225: both 388 and 238 pass, while 0 from an
            // unknown mode hides the bubble and returns before any text is set.
            if (bubbleY < providerHeight / 4) {
                rootView.setVisibility(GONE);
                return;
            }
            // The reveal waits 800 ms; the text, traffic line and skin below are set at once,
            // before the bubble becomes visible.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rootView.setVisibility(VISIBLE);
                }
            }, 800);

            subtitleText.setText(SkinManager.getString(R.string.lightnavi_routetime_to_dest, new Object[]{}));
            LogUtils2.log(tag, routePlanInfo.getLabel());
            titleText.setText(routePlanInfo.getName());
            // The traffic line is sized to the bubble's measured width.
            trafficLineView.setRoute(routePlanInfo, rootView.getMeasuredWidth());
            refreshViews();

            trackEvent(routePlanInfo.getLabel(), "1273");
        } else {
            // Passing null removes every callback and message queued on this handler, including
            // the delayed reveal.
            handler.removeCallbacksAndMessages(null);
            rootView.setVisibility(GONE);

        }
    }

    /**
     * Maps the company and home destination strings to "company" and "home"; anything else, null
     * included, is reported as "other", always with an empty "from" value.
     */
    private void trackEvent(String type, String id) {
        HashMap<String, String> dic = new HashMap<String, String>();
        if (ResourceUtils.getString(R.string.sdk_lightnavi_go_company).equals(type)) {
            dic.put("type", "company");
            dic.put("from", "");
        } else if (ResourceUtils.getString(R.string.sdk_lightnavi_go_home).equals(type)) {
            dic.put("type", "home");
            dic.put("from", "");
        } else {
            dic.put("type", "other");
            dic.put("from", "");
        }

        NaviSdk.getStatistics().reportEventWithParams("lite", id, dic);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // Presenters of any other type are ignored, and the previous presenter stays in place.
        if (presenter instanceof LightNaviPresenter) {
            this.presenter = (LightNaviPresenter) presenter;
        }
    }

    @Override
    public void updateSkin() {
        refreshViews();
    }

}
