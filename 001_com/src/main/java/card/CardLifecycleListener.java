/*
 * Callback pair fired by CardListenerHub when a card view is attached or detached.
 */
package card;

import com.tencent.selritra.VLCardView;

public interface CardLifecycleListener {

  void onAttached(VLCardView view);

  void onDetached(VLCardView view);
}
