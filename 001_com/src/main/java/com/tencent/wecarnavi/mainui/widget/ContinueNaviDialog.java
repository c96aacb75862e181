/*
 * Asks whether to resume the last route, as an Activity laid out like a dialog with a message and
 * two buttons. Confirming rebuilds the stored route from RouteHistoryStore into an intent URI,
 * starts navigation and then clears the store. Cancelling clears the store without navigating.
 * Either choice finishes the activity. While resumed, the dialog registers with
 * NaviWheelController, so the wheel's OK key presses the confirm button and the left key presses
 * cancel; onPause removes both registrations.
 */
package com.tencent.wecarnavi.mainui.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tencent.wecarnavi.R;
import com.tencent.wecarnavi.mainui.util.LogUtil;
import com.tencent.wecarnavi.mainui.wheelControl.ActivityHolder;
import com.tencent.wecarnavi.mainui.wheelControl.NaviWheelController;
import com.tencent.wecarnavi.mainui.wheelControl.WheelEventListener;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanNode;
import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.common.database.route.RouteHistoryStore;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.task.BaseHandler;

import java.util.List;

public class ContinueNaviDialog extends Activity implements ActivityHolder {
    /**
     * Wheel callbacks post their button clicks through this handler instead of clicking directly
     * inside the callback.
     */
    private BaseHandler handler = new BaseHandler();
    /**
     * Shared by both buttons; the view id picks the branch, and every branch ends by finishing the
     * activity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.btn_second_layout) {
                LogUtil.log("handleContinueNavi onClickSecondBtn");
                List<RoutePlanNode> nodeList = RouteHistoryStore.getInstance().getRouteNodes();
                // With no stored route, nothing is launched and the store is not cleared, but the
                // dialog still closes.
                if (nodeList != null && nodeList.size() > 0) {
                    Intent intent = new Intent();
                    Uri.Builder builder = new Uri.Builder().scheme("Tnavi").authority("destNavi");
                    int index = 0;
                    // Every node but the last becomes a pass parameter of latitude,longitude,name.
                    // For three nodes, nodes 0 and 1 are pass points and node 2 is the
                    // destination.
                    for (index = 0; index < nodeList.size() - 1; index++) {
                        RoutePlanNode node = nodeList.get(index);
                        builder.appendQueryParameter("pass", node.getLatitude() + "," + node.getLongitude() + "," + node.getName());
                    }
                    // The last node is the destination, sent as loc (latitude,longitude) with its
                    // name in a separate parameter.
                    RoutePlanNode node1 = nodeList.get(nodeList.size() - 1);
                    builder.appendQueryParameter("loc", node1.getLatitude() + "," + node1.getLongitude());
                    builder.appendQueryParameter("name", node1.getName());
                    builder.appendQueryParameter("from", "from_continue");
                    builder.appendQueryParameter("showRouteDetail", String.valueOf(true));
                    intent.setData(builder.build());
                    intent.setAction("com.tencent.wecar.navi.intentapi");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    RouteHistoryStore.getInstance().clear();
                    NaviSdk.getStatistics().report("map", "1120");
                }
            } else {
                // Any other view, which here can only be the first (cancel) button, discards the
                // stored route without navigating.
                LogUtil.log("handleContinueNavi onClickSecondBtn");
                RouteHistoryStore.getInstance().clear();
                NaviSdk.getStatistics().report("map", "1121");
            }
            ContinueNaviDialog.this.finish();
        }
    };
    private TextView messageText;
    private View messageLayout;
    private View oneButtonLayout;
    private TextView oneButtonText;
    private View secondButtonLayout;
    private TextView secondButtonText;
    /**
     * Only OK click and left-key click act; every other wheel event is ignored while this dialog
     * holds the listener slot.
     */
    private WheelEventListener wheelListener = new WheelEventListener() {
        @Override
        public void onLevorotation() {

        }

        @Override
        public void onDextrorotation() {

        }

        @Override
        public void onOkKeyClicked() {
            LogUtil.log("WheelControl OK_KEY_CLICKED");
            ContinueNaviDialog.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // OK maps to the second button, which shows sdk_ok and so confirms the route.
                    secondButtonLayout.callOnClick();
                }
            });
        }

        @Override
        public void onOkKeyDoubleClicked() {

        }

        @Override
        public void onOkKeyLongClicked() {

        }

        @Override
        public void onDownKeyClicked() {

        }

        @Override
        public void onDownKeyDoubleClicked() {

        }

        @Override
        public void onDownKeyLongClicked() {

        }

        @Override
        public void onUpKeyLongClicked() {

        }

        @Override
        public void onUpKeyDoubleClicked() {

        }

        @Override
        public void onUpKeyClicked() {

        }

        @Override
        public void onRightKeyClicked() {

        }

        @Override
        public void onRightKeyDoubleClicked() {

        }

        @Override
        public void onRightKeyLongClicked() {

        }

        @Override
        public void onLeftKeyLongClicked() {

        }

        @Override
        public void onLeftKeyDoubleClicked() {

        }

        @Override
        public boolean onLeftKeyClicked() {
            LogUtil.log("WheelControl LEFT_KEY_CLICKED");
            ContinueNaviDialog.this.handler.post(new Runnable() {
                @Override
                public void run() {
                    // Left maps to the first button, which shows sdk_cancel.
                    oneButtonLayout.callOnClick();
                }
            });
            // Returning true tells NaviWheelController the click was handled, so it does not also
            // call finishFromWheel.
            return true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.af);
        this.messageLayout = this.findViewById(R.id.message_layout);
        this.messageText = (TextView) findViewById(R.id.message);
        this.oneButtonLayout = this.findViewById(R.id.btn_one_layout);
        this.oneButtonText = (TextView) findViewById(R.id.btn_one_tv);
        this.secondButtonLayout = this.findViewById(R.id.btn_second_layout);
        this.secondButtonText = (TextView) findViewById(R.id.btn_second_tv);

        FastUiUtils.setBackgroundRes(this.messageLayout, R.drawable.sdk_bg_dialog_up);
        FastUiUtils.setTextColorRes(messageText, R.color.sdk_dia_title_text);

        FastUiUtils.setBackgroundRes(this.oneButtonLayout, R.drawable.sdk_bg_dialog_first_btn_selector);
        FastUiUtils.setTextColorRes(oneButtonText, R.color.sdk_dia_btn_text);

        FastUiUtils.setBackgroundRes(this.secondButtonLayout, R.drawable.sdk_bg_dialog_second_btn_selector);
        FastUiUtils.setTextColorRes(secondButtonText, R.color.sdk_dia_btn_text);

        oneButtonLayout.setOnClickListener(clickListener);
        secondButtonLayout.setOnClickListener(clickListener);

        messageText.setText(FastUiUtils.getString(R.string.n_continue_navi_tip));
        oneButtonText.setText(FastUiUtils.getString(R.string.sdk_cancel));
        secondButtonText.setText(FastUiUtils.getString(R.string.sdk_ok));
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("onResume");
        // Both registrations are redone on every resume, because onPause clears them and another
        // screen may have taken the controller in between.
        NaviWheelController.getInstance().register(this);
        NaviWheelController.getInstance().setWheelEventListener(wheelListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("onPause");
        // Both slots are cleared so that wheel input after pausing no longer reaches this dialog's
        // buttons.
        NaviWheelController.getInstance().setWheelEventListener(null);
        NaviWheelController.getInstance().unRegister();
    }

    @Override
    public void finishFromWheel() {
        finish();
    }

}
