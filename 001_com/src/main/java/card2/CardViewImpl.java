/*
 * Hosts a card inside a VLCardView by adding a full-size Litho view and swapping which card is
 * bound to it. Binding detaches and releases the previous card, then attaches the new one with the
 * card view as its surface and, in the two-argument form, requests a render. The card later pushes
 * its component tree through onSurfaceUpdated, and window attach and detach are forwarded to
 * CardListenerHub.
 */
package card2;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import card.Card;
import card.CardListenerHub;

import com.facebook.litho.ComponentTree;
import com.facebook.litho.LithoView;
import com.tencent.selritra.VLCardView;
import com.tencent.selritra.delegate.compat.VLCardViewCompat;
import com.tencent.selritra.vnutil.tool.LogUtil;

public class CardViewImpl implements VLCardViewCompat{

  public final LithoView lithoView;
  public volatile Card card;
  public VLCardView cardView;

  public CardViewImpl(Context ctx, VLCardView view) {
    this.cardView = view;
    this.lithoView = new LithoView(ctx);
    view.addView(lithoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
  }

  @Override
  public void notifyVisibleBoundsChanged() {
    if (card != null) {
      lithoView.notifyVisibleBoundsChanged();
    }
  }

  @Override
  public void bindCard(@Nullable Card card) {
    bindCardInternal(card, false, false);
  }

  @Override
  public void bindCard(@Nullable Card card, boolean createCardViewIfNeeded) {
    bindCardInternal(card, true, createCardViewIfNeeded);
  }

  public final void bindCardInternal(Card card, boolean triggerRender, boolean createCardViewIfNeeded) {
    // Rebinding the same card, including null to null, does nothing, so that card is not released
    // and attached again.
    if (this.card == card) {
      return;
    }
    // The old component tree is cleared first so the view stops showing the previous card while
    // the new one renders.
    lithoView.setComponentTree(null);
    if (this.card != null) {
      this.card.detachSurface(cardView);
      this.card.onRelease();
    }
    this.card = card;
    if (card == null) {
      return;
    }
    card.attachSurface(cardView);
    if (triggerRender) {
      card.triggerRender(createCardViewIfNeeded, false);
    }
  }

  @Nullable
  @Override
  public Card getCard() {
    return card;
  }

  @Override
  public void onSurfaceUpdated(@Nullable Object content, @Nullable ComponentTree componentTree) {
    Card card = this.card;
    // A tree from a card that is no longer bound is dropped by comparing content with the bound
    // card's asObject().
    if (card == null || content != card.asObject()) {
      return;
    }
    LogUtil.info("VLCardView", "onSurfaceUpdated setComponent");
    lithoView.setComponentTree(componentTree);
  }

  @Override
  public void onAttachedToWindow() {
    CardListenerHub.getInstance().notifyAttached(cardView);
  }

  @Override
  public void onDetachedFromWindow() {
    CardListenerHub.getInstance().notifyDetached(cardView);
  }
}
