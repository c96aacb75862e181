/*
 * Hosts the route-guidance UI and turns guide events into SDK state changes and view updates. Each
 * instance creates a GuideController on construction and keeps a reference to its event bus. The
 * first instance in the process also works out a static overview box from the screen size and
 * dimension resources and hands it to the map controller. handleEvent dispatches by event type: an
 * exit tears down the guide state and the receiver, a state event inflates the main layout once
 * and registers a permission-guarded receiver and a touch listener, and a view-state event
 * forwards a changed boolean as 1 or 0.
 */
package com.tencent.wecarnavi.navisdk.view.routeguide.view;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tencent.wecarnavi.navisdk.compositeui.map.MapController;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapView;
import com.tencent.wecarnavi.navisdk.compositeui.map.MapEnvironment;
import com.tencent.wecarnavi.navisdk.R;
import com.tencent.wecarnavi.navisdk.api.navi.NaviApi;
import com.tencent.wecarnavi.navisdk.api.network.NetworkState;
import com.tencent.wecarnavi.navisdk.utils.common.SdkResourcesUtils;
import com.tencent.wecarnavi.navisdk.utils.task.ReceiverPermissionHandler;
import com.tencent.wecarnavi.navisdk.view.routeguide.setting.config.GuideConfigHolder;
import com.tencent.wecarnavi.navisdk.view.routeguide.event.GuideEvent;
import com.tencent.wecarnavi.navisdk.view.routeguide.event.GuideEventFactory;
import com.tencent.wecarnavi.navisdk.view.routeguide.event.GuideEventListener;
import com.tencent.wecarnavi.navisdk.view.routeguide.controller.EventBus;
import com.tencent.wecarnavi.navisdk.view.routeguide.controller.GuideController;
import com.tencent.wecarnavi.navisdk.view.routeguide.controller.GuideState;
import com.tencent.wecarnavi.navisdk.view.routeguide.controller.WcEventCollector;
import com.tencent.wecarnavi.navisdk.view.routeguide.model.ExitEvent;
import com.tencent.wecarnavi.navisdk.view.routeguide.model.RgStateEvent;
import com.tencent.wecarnavi.navisdk.view.routeguide.model.ViewStateEvent;

public class TNaviView extends FrameLayout implements GuideEventListener {
    /**
     * Static bounds shared by every instance and filled in once by initView; boundRight and
     * boundBottom are the screen edges inset by the right and bottom margins.
     */
    private static int boundRight;
    private static int boundBottom;
    /**
     * Top-left corner of a square overview box whose side is the overview width dimension, placed
     * against boundRight and boundBottom.
     */
    private static int overlayLeft;
    private static int overlayTop;
    /**
     * Cleared by the first initView call, so later instances reuse the static bounds instead of
     * recomputing them.
     */
    private static boolean needsBoundsInit = true;
    private OnNaviQuitListener quitListener;
    private ViewStateChangedListener viewStateListener;
    /**
     * The same bus object as routeController.eventBus, so resumeMapMargin and the receiver can
     * post without going through the controller.
     */
    public EventBus eventBus;
    /**
     * Guards the main layout inflation so it happens at most once per instance.
     */
    private boolean rgLayoutAdded = false;
    /**
     * Non-null only between registration in the RgStateEvent branch and unregistration on exit.
     */
    private BroadcastReceiver rgReceiver;
    public GuideController routeController;


    public TNaviView(Context context) {
        super(context);
        initView();
    }

    public TNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Dispatches on the event's runtime type; the ExitEvent and RgStateEvent branches return
     * early, so only one branch runs per call, and other event types pass through with no effect.
     */
    @Override
    public final void handleEvent(GuideEvent event) {
        // A receiver is only registered in the RgStateEvent branch, so the unregister below
        // only runs when that branch has registered one on this instance.
        if (event instanceof ExitEvent) {
            // Guide teardown runs only when needExit is set, but the receiver cleanup below runs
            // for every ExitEvent.
            if (((ExitEvent) event).needExit) {
                if (quitListener != null) {
                    quitListener.onQuit();
                }
                // The controller and its shared GuideState are both marked inactive before the
                // reset is queued.
                this.routeController.active = false;
                GuideState routeState = this.routeController.guideState;
                routeState.active = false;
                NaviApi naviApi = NaviApi.getInstance();
                // The reset runs later on the NaviApi handler, not synchronously inside this call.
                naviApi.handler.post(naviApi.new StateResetRunnable(routeState));
                ((MapEnvironment) null).mapContext.mapView.getController().guideListener = null;
                this.routeController.eventBus.enabled = false;
                this.routeController.eventCollector.enabled = false;
            }
            if (this.rgReceiver != null) {
                getContext().unregisterReceiver(this.rgReceiver);
                // Nulling the field lets a later RgStateEvent register a fresh receiver and keeps
                // a second exit from unregistering the same one again.
                this.rgReceiver = null;
            }
            return;
        }
        if (event instanceof RgStateEvent) {
            // Only the layout inflation depends on the static view flag; the receiver and the
            // touch listener below are set up either way.
            if (RgStateEvent.isViewEnabled()) {
                // Mode 2 inflates inside the switch, and the check after the switch covers every
                // other mode, so any enabled view ends up with the layout exactly once.
                switch (RgStateEvent.getViewMode()) {
                    case 0:
                        break;
                    case 1:
                        break;
                    case 2:
                        if (!this.rgLayoutAdded) {
                            this.rgLayoutAdded = true;
                            SdkResourcesUtils.inflate(R.layout.sdk_rg_layout_main, this, true);
                        }
                        break;
                }
                if (!this.rgLayoutAdded) {
                    this.rgLayoutAdded = true;
                    SdkResourcesUtils.inflate(R.layout.sdk_rg_layout_main, this, true);
                }
            }
            // A repeated RgStateEvent replaces the earlier receiver rather than leaving two
            // registered.
            if (this.rgReceiver != null) {
                getContext().unregisterReceiver(this.rgReceiver);
            }
            this.rgReceiver = new BroadcastReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.tencent.wecarnavi.rg.view");
            // Only broadcasts from senders holding the named permission are delivered, and
            // onReceive runs on the thread of the handler passed as the last argument.
            getContext().registerReceiver(this.rgReceiver, intentFilter, "com.tencent.wecarnavi.permission.RG_ACTION", new ReceiverPermissionHandler());
            setOnTouchListener(new OnTouchListener() {
                @Override
                public final boolean onTouch(View view, MotionEvent motionEvent) {
                    int x = (int) motionEvent.getX();
                    int y = (int) motionEvent.getY();
                    // When the network is available and the map's hit test reports a hit, the
                    // touch returns false and is not consumed; otherwise it becomes event 1013,
                    // and the controller's result decides whether it is consumed.
                    if (NetworkState.getInstance().isAvailable()) {
                        if (((MapEnvironment) null).mapContext.mapView.getController().hitTest(x, y)) {
                            return false;
                        }
                    }
                    return TNaviView.this.routeController.dispatchEvent(GuideEventFactory.create(1013));
                }
            });
            return;
        }
        if (event instanceof ViewStateEvent) {
            ViewStateEvent viewStateEvent = (ViewStateEvent) event;
            // Listeners hear only actual changes, with true reported as 1 and false as 0.
            if (viewStateEvent.state.changed && viewStateListener != null) {
                viewStateListener.onStateChanged(viewStateEvent.state.getValue().booleanValue() ? 1 : 0);
            }
        }
    }

