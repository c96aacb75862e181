/*
 * A two-state toggle built from a LinearLayout track and one handle ImageView whose resting
 * position comes from gravity: left for off, right for on. A tap (release within 5 px) or a drag
 * of more than 5 px calls toggle. toggle flips switchOn at once, blocks further toggles and slides
 * the handle with a 150 ms translate animation. The animation's end callback snaps the handle into
 * place by gravity, swaps the backgrounds, unblocks toggling, replays any queued request and then
 * notifies the listener. setSwitchStatus changes state instantly with no animation or callback,
 * while setSwitchStatusAndBack starts or cancels an animation and queues a follow-up toggle.
 */
package com.tencent.wecarnavi.navisdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.wecarnavi.navisdk.R;
import com.tencent.wecarnavi.navisdk.utils.common.SdkResourcesUtils;

public class SwitchView extends LinearLayout {
    private Animation closeAnimation;
    /**
     * False while a toggle animation runs; toggle and toggleQueued do nothing until an end
     * callback sets it back to true.
     */
    private boolean canToggle;
    private ImageView handleView;
    private OnSwitchChangeListener changeListener;
    private Animation openAnimation;
    private boolean switchOn;
    private float touchDownX;
    /**
     * Set by a gesture toggle and cleared on ACTION_UP or ACTION_CANCEL, so one touch sequence
     * toggles at most once even when both a move and the release qualify.
     */
    private boolean dragging;
    /**
     * Set by setSwitchStatusAndBack and consumed by the next animation end, which then calls
     * toggleQueued.
     */
    private boolean statusQueued;

    public SwitchView(Context context) {
        super(context);
        this.canToggle = true;
        this.dragging = false;
        this.statusQueued = false;
        initViews();
    }

