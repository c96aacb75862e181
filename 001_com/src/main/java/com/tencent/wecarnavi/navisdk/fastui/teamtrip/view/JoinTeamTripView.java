/*
 * Shows a screen where the user types a four-character team trip code into an EditText whose
 * characters are mirrored into four boxes, and joins the trip once the fourth character arrives.
 * Construction inflates the layout, binds the views, applies the theme and wires the clicks. The
 * text watcher, keyboard and foreground listener are attached only by show() and removed by
 * hide(). A complete code goes through joinTeamTrip, which checks the network and WeChat binding
 * before sending a TeamRequest with this view as callback. onGetTeamTripResult closes the loading
 * dialog and either reports success or clears the input for another try.
 */
package com.tencent.wecarnavi.navisdk.fastui.teamtrip.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.navisdk.NaviSdk;
import com.tencent.wecarnavi.navisdk.api.account.TraceInfo;
import com.tencent.wecarnavi.navisdk.api.teamtrip.TeamCallback;
import com.tencent.wecarnavi.navisdk.api.teamtrip.TeamRequest;
import com.tencent.wecarnavi.navisdk.api.teamtrip.TeamResponse;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.ResourceIds;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.dialog.LoadingDialogManager;
import com.tencent.wecarnavi.navisdk.fastui.layout.FastUiLayoutManager;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.listener.JoinTeamTripViewListener;
import com.tencent.wecarnavi.navisdk.utils.common.Logger2;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtils;
import com.tencent.wecarnavi.navisdk.utils.common.PackageUtils;

/**
 * [概述]加入组队行程 <br>
 * [功能]加入组队行程 <br>
 */
public class JoinTeamTripView extends RelativeLayout implements TextWatcher, View.OnClickListener, TeamCallback {

    private static final String logTag = JoinTeamTripView.class.getSimpleName();

    private View rootView;

    /**
     * Optional. When it is null, closing still hides the view, but a successful join leaves the
     * view visible because hiding happens only inside the listener branch.
     */
    private JoinTeamTripViewListener joinListener;


    public void setJoinTeamTripViewListener(JoinTeamTripViewListener listener) {
        joinListener = listener;
    }


    // 顶部BANNER
    private View titleBar;
    private ImageView closeButton;

    // 文字和ID显示区域
    private TextView inputHintText;


    // 数字区域
    private TextView digit1;
    private TextView digit2;
    private TextView digit3;
    private TextView digit4;
    private EditText inputEdit;

    /**
     * Created lazily on the first join attempt and reused on later attempts; onGetTeamTripResult
     * dismisses it.
     */
    private LoadingDialogManager.LoadingDialog joiningDialog = null;

    /**
     * Shows the previous team trip ID, or is hidden when none is stored; it is set once in
     * bindListeners.
     */
    private TextView lastTripIdText;


    public JoinTeamTripView(Context context) {
        this(context, null);
    }

