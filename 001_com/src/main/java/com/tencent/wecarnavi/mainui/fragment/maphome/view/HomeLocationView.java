/*
 * Location button for the home map that passes every click to the ILocationPresenter given through
 * setPresenter. Clicks before a presenter is set do nothing.
 */
package com.tencent.wecarnavi.mainui.fragment.maphome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.wecarnavi.commonui.location.LocationView;
import com.tencent.wecarnavi.navisdk.fastui.mvp.presenter.ILocationPresenter;
import com.tencent.wecarnavi.navisdk.fastui.mvp.presenter.IPresenter;
import com.tencent.wecarnavi.navisdk.fastui.mvp.view.ILocationView;

public class HomeLocationView extends LocationView implements ILocationView {
    
    private ILocationPresenter listener;

    public HomeLocationView(Context context) {
        super(context);
        setupClickListener(null, 0);
    }

    public HomeLocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupClickListener(attrs, 0);
    }

    public HomeLocationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupClickListener(attrs, defStyle);
    }

    /**
     * Each of the three constructors calls this to install the click listener that forwards to the
     * presenter.
     */
    public void setupClickListener(AttributeSet attrs, int defStyle) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onLocationClick();
                }
            }
        });
    }

    @Override
    public void setPresenter(IPresenter iface) {
        // The cast throws ClassCastException for a presenter that is not an ILocationPresenter;
        // null clears the presenter.
        listener = (ILocationPresenter) iface;
    }

}
