/*
 * A screen for joining a team trip by typing a six-character code or by rejoining the last team.
 * Keystrokes go into one EditText, and afterTextChanged copies its characters into six display
 * boxes; tapping any box brings the keyboard back. When the text reaches six characters, the
 * keyboard is hidden, a loading dialog is shown and JoinTripPresenter is asked to join. Results
 * come back through update as BaseMessages: type 0 is success, 1 is failure and -1 is cancel.
 * onAttached and onDetached are not called by the constructors, so the owner must call them in
 * pairs; a second onAttached without onDetached would add the text watcher twice.
 */
package com.tencent.wecarnavi.mainui.fragment.teamtrip.joinTeamTrip;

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

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.fragment.teamtrip.util.LoadingDialogUtils;
import com.tencent.wecarnavi.navisdk.api.teamtrip.DeleteDestinationEvent;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.base.BaseMessages;
import com.tencent.wecarnavi.navisdk.fastui.observer.ObserverManager;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.presenter.JoinTripPresenter;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.view.JoinTripContract;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;

import java.util.Observable;

public class JoinTeamTripView extends RelativeLayout implements TextWatcher, View.OnClickListener, JoinTripContract {
    private static final String TAG = JoinTeamTripView.class.getSimpleName();

    private View rootView;
    private View topBar;
    private ImageView backButton;
    private TextView titleText;
    private TextView lastIdText;
    private TextView codeDigit1;
    private TextView codeDigit2;
    private TextView codeDigit3;
    private TextView codeDigit4;
    private TextView codeDigit5;
    private TextView codeDigit6;
    /**
     * The only place the typed code lives; the six boxes just display it.
     */
    private EditText codeInput;
    private JoinTripPresenter presenter;
    private JoinViewListener listener;

    public JoinTeamTripView(Context context) {
        this(context, null);
    }

    public JoinTeamTripView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public JoinTeamTripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setJoinTeamTripViewListener(JoinViewListener listener) {
        this.listener = listener;
    }

    /**
     * initListeners also creates the presenter and reads the last id, so both are ready once the
     * constructor returns.
     */
    private void init(Context context) {
        rootView = LayoutInflater.from(context).inflate(2130968708, this);
        findViews(rootView);
        applyStyles();
        initListeners();
    }

    private void findViews(View root) {
        topBar = root.findViewById(2131690150);
        backButton = (ImageView) root.findViewById(R.id.back);
        titleText = (TextView) root.findViewById(2131690151);
        lastIdText = (TextView) root.findViewById(R.id.last_id);
        codeDigit1 = (TextView) root.findViewById(R.id.code_digit_one);
        codeDigit2 = (TextView) root.findViewById(R.id.code_digit_two);
        codeDigit3 = (TextView) root.findViewById(R.id.code_digit_three);
        codeDigit4 = (TextView) root.findViewById(R.id.code_digit_four);
        codeDigit5 = (TextView) root.findViewById(R.id.code_digit_five);
        codeDigit6 = (TextView) root.findViewById(R.id.code_digit_six);
        codeInput = (EditText) root.findViewById(R.id.code_invisible_text);
        LogUtils2.error(TAG, "" + codeInput);
    }

    private void applyStyles() {
        FastUiUtils.setBackgroundColor(this, R.color.n_poi_search_background);
        FastUiUtils.setBackgroundColor(topBar, R.color.n_poi_search_top);
        FastUiUtils.setImageBackground(backButton, R.drawable.floating_back);
        FastUiUtils.setTextColor(titleText, 2131558767);
        FastUiUtils.setBackgroundDrawable(lastIdText, 2130839167);
        FastUiUtils.setTextColorSelector(lastIdText, R.drawable.n_common_new_ui_color_selector);
        FastUiUtils.setBackgroundDrawable(codeDigit1, R.drawable.n_bg_teamtrip_edittext);
        FastUiUtils.setBackgroundDrawable(codeDigit2, R.drawable.n_bg_teamtrip_edittext);
        FastUiUtils.setBackgroundDrawable(codeDigit3, R.drawable.n_bg_teamtrip_edittext);
        FastUiUtils.setBackgroundDrawable(codeDigit4, R.drawable.n_bg_teamtrip_edittext);
        FastUiUtils.setBackgroundDrawable(codeDigit5, R.drawable.n_bg_teamtrip_edittext);
        FastUiUtils.setBackgroundDrawable(codeDigit6, R.drawable.n_bg_teamtrip_edittext);
        FastUiUtils.setTextColor(codeDigit1, R.color.n_join_team_trip_id_color);
        FastUiUtils.setTextColor(codeDigit2, R.color.n_join_team_trip_id_color);
        FastUiUtils.setTextColor(codeDigit3, R.color.n_join_team_trip_id_color);
        FastUiUtils.setTextColor(codeDigit4, R.color.n_join_team_trip_id_color);
        FastUiUtils.setTextColor(codeDigit5, R.color.n_join_team_trip_id_color);
        FastUiUtils.setTextColor(codeDigit6, R.color.n_join_team_trip_id_color);
    }

