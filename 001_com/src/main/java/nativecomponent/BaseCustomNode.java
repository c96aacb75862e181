/*
 * Base for custom nodes. It forces subclasses to keep the parent's animation callback, turns view
 * unmounting into a no-op by default, and narrows the business delegate to CardBusinessDelegate.
 */
package nativecomponent;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cardview.CardBusinessDelegate;

import com.tencent.tdf.core.node.ITDFCardBusinessDelegate;
import com.tencent.tdf.core.node.custom.TDFCustomNode;
import com.tencent.selritra.core.anim.AnimationConfig;

public abstract class BaseCustomNode extends TDFCustomNode {
    @Override
    @CallSuper
    public void onAnimDescReceived(@NonNull AnimationConfig config) {
        super.onAnimDescReceived(config);
    }

    @Override
    public void onUnmountView(@NonNull View view) {}

    /**
     * A delegate of another ITDFCardBusinessDelegate type is wrapped, on each call, in a fresh
     * adapter that forwards getCardBusinessObject. A null delegate, or one that is already a
     * CardBusinessDelegate, is returned as it is.
     */
    @Override
    public CardBusinessDelegate getCardBusinessDelegate() {
        ITDFCardBusinessDelegate businessDelegate = super.getCardBusinessDelegate();
        if (businessDelegate != null && !(businessDelegate instanceof CardBusinessDelegate)) {
            return new CardBusinessDelegate() {
                @Nullable
                @Override
                public Object getCardBusinessObject(@NonNull String key) {
                    return businessDelegate.getCardBusinessObject(key);
                }
            };
        }
        return (CardBusinessDelegate) businessDelegate;
    }
}
