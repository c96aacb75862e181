/*
 * Offers a scroller-style API driven by two Rebound springs, one per axis, which share a
 * SpringSystem that steps them over time. fling sets a spring's position and velocity under the
 * zero-tension coasting config. springBack and startScroll set end values, and springBack also
 * switches to the stiff rubber-banding config. The getters round spring values to ints.
 * computeScrollOffset and isFinished only report whether either spring is still moving; they do
 * not advance the simulation.
 */
package nio.util;

import android.content.Context;
import android.view.animation.Interpolator;

import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringConfig;
import com.facebook.rebound.SpringConfigRegistry;
import com.facebook.rebound.SpringListener;
import com.facebook.rebound.SpringSystem;

public class SpringOverScroller implements SpringListener {
    /**
     * Origami tension 200 and friction 28 give a stiff, well-damped spring that settles quickly on
     * a bound.
     */
    private final static SpringConfig RUBBERBANDING_CONFIG = SpringConfig.fromOrigamiTensionAndFriction(200f, 28f);

    /**
     * Zero tension means no pull toward the end value, so a spring with this config only slows
     * under friction 1, which makes it coast.
     */
    private final static SpringConfig COASTING_CONFIG = SpringConfig.fromOrigamiTensionAndFriction(0, 1.0f);

    private final SpringSystem mSpringSystem = SpringSystem.create();

    /**
     * Both springs are created at field initialization with this instance as listener, so they
     * exist before any constructor body runs.
     */
    private final Spring mSpringX = mSpringSystem.createSpring()
            .addListener(this);

    private final Spring mSpringY = mSpringSystem.createSpring()
            .addListener(this);

    public SpringOverScroller(Context context) {
        this(context, null);
    }

    public SpringOverScroller(Context context, Interpolator interpolator) {
        this(context, interpolator, true);
    }

    public SpringOverScroller(Context context, Interpolator interpolator, float bounceCoefficient, float scrollFriction) {
        this(context, interpolator, true);
    }

    public SpringOverScroller(Context context, Interpolator interpolator, float bounceCoefficient, float scrollFriction, boolean flywheel) {
        this(context, interpolator, flywheel);
    }

    /**
     * Every other constructor ends here. Each new instance registers both configs by name in the
     * process-wide registry and then sets the rest thresholds.
     */
    public SpringOverScroller(Context context, Interpolator interpolator, boolean flywheel) {
        SpringConfigRegistry.getInstance().addSpringConfig(RUBBERBANDING_CONFIG, "rubber-banding");
        SpringConfigRegistry.getInstance().addSpringConfig(COASTING_CONFIG, "coasting");
        setProperThreshold();
    }

    /**
     * A spring counts as at rest once it is within 0.5 of its end value and its speed is below 6.
     */
    private void setProperThreshold() {
        mSpringX.setRestDisplacementThreshold(0.5);
        mSpringY.setRestDisplacementThreshold(0.5);

        mSpringX.setRestSpeedThreshold(6f);
        mSpringY.setRestSpeedThreshold(6f);
    }

    /**
     * setAtRest stops both springs where they are, so isFinished becomes true right away.
     */
    public void abortAnimation() {
        mSpringX.setAtRest();
        mSpringY.setAtRest();
    }

    /**
     * Returns true while either spring is still moving, and leaves stepping to the spring system.
     */
    public boolean computeScrollOffset() {
        return !mSpringX.isAtRest() || !mSpringY.isAtRest();
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY) {
        // Only position and velocity are set, so the spring keeps its previous end value; under
        // the zero-tension config that end value exerts no pull.
        mSpringX.setSpringConfig(COASTING_CONFIG).setCurrentValue(startX).setVelocity(velocityX);
        mSpringY.setSpringConfig(COASTING_CONFIG).setCurrentValue(startY).setVelocity(velocityY);
    }

    public void fling(int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY) {
        fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
    }

    public float getCurrVelocity() {
        double distance = mSpringX.getVelocity();
        double distance2 = mSpringY.getVelocity();
        // Magnitude of the two-axis velocity, truncated to an int before it is returned as a
        // float: vx 3 and vy 4 give 5.
        return (int) Math.sqrt(distance * distance + distance2 * distance2);
    }

    public final int getCurrX() {
        return (int) Math.round(mSpringX.getCurrentValue());
    }

    public final int getCurrY() {
        return (int) Math.round(mSpringY.getCurrentValue());
    }

    /**
     * Reports the rest target set by springBack or startScroll. After a fling it still holds the
     * end value from before.
     */
    public final int getFinalX() {
        return (int) Math.round(mSpringX.getEndValue());
    }

    public final int getFinalY() {
        return (int) Math.round(mSpringY.getEndValue());
    }

    public final int getStartX() {
        return (int) Math.round(mSpringX.getStartValue());
    }

    public final int getStartY() {
        return (int) Math.round(mSpringY.getStartValue());
    }

    /**
     * True only when both springs are at rest.
     */
    public final boolean isFinished() {
        return mSpringX.isAtRest() && mSpringY.isAtRest();
    }

    public void notifyHorizontalEdgeReached(int startX, int finalX, int overX) {

    }

    public void notifyVerticalEdgeReached(int startY, int finalY, int overY) {

    }

    @Override
    public void onSpringActivate(Spring spring) {

    }

    @Override
    public void onSpringAtRest(Spring spring) {

    }

    @Override
    public void onSpringEndStateChange(Spring spring) {

    }

    @Override
    public void onSpringUpdate(Spring spring) {

    }

    public final void setFriction(float friction) {
    }

    // For now it always behaves like bouncing.
    public boolean springBack(int startX, int startY, int minX, int maxX, int minY, int maxY) {
        // Passing false moves each spring without putting it at rest, so any current velocity
        // carries into the bounce.
        mSpringX.setCurrentValue(startX, false);
        mSpringY.setCurrentValue(startY, false);

        // With both axes inside bounds nothing more changes; every branch returns true.
        if (startX <= maxX && startX >= minX && startY <= maxY && startY >= minY) {
            return true;
        } else if (startX <= maxX && startX >= minX) {
            if (startY > maxY) {
                mSpringY.setEndValue(maxY);
            } else if (startY < minY) {
                mSpringY.setEndValue(minY);
            }
            mSpringY.setSpringConfig(RUBBERBANDING_CONFIG);
            return true;
        } else if (startY <= maxY && startY >= minY) {
            if (startX > maxX) {
                mSpringX.setEndValue(maxX);
            } else if (startX < minX) {
                mSpringX.setEndValue(minX);
            }
            mSpringX.setSpringConfig(RUBBERBANDING_CONFIG);
            return true;
        }
        // With both axes out of bounds, each axis is given an end value and the rubber-banding
        // config.
        if (startX > maxX) {
            mSpringX.setEndValue(maxX);
        } else if (startX < minX) {
            mSpringX.setEndValue(minX);
        }
        mSpringX.setSpringConfig(RUBBERBANDING_CONFIG);
        if (startY > maxY) {
            mSpringY.setEndValue(maxY);
        } else if (startY < minY) {
            mSpringY.setEndValue(minY);
        }
        mSpringY.setSpringConfig(RUBBERBANDING_CONFIG);

        return true;
    }

    /**
     * The springs keep whatever config they last had, so how they approach the target depends on
     * the previous fling or springBack.
     */
    public void startScroll(int startX, int startY, int dx, int dy) {
        // dx and dy are offsets from the start position.
        mSpringX.setCurrentValue(startX).setEndValue(startX + dx);
        mSpringY.setCurrentValue(startY).setEndValue(startY + dy);
    }
}
