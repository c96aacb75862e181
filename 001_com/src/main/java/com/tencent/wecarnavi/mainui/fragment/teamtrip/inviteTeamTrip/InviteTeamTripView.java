/*
 * A full-screen panel that shows the current team-trip invite code across digit boxes, along with
 * a preference checkbox and an invite button. Construction inflates the layout, wires the clicks,
 * creates the presenter and then runs onAttached right away, which registers with the presenter,
 * applies styles and fills in the code. Clicks and observable updates are passed to an optional
 * InviteViewListener, and a message of type -1 becomes onCancel. The invite button's visibility is
 * worked out only in onAttached, so displayButton has to be set before that call for the change to
 * show.
 */
package com.tencent.wecarnavi.mainui.fragment.teamtrip.inviteTeamTrip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.base.BaseMessages;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.presenter.InviteTripPresenter;
import com.tencent.wecarnavi.navisdk.fastui.teamtrip.view.InviteTripContract;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;

import java.util.Observable;

/**
 * 邀请组队出行页面
 */

public class InviteTeamTripView extends RelativeLayout implements
        View.OnClickListener, InviteTripContract {
    /**
     * Stored by init before findViews runs, because findViews inflates from it.
     */
    private Context context;
    private ViewGroup rootView;
    private ViewGroup topBar;
    private TextView titleText;
    private ImageView backButton;
    private ViewGroup descLayout;
    private TextView descText;
    private ImageView descIcon;
    private ViewGroup digitLayout;
    private TextView inviteTitle;
    private TextView contentText;
    private TextView codeDigit1;
    private TextView codeDigit2;
    private TextView codeDigit3;
    private TextView codeDigit4;
    private TextView codeDigit5;
    private TextView codeDigit6;
    private ViewGroup inviteButtonLayout;
    private CheckBox checkBox;
    private View checkBoxContainer;
    private TextView inviteButton;
    private ImageView inviteIcon;
    private ImageView hintIcon;
    /**
     * Starts as true, so the XML constructors show the button, while the single-Context
     * constructor passes false. It is read only in onAttached.
     */
    private boolean displayButton = true;
    /**
     * Created in initListeners, which is why init must call initListeners before onAttached;
     * registerView would otherwise be called on null.
     */
    private InviteTripPresenter presenter;
    /**
     * May stay null, and every forwarding method checks for that before calling it.
     */
    private InviteViewListener listener;

    public InviteTeamTripView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public InviteTeamTripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public InviteTeamTripView(Context context) {
        this(context, false);
    }

    /**
     * The assignment runs after the field initializer and before init, so onAttached sees the
     * value passed in here.
     */
    public InviteTeamTripView(Context context, boolean displayButton) {
        super(context);
        this.displayButton = displayButton;
        init(context);
    }

    /**
     * The order is required: the views must exist before listeners are set on them, and the
     * presenter must exist before onAttached registers with it.
     */
    private void init(Context context) {
        this.context = context;
        findViews();
        initListeners();
        onAttached();
    }

    private void findViews() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout to this view, and inflate then returns the
        // root, so rootView is this view itself.
        rootView = (ViewGroup) inflater.inflate(2130968713, this);
        topBar = (ViewGroup) rootView.findViewById(R.id.n_new_toolbar);
        titleText = (TextView) rootView.findViewById(R.id.n_new_toolbar_title);
        backButton = (ImageView) rootView.findViewById(R.id.back);

        // 描述块
        descLayout = (ViewGroup) rootView.findViewById(R.id.desc_layout);
        descText = (TextView) rootView.findViewById(R.id.desc_text);
        descIcon = (ImageView) rootView.findViewById(R.id.desc_icon);

        // 邀请码数字
        digitLayout = (ViewGroup) rootView.findViewById(R.id.digit_layout);

        // 邀请说明
        inviteTitle = (TextView) rootView.findViewById(R.id.invite_title_text);
        contentText = (TextView) rootView.findViewById(R.id.content_text);
        codeDigit1 = (TextView) rootView.findViewById(R.id.code_digit_one);
        codeDigit2 = (TextView) rootView.findViewById(R.id.code_digit_two);
        codeDigit3 = (TextView) rootView.findViewById(R.id.code_digit_three);
        codeDigit4 = (TextView) rootView.findViewById(R.id.code_digit_four);
        codeDigit5 = (TextView) rootView.findViewById(R.id.code_digit_five);
        codeDigit6 = (TextView) rootView.findViewById(R.id.code_digit_six);

        // 开启邀请按钮
        inviteButtonLayout = (ViewGroup) rootView.findViewById(R.id.invite_button_layout);
        checkBox = (CheckBox) rootView.findViewById(R.id.team_trip_invite_checkbox);
        checkBoxContainer = rootView.findViewById(R.id.container_cb);
        inviteButton = (TextView) rootView.findViewById(R.id.invite_button);
        inviteIcon = (ImageView) rootView.findViewById(R.id.invite_icon);
        hintIcon = (ImageView) rootView.findViewById(R.id.hint_icon);
    }

    /**
     * Re-applies every themed color and drawable through FastUiUtils. It runs on each onAttached
     * and on each refreshStyle, and refreshStyle does not read its night flag.
     */
    private void applyStyles() {
        FastUiUtils.setBackgroundColor(rootView, R.color.n_poi_search_background);
        FastUiUtils.setBackgroundColor(topBar, R.color.n_poi_search_top);
        FastUiUtils.setTextColor(titleText, 2131558571);
        FastUiUtils.setImageBackground(backButton, R.drawable.floating_back);
        FastUiUtils.setTextColor(descText, 2131559503);
        FastUiUtils.setImageResource(descIcon, 2130839162);
        FastUiUtils.setTextColor(inviteTitle, 2131559505);
        FastUiUtils.setTextColor(codeDigit1, 2131558571);
        FastUiUtils.setTextColor(codeDigit2, 2131558571);
        FastUiUtils.setTextColor(codeDigit3, 2131558571);
        FastUiUtils.setTextColor(codeDigit4, 2131558571);
        FastUiUtils.setTextColor(codeDigit5, 2131558571);
        FastUiUtils.setTextColor(codeDigit6, 2131558571);
        FastUiUtils.setBackgroundDrawable(codeDigit1, R.drawable.n_new_bg_teamtrip_edittext);
        FastUiUtils.setBackgroundDrawable(codeDigit2, R.drawable.n_new_bg_teamtrip_edittext);
        FastUiUtils.setBackgroundDrawable(codeDigit3, R.drawable.n_new_bg_teamtrip_edittext);
        FastUiUtils.setBackgroundDrawable(codeDigit4, R.drawable.n_new_bg_teamtrip_edittext);
        FastUiUtils.setBackgroundDrawable(codeDigit5, R.drawable.n_new_bg_teamtrip_edittext);
        FastUiUtils.setBackgroundDrawable(codeDigit6, R.drawable.n_new_bg_teamtrip_edittext);
        FastUiUtils.setTextColor(contentText, 2131558571);
        Drawable unSelectedDrawable = FastUiUtils.getDrawable(2130840413);
        // setCompoundDrawables draws the drawable with whatever bounds it already has, so it is
        // given an explicit tp_32 square first; without bounds it would draw at zero size.
        unSelectedDrawable.setBounds(0, 0,
                ResourceUtils.getDimensionPixelSize(R.dimen.tp_32),
                ResourceUtils.getDimensionPixelSize(R.dimen.tp_32));
        checkBox.setCompoundDrawables(unSelectedDrawable, null, null, null);
        checkBox.setTextColor(FastUiUtils.getColor(2131558856));
        FastUiUtils.setBackgroundDrawable(inviteButton, R.drawable.n_common_new_ui_btn_blue_selector);
        FastUiUtils.setTextColor(inviteButton, 2131559021);
        FastUiUtils.setImageResource(inviteIcon, 2130839195);
        FastUiUtils.setImageResource(hintIcon, 2130839134);
    }

    private void initListeners() {
        presenter = new InviteTripPresenter();
        backButton.setOnClickListener(this);
        checkBoxContainer.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
    }

    @Override
    public void refreshStyle(boolean night) {
        applyStyles();
    }

    /**
     * Runs at the end of construction through init, and the owner may call it again. Each call
     * registers the view and rebuilds the styles, the code and the button visibility.
     */
    @Override
    public void onAttached() {
        presenter.registerView(this);
        applyStyles();
        showCode();

        // 开启好友邀请按钮
        if (!NaviCore.getSettings().isTeamTripInviteHidden() && displayButton) {
            inviteButtonLayout.setVisibility(VISIBLE);
        } else {
            inviteButtonLayout.setVisibility(GONE);
        }
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        // Undoes the registerView done in onAttached.
        presenter.unRegisterView(this);
    }

    public void setInviteViewListener(InviteViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            onInvite();
        } else if (view.getId() == R.id.container_cb) {
            toggleCheckBox();
        } else if (view.getId() == R.id.invite_button) {
            onInvite();
        }
    }

    /**
     * Flips the box and then writes the new state to settings, so after a tap the saved flag
     * matches what the box shows.
     */
    private void toggleCheckBox() {
        if (checkBox != null) {
            checkBox.setChecked(!checkBox.isChecked());
            if (checkBox.isChecked()) {
                NaviCore.getSettings().setTeamTripInviteChecked(true);
            } else {
                NaviCore.getSettings().setTeamTripInviteChecked(false);
            }
        }
    }

    /**
     * Accepts only codes of 4 or 6 characters, and treats null or any other length as empty.
     * "123456" fills all six boxes and shows boxes 5 and 6. "1234" fills four boxes and hides 5
     * and 6. "12345" clears every box.
     */
    private void showCode() {
        String code = NaviCore.getTeamTripManager().getInviteCode();
        if (code == null || (code.length() != 4 && code.length() != 6)) {
            code = "";
        }
        if (code.length() == 6) {
            codeDigit1.setText(String.valueOf(code.charAt(0)));
            codeDigit2.setText(String.valueOf(code.charAt(1)));
            codeDigit3.setText(String.valueOf(code.charAt(2)));
            codeDigit4.setText(String.valueOf(code.charAt(3)));
            codeDigit5.setText(String.valueOf(code.charAt(4)));
            codeDigit6.setText(String.valueOf(code.charAt(5)));
            codeDigit5.setVisibility(VISIBLE);
            codeDigit6.setVisibility(VISIBLE);
            contentText.setText(FastUiUtils.formatString(R.string.n_team_trip_invite_method2_content,
                    new Object[]{}));
        } else if (code.length() == 4) {
            codeDigit1.setText(String.valueOf(code.charAt(0)));
            codeDigit2.setText(String.valueOf(code.charAt(1)));
            codeDigit3.setText(String.valueOf(code.charAt(2)));
            codeDigit4.setText(String.valueOf(code.charAt(3)));
            contentText.setText(FastUiUtils.formatString(R.string.n_team_trip_invite_method2_content,
                    new Object[]{}));
            codeDigit5.setVisibility(GONE);
            codeDigit6.setVisibility(GONE);
        } else {
            codeDigit1.setText(String.valueOf(""));
            codeDigit2.setText(String.valueOf(""));
            codeDigit3.setText(String.valueOf(""));
            codeDigit4.setText(String.valueOf(""));
            codeDigit5.setText(String.valueOf(""));
            codeDigit6.setText(String.valueOf(""));
        }
    }

    public void setDisplayButton(boolean display) {
        displayButton = display;
    }

    /**
     * Consumes every touch that reaches this view, so touches don't fall through to views
     * underneath.
     */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return true;
    }

    private void onInvite() {
        if (listener != null) {
            listener.onInvite();
        }
    }

    private void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    /**
     * Ignores a null payload or one that is not a BaseMessages. Type -1 triggers onCancel, and
     * every other type is dropped.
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

            default:
                break;
        }
    }
}
