/*
 * Modal dialog that asks the user to agree to travel track handling, in one of two modes fixed at
 * construction: sync mode or authorization mode. syncMode is read in onCreate to choose the title,
 * which content block is visible, whether the agree checkbox row shows, the button texts and the
 * agree row's top margin. The checkbox writes its state into trackAgreed. The two buttons report
 * to an optional TipsButtonListener, which decides what happens next because the dialog does not
 * dismiss itself, and neither the back key nor an outside touch can close it.
 */
package telnemex;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.navicommon.base.dialog.BaseDialog;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.naviusercenter.R;

public class TrackRouteStrongTipsDialog extends BaseDialog {
    public TipsButtonListener listener;
    public View containerView;
    /**
     * Starts true and is pushed into the checkbox in onCreate, so setting it before the first show
     * sets the initial checked state; after that only the checkbox or setTrackAgreed change it.
     */
    public boolean trackAgreed = true;
    public IMainApiManager mainApiManager;
    public boolean syncMode = false;

    public TrackRouteStrongTipsDialog(Context context, boolean syncMode) {
        super(context);
        // Together these calls mean the dialog closes only through code, such as a listener
        // reacting to a button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.syncMode = syncMode;
        mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
    }

    /**
     * Keeps trackAgreed in step with the checkbox, and it fires only when the checked state
     * actually changes.
     */
    private void onTrackAgreeChanged(CompoundButton buttonView, boolean isChecked) {
        this.trackAgreed = isChecked;
        TLog.d("TrackRouteStrongTipsDialog", "checkSyncTrackAgree: " + trackAgreed);
    }

    /**
     * The agree button is the left button, and with no listener set a click does nothing.
     */
    private void handleLeftClick(View v) {
        if (listener != null) {
            listener.onLeftBtnClick(this);
        }
    }

    private void handleRightClick(View v) {
        if (listener != null) {
            listener.onRightBtnClick(this);
        }
    }

    public boolean isTrackAgreed() {
        return trackAgreed;
    }

    /**
     * Does not update a checkbox that already exists, so after onCreate the shown state and this
     * field can differ.
     */
    public void setTrackAgreed(boolean trackAgreed) {
        this.trackAgreed = trackAgreed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_track_route_strong_tips_layout);
        containerView = findViewById(R.id.container_rsl);

        // 标题
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(syncMode ?
                getContext().getString(R.string.dialog_synchronous_travel_route_title_text) :
                getContext().getString(R.string.dialog_authorization_travel_route_title_text));
        //复选框
        View authTrackRouteContent = findViewById(R.id.auth_track_route_content); // 授权轨迹弹框
        View syncTrackRouteContent = findViewById(R.id.sync_track_route_content); // 同步轨迹弹框
        View checkTrackRoute = findViewById(R.id.check_track_route);
        CheckBox checkBox = findViewById(R.id.btn_sync_track_agree_notice);
        // In sync mode the checkbox row is hidden, so trackAgreed keeps whatever value it had
        // before the dialog was shown.
        if (syncMode) {
            authTrackRouteContent.setVisibility(View.GONE);
            syncTrackRouteContent.setVisibility(View.VISIBLE);
            checkTrackRoute.setVisibility(View.GONE);
        } else {
            authTrackRouteContent.setVisibility(View.VISIBLE);
            syncTrackRouteContent.setVisibility(View.GONE);
            checkTrackRoute.setVisibility(View.VISIBLE);
        }
        // The listener is attached before setChecked, so the initial state passes through
        // onTrackAgreeChanged if it differs from the layout default; either way trackAgreed and
        // the checkbox agree.
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> onTrackAgreeChanged(buttonView, isChecked));
        checkBox.setChecked(trackAgreed);

        // 同意按钮
        TextView btnAgree = findViewById(R.id.btn_agree);
        btnAgree.setText(syncMode ?
                getContext().getString(R.string.dialog_button_argree_sync_text) :
                getContext().getString(R.string.dialog_button_argree_authorization_text));
        btnAgree.setOnClickListener(this::handleLeftClick);

        // 取消按钮
        TextView btnCancel = findViewById(R.id.btn_cancel);
        btnCancel.setText(syncMode ?
                getContext().getString(R.string.dialog_button_disargree_sync_text) :
                getContext().getString(R.string.dialog_button_disargree_authorization_text));
        btnCancel.setOnClickListener(this::handleRightClick);
        View agreeLayout = findViewById(R.id.agree_layout);
        LinearLayout.LayoutParams layoutParamsAgreeLayout = (LinearLayout.LayoutParams) agreeLayout.getLayoutParams();
        // The agree row sits lower in sync mode, with a margin of dp_48 against dp_30.
        if (syncMode) {
            layoutParamsAgreeLayout.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_48);
        } else {
            layoutParamsAgreeLayout.topMargin = getContext().getResources().getDimensionPixelOffset(R.dimen.dp_30);
        }
        agreeLayout.setLayoutParams(layoutParamsAgreeLayout);

        // 显示
        getWindow().setLayout(
                getContext().getResources().getDimensionPixelOffset(R.dimen.user_login_strong_tips_card_width),
                getContext().getResources().getDimensionPixelOffset(R.dimen.user_login_strong_tips_card_height)
        );
        LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.gravity = Gravity.CENTER;
    }

    public void setListener(TipsButtonListener listener) {
        this.listener = listener;
    }

    public interface TipsButtonListener {
        void onLeftBtnClick(Dialog dialog);

        void onRightBtnClick(Dialog dialog);
    }
}
