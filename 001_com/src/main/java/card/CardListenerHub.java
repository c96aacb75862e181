/*
 * Shared hub, reached through getInstance(), that passes attach and detach events of card views to
 * every registered CardLifecycleListener. Listeners are added to the public listeners list. Each
 * notify method wraps the view in an action that CallbackList.notifyEach runs for each listener.
 */
package card;

import com.tencent.selritra.VLCardView;
import com.tencent.selritra.vnutil.tool.CallbackList;
import com.tencent.selritra.vnutil.tool.Singleton;

public class CardListenerHub {

  public static final Singleton<CardListenerHub> factory = new Singleton<CardListenerHub>() {
    @Override
    public CardListenerHub create() {
      return new CardListenerHub();
    }
  };

  public static CardListenerHub getInstance() {
    return factory.get();
  }


  public final CallbackList<CardLifecycleListener> listeners = new CallbackList<>();

  public void notifyAttached(final VLCardView view) {
    listeners.notifyEach(new CallbackList.Action<CardLifecycleListener>() {
      @Override
      public void call(CardLifecycleListener listener) {
        listener.onAttached(view);
      }
    });
  }

  public void notifyDetached(final VLCardView view) {
    listeners.notifyEach(new CallbackList.Action<CardLifecycleListener>() {
      @Override
      public void call(CardLifecycleListener listener) {
        listener.onDetached(view);
      }
    });
  }
}
