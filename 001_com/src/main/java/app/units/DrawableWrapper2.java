/*
 * Wraps another Drawable and forwards drawing, sizing, state, tint and hotspot calls to it,
 * returning fixed defaults when nothing is wrapped. It registers itself as the inner drawable's
 * callback, so invalidate and schedule requests from the inner one are re-sent to the wrapper's
 * own callback with the wrapper as source. setWrapped is the way to swap the inner drawable,
 * because it detaches the old one and copies the wrapper's visibility, state, level, bounds and
 * layout direction onto the new one.
 */
package app.units;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Insets;
import android.graphics.Outline;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Being abstract, it is only used through subclasses; it cannot be inflated from XML and returns
 * no ConstantState, so code that copies drawables through a ConstantState gets null for it.
 */
public abstract class DrawableWrapper2 extends Drawable implements Drawable.Callback {

    /**
     * Inner drawable, or null; change it only through setWrapped so its callback and state stay in
     * step with the wrapper.
     */
    public Drawable wrapped;
    /**
     * Set after the first successful mutate so later calls do not mutate the inner drawable again.
     */
    public boolean mutated;

    public DrawableWrapper2(@Nullable Drawable wrapped) {
        setWrapped(wrapped);
    }

    @Nullable
    public Drawable getWrapped() {
        return wrapped;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void applyTheme(@NonNull Resources.Theme t) {
        super.applyTheme(t);
        if (wrapped != null && wrapped.canApplyTheme()) {
            wrapped.applyTheme(t);
        }
    }

    public void setWrapped(@Nullable Drawable wrapped) {
        // Clearing the old callback stops a drawable that was swapped out from invalidating or
        // scheduling through this wrapper.
        Drawable oldInx = this.wrapped;
        if (oldInx != null) {
            oldInx.setCallback(null);
        }
        this.wrapped = wrapped;
        if (wrapped != null) {
            wrapped.setCallback(this);
            // Passing true as restart asks the new drawable to act as if it had just become
            // visible, so its animations start over.
            wrapped.setVisible(isVisible(), true);
            wrapped.setState(getState());
            wrapped.setLevel(getLevel());
            wrapped.setBounds(getBounds());
            wrapped.setLayoutDirection(getLayoutDirection());
        }
        // Invalidates so the host redraws with the new content.
        invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        if (wrapped != null) {
            wrapped.draw(canvas);
        }
    }

    @Override
    public int getAlpha() {
        // With nothing wrapped, reports full alpha 0xFF (255) even though nothing is drawn.
        return wrapped != null ? wrapped.getAlpha() : 0xFF;
    }

    @Override
    public int getChangingConfigurations() {
        // Combines both sets of bits, so a configuration change that affects either the wrapper or
        // the inner drawable is reported.
        return super.getChangingConfigurations()
                | (wrapped != null ? wrapped.getChangingConfigurations() : 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public ColorFilter getColorFilter() {
        Drawable drawable = getWrapped();
        if (drawable != null) {
            return drawable.getColorFilter();
        }
        return super.getColorFilter();
    }

    @Nullable
    @Override
    public ConstantState getConstantState() {
        return null;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void getHotspotBounds(@NonNull Rect outRect) {
        if (wrapped != null) {
            wrapped.getHotspotBounds(outRect);
        } else {
            outRect.set(getBounds());
        }
    }

    @Override
    public int getIntrinsicHeight() {
        // -1 is the Drawable convention for having no intrinsic size.
        return wrapped != null ? wrapped.getIntrinsicHeight() : -1;
    }

    @Override
    public int getIntrinsicWidth() {
        return wrapped != null ? wrapped.getIntrinsicWidth() : -1;
    }

    @Override
    public int getOpacity() {
        return wrapped != null ? wrapped.getOpacity() : PixelFormat.TRANSPARENT;
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public Insets getOpticalInsets() {
        return wrapped != null ? wrapped.getOpticalInsets() : Insets.NONE;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void getOutline(@NonNull Outline outline) {
        if (wrapped != null) {
            wrapped.getOutline(outline);
        } else {
            super.getOutline(outline);
        }
    }

    @Override
    public boolean getPadding(@NonNull Rect padding) {
        // Returns false with no inner drawable, leaving the padding rect untouched.
        return wrapped != null
                && wrapped.getPadding(padding);
    }

    @Override
    public void inflate(@NonNull Resources r, @NonNull XmlPullParser parser, @NonNull AttributeSet attrs, @Nullable Resources.Theme t) throws XmlPullParserException, IOException {
        throw new UnsupportedOperationException("Can not use in xml !!!");
    }

    @Override
    public void invalidateDrawable(@NonNull Drawable who) {
        // Re-sends the request with this wrapper as the source, since the wrapper, not the inner
        // drawable, is what the outer callback is attached to.
        Callback callback = getCallback();
        if (callback != null) {
            callback.invalidateDrawable(this);
        }
    }

    @Override
    public boolean isStateful() {
        return wrapped != null && wrapped.isStateful();
    }

    @NonNull
    @Override
    public Drawable mutate() {
        // The base Drawable.mutate returns this; the inner drawable is only mutated once the
        // wrapper itself has mutated, and the flag makes repeat calls no-ops.
        if (!mutated && super.mutate() == this) {
            if (wrapped != null) {
                wrapped.mutate();
            }
            mutated = true;
        }
        return this;
    }

    @Override
    public void onBoundsChange(@NonNull Rect bounds) {
        if (wrapped != null) {
            // Keeps the inner drawable's bounds equal to the wrapper's whenever setBounds changes
            // them.
            wrapped.setBounds(bounds);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public boolean onLayoutDirectionChanged(int layoutDirection) {
        return wrapped != null
                && wrapped.setLayoutDirection(layoutDirection);
    }

    @Override
    public boolean onLevelChange(int level) {
        return wrapped != null
                && wrapped.setLevel(level);
    }

    @Override
    public boolean onStateChange(@NonNull int[] state) {
        // Stateless inner drawables are skipped and false is returned, meaning no redraw is
        // needed.
        if (wrapped != null && wrapped.isStateful()) {
            boolean res = wrapped.setState(state);
            if (res) {
                // A changed state re-applies the current bounds to the inner drawable through
                // onBoundsChange.
                onBoundsChange(getBounds());
            }
            return res;
        }

        return false;
    }

    @Override
    public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.scheduleDrawable(this, what, when);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (wrapped != null) {
            wrapped.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (wrapped != null) {
            wrapped.setColorFilter(colorFilter);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void setHotspot(float x, float y) {
        if (wrapped != null) {
            wrapped.setHotspot(x, y);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        if (wrapped != null) {
            wrapped.setHotspotBounds(left, top, right, bottom);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    public void setTintBlendMode(@NonNull BlendMode blendMode) {
        if (wrapped != null) {
            wrapped.setTintBlendMode(blendMode);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void setTintList(@Nullable ColorStateList tint) {
        if (wrapped != null) {
            wrapped.setTintList(tint);
        }
    }

    @Override
    public boolean setVisible(boolean visible, boolean restart) {
        // The non-short-circuit | makes both the wrapper and the inner drawable record the new
        // visibility, and the result is true if either of them changed.
        return super.setVisible(visible, restart)
                | (wrapped != null && wrapped.setVisible(visible, restart));
    }

    @Override
    public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
        Callback callback = getCallback();
        if (callback != null) {
            callback.unscheduleDrawable(this, what);
        }
    }
}
