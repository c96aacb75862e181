package com.tencent.wecarnavi.naviui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanNode;
import com.tencent.wecarnavi.navisdk.api.statistics.StatisticsManager;
import com.tencent.wecarnavi.navisdk.common.database.store.ContinueNaviStore;
import com.tencent.wecarnavi.navisdk.common.database.object.RoutePlanNodeDBObject;
import com.tencent.wecarnavi.navisdk.utils.task.TaskHandler;
import com.tencent.wecarnavi.naviui.AppResources;
import com.tencent.wecarnavi.naviui.util.ThemeUtils;
import com.tencent.wecarnavi.naviui.wheelControl.ActivityHolder;
import com.tencent.wecarnavi.naviui.wheelControl.NaviWheelController;
import com.tencent.wecarnavi.naviui.wheelControl.WheelEventListener;

import java.util.List;

/**
 * 继续导航dialog.
 */
public class ContinueNaviDialog extends Activity implements ActivityHolder {

    private Context context;

    private View messageLayout;

    private TextView messageView;

    private View oneButtonLayout;

    private TextView oneButtonText;

    private View secondButtonLayout;

    private TextView secondButtonText;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(AppResources.LayoutRes.n_dialog_continue_navi);

        context = this;

        messageLayout = this.findViewById(AppResources.IdRes.message_layout);
        messageView = (TextView) this.findViewById(AppResources.IdRes.message);

        oneButtonLayout = this.findViewById(AppResources.IdRes.btn_one_layout);
        oneButtonText = (TextView) findViewById(AppResources.IdRes.btn_one_tv);

        secondButtonLayout = this.findViewById(AppResources.IdRes.btn_second_layout);
        secondButtonText = (TextView) findViewById(AppResources.IdRes.btn_second_tv);

        ThemeUtils.setBackground(messageLayout, AppResources.DrawableRes.sdk_bg_dialog_up);
        ThemeUtils.setTextColor(messageView, AppResources.ColorRes.sdk_dia_title_text);

        ThemeUtils.setBackground(oneButtonLayout, AppResources.DrawableRes.sdk_bg_dialog_first_btn_selector);
        ThemeUtils.setTextColor(oneButtonText, AppResources.ColorRes.sdk_dia_btn_text);

        ThemeUtils.setBackground(secondButtonLayout, AppResources.DrawableRes.sdk_bg_dialog_second_btn_selector);
        ThemeUtils.setTextColor(secondButtonText, AppResources.ColorRes.sdk_dia_btn_text);

        // clickListener is a field initializer, so it already exists here even though it is
        // declared after onCreate; both buttons share it and branch on the view id.
        oneButtonLayout.setOnClickListener(clickListener);
        secondButtonLayout.setOnClickListener(clickListener);

        messageView.setText(ThemeUtils.getString(AppResources.StringRes.n_continue_navi_tip));
        oneButtonText.setText(ThemeUtils.getString(AppResources.StringRes.sdk_cancel));
        secondButtonText.setText(ThemeUtils.getString(AppResources.StringRes.sdk_ok));
    }

    private TaskHandler handler = new TaskHandler();

    private View.OnClickListener clickListener = new View.OnClickListener() {

        public final void onClick(View v) {
            // Only the second button continues; any other clicked view takes the cancel branch.
            if (v.getId() == AppResources.IdRes.btn_second_layout) { // 继续导航
                final ContinueNaviStore.SingletonHolder accessor = null;
                // The last converted node is used as the destination and any earlier ones as
                // waypoints.
                List<RoutePlanNode> nodeList = RoutePlanNodeDBObject
                        .convertToRoutePlanNodeList(accessor.INSTANCE.routeNodes);
                // With a null or empty list nothing is launched and the store is left as it is,
                // but the dialog still finishes below.
                if (nodeList != null && nodeList.size() > 0) {
                    // 用intent漫游继续导航
                    Intent intent = new Intent();
                    Uri.Builder builder = new Uri.Builder().scheme("Tnavi")
                            .authority("destNavi");
                    // Every node except the last becomes a repeated pass parameter of
                    // latitude,longitude,name; with nodes A, B and C this adds pass=A and pass=B,
                    // and a single node adds none.
                    for (int i = 0; i < nodeList.size() - 1; i++) {
                        RoutePlanNode node = nodeList.get(i);
                        builder.appendQueryParameter("pass", node.getLatitude()
                                + "," + node.getLongitude() + "," + node.getName());
                    }

                    // The destination carries only its coordinates in loc, with its name in a
                    // separate name parameter; Uri.Builder percent-encodes these values.
                    RoutePlanNode node = nodeList.get(nodeList.size() - 1);
                    builder.appendQueryParameter("loc", node.getLatitude()
                            + "," + node.getLongitude());
                    builder.appendQueryParameter("name", node.getName());
                    builder.appendQueryParameter("from", "from_continue");
                    builder.appendQueryParameter("showRouteDetail", "true");

                    intent.setData(builder.build());
                    intent.setAction("com.tencent.wecar.navi.intentapi");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ContinueNaviDialog.this.startActivity(intent);

                    // The store is cleared only after startActivity returns, so if the launch
                    // throws, the saved route stays in place.
                    accessor.INSTANCE.clear();
                    StatisticsManager.getInstance().reportEvent("map", "1120");
                }
            } else { // 取消
                final ContinueNaviStore.SingletonHolder accessor = null;
                accessor.INSTANCE.clear();
                StatisticsManager.getInstance().reportEvent("map", "1121");
            }

            // Runs on both branches, including when no route was stored, so the dialog closes
            // after either button.
            finish();
        }
    };

    private WheelEventListener wheelListener = new WheelEventListener() {
        // Rotation and every key other than left-click and OK-click are left empty, so those wheel
        // events have no effect here.
        public final void onLevorotation() {
        }

        public final void onDextrorotation() {

        }

        // Returning true marks the key as consumed, so while this listener is set
        // NaviWheelController does not call onLeftKeyUnhandled.
        public final boolean onLeftKeyClicked() {
            // The click is posted through handler instead of being performed inside the wheel
            // callback.
            handler.post(new Runnable() {

                public final void run() {
                    oneButtonLayout.callOnClick();
                }

            });
            return true;

        }

        public final void onOkKeyClicked() {
            handler.post(new Runnable() {

                public final void run() {
                    secondButtonLayout.callOnClick();
                }

            });
        }

        public final void onOkKeyDoubleClicked() {

        }

        public final void onOkKeyLongClicked() {
        }

        public final void onDownKeyClicked() {
        }

        public final void onDownKeyDoubleClicked() {

        }

        public final void onDownKeyLongClicked() {

        }

        public final void onUpKeyLongClicked() {

        }

        public final void onUpKeyDoubleClicked() {

        }

        public final void onUpKeyClicked() {

        }

        public final void onRightKeyClicked() {

        }

        public final void onRightKeyDoubleClicked() {
        }

        public final void onRightKeyLongClicked() {
        }

        public final void onLeftKeyLongClicked() {

        }

        public final void onLeftKeyDoubleClicked() {
        }
    };

    /**
     * The order follows register's contract: the holder is registered first, then the listener is
     * set.
     */
    public void onResume() {
        super.onResume();
        NaviWheelController.getInstance().register(this);
        NaviWheelController.getInstance().setWheelEventListener(wheelListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing both keeps the singleton controller from holding this activity or sending it
        // wheel events once it leaves the foreground.
        NaviWheelController.getInstance().setWheelEventListener(null);
        NaviWheelController.getInstance().unRegister();
    }

    @Override
    public final void onLeftKeyUnhandled() {
        this.finish();
    }

}
