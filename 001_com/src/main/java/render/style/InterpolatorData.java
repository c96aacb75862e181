/*
 * Stores an animation timing function either as four cubic-bezier control values or as a CSS-style
 * name, and builds an Android Interpolator from it on demand. Each constructor sets only one of
 * the two forms. When bezier values are present they take precedence over the name.
 */
package render.style;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.units.InterpolatorFactory;

import java.util.Arrays;

/**
 * SelriTra.
 * <p>
 * {@link android.view.animation.Interpolator}数据模型
 *
 */
public class InterpolatorData {

    /**
     * Has neither bezier values nor a name, so createInterpolator returns null for it.
     */
    public static final InterpolatorData EMPTY = new InterpolatorData(null);

    public final float[] cubicBezierParams;
    public final String interpolatorName;

    // Cubic-Bezier Interpolator
    public InterpolatorData(float x1, float y1, float x2, float y2) {
        // Kept in x1, y1, x2, y2 order, the order in which they are passed to the path
        // interpolator factory.
        this.cubicBezierParams = new float[]{x1, y1, x2, y2};
        this.interpolatorName = null;
    }

    // Named Interpolator
    public InterpolatorData(@Nullable String name) {
        this.cubicBezierParams = null;
        this.interpolatorName = name;
    }

    /**
     * Builds a new Interpolator on every call; callers get null when nothing matches.
     */
    public Interpolator createInterpolator() {
        if (cubicBezierParams != null) {
            return InterpolatorFactory.createPathInterpolator(cubicBezierParams[0], cubicBezierParams[1], cubicBezierParams[2], cubicBezierParams[3]);
        } else if (interpolatorName != null) {
            Interpolator interpolator = null;
            // Only ease, ease-in, ease-out and linear are recognised; any other name, such as
            // ease-in-out, leaves the result null.
            switch (interpolatorName) {
                case "ease":
                    interpolator = new AccelerateDecelerateInterpolator();
                    break;
                case "ease-in":
                    interpolator = new AccelerateInterpolator();
                    break;
                case "ease-out":
                    interpolator = new DecelerateInterpolator();
                    break;
                case "linear":
                    interpolator = new LinearInterpolator();
                    break;
            }
            return interpolator;
        } else {
            return null;
        }
    }

    /**
     * 有名{@link Interpolator}的名称。
     */
    @Nullable
    public String getInterpolatorName() {
        return interpolatorName;
    }

    @NonNull
    @Override
    public String toString() {
        return "VLAnimInterpolateData{"
                + "mCubicBezierParams=" + Arrays.toString(cubicBezierParams)
                + ", mInterpolatorName='" + interpolatorName + '\''
                + '}';
    }
}