    public SwitchView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.canToggle = true;
        this.dragging = false;
        this.statusQueued = false;
        initViews();
    }

    private void initViews() {
        SdkResourcesUtils.setBackground(this, R.drawable.sdk_bg_switch_close_to_open);
        this.handleView = new ImageView(getContext());
        this.handleView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        SdkResourcesUtils.setBackground(this.handleView, R.drawable.sdk_switch_icon_handle);
        addView(this.handleView);
    }

    public final void restoreStatus() {
        setSwitchStatus(this.switchOn);
    }

    public boolean getSwitchStatus() {
        return this.switchOn;
    }

    /**
     * Instant change with no animation and no listener call; canToggle and statusQueued are left
     * untouched.
     */
    public void setSwitchStatus(boolean switchStatus) {
        this.switchOn = switchStatus;
        if (this.switchOn) {
            setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            SdkResourcesUtils.setBackground(this, R.drawable.sdk_bg_switch_open_to_close);
            SdkResourcesUtils.setBackground(this.handleView, R.drawable.sdk_switch_icon_handle);
            return;
        }
        setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        SdkResourcesUtils.setBackground(this, R.drawable.sdk_bg_switch_close_to_open);
        SdkResourcesUtils.setBackground(this.handleView, R.drawable.sdk_switch_icon_handle);
    }

    /**
     * While an animation runs, this cancels the running open animation for true or the close
     * animation for false; in every case statusQueued is set, so the next animation end flips
     * switchOn once more through toggleQueued.
     */
    public void setSwitchStatusAndBack(boolean switchStatus) {
        if (!this.canToggle) {
            if (!switchStatus && this.closeAnimation != null) {
                if (!this.closeAnimation.hasEnded()) {
                    this.closeAnimation.cancel();
                }
            }
            if (switchStatus && this.openAnimation != null && !this.openAnimation.hasEnded()) {
                this.openAnimation.cancel();
            }
        } else {
            // When idle, this animates toward the opposite of switchStatus without changing switchOn.
            animateSwitch(switchStatus ? false : true);
        }
        this.statusQueued = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.touchDownX = motionEvent.getX();
                break;
            case MotionEvent.ACTION_UP:
                // A release within 5 px of the down point counts as a tap: down at x=40 and up at
                // x=43 toggles, while up at x=50 does not, unless a move already toggled.
                if (Math.abs(motionEvent.getX() - this.touchDownX) <= 5.0f) {
                    toggle();
                }
                this.dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // A drag of more than 5 px to the right turns the switch on only when it is off,
                // and one to the left turns it off only when it is on; dragging toward the current
                // state does nothing.
                if (motionEvent.getX() - this.touchDownX > 5.0f && !this.switchOn) {
                    toggle();
                    break;
                }
                if (motionEvent.getX() - this.touchDownX < -5.0f && this.switchOn) {
                    toggle();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                this.dragging = false;
                break;
        }
        // Always consumes the event, so move and up events keep arriving after the down.
        return true;
    }

    private void toggle() {
        if (this.canToggle && !this.dragging) {
            this.dragging = true;
            // switchOn flips before the slide starts, so getSwitchStatus reports the new state
            // during the 150 ms animation.
            this.switchOn = this.switchOn ? false : true;
            this.canToggle = false;
            animateSwitch(this.switchOn);
        }
    }

    // Replays a status change requested while an animation was running
    private void toggleQueued() {
        // Unlike toggle, this ignores dragging and clears it, because it runs from an animation
        // callback rather than from a touch.
        if (this.canToggle) {
            this.dragging = false;
            this.switchOn = !this.switchOn;
            this.canToggle = false;
            animateSwitch(this.switchOn);
        }
    }

    private void animateSwitch(final boolean z) {
        if (z) {
            if (this.openAnimation == null) {
                // The x distance is fixed in pixels from the widths at first use and then cached;
                // for example, a 120 px track with a 40 px handle slides 80 px right, and later
                // size changes keep that distance.
                this.openAnimation = new TranslateAnimation(1, 0.0f, 0, (float) (getWidth() - this.handleView.getWidth()), 1, 0.0f, 1, 0.0f);
                this.openAnimation.setDuration(150);
                this.openAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public final void onAnimationStart(Animation animation) {
                        SdkResourcesUtils.setBackground(SwitchView.this, R.drawable.sdk_bg_switch_close_to_open);
                    }

                    @Override
                    public final void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public final void onAnimationEnd(Animation animation) {
                        // Clearing the translation and switching gravity to the right leaves the
                        // handle at its final position by layout rather than by the animation.
                        SwitchView.this.handleView.clearAnimation();
                        SwitchView.this.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
                        SdkResourcesUtils.setBackground(SwitchView.this, R.drawable.sdk_bg_switch_open_to_close);
                        SdkResourcesUtils.setBackground(SwitchView.this.handleView, R.drawable.sdk_switch_icon_handle);
                        SwitchView.this.canToggle = true;
                        // A queued request is replayed before the listener hears about this
                        // animation's outcome, with z being the state this animation was started
                        // for.
                        if (SwitchView.this.statusQueued) {
                            SwitchView.this.statusQueued = false;
                            SwitchView.this.toggleQueued();
                        }
                        if (SwitchView.this.changeListener != null) {
                            SwitchView.this.changeListener.onSwitchChanged(SwitchView.this, z);
                        }
                    }
                });
            }
            this.handleView.startAnimation(this.openAnimation);
            return;
        }
        if (this.closeAnimation == null) {
            // The negative delta mirrors the open slide, moving the handle left by the same
            // distance.
            this.closeAnimation = new TranslateAnimation(1, 0.0f, 0, (float) (this.handleView.getWidth() - getWidth()), 1, 0.0f, 1, 0.0f);
            this.closeAnimation.setDuration(150);
            this.closeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationStart(Animation animation) {
                    SdkResourcesUtils.setBackground(SwitchView.this, R.drawable.sdk_bg_switch_open_to_close);
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }

                @Override
                public final void onAnimationEnd(Animation animation) {
                    SwitchView.this.handleView.clearAnimation();
                    // Gravity moves the handle back to the left edge once the translation is
                    // cleared, matching the off state.
                    SwitchView.this.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                    SdkResourcesUtils.setBackground(SwitchView.this, R.drawable.sdk_bg_switch_close_to_open);
                    SdkResourcesUtils.setBackground(SwitchView.this.handleView, R.drawable.sdk_switch_icon_handle);
                    SwitchView.this.canToggle = true;
                    if (SwitchView.this.statusQueued) {
                        SwitchView.this.statusQueued = false;
                        SwitchView.this.toggleQueued();
                    }
                    if (SwitchView.this.changeListener != null) {
                        SwitchView.this.changeListener.onSwitchChanged(SwitchView.this, z);
                    }
                }
            });
        }
        this.handleView.startAnimation(this.closeAnimation);
    }

    public OnSwitchChangeListener getSwitchChangeListener() {
        return this.changeListener;
    }

    public void setOnSwitchChangeListener(OnSwitchChangeListener onSwitchChangeListener) {
        this.changeListener = onSwitchChangeListener;
    }

    public interface OnSwitchChangeListener {
        void onSwitchChanged(View view, boolean z);
    }
}
