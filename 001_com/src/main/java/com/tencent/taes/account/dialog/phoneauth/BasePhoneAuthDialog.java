/*
 * Shows a phone-authorization dialog and wires it to a PhoneAuthPresenter. init stores the trigger
 * source, UI mode, extras, toast callback, agreement content and view. initInner then builds the
 * view and creates the presenter once per show cycle, guarded by mInited.
 * getDisclaimerSpannableString builds the disclaimer text with clickable links. Each link either
 * calls an agreement's own listener or asks the view to open a page whose URL depends on day or
 * night mode. dismiss destroys the presenter and clears mInited, so a later init builds a fresh
 * one; touches outside the view's root container are reported to the presenter.
 */
package com.tencent.taes.account.dialog.phoneauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.tencent.taes.Log;
import com.tencent.taes.account.dialog.base.BaseDialog;
import com.tencent.taes.framework.R;
import com.tencent.taes.network.TaaHttpRequest;
import com.tencent.taes.remote.api.account.bean.AgreementContent;
import com.tencent.taes.remote.api.account.bean.TriggerSource;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.remote.api.account.listener.IShowToastCallBack;

import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.Glide;

/**
 * Phone auth dialog base class
 */
@Keep
public class BasePhoneAuthDialog extends BaseDialog {

    private static final String TAG = "BasePhoneAuthDialog";
    /**
     * Set by init; initInner, touch handling and the disclaimer links all read it.
     */
    private PhoneAuthContract.IView mView;
    /**
     * Created in initInner and set to null in dismiss, which is why cancel and
     * setSupportDrivingLock check it for null.
     */
    protected PhoneAuthContract.IPresenter mPresenter;
    private String mSourcePkgName;
    private Map<String, Object> mExternalMap;
    /**
     * Guards initInner so that view initialization and presenter creation run once between
     * dismisses.
     */
    private boolean mInited;
    /**
     * When true, the disclaimer comes from mAgreementContent instead of the default string
     * resources.
     */
    private boolean mDefineContentEnable = false;
    private AgreementContent mAgreementContent;
    /**
     * Used for the package name in init and for the Activity-finishing check in dismiss.
     */
    private final Context mContext;

    protected IShowToastCallBack mShowToastCallback;
    protected UIMode mUIMode;
    /** Driving lock flag */
    private boolean mSupportDrivingLock;

    /** Trigger source name, optionally followed by "-" and its description */
    private String mTriggerSource;

    public BasePhoneAuthDialog(Context context, int defaultStyle) {
        super(context, defaultStyle);
        mContext = context;
    }

