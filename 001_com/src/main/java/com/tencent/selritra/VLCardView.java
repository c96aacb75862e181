/*
 * A FrameLayout card surface that passes each card, lifecycle and surface call to one delegate
 * chosen in the constructor. When the configured log level is anything other than 2 the delegate
 * is a CardViewImpl; at exactly 2 it is a TDFCardViewInternal. The relayout, invalidate and
 * measure-listener methods reach the delegate only in the TDFCardViewInternal case and do nothing
 * otherwise, so callers cannot count on them with the other delegate.
 */
package com.tencent.selritra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.facebook.litho.ComponentTree;
import com.tencent.selritra.delegate.compat.VLCardViewCompat;
import com.tencent.selritra.delegate.v2.TDFCardViewInternal;

import card.Card;
import card.SelriTraConfig;

import card2.CardViewImpl;

import surface.CardSurface;

public class VLCardView extends FrameLayout implements CardSurface {

    /**
     * Final and set once in the constructor, so the delegate kind never changes for the life of
     * the view.
     */
    private final VLCardViewCompat mCardViewCompat;

    public VLCardView(@NonNull Context context) {
        // Passes a null attribute set so both constructors share the same delegate selection.
        this(context, null);
    }

    public VLCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The log level is read only here, so changing it later does not affect views that already
        // exist.
        if (SelriTraConfig.getLogLevel() != 2) {
            mCardViewCompat = new CardViewImpl(context, this);
        } else {
            mCardViewCompat = new TDFCardViewInternal(context, this);
        }
    }

    /**
     * Same as bindCard(card, isForceUpdate); it only adds the main-thread annotation.
     */
    @Deprecated
    @UiThread
    public void setCard(Card card, boolean isForceUpdate) {
        bindCard(card, isForceUpdate);
    }

    public void bindCard(Card card) {
        mCardViewCompat.bindCard(card);
    }

    public void bindCard(Card card, boolean isForceUpdate) {
        mCardViewCompat.bindCard(card, isForceUpdate);
    }

    @Override
    public void onAttachedToWindow() {
        // The superclass runs first, so the view is already attached when the delegate reacts.
        super.onAttachedToWindow();
        mCardViewCompat.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mCardViewCompat.onDetachedFromWindow();
    }

    @UiThread
    public void notifyVisibleBoundsChanged() {
        mCardViewCompat.notifyVisibleBoundsChanged();
    }

    @UiThread
    @Override
    public void onSurfaceUpdated(Object obj, ComponentTree tree) {
        mCardViewCompat.onSurfaceUpdated(obj, tree);
    }

    @Override
    public View asView() {
        // The view itself is the surface's view, so callers can add the result to a hierarchy
        // directly.
        return this;
    }

    @Nullable
    public Card getCard() {
        // Returns whatever card the delegate holds; the annotation allows null.
        return mCardViewCompat.getCard();
    }

    public void forceRelayout() {
        // With a CardViewImpl delegate this check fails and the call is a no-op.
        if (mCardViewCompat instanceof TDFCardViewInternal) {
            ((TDFCardViewInternal) mCardViewCompat).forceRelayout();
        }
    }

    public void forceInvalidate() {
        if (mCardViewCompat instanceof TDFCardViewInternal) {
            ((TDFCardViewInternal) mCardViewCompat).forceInvalidate();
        }
    }

    public void addMeasureListener(ComponentTree.MeasureListener listener) {
        // Listeners are stored only by a TDFCardViewInternal delegate; with the other delegate
        // they are dropped without notice.
        if (mCardViewCompat instanceof TDFCardViewInternal) {
            ((TDFCardViewInternal) mCardViewCompat).addMeasureListener(listener);
        }
    }

    public void removeMeasureListener(ComponentTree.MeasureListener listener) {
        if (mCardViewCompat instanceof TDFCardViewInternal) {
            ((TDFCardViewInternal) mCardViewCompat).removeMeasureListener(listener);
        }
    }

    /**
     * Same guard as add and remove, so clearing is a no-op with the other delegate.
     */
    public void clearMeasureListener() {
        if (mCardViewCompat instanceof TDFCardViewInternal) {
            ((TDFCardViewInternal) mCardViewCompat).clearMeasureListener();
        }
    }

}
