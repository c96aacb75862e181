/*
 * Holds the NoaWarnNoticeView from a view stub and inflates it on the first get. Theme updates are
 * forwarded only after inflation, so they never force the stub to inflate.
 */
package app.views;

import android.view.View;
import android.view.ViewStub;

import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.NoaWarnNoticeView;

public class NoaWarnNoticeHolder extends StubViewHolder {

    public NoaWarnNoticeView noaWarnNotice;

    public NoaWarnNoticeHolder(ViewStub viewStub) {
        super(viewStub);
    }

    @Override
    public void onViewInflated(View view) {
        noaWarnNotice = (NoaWarnNoticeView) view.findViewById(R.id.view_noa_warn_notice);
    }

    public NoaWarnNoticeView getNoaWarnNotice() {
        if (!isInflated()) {
            inflate();
        }
        return noaWarnNotice;
    }

    public void onThemeUpdated() {
        if (isInflated()) {
            noaWarnNotice.onThemeUpdate();
        }
    }
}
