/*
 * Base widget view built from Bundle params. It gives handleAction an empty default and creates a
 * card id the first time one is requested.
 */
package com.tencent.wecarnavi.agent.ui.common.sr;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.text.TextUtils;

import com.tencent.wecarnavi.agent.ui.common.baseview.WidgetView;
import com.tencent.wecarnavi.agent.ui.common.util.CardIdGenerator;
import com.tencent.wecarnavi.agent.ui.data.SRData;

@Keep
public abstract class SRWidgetView<T extends SRData> extends WidgetView implements SRWidget<T> {

    private String mCardId;

    public SRWidgetView(Bundle params) {
        super(params);
    };

    @Override
    public void handleAction(T t) {};

    public String getCardId() {
        // The id is generated on the first call and reused afterwards. If the generator returned
        // an empty id, the next call would request a new one.
        if (TextUtils.isEmpty(mCardId)) {
            mCardId = CardIdGenerator.getInstance().generateCardId();
        }
        return mCardId;
    }
}
