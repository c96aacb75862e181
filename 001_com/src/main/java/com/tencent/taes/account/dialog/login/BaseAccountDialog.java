/*
 * Shows an account login dialog whose content and login flow are handled by an AccountPresenter
 * and a caller-supplied IAccountContractView. Callers pass everything through init, which stores
 * it and calls initInner. onCreate calls initInner as well, and the mInited flag makes only the
 * first call build the presenter, show the content and register two local broadcast receivers plus
 * a day/night listener. dismiss undoes that setup and clears mInited, so a later init or onCreate
 * sets everything up again. getDisclaimerSpannableString builds the disclaimer text; its clickable
 * spans either call an agreement's listener or open a disclaimer page whose night/day URL pair is
 * cached.
 */
package com.tencent.taes.account.dialog.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.taes.Log;
import com.tencent.taes.account.dialog.DrivingControlHelper;
import com.tencent.taes.account.dialog.base.BaseDialog;
import com.tencent.taes.framework.R;
import com.tencent.taes.remote.api.account.IAccountService;
import com.tencent.taes.remote.api.account.bean.AgreementContent;
import com.tencent.taes.remote.api.account.bean.TriggerSource;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.remote.api.account.listener.IAccountDialogLogoutEventCallBack;
import com.tencent.taes.remote.api.account.listener.IDisclaimersDialogListener;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * 账号弹框
 */
@Keep
public class BaseAccountDialog extends BaseDialog implements DrivingControlHelper.DayNightModeListener {
    private static final String TAG = "AccountDialog";
    protected Context mContext;
    /**
     * Set once initInner has built the presenter and registered the receivers; dismiss clears it
     * so the next initInner repeats the whole setup.
     */
    private boolean mInited;
    private String mSourcePkgName;
    private boolean isRenewalLogin;
    /**
     * Holds the name of the TriggerSource constant given to init, handed to the presenter as a
     * plain string.
     */
    private String mTriggerSource;
    private Map<String, Object> mExternalMap;
    private IAccountService mAccountService;
    private AgreementContent mAgreementContent;
    private IDisclaimersDialogListener mDisclaimersDialogListener;
    protected boolean mSupportDrivingLock;
    /**
     * Night URL first, day URL second; getDisclaimersUrl writes it and getCurrentDisclaimerUrl
     * reads it.
     */
    private Pair<String, String> mCurrentDisclaimerUrls;
    /**
     * Handed to the presenter's dismissDialog; dismiss(boolean) sets it, and the value persists
     * for later plain dismiss calls.
     */
    private boolean isAutoFinish = true;

    protected AccountContract.IPresenter mPresenter;
    private IAccountContractView mAccountContractView;

    protected UIMode mUIMode;

    public BaseAccountDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    private final boolean mDefineContentEnable = false;

