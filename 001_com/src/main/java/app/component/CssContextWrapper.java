/*
 * A CssContext that forwards every method it overrides to delegate. Metrics, unit conversion, tag,
 * id and custom variables all come from, and go to, that one context. Methods not overridden here
 * run on the wrapper's own inherited state instead. clone returns a clone of the delegate, not a
 * new wrapper, and equals compares the delegate with the argument.
 */
package app.component;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.selritra.css.CssContext;

import java.util.Map;

public class CssContextWrapper extends CssContext {
    /**
     * Public and reassignable; each forwarded call uses whatever context is stored at that moment.
     */
    public CssContext delegate;


    public CssContextWrapper(CssContext delegate) {
        this.delegate = delegate;
    }


    @Override
    public int updateScreenMetrics(int screenWidth, int screenHeight, float screenDensity, float rpxPixelSize) {
        return delegate.updateScreenMetrics(screenWidth, screenHeight, screenDensity, rpxPixelSize);
    }

    @Override
    public float getDensity() {
        return delegate.getDensity();
    }

    @Override
    public float getPxPerRpx() {
        return delegate.getPxPerRpx();
    }

    @Override
    public float getPxPerPt() {
        return delegate.getPxPerPt();
    }

    @Override
    public CssContext clone() {
        return delegate.clone();
    }

    @Override
    public boolean equals(@Nullable Object o) {
        return delegate.equals(o);
    }

    @Nullable
    @Override
    public Float toPixels(@NonNull String valueString, @NonNull String typeString) {
        return delegate.toPixels(valueString, typeString);
    }

    @Override
    public String getContextTag() {
        return delegate.getContextTag();
    }

    @Override
    public Map<String, String> getCustomVariables() {
        return delegate.getCustomVariables();
    }

    @Override
    public int getScreenHeight() {
        return delegate.getScreenHeight();
    }

    @Override
    public String getContextId() {
        return delegate.getContextId();
    }

    @Override
    public int getScreenWidth() {
        return delegate.getScreenWidth();
    }

    @Override
    public float pxToDp(float px) {
        return delegate.pxToDp(px);
    }

    @Override
    public float pxToPt(float px) {
        return delegate.pxToPt(px);
    }

    @Override
    public float pxToRpx(float px) {
        return delegate.pxToRpx(px);
    }

    @Override
    public int rpxToPixel(float rpx) {
        return delegate.rpxToPixel(rpx);
    }

    @Override
    public void setContextTag(String contextTag) {
        // The setters change the delegate itself, so every other holder of that same context sees
        // the new values.
        delegate.setContextTag(contextTag);
    }

    @Override
    public void setCustomVariables(Map<String, String> customVariables) {
        delegate.setCustomVariables(customVariables);
    }

    @Override
    public void setContextId(String contextId) {
        delegate.setContextId(contextId);
    }

}
