package nio.overscroll.adapters;

import android.view.View;

/** For a view that does not scroll: it always stands at both edges. */
public class NioStaticOverScrollDecorAdapter implements INioOverScrollDecoratorAdapter {

    protected final View mView;

    public NioStaticOverScrollDecorAdapter(View view) {
        this.mView = view;
    }

    @Override
    public View getView() {
        return mView;
    }

    @Override
    public boolean isInAbsoluteStart() {
        return true;
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return true;
    }
}