    /**
     * Returns null when no configured content exists, so getDisclaimerSpannableString falls back
     * to the default text; otherwise each agreement name found in the content becomes a colored,
     * non-underlined clickable region.
     */
    private SpannableString getConfigSpannableString() {
        if (mAgreementContent == null || TextUtils.isEmpty(mAgreementContent.getContent())) {
            return null;
        }
        String rawContent = mAgreementContent.getContent();
        SpannableString spannableString = new SpannableString(rawContent);

        for (final AgreementContent.AgreementBean bean : mAgreementContent.getAgreeList()) {
            final String name = bean.getName();
            final AgreementContent.AgreementBean.Listener clickListener = bean.getListener();
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // A bean with its own listener handles the click itself; otherwise the dialog
                    // opens its own disclaimer page using the bean's URLs.
                    if (clickListener != null) {
                        clickListener.onClickCallBack(bean);
                    } else {
                        showDisclaimersDialog(name, mUIMode, true, bean);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }
            };
            // Only the first occurrence of each name is marked, e.g. name "Terms" found at index 7
            // gives a span from 7 to 12, end exclusive.
            int end = rawContent.indexOf(name) + name.length();
            spannableString.setSpan(span, rawContent.indexOf(name), end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.account__disclaimer_tip_color)), rawContent.indexOf(name),
                    end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;

    }

    /**
     * Builds the fallback text from string resources: the text before the first statement calls
     * onDisclaimerPrefixClicked, and the two statement phrases open the first and second
     * agreements.
     */
    private SpannableString getDefaultSpannableString() {
        String rawStr = getContext().getString(R.string.account_disclaimers_tips);
        SpannableString spannableString = new SpannableString(rawStr);
        final String statement1 = getContext().getString(R.string.account_disclaimers_statement_1);
        final String statement2 = getContext().getString(R.string.account_disclaimers_statement_2);

        ClickableSpan statement1Span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // A configured first agreement with a listener takes over the click; otherwise the
                // page opens with isProvision true and no bean, so the built-in provision URL pair
                // is used.
                if (mAgreementContent != null) {
                    List<AgreementContent.AgreementBean> agreeList = mAgreementContent.getAgreeList();
                    if (agreeList != null && agreeList.size() > 0) {
                        AgreementContent.AgreementBean agreementBean = agreeList.get(0);
                        if (agreementBean.getListener() != null) {
                            agreementBean.getListener().onClickCallBack(agreementBean);
                            return;
                        }
                    }
                }
                showDisclaimersDialog(getContext().getString(R.string.account_disclaimers_statement_1), mUIMode, true, null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan statement2Span = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Same rule as the first statement, but it uses the second agreement and
                // isProvision false, which selects the other built-in URL pair.
                if (mAgreementContent != null) {
                    List<AgreementContent.AgreementBean> agreeList = mAgreementContent.getAgreeList();
                    if (agreeList != null && agreeList.size() > 1) {
                        AgreementContent.AgreementBean agreementBean = agreeList.get(1);
                        if (agreementBean.getListener() != null) {
                            agreementBean.getListener().onClickCallBack(agreementBean);
                            return;
                        }
                    }
                }
                showDisclaimersDialog(getContext().getString(R.string.account_disclaimers_statement_2), mUIMode, false, null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan prefixSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                onDisclaimerPrefixClicked();
            }

            // Unlike the other spans this one skips super.updateDrawState, so the prefix keeps the
            // normal text color instead of link styling.
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };

        // The prefix span stops one character before statement1, e.g. statement1 at index 10 gives
        // end 9, covering characters 0 through 8.
        spannableString.setSpan(prefixSpan, 0, rawStr.indexOf(statement1) - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int end = rawStr.indexOf(statement1) + statement1.length();
        spannableString.setSpan(statement1Span, rawStr.indexOf(statement1),
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.account__disclaimer_tip_color)), rawStr.indexOf(statement1),
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        int end2 = rawStr.indexOf(statement2) + statement2.length();
        spannableString.setSpan(statement2Span, rawStr.indexOf(statement2),
                end2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.account__disclaimer_tip_color)), rawStr.indexOf(statement2),
                end2,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * initInner dereferences mAccountContractView, so init must set the view before the first
     * call. Order matters here: the view is built and themed first, then the presenter is created
     * around it and gets the driving-lock flag before init and showDialog.
     */
    private void initInner() {
        if (!mInited) {
            mAccountContractView.initDialogView();
            mAccountContractView.switchIMode(mUIMode);
            mPresenter = new AccountPresenter(mAccountContractView);
            mPresenter.setSupportDrivingLock(mSupportDrivingLock);
            mPresenter.init(mSourcePkgName, isRenewalLogin, mTriggerSource,
                    mExternalMap, mAccountService);
            mPresenter.showDialog();
            // Both actions are delivered to mUiModeReceiver through the in-process
            // LocalBroadcastManager.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.tencent.taes.SWITCH_UI_MODE");
            intentFilter.addAction("com.tencent.taes.DISMISS_DIALOG");
            LocalBroadcastManager.getInstance(getContext()).
                    registerReceiver(mUiModeReceiver, intentFilter);

            DrivingControlHelper.getInstance().registerDayNightModeChangedListener(this);
            mInited = true;
            //车控按钮
            IntentFilter bufferIntentFilter = new IntentFilter("tencent.intent.action.DRIVING_CONTROL_BUTTON_CLICK");
            LocalBroadcastManager.getInstance(getContext())
                    .registerReceiver(mDrivingControlDialogReceiver, bufferIntentFilter);
        }
    }

    /**
     * Handles the two actions that initInner registers for it.
     */
    public class UIModeReceiver extends BroadcastReceiver {
        private UIModeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The switch action updates the UI mode, and the dismiss action closes the dialog.
            switch (action) {
                case "com.tencent.taes.DISMISS_DIALOG":
                    dismiss();
                    break;
                case "com.tencent.taes.SWITCH_UI_MODE":
                    // A missing extra defaults to night; an ordinal that matches neither mode
                    // leaves mUIMode unchanged, but the view still gets it reapplied.
                    int mode = intent.getIntExtra("ui_mode", UIMode.night.ordinal());
                    if (mode == UIMode.night.ordinal()) {
                        mUIMode = UIMode.night;
                    } else if (mode == UIMode.day.ordinal()) {
                        mUIMode = UIMode.day;
                    }
                    if (mAccountContractView != null) {
                        mAccountContractView.switchIMode(mUIMode);
                    }
                    break;
            }
        }
    }

    /**
     * Compares the event coordinates with the view's bounds in its window, and a point exactly on
     * an edge counts as outside, e.g. left 100 and width 200 give right 300, so x 300 returns
     * true. A null view returns false, so the touch is not treated as outside.
     */
    private boolean isShouldHide(View view, MotionEvent event) {
        if (view != null) {
            int[] l = {0, 0};
            view.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        return false;
    }

    // touch outside window , to exit
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHide(mAccountContractView.getRootContainerView(), event)) {
                // A tap outside the content closes the dialog with isAutoFinish false, which is
                // passed on to the presenter.
                dismiss(false);
                return true;//消费事件,不向下层传递
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void dismiss() {
        // The presenter is torn down at most once; later dismiss calls find it null and skip this
        // block.
        if (mPresenter != null) {
            mPresenter.dismissDialog(isAutoFinish);
            mPresenter.destroy();
            mPresenter = null;
        }

        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mUiModeReceiver);
        LocalBroadcastManager.getInstance(ContextHolder.getContext()).unregisterReceiver(mDrivingControlDialogReceiver);
        DrivingControlHelper.getInstance().unregisterDayNightModeChangedListener(this);
        // Exceptions from the framework dismiss are only printed, so the state reset below always
        // runs.
        try {
            Log.d(TAG, "dismiss, mContext: " + mContext + " isShowing()=" + isShowing());
            super.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Clearing mInited lets a later init or onCreate rebuild the presenter and register the
        // receivers again.
        mContext = null;
        mInited = false;
    }

    /**
     * Stores the flag read by the presenter's dismissDialog, then runs the normal teardown.
     */
    public void dismiss(boolean isAutoFinish) {
        this.isAutoFinish = isAutoFinish;
        dismiss();
    }

    /**
     * Created once per dialog and reused across every register and unregister cycle.
     */
    private final UIModeReceiver mUiModeReceiver = new UIModeReceiver();

    /**
     * Stores all collaborators and then runs initInner; source must be non-null because its name
     * is read here.
     */
    public void init(IAccountContractView view, TriggerSource source,
                     String sourcePkgName, boolean isRenewalLogin,
                     UIMode uiMode, Map<String, Object> externalMap,
                     IAccountService accountService, AgreementContent agreementContent, boolean supportLock, IDisclaimersDialogListener disclaimersDialogListener,
                     IAccountDialogLogoutEventCallBack logoutEventCallBack) {
        mUIMode = uiMode;
        mSourcePkgName = sourcePkgName;
        this.isRenewalLogin = isRenewalLogin;
        mTriggerSource = source.name();
        mExternalMap = externalMap;
        mAccountService = accountService;
        mAgreementContent = agreementContent;
        mDisclaimersDialogListener = disclaimersDialogListener;
        mAccountContractView = view;
        mSupportDrivingLock = supportLock;
        mLogoutEventCallBack = logoutEventCallBack;
        initInner();
    }

    /**
     * The disclaimer listener is notified even when no view is set and nothing is shown.
     */
    private void showDisclaimersDialog(String title, UIMode uiMode, boolean isProvision, AgreementContent.AgreementBean bean) {
        if (mAccountContractView != null) {
            mAccountContractView.showDisclaimersDialog(title, getDisclaimersUrl(uiMode, isProvision, bean));
        }
        notifyDisclaimerShow();
    }

    /**
     * Depends on getDisclaimersUrl having filled the pair first; any mode other than night returns
     * the day URL.
     */
    public String getCurrentDisclaimerUrl(UIMode mode) {
        if (mode == UIMode.night) {
            return mCurrentDisclaimerUrls.getFirst();
        } else {
            return mCurrentDisclaimerUrls.getSecond();
        }
    }

    public SpannableString getDisclaimerSpannableString() {
        SpannableString spannableString = getConfigSpannableString();
        if (spannableString == null) {
            spannableString = getDefaultSpannableString();
        }
        return spannableString;
    }

    /**
     * A bean's own URLs take priority; without a bean, isProvision picks one of two built-in
     * pairs. The pair is cached so getCurrentDisclaimerUrl can later return the URL for the other
     * mode.
     */
    public String getDisclaimersUrl(UIMode mode, boolean isProvision, AgreementContent.AgreementBean bean) {
        if (bean != null) {
            mCurrentDisclaimerUrls = new Pair<>(bean.getUrlNight(), bean.getUrlDay());
        } else {
            if (isProvision) {
                mCurrentDisclaimerUrls = new Pair<>("https://static.example/ua/v2/accservicenight.html",
                        "https://static.example/ua/v2/accservice.html");
            } else {
                mCurrentDisclaimerUrls = new Pair<>("https://static.example/ua/v2/accprivatenight.html",
                        "https://static.example/ua/v2/accprivate.html");
            }
        }
        return getCurrentDisclaimerUrl(mode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When init has already run, mInited turns this call into a no-op.
        initInner();
    }


    /**
     * Empty hook that subclasses can override; only the default text's prefix span calls it.
     */
    public void onDisclaimerPrefixClicked() {

    }


    public void notifyDisclaimerShow() {
        if (mDisclaimersDialogListener != null) {
            mDisclaimersDialogListener.onShow();
        }
    }

    /**
     * Public counterpart of notifyDisclaimerShow, meant for code that closes the disclaimer view.
     */
    public void notifyDisclaimerHide() {
        if (mDisclaimersDialogListener != null) {
            mDisclaimersDialogListener.onDismiss();
        }
    }

    /**
     * Left empty; in this class the theme changes only through the SWITCH_UI_MODE broadcast.
     */
    @Override
    public void onDayMode() {
    }

    @Override
    public void onNightMode() {
    }

    /**
     * 设置是否支持车锁定
     */
    public void setSupportDrivingLock(boolean supportDrivingLock) {
        mSupportDrivingLock = supportDrivingLock;
        // Before initInner has run, the flag is only stored, and it reaches the presenter when
        // initInner creates one.
        if (mPresenter != null) {
            mPresenter.setSupportDrivingLock(mSupportDrivingLock);
        }
    }

    public void dismissDialog() {
        // Programmatic close that passes isAutoFinish true to the presenter.
        dismiss(true);
    }

    /**
     * Set by init for subclasses; this class never reads it.
     */
    protected IAccountDialogLogoutEventCallBack mLogoutEventCallBack;


    /**
     * Closes the dialog only for an exit click in the QR-code or long-text scene; other actions
     * and scenes are logged and ignored.
     */
    public class DrivingControlDialogReceiver extends BroadcastReceiver {
        private DrivingControlDialogReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getStringExtra("tencent.intent.extra.CLICK_BUTTON_ACTION");
            String sceneType = intent.getStringExtra("tencent.intent.extra.SCENE_TYPE");
            Log.d(TAG, "BroadcastReceiver: onReceive action = " + action + ", sceneType = " + sceneType);
            if (("sceneTypeQRCode".equals(sceneType) || "sceneTypeLongText".equals(sceneType))
                    && "exit".equals(action)) {
                Log.d(TAG, "BroadcastReceiver: onReceive BUTTON_ACTION_EXIT, dismiss");
                dismiss();
            }
        }
    }

    private final DrivingControlDialogReceiver mDrivingControlDialogReceiver = new DrivingControlDialogReceiver();

}
