/*
 * Wraps a ViewStub so that its view is captured when the stub inflates. The constructor installs
 * an inflate listener that casts the inflated view to the expected class, stores it and notifies
 * the optional VisibilityListener.
 */
package com.tencent.wecarnavi.mainui.fragment.limit;

import android.view.View;
import android.view.ViewStub;

/**
 * 延迟创建的视图：ViewStub第一次显示时才inflate，之后通知监听者
 */
public class LazyViewHolder<T extends View> {
    private final Class<T> mViewClass;
    private T mView;
    private VisibilityListener mVisibilityListener;

    public interface VisibilityListener {
        void onVisible(Object view);
    }

    public LazyViewHolder(ViewStub stub, Class<T> viewClass) {
        mViewClass = viewClass;
        stub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                mView = mViewClass.cast(inflated);
                // A listener set after inflation is not called for that inflation, so callers
                // should also check getView.
                if (mVisibilityListener != null) {
                    mVisibilityListener.onVisible(mView);
                }
            }
        });
    }

    public void setVisibilityListener(VisibilityListener listener) {
        mVisibilityListener = listener;
    }

    /**
     * @return 尚未inflate时为null
     */
    public T getView() {
        return mView;
    }
}
