/*
 * Base for holders that put off inflating a ViewStub until a view is first needed. The constructor
 * registers an inflate listener that records the root and calls the subclass hook. inflate()
 * either inflates once or shows the existing root again; a holder counts as inflated when
 * inflatedView is set.
 */
package app.views;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.tencent.navicommon.service.adapter.bean.ViewConfigInfo;

public abstract class StubViewHolder {

    public ViewStub viewStub;
    public View inflatedView;

    public StubViewHolder(ViewStub viewStub) {
        this.viewStub = viewStub;
        this.viewStub.setOnInflateListener(new ViewStub.OnInflateListener() {
            @Override
            public void onInflate(ViewStub stub, View inflated) {
                // Set before the hook runs, so subclasses can read inflatedView inside
                // onViewInflated.
                inflatedView = inflated;
                onViewInflated(inflated);
            }
        });
    }

    public abstract void onViewInflated(View view);

    public View getView() {
        if (!isInflated()) {
            inflate();
        }
        return inflatedView;
    }

    public View getInflatedView() {
        return inflatedView;
    }

    public View getViewStub() {
        return viewStub;
    }

    public boolean isInflated() {
        return inflatedView != null;
    }

    public void inflate() {
        if (inflatedView == null) {
            // A ViewStub removes itself from its parent when inflated, so a null parent means it
            // can no longer inflate. Returning here avoids the exception ViewStub.inflate() would
            // throw and leaves inflatedView null.
            if (viewStub.getParent() == null) {
                return;
            }

            // inflate函数中会触发onViewInflated的回调
            inflatedView = viewStub.inflate();
        } else {
            inflatedView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Adds each nonzero config offset to the existing margin, so calling twice on the same params
     * adds the offset twice. Example: topMargin 16 with containerMarginTop 8 gives 24.
     */
    public void applyContainerMargins(View notice, ViewGroup.MarginLayoutParams layoutParams, ViewConfigInfo viewConfigInfo) {
        if (viewConfigInfo == null || notice == null || layoutParams == null)
            return;

        int offset = viewConfigInfo.containerMarginTop;
        layoutParams.topMargin = offset == 0 ? layoutParams.topMargin : offset + layoutParams.topMargin;

        offset = viewConfigInfo.containerMarginBottom;
        layoutParams.bottomMargin = offset == 0 ? layoutParams.bottomMargin : offset + layoutParams.bottomMargin;

        offset = viewConfigInfo.containerMarginLeft;
        layoutParams.leftMargin = offset == 0 ? layoutParams.leftMargin : offset + layoutParams.leftMargin;

        offset = viewConfigInfo.containerMarginRight;
        layoutParams.rightMargin = offset == 0 ? layoutParams.rightMargin : offset + layoutParams.rightMargin;

        notice.setLayoutParams(layoutParams);
    }
}