    public JoinTeamTripView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JoinTeamTripView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        rootView = LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.n_fragment_join_team_trip, this);
        bindViews(rootView);
        applyTheme();
        bindListeners();
    }


    /**
     * The watcher is added here, so text typed before show() is neither mirrored nor joined;
     * hide() removes the same watcher and foreground listener.
     */
    public void show() {
        super.onAttachedToWindow();
        showKeyboard();
        inputEdit.addTextChangedListener(this);
        FastUiLayoutManager.getInstance().addForegroundListener(foregroundListener);

    }


    public void hide() {
        super.onDetachedFromWindow();
        hideKeyboard();
        inputEdit.removeTextChangedListener(this);
        FastUiLayoutManager.getInstance().removeForegroundListener(foregroundListener);

    }

    private void bindViews(View rootView) {
        titleBar = rootView.findViewById(ResourceIds.IdRes.n_top_banner_layout);
        closeButton = (ImageView) rootView.findViewById(ResourceIds.IdRes.n_iv_close);
        inputHintText = (TextView) rootView.findViewById(ResourceIds.IdRes.n_text_input_team_trip_id);
        lastTripIdText = (TextView) rootView.findViewById(ResourceIds.IdRes.n_text_last_team_trip_id);
        digit1 = (TextView) rootView.findViewById(ResourceIds.IdRes.n_text_1);
        digit2 = (TextView) rootView.findViewById(ResourceIds.IdRes.n_text_2);
        digit3 = (TextView) rootView.findViewById(ResourceIds.IdRes.n_text_3);
        digit4 = (TextView) rootView.findViewById(ResourceIds.IdRes.n_text_4);
        inputEdit = (EditText) rootView.findViewById(ResourceIds.IdRes.n_edittext);
        Logger2.d(logTag, "" + inputEdit);
    }

    private void applyTheme() {
        FastUiUtils.setSkinBackgroundColor(this, ResourceIds.ColorRes.n_maphomemore_content_bg);
        FastUiUtils.setSkinResource(titleBar, ResourceIds.DrawableRes.sdk_common_title_bg);
        FastUiUtils.setSkinResource(closeButton, ResourceIds.DrawableRes.sdk_banner_back_icon_selector);
        FastUiUtils.setSkinResource(inputHintText, ResourceIds.ColorRes.common_text_main_color);
        FastUiUtils.setSkinResource(lastTripIdText, ResourceIds.ColorRes.common_text_main_color);
        FastUiUtils.setSkinResource((View) digit1, ResourceIds.DrawableRes.n_bg_teamtrip_edittext);
        FastUiUtils.setSkinResource((View) digit2, ResourceIds.DrawableRes.n_bg_teamtrip_edittext);
        FastUiUtils.setSkinResource((View) digit3, ResourceIds.DrawableRes.n_bg_teamtrip_edittext);
        FastUiUtils.setSkinResource((View) digit4, ResourceIds.DrawableRes.n_bg_teamtrip_edittext);
        FastUiUtils.setSkinResource(digit1, ResourceIds.ColorRes.n_join_team_trip_id_color);
        FastUiUtils.setSkinResource(digit2, ResourceIds.ColorRes.n_join_team_trip_id_color);
        FastUiUtils.setSkinResource(digit3, ResourceIds.ColorRes.n_join_team_trip_id_color);
        FastUiUtils.setSkinResource(digit4, ResourceIds.ColorRes.n_join_team_trip_id_color);

    }


    private void bindListeners() {
        closeButton.setOnClickListener(this);
        digit1.setOnClickListener(this);
        digit2.setOnClickListener(this);
        digit3.setOnClickListener(this);
        digit4.setOnClickListener(this);
        // An empty or null stored ID hides the last-trip line; otherwise the ID is formatted into
        // the n_team_trip_last_id string.
        String lastTeamTripId = NaviSdk.getTeamTripManager().getLastTeamTripId();
        if (TextUtils.isEmpty(lastTeamTripId)) {
            lastTripIdText.setVisibility(GONE);
        } else {
            lastTripIdText.setText(FastUiUtils.formatString(ResourceIds.StringRes.n_team_trip_last_id, new Object[]{lastTeamTripId}));

        }
        // Consumes every touch on this view so it does not reach views beneath the screen.
        setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * The flag is not consulted; since this view registers no skin listener of its own, the theme
     * is reapplied only when a caller invokes this.
     */
    public void updateTheme(boolean changed) {
        applyTheme();
    }

    /**
     * 监听前后台状态的变化
     */
    private FastUiLayoutManager.ForegroundListener foregroundListener = new FastUiLayoutManager.ForegroundListener() {
        @Override public void onForegroundChanged(boolean foreground) { FastUiLayoutManager.getInstance().updateView(JoinTeamTripView.this); }
    };


    /**
     * Close hides the keyboard, notifies the listener and sets GONE. Any other registered view is
     * one of the four digit boxes, and tapping it refocuses the EditText and reopens the keyboard.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.IdRes.n_iv_close) {
            hideKeyboard();
            if (joinListener != null) {
                joinListener.onClose();
            }
            setVisibility(GONE);
        } else {
            showKeyboard();
        }
    }

    /**
     * 显示软键盘
     */
    private void showKeyboard() {
        // Focus must move to the EditText first so the input method attaches to it; SHOW_FORCED
        // then opens the keyboard without a direct tap on the field.
        inputEdit.requestFocus();
        Logger2.log(logTag, "showIMM focus=" + rootView.findFocus());
        InputMethodManager imm = (InputMethodManager) inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 强制显示输入法
        imm.showSoftInput(inputEdit, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        Logger2.log(logTag, "hideIMM");
        InputMethodManager imm = (InputMethodManager) inputEdit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Mirrors the text into the boxes and starts the join at exactly four characters. Deleting the
     * overflow edits s again, which re-enters this watcher. For example, pasting "12345" trims it
     * to "1234", and the nested call fills the boxes and joins, so the outer call returns at once.
     */
    @Override
    public void afterTextChanged(Editable s) {
        Logger2.log(logTag, "afterTextChanged s=" + s.toString());
        int len = s.length();
        if (len > 4) {
            s.delete(4, s.length());
            return;
        }
        // Each box is filled from its own position or cleared: "12" shows 1 and 2 and blanks the
        // third and fourth boxes, and an empty string blanks all four.
        if (len > 3) {
            digit4.setText(s.subSequence(3, 4));
        } else {
            digit4.setText("");
        }
        if (len > 2) {
            digit3.setText(s.subSequence(2, 3));
        } else {
            digit3.setText("");
        }
        if (len > 1) {
            digit2.setText(s.subSequence(1, 2));
        } else {
            digit2.setText("");
        }
        if (len > 0) {
            digit1.setText(s.subSequence(0, 1));
        } else {
            digit1.setText("");
        }

        if (len == 4) {
            hideKeyboard();
            joinTeamTrip(s.toString());
        }
    }

    /**
     * 加入组队行程
     *
     * @param teamTripNum 组队号
     */
    private void joinTeamTrip(final String teamTripNum) {
        Logger2.log(logTag, "joinTeamTrip teamTripNum=" + teamTripNum);
        // Both early exits clear the input, which re-runs afterTextChanged with an empty string
        // and blanks every box, so the user starts over.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.showToast(getContext(), ResourceIds.StringRes.n_team_trip_network_unavailable);
            inputEdit.setText("");
        } else {
            if (!NaviSdk.getAccountManager().isWeChatBound()) {
                ToastUtils.showToast(getContext(), ResourceIds.StringRes.n_team_trip_bind_wechat_first);
                inputEdit.setText("");
                Bundle dataBundle = new Bundle();
                dataBundle.putString("FRAG_FROM", "JoinTeamTrip");
                NaviSdk.getAccountManager().showBindWeChat(dataBundle);
            } else {
                TraceInfo traceInfo = NaviSdk.getAccountManager().getTraceInfo();
                TeamRequest req = new TeamRequest();
                // Registers this view as the callback, so the result returns through
                // onGetTeamTripResult.
                req.setCallback(this).setTeamTripNum(teamTripNum).setUserId(traceInfo.getUserId()).setSessionKey(traceInfo.getSessionKey()).setChannel(PackageUtils.getChannel());
                NaviSdk.getTeamTripManager().joinTeamTrip(req);
                if (null == joiningDialog) {
                    // The cast requires this view's context to be an Activity; the dialog is
                    // non-cancelable, so it stays up until a result arrives.
                    joiningDialog = LoadingDialogManager.getInstance().createLoadingDialog((Activity) getContext());
                    joiningDialog.setCancelable(false);
                    joiningDialog.setCancelOnTouchOutside(false);
                    joiningDialog.setMessage(FastUiUtils.getString(ResourceIds.StringRes.n_team_trip_join_ing));
                }
                if (!joiningDialog.isShowing()) {
                    joiningDialog.show();
                }
            }
        }
    }

    @Override
    public void onGetTeamTripResult(TeamResponse response) {
        if (null != joiningDialog && joiningDialog.isShowing()) {
            joiningDialog.dismiss();
        }
        if (response.isSuccess()) {
            Logger2.log(logTag, "onGetTeamTripResult success");
            ToastUtils.showToast(getContext(), ResourceIds.StringRes.n_team_trip_enter_success);
            // Hides the view and fires onClose before onJoinSuccess, in that order; without a
            // listener, only the success toast appears.
            if (joinListener != null) {
                setVisibility(GONE);
                joinListener.onClose();
                joinListener.onJoinSuccess();
            }
        } else {
            int resultCode = response.getResultCode();
            Logger2.log(logTag, "onGetTeamTripResult fail resultCode=" + resultCode);
            // Result codes 1 and 23 each get their own toast string, and any other failure code
            // gets the generic failure string.
            switch (resultCode) {
                case 1:
                    ToastUtils.showToast(getContext(), ResourceIds.StringRes.n_team_trip_join_fail_expired);
                    break;
                case 23:
                    ToastUtils.showToast(getContext(), ResourceIds.StringRes.n_team_trip_join_fail_limit_exceeded);
                    break;
                default:
                    ToastUtils.showToast(getContext(), ResourceIds.StringRes.n_team_trip_join_fail);
                    break;
            }

            // Clearing the text blanks the boxes through afterTextChanged, and the keyboard
            // reopens so another code can be typed.
            inputEdit.setText("");
            showKeyboard();
        }
    }
}