    private void initListeners() {
        backButton.setOnClickListener(this);
        codeDigit1.setOnClickListener(this);
        codeDigit2.setOnClickListener(this);
        codeDigit3.setOnClickListener(this);
        codeDigit4.setOnClickListener(this);
        codeDigit5.setOnClickListener(this);
        codeDigit6.setOnClickListener(this);
        lastIdText.setOnClickListener(this);
        presenter = new JoinTripPresenter();
        String lastId = presenter.getLastId();
        // The rejoin entry is hidden when the presenter has no last id, whether null or empty.
        // Otherwise it shows text formatted from a resource with no arguments.
        if (TextUtils.isEmpty(lastId)) {
            lastIdText.setVisibility(GONE);
        } else {
            lastIdText.setText(FastUiUtils.formatString(R.string.n_team_trip_last_id, new Object[]{}));
        }

        // Returning true consumes touches on this view's own area so they don't reach views behind
        // it. Clickable children still get their clicks.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev) {
                return true;
            }
        });
    }

    @Override
    public void refreshStyle(boolean night) {
        applyStyles();
    }

    /**
     * The text watcher is added here and not in init, so text changes made before this call are
     * not mirrored or submitted.
     */
    @Override
    public void onAttached() {
        presenter.registerView(this);
        showKeyboard();
        codeInput.addTextChangedListener(this);
        // When ObserverManager fires this callback, the view adds itself as an observer. Join
        // results reach update only after that has happened.
        ObserverManager.getInstance().addCallback(enterCallback);
    }

    public void onDetached() {
        super.onDetachedFromWindow();
        hideKeyboard();
        codeInput.removeTextChangedListener(this);
        ObserverManager.getInstance().removeCallback(enterCallback);
    }

    @Override
    public void onDestroy() {
        // Dismisses any loading dialog still showing so it does not outlive this screen.
        presenter.unRegisterView(this);
        LoadingDialogUtils.dismiss();
    }

    /**
     * Any click other than back or the last-id entry, that is, a click on one of the six digit
     * boxes, re-focuses the input and calls showKeyboard.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back) {
            onBackClicked();
        } else if (id == R.id.last_id) {
            showJoinDialog();
        } else {
            showKeyboard();
        }
    }

    /**
     * Casts the context to Activity, so this view must be built with an Activity context. The
     * dialog is shown before the request is sent, so a quick result still finds it to dismiss.
     */
    private void showJoinDialog() {
        LoadingDialogUtils.show((Activity) getContext(),
                FastUiUtils.getString(R.string.n_team_trip_join_ing),
                FastUiUtils.formatString(2131231607, new Object[]{}),
                FastUiUtils.getString(2131231646), false);
        presenter.joinLastTeam();
    }

    private void onBackClicked() {
        if (listener != null) {
            listener.onBack();
        }
    }

    /**
     * Focus goes to the input first so the keyboard targets it, then toggleSoftInput is called
     * with no show flags and HIDE_NOT_ALWAYS as the hide flag.
     */
    private void showKeyboard() {
        codeInput.requestFocus();
        LogUtils2.debug(TAG, "showIMM focus=" + rootView.findFocus());
        InputMethodManager imm = (InputMethodManager) codeInput.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Uses the input's window token. If the view is not attached to a window the token is null and
     * the hide request does nothing.
     */
    private void hideKeyboard() {
        codeInput.clearFocus();
        LogUtils2.debug(TAG, "");
        InputMethodManager imm = (InputMethodManager) codeInput.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }

    /**
     * When text grows past six characters, delete trims it, and that edit calls this watcher again
     * with length 6; the return stops work on the overlong text. For example, pasting "1234567"
     * becomes "123456", the boxes are filled once and one join is sent.
     */
    @Override
    public void afterTextChanged(Editable s) {
        LogUtils2.debug(TAG, "afterTextChanged s=" + s.toString());
        int len = s.length();
        if (len > 6) {
            s.delete(6, s.length());
            return;
        }

        // Each box is set from its own index or cleared, so deleting characters also blanks the
        // trailing boxes. For example, "123" shows 1, 2 and 3 and leaves boxes 4 to 6 empty.
        if (len > 5) {
            codeDigit6.setText(s.subSequence(5, 6));
        } else {
            codeDigit6.setText("");
        }

        if (len > 4) {
            codeDigit5.setText(s.subSequence(4, 5));
        } else {
            codeDigit5.setText("");
        }

        if (len > 3) {
            codeDigit4.setText(s.subSequence(3, 4));
        } else {
            codeDigit4.setText("");
        }

        if (len > 2) {
            codeDigit3.setText(s.subSequence(2, 3));
        } else {
            codeDigit3.setText("");
        }

        if (len > 1) {
            codeDigit2.setText(s.subSequence(1, 2));
        } else {
            codeDigit2.setText("");
        }

        if (len > 0) {
            codeDigit1.setText(s.subSequence(0, 1));
        } else {
            codeDigit1.setText("");
        }

        // A join is sent only at exactly six characters; "12345" just fills five boxes.
        if (len == 6) {
            hideKeyboard();
            LoadingDialogUtils.show((Activity) getContext(),
                    FastUiUtils.getString(R.string.n_team_trip_join_ing),
                    FastUiUtils.formatString(2131231607, new Object[]{}),
                    FastUiUtils.getString(2131231646), false);
            presenter.joinWithCode(s.toString());
        }
    }

    private void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    private ObserverManager.Callback enterCallback = new ObserverManager.Callback() {
        @Override
        public void onStateChanged(boolean isInBottomNavigation) {
            ObserverManager.getInstance().addObserver(JoinTeamTripView.this);
        }
    };

    /**
     * The event argument is not read. The dialog is dismissed before the listener runs and the
     * success toast is shown.
     */
    private void onJoinSuccess(DeleteDestinationEvent event) {
        LoadingDialogUtils.dismiss();
        if (listener != null) {
            listener.onJoinSuccess();
        }
        ToastUtils.show(getContext(), R.string.n_team_trip_enter_success);
    }

    private void onJoinFailed(DeleteDestinationEvent event) {
        // Clearing the input calls afterTextChanged with length 0, which blanks all six boxes so a
        // new code can be typed.
        codeInput.setText("");
        LoadingDialogUtils.dismiss();
        // A null event dismisses the dialog and clears the input but shows no toast. Each known
        // code picks its own message, and any other code falls through to the default toast.
        if (event != null) {
            switch (event.code) {
                case 23:
                    ToastUtils.show(getContext(), R.string.n_team_trip_join_fail_limit_exceeded);
                    break;
                case 1:
                case 3:
                    ToastUtils.show(getContext(), R.string.n_team_trip_join_fail_expired);
                    break;
                case 100006:
                    ToastUtils.show(getContext(), 2131231258);
                    break;
                case 100008:
                    ToastUtils.show(getContext(), R.string.n_team_trip_bind_wechat_first);
                    // Opens another fragment and tags it with FRAG_FROM set to "JoinTeamTrip",
                    // after the n_team_trip_bind_wechat_first toast.
                    Bundle args = new Bundle();
                    args.putString("FRAG_FROM", "JoinTeamTrip");
                    FastUiUtils.openFragment(args);
                    break;
                default:
                    ToastUtils.show(getContext(), 2131231667);
                    break;
            }
        }
    }

    /**
     * For types 0 and 1, msg.data is cast to DeleteDestinationEvent, so any other payload class
     * throws. A null payload passes the cast, and onJoinFailed handles it.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (data == null || !(data instanceof BaseMessages)) {
            return;
        }

        BaseMessages msg = (BaseMessages) data;
        switch(msg.type) {
            case -1:
                onCancel();
                break;

            case 0:
                onJoinSuccess((DeleteDestinationEvent) msg.data);
                break;

            case 1:
                onJoinFailed((DeleteDestinationEvent) msg.data);
                break;

            default:
                break;
        }
    }
}
