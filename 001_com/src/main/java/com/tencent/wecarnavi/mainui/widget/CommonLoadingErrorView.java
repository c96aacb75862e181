/*
 * Overlay that shows either a loading view or an error view, each inflated lazily from its own
 * ViewStub through LazyViewHolder, and hides itself entirely in the normal state. When either view
 * becomes visible, mVisibilityChanged gives it the floating background. For the error view it also
 * hooks up mRetryCallback, which turns a retry tap into EVENT_RETRY for the registered
 * ClickEventListener.
 */
package com.tencent.wecarnavi.mainui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.fragment.limit.LazyViewHolder;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

public class CommonLoadingErrorView extends RelativeLayout {
    private static final String TAG = "CommonLoadingErrorView";
    private View mMainView;
    private ViewStub mLoadingViewStub;
    private ViewStub mErrorViewStub;

    private LazyViewHolder<LoadingView> mLoadingView;
    private LazyViewHolder<ErrorView> mErrorView;

    /**
     * May be null; retry taps are then ignored.
     */
    ClickEventListener mClickEventListener;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NORMAL = 2;
    public static final int STATE_ERROR = 3;

    public interface ClickEventListener {
        void onEvent(int eventType);
    }

    public static final int EVENT_RETRY = 1;

    public void setClickListener(ClickEventListener clickEventListener) {
        mClickEventListener = clickEventListener;
    }

    public CommonLoadingErrorView(Context context) {
        super(context);
        init();
    }

    public CommonLoadingErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * mVisibilityChanged and mRetryCallback are declared further down but are already set here,
     * because instance field initializers run right after super() and before init().
     */
    private void init() {
        mMainView = inflate(getContext(), R.layout.n_loading_error_view, this);

        mLoadingViewStub = (ViewStub) mMainView.findViewById(R.id.loading_stub);
        mErrorViewStub = (ViewStub) mMainView.findViewById(R.id.error_stub);

        mLoadingView = new LazyViewHolder<>(mLoadingViewStub, LoadingView.class);
        mErrorView = new LazyViewHolder<>(mErrorViewStub, ErrorView.class);

        mLoadingView.setVisibilityListener(mVisibilityChanged);
        mErrorView.setVisibilityListener(mVisibilityChanged);

        onInitSkins();
    }

    /**
     * Styles a view when it becomes visible, which covers views that did not exist yet when
     * onInitSkins last ran.
     */
    private LazyViewHolder.VisibilityListener mVisibilityChanged = new LazyViewHolder.VisibilityListener() {
        @Override
        public void onVisible(Object view) {
            LogUtils2.debug(TAG, "onVisible. mainView:" + view);
            FastUiUtils.setBackgroundColor((View) view, R.color.sdk_more_bg_color_floating);
            if (view instanceof ErrorView) {
                ((ErrorView) view).setRetryCallback(mRetryCallback);
            }
        }
    };

    /**
     * Restyles the background and each child view that getView returns; a null from getView is
     * skipped.
     */
    public void onInitSkins() {
        FastUiUtils.setBackground(mMainView, R.color.sdk_more_bg_color_floating);

        LoadingView loadingView = mLoadingView.getView();
        if (loadingView != null) {
            FastUiUtils.setBackgroundColor(loadingView, R.color.sdk_more_bg_color_floating);
            loadingView.updateStyle();
        }

        ErrorView errorView = mErrorView.getView();
        if (errorView != null) {
            FastUiUtils.setBackgroundColor(errorView, R.color.sdk_more_bg_color_floating);
            errorView.updateStyle();
        }
    }

    public void setLoadingText(String text) {
        mLoadingView.getView().setText(text);
    }

    public void setErrorText(String text) {
        mErrorView.getView().setText(text);
    }

    /**
     * STATE_NORMAL hides the whole overlay. Loading and error each show their own stub and hide
     * the other. Any other value leaves the overlay visible and both stubs as they were. Making a
     * ViewStub visible inflates it on first use.
     */
    public void showState(int state) {
        setVisibility(state == STATE_NORMAL ? GONE : VISIBLE);

        if (state == STATE_LOADING) {
            mLoadingViewStub.setVisibility(VISIBLE);
            mErrorViewStub.setVisibility(GONE);
        } else if (state == STATE_NORMAL) {
            mLoadingViewStub.setVisibility(GONE);
            mErrorViewStub.setVisibility(GONE);
        } else if (state == STATE_ERROR) {
            mLoadingViewStub.setVisibility(GONE);
            mErrorViewStub.setVisibility(VISIBLE);
        }
    }

    private ErrorView.OnRetryCallback mRetryCallback = new ErrorView.OnRetryCallback() {
        @Override
        public void onRetry() {
            if (mClickEventListener != null) {
                mClickEventListener.onEvent(EVENT_RETRY);
            }
        }
    };
}