    // Disclaimer text built from the configured agreement content
    private SpannableString getConfigSpannableString() {
        // A null result passes straight through getDisclaimerSpannableString to its caller.
        if (mAgreementContent == null || TextUtils.isEmpty(mAgreementContent.getContent())) {
            return null;
        }
        String agreementContentStr = mAgreementContent.getContent();
        SpannableString clickHintSpanString = new SpannableString(agreementContentStr);
        // Each agreement name must occur in the content text, and only its first occurrence is
        // linked. For example, content "Read Terms now" with the name "Terms" gives start 5 and
        // end 10.
        for (AgreementContent.AgreementBean agreement : mAgreementContent.getAgreeList()) {
            final String name = agreement.getName();
            final AgreementContent.AgreementBean.Listener agreementListener = agreement.getListener();
            ClickableSpan click_1 = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View arg0) {
                    // An agreement's own listener takes precedence; otherwise the link opens the
                    // in-dialog page with isService true, and the URL comes from that agreement.
                    if (agreementListener != null) {
                        agreementListener.onClickCallBack(agreement);
                    } else {
                        showDisclaimersDialog(name, mUIMode, true, agreement);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // The link is shown by color alone, with no underline.
                    ds.setUnderlineText(false);
                }
            };
            int start = agreementContentStr.indexOf(name);
            int end = agreementContentStr.indexOf(name) + name.length();
            clickHintSpanString.setSpan(click_1, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            clickHintSpanString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.account__disclaimer_tip_color)), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return clickHintSpanString;
    }

    // Default disclaimer text with the two statement links
    private SpannableString getDefaultSpannableString() {

        String clickHintStr = getContext().getString(R.string.account_disclaimers_tips);
        SpannableString clickHintSpanString = new SpannableString(clickHintStr);

        final String clickHintStr_1 = getContext().getString(R.string.account_disclaimers_statement_1);
        final String clickHintStr_2 = getContext().getString(R.string.account_disclaimers_statement_2);

        ClickableSpan click_1 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View arg0) {
                // The first default link uses the first agreement's listener when one is
                // configured; otherwise it falls back to the built-in service page.
                if (mAgreementContent != null) {
                    List<AgreementContent.AgreementBean> agreementBean = mAgreementContent.getAgreeList();
                    if (agreementBean != null && agreementBean.size() > 0) {
                        AgreementContent.AgreementBean zero = agreementBean.get(0);
                        if (zero.getListener() != null) {
                            zero.getListener().onClickCallBack(zero);
                            return;
                        }
                    }
                }
                showDisclaimersDialog(getContext().getString(R.string.account_disclaimers_statement_1), mUIMode, true, null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        ClickableSpan click_2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View arg0) {
                if (mAgreementContent != null) {
                    List<AgreementContent.AgreementBean> agreementBean = mAgreementContent.getAgreeList();
                    // The second link needs at least two agreements (index 1); without one, it
                    // falls back to the privacy page by passing isService as false.
                    if (agreementBean != null && agreementBean.size() > 1) {
                        AgreementContent.AgreementBean second = agreementBean.get(1);
                        if (second.getListener() != null) {
                            second.getListener().onClickCallBack(second);
                            return;
                        }
                    }
                }
                showDisclaimersDialog(getContext().getString(R.string.account_disclaimers_statement_2), mUIMode, false, null);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };

        // Both statement strings must appear inside the tips string; each span covers the first
        // match.
        int clickHintStrFirstStart = clickHintStr.indexOf(clickHintStr_1);
        int clickHintStrFirstEnd = clickHintStr.indexOf(clickHintStr_1) + clickHintStr_1.length();
        clickHintSpanString.setSpan(click_1, clickHintStrFirstStart, clickHintStrFirstEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        clickHintSpanString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.account__disclaimer_tip_color)), clickHintStrFirstStart, clickHintStrFirstEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        int clickHintStrSecondStart = clickHintStr.indexOf(clickHintStr_2);
        int clickHintStrSecondEnd = clickHintStr.indexOf(clickHintStr_2) + clickHintStr_2.length();
        clickHintSpanString.setSpan(click_2, clickHintStrSecondStart, clickHintStrSecondEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        clickHintSpanString.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.account__disclaimer_tip_color)), clickHintStrSecondStart, clickHintStrSecondEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);


        return clickHintSpanString;
    }

    /**
     * A URL from the agreement always wins. Otherwise isService picks the service or privacy page,
     * and night mode picks the night variant; for example, a null agreement with isService false
     * in night mode gives the private night page.
     */
    private String getDisclaimersUrl(UIMode uiMode, boolean isService, @Nullable AgreementContent.AgreementBean agreement) {
        String webUrl;
        if (agreement != null) {
            webUrl = uiMode == UIMode.night ? agreement.getUrlNight() : agreement.getUrlDay();
        } else if (isService) {
            if (uiMode == UIMode.night) {
                webUrl = "https://static.example/ua/v2/accservicenight.html";
            } else {
                webUrl = "https://static.example/ua/v2/accservice.html";
            }
        } else {
            if (uiMode == UIMode.night) {
                webUrl = "https://static.example/ua/v2/accprivatenight.html";
            } else {
                webUrl = "https://static.example/ua/v2/accprivate.html";
            }
        }
        return webUrl;
    }

    /**
     * Internal initialization. Can be called multiple times
     */
    private void initInner() {
        if (!mInited) {
            mView.initDialogView();
            // The presenter is built from the fields that init stored, so init must set them
            // before this runs.
            mPresenter = new PhoneAuthPresenter(getContext(), mView, mUIMode, mSourcePkgName, mTriggerSource, mExternalMap);
            // The driving-lock flag is applied before onDialogCreate, so the presenter has it from
            // creation.
            mPresenter.setSupportDrivingLock(mSupportDrivingLock);
            // The presenter's onCreate can only be inited once
            mPresenter.onDialogCreate();
            mInited = true;
        }
    }

    @Override
    public void cancel() {
        if (mPresenter != null) {
            // The presenter is told of an external dismiss before the base cancel runs.
            mPresenter.onDismissCallFromExternal();
        }
        super.cancel();
    }

    @Override
    public void dismiss() {
        // The presenter is destroyed and dropped first, so later null checks skip it.
        if (mPresenter != null) {
            mPresenter.onDialogDestroy();
            mPresenter = null;
        }
        try {
            Log.d(TAG, "dismiss, mContext: " + mContext +" isShowing()="+ isShowing());
            // The base dismiss runs only while the dialog is showing and its Activity, if any, is
            // not finishing; any exception is printed, not thrown.
            if (isShowing()) {
                if (mContext != null && mContext instanceof Activity && ((Activity)mContext).isFinishing()) {
                    Log.d("BasePhoneAuthDialog", "dismiss activity finishing, do nothing");
                } else {
                    Log.d(TAG, "dismiss");
                    super.dismiss();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Cleared even when the base dismiss was skipped, so the next init or onCreate rebuilds
        // the view and presenter.
        mInited = false;
    }

    // Dismiss a dialog from the outside
    public void dismissFromExternal() {
        // There is no null check here, so this call is only valid between init and dismiss.
        mPresenter.onDismissCallFromExternal();
    }

    public SpannableString getDisclaimerSpannableString() {
        if (mDefineContentEnable) {
            return getConfigSpannableString();
        }
        return getDefaultSpannableString();
    }

    public String getQrCodeImageLoadFailedMsg() {
        // Fixed message text, not loaded from string resources.
        return "图片资源加载失败,服务器或者网络问题";
    }

    /**
     * Initialization method
     *
     * @param uiMode      UI style
     * @param errorPageUI dialog view
     */
    public void init(TriggerSource source, String triggerSourceDesc, UIMode uiMode, Map<String, Object> extras,
                     IShowToastCallBack showToastCallback, AgreementContent content, PhoneAuthContract.IView errorPageUI) {
        mUIMode = uiMode;
        // Taken from the context given to the constructor, not passed in by the caller.
        mSourcePkgName = mContext.getPackageName();
        // A source whose name() is "X" with the description "home" yields "X-home"; an empty or
        // null description yields just "X".
        mTriggerSource = TextUtils.isEmpty(triggerSourceDesc) ? source.name() : source.name() + "-" + triggerSourceDesc;
        mExternalMap = extras;
        mShowToastCallback = showToastCallback;
        mAgreementContent = content;
        mView = errorPageUI;
        // Runs last, after every field it reads has been assigned.
        initInner();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swaps the loader for GlideUrl to stream over the shared HTTP client before the QR
        // image is requested.
        Glide.get(getContext()).getRegistry()
                .replace(GlideUrl.class, InputStream.class,
                        new OkHttpUrlLoader.Factory(TaaHttpRequest.getSimpleClient()));
        // If init already ran in this cycle, mInited makes this call a no-op.
        initInner();
    }

    private boolean isOutside(View view, MotionEvent event) {
        if (view != null) {
            int[] location = {0, 0};
            // Fills location with the view's left and top in window coordinates, which are
            // compared to the event's coordinates.
            view.getLocationInWindow(location);
            int left = location[0], top = location[1], right = left + view.getWidth(), bottom = top + view.getHeight();
            // The comparisons are strict, so a point exactly on an edge counts as outside. For
            // example, with left 100 and width 200, x must satisfy 100 < x < 300 to be inside.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        // A null view never counts as outside.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the initial press outside the root container is consumed and reported; every other
        // event goes to the base handler.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && isOutside(mView.getRootContainerView(), event)) {
            mPresenter.onTouchOutside();
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void showDisclaimersDialog(String title, UIMode mUIMode, boolean isService, @Nullable AgreementContent.AgreementBean agreement) {
        // Without a view, the link click does nothing.
        if (mView != null) {
            mView.showDisclaimersDialog(title, getDisclaimersUrl(mUIMode, isService, agreement));
        }
    }

    public void setSupportDrivingLock(boolean supportDrivingLock) {
        // Stored for a presenter created later by initInner, and also forwarded to the current
        // presenter if one exists.
        mSupportDrivingLock = supportDrivingLock;
        if (mPresenter != null) {
            mPresenter.setSupportDrivingLock(supportDrivingLock);
        }
    }
}
