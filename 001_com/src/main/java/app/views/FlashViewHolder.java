/*
 * Holds the flash view from a view stub: it is looked up once on inflation and returned by a
 * getter that inflates the stub on first call.
 */
package app.views;

import android.view.View;
import android.view.ViewStub;

import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.FlashView;

public class FlashViewHolder extends StubViewHolder {

    public FlashView flashView;

    public FlashViewHolder(ViewStub viewStub) {
        super(viewStub);
    }

    @Override
    public void onViewInflated(View view) {
        flashView = view.findViewById(R.id.flash_view);
    }

    public FlashView getFlashView() {
        if (!isInflated()) {
            inflate();
        }
        return flashView;
    }
}
