/*
 * Extends CardHost with a back reference to the CardRenderer that created it. The host's delegate
 * and view factories resolve through that renderer at call time, and every constructor argument
 * goes straight to CardHost.
 */
package card;

import android.view.View;

import cardview.CardBusinessDelegate;
import cardview.CardHost;
import cardview.NativeViewCache;
import com.tencent.selritra.css.CssCascadingSelector;
import com.tencent.selritra.easyscript.ScriptContext;
import layoutnode.LayoutNodeFactory;
import app.player.PlayerController;
import app.script.ScriptValue;
import surface.CardSurface;
import app.url.CardPageUrl;
import jallera.VLBundleDataSource;

/**
 * Host page whose delegate and view come from CardRenderer; setCardImpl must be called before either
 * factory method runs.
 */
public class CardWidget extends CardHost {

  public CardRenderer cardImpl;

  public CardWidget(NativeViewCache widgetViewPool, String cardId, CardPageUrl cardUrl,
      VLBundleDataSource renderer,
      CssCascadingSelector cssRoot,
      PlayerController playerController,
      LayoutNodeFactory layoutNodeFactory,
      ScriptContext scriptContext,
      ScriptValue scriptValue) {
    super(widgetViewPool, cardId, cardUrl, renderer, cssRoot, playerController, layoutNodeFactory,
        scriptContext, scriptValue);
  }

  public void setCardImpl(CardRenderer impl) {
    this.cardImpl = impl;
  }

  @Override
  public CardBusinessDelegate createDelegate() {
    // Returns the host from the Card's weak reference, so the result may be null.
    return cardImpl.getHostView();
  }

  @Override
  public View createView() {
    CardSurface surface = cardImpl.getSurface();
    // No view is produced while no surface is attached.
    return surface != null ? surface.asView() : null;
  }
}