    public void setOnNaviQuitListener(OnNaviQuitListener onNaviQuitListener) {
        this.quitListener = onNaviQuitListener;
    }

    public void setOnViewStateChangedListener(ViewStateChangedListener viewStateChangedListener) {
        this.viewStateListener = viewStateChangedListener;
    }

    /**
     * Runs from every constructor, so the controller and event bus exist before any event can
     * arrive.
     */
    private void initView() {
        setKeepScreenOn(true);
        this.routeController = new GuideController(this);
        this.eventBus = this.routeController.eventBus;
        if (needsBoundsInit) {
            needsBoundsInit = false;
            MapView mapView = ((MapEnvironment) null).mapContext.mapView;
            // Example: a 1920x720 screen with a right margin of 20, a bottom margin of 30 and an
            // overview width of 300 gives boundRight 1900, boundBottom 690, overlayLeft 1600 and
            // overlayTop 390.
            int overviewWidth = SdkResourcesUtils.getDimensionPixelSize(R.dimen.sdk_rg_over_view_width);
            int marginRight = SdkResourcesUtils.getDimensionPixelSize(R.dimen.sdk_rg_common_margin_right);
            int marginBottom = SdkResourcesUtils.getDimensionPixelSize(R.dimen.sdk_rg_common_margin_bottom);
            int screenWidth = mapView.getController().screenWidth;
            int screenHeight = mapView.getController().screenHeight;
            boundRight = screenWidth - marginRight;
            boundBottom = screenHeight - marginBottom;
            overlayLeft = boundRight - overviewWidth;
            overlayTop = boundBottom - overviewWidth;
            MapController controller = mapView.getController();
            int left = overlayLeft;
            int top = overlayTop;
            int right = boundRight;
            int bottom = boundBottom;
            new StringBuilder(", ").append(top).append(", ").append(right).append(", ").append(bottom).append(")");
            // Hands the overview area to the map once, on its render thread
            if (!controller.overviewBoundsSet) {
                // The flag is set before the render view is checked, so if no render view exists
                // yet, this path never queues the bounds later.
                controller.overviewBoundsSet = true;
                if (controller.renderView != null) {
                    MapController.OverviewBoundsTask task = controller.new OverviewBoundsTask(left, top, right, bottom);
                    controller.renderView.queueEvent(task);
                }
            }
        }
    }

    /**
     * Posts event 1009 carrying two flags: one asking to resume the map margin, and closeByTts
     * under the close-speak key.
     */
    public final void resumeMapMargin(boolean closeByTts) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("Event_Resume_Map_Margin", true);
        bundle.putBoolean("Event_CLOSE_SPEAK", closeByTts);
        this.eventBus.post(GuideEventFactory.createWithBundle(1009, bundle));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Adds nothing to FrameLayout's dispatch; touches still reach the listener installed in
        // handleEvent.
        return super.dispatchTouchEvent(motionEvent);
    }

    public WcEventCollector getWCEventCollector() {
        return routeController.eventCollector;
    }

    public interface OnNaviQuitListener {
        void onQuit();
    }

    public interface ViewStateChangedListener {
        void onStateChanged(int state);
    }

    /**
     * Maps the integer RECEIVER_TYPE extra to an action; intents without the extra, or with any
     * value other than 1, 2 or 3, are ignored.
     */
    class BroadcastReceiver extends android.content.BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("RECEIVER_TYPE")) {
                switch (intent.getIntExtra("RECEIVER_TYPE", -1)) {
                    case 1:
                        resumeMapMargin(false);
                        return;
                    case 2:
                        // Type 2 posts one of two events, chosen by the global guide config's
                        // active flag.
                        if (GuideConfigHolder.getInstance().active) {
                            eventBus.post(GuideEventFactory.create(1050));
                            return;
                        } else {
                            eventBus.post(GuideEventFactory.create(1044));
                            return;
                        }
                    case 3:
                        eventBus.post(GuideEventFactory.create(1021));
                        return;
                    default:
                        return;

                }
            }
        }
    }
}
