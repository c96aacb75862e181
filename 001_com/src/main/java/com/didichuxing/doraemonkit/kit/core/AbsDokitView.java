package com.didichuxing.doraemonkit.kit.core;

/**
 * Base of the app's floating kit views, on top of the served {@link AbsDoKitView}. The kit views
 * set their window params in initGarviraViewLayoutParams; the values are copied to and from the
 * served params.
 */
public abstract class AbsDokitView extends AbsDoKitView {

    public abstract void initGarviraViewLayoutParams(DokitViewLayoutParams params);

    @Override
    public void initDokitViewLayoutParams(DoKitViewLayoutParams params) {
        DokitViewLayoutParams own = new DokitViewLayoutParams();
        own.flags = params.flags;
        own.gravity = params.gravity;
        own.x = params.x;
        own.y = params.y;
        own.width = params.width;
        own.height = params.height;
        initGarviraViewLayoutParams(own);
        params.flags = own.flags;
        params.gravity = own.gravity;
        params.x = own.x;
        params.y = own.y;
        params.width = own.width;
        params.height = own.height;
    }
}
