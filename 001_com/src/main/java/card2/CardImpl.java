/*
 * Wraps one card instance, keeping its page URL, template, bundle and shared data source, and
 * posts mountCard from the constructor so a CardRenderer is built on the DOM thread. Data and
 * configuration updates are stored in volatile fields from any thread and applied by tasks posted
 * to the DOM thread. Those tasks write into the renderer's data by key path, and manageCardData
 * reads the whole-card value back the same way. One AtomicBoolean marks destruction: public
 * entries and posted tasks check it, and destroy() sets it once and releases the renderer.
 */
package card2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.units.ContextHolder2;
import app.url.CardPageUrl;
import card.Card;
import card.CardBundle;
import card.CardConfigurations;
import card.CardContext;
import card.CardRenderer;
import cardview.CardBusinessDelegate;

import com.tencent.selritra.core.widget.WidgetNode;
import com.tencent.selritra.delegate.compat.VLCardCompat;
import com.tencent.selritra.open.VLNodeShadow;
import com.tencent.selritra.vnutil.tool.ValueHolder;
import com.tencent.selritra.vnutil.tool.ThreadManager2;

import trace.TraceReporter;

import selritra.keypath.KeyPath;

import jallera.VLChildDataSource;

import surface.CardSurface;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

import nativecomponent.BaseCustomNode;

/**
 * Its renderer is created on the DOM thread by the task posted in the constructor; every task that
 * calls cardHolder.get() assumes that mount has already run.
 */
public class CardImpl implements VLCardCompat {
  /**
   * Key under which whole-card JSON is written by updateDataTask and read back by manageCardData;
   * one instance shared by all cards.
   */
  public static final KeyPath sharedKey = new KeyPath();
  /**
   * Set once by destroy(). Tasks check it again when they run, because a task posted before
   * destroy can run after it.
   */
  public final AtomicBoolean destroyed = new AtomicBoolean();
  /**
   * Filled by mountCard; triggerRender and dumpBoundsRectTree treat a null get() as not yet
   * mounted.
   */
  public final ValueHolder<CardRenderer> cardHolder = new ValueHolder<>();

  public final CardPageUrl cardUrl;
  public final CardBundle vlBundle;
  public final CardContext cardTemplate;
  public final String bundleUrl;
  public final VLChildDataSource resourceStore;
  public final Map<String, Class<? extends BaseCustomNode>> cardClasses;
  /**
   * Read by updateDataTask when it runs, so several updateData calls before it runs end with only
   * the latest data applied.
   */
  public volatile Card.CardData cardData;
  public volatile String cardId;
  public volatile String cardType;
  public Card card;
  /**
   * Read by updateConfigTask when it runs; as with cardData, only the latest configuration posted
   * is applied.
   */
  public volatile CardConfigurations configurations;
  public volatile CardSurface surface;

  /**
   * One shared instance posted for every whole-card update; it reads cardData at run time rather
   * than capturing it.
   */
  public final Runnable updateDataTask =
      new Runnable() {
        @Override
        public void run() {
          if (isDestroyed()) {
            return;
          }
          TraceReporter.getUpdateDataTrace().start();
          cardHolder.get().getNativeCard().getRenderer().checkField(sharedKey, cardData.json);
          TraceReporter.getUpdateDataTrace().stop();
        }
      };

  public final Runnable updateConfigTask =
      new Runnable() {
        @Override
        public void run() {
          if (isDestroyed()) {
            return;
          }
          CardRenderer impl = cardHolder.get();
          impl.updateCardConfigurations(configurations);
        }
      };

  public CardImpl(
      Map<String, Class<? extends BaseCustomNode>> cardClasses,
      CardBundle vlBundle,
      CardPageUrl cardUrl,
      CardContext template,
      String bundleUrl,
      VLChildDataSource dataSource,
      Card card) {
    this.cardClasses = cardClasses;
    this.vlBundle = vlBundle;
    this.cardUrl = cardUrl;
    this.cardTemplate = template;
    this.bundleUrl = bundleUrl;
    this.resourceStore = dataSource;
    this.card = card;
    // Mounting is posted rather than done inline, so the constructor returns before the renderer
    // exists.
    postTask(
        new Runnable() {
          @Override
          public void run() {
            mountCardFor(CardImpl.this);
          }
        });
  }

  @Override
  public boolean isDestroyed() {
    return destroyed.get();
  }

  @Override
  public void manageCardData(@NonNull Card.CardDataCallback callback) {
    if (isDestroyed()) {
      return;
    }
    // The callback runs on the DOM thread with the value under sharedKey, expected to be a
    // JSONObject; it is not called if the card is destroyed first.
    ThreadManager2.getInstance()
        .runOnDomThread(
            new Runnable() {
              @Override
              public void run() {
                if (isDestroyed()) {
                  return;
                }
                JSONObject jsonObject =
                    (JSONObject)
                        cardHolder.get().getNativeCard().getRenderer().getValue(sharedKey);
                callback.onData(jsonObject);
              }
            });
  }

  @Override
  public void setBusinessDelegate(CardBusinessDelegate delegate) {}

  @Override
  public void setCardType(String type) {
    this.cardType = type;
  }

  @Override
  public String getCardType() {
    return this.cardType;
  }

  @Override
  public void setCardId(String id) {
    this.cardId = id;
  }

  @Override
  public String getCardId() {
    return this.cardId;
  }

  @Override
  public void triggerRender(final boolean createCardViewIfNeeded, boolean truncated) {
    if (isDestroyed()) {
      return;
    }
    // With a view wanted but no renderer mounted yet, the request moves to a background task and
    // always asks for view creation; otherwise it runs here with the given flags.
    if (createCardViewIfNeeded && cardHolder.get() == null) {
      final boolean finalTruncated = truncated;
      ThreadManager2.getInstance()
          .executeTask(
              new Runnable() {
                @Override
                public void run() {
                  cardHolder.obtain().requestRender(true, finalTruncated);
                }
              });
    } else {
      cardHolder.obtain().requestRender(createCardViewIfNeeded, truncated);
    }
  }

  @Override
  public void attachSurface(@NonNull CardSurface surface) {
    this.surface = surface;
  }

  @Override
  public void detachSurface(CardSurface surface) {
    // Only the attached surface can detach itself, so a late detach from a previous view does not
    // clear a newer surface.
    if (this.surface != surface) {
      return;
    }
    this.surface = null;
  }

  @Override
  public JSONObject dumpBoundsRectTree() {
    CardRenderer impl = cardHolder.get();
    if (impl == null) {
      return null;
    }
    WidgetNode widget = impl.getRootWidget();
    if (widget != null) {
      return widget.dumpBounds();
    }
    return null;
  }

  @Override
  public void build() {
    build(true);
  }

  @Override
  public void build(boolean onEventThread) {
    if (!onEventThread) {
      TraceReporter.getBuildCardTrace()
          .start()
          .putExtra("bundle_id", cardUrl.getName())
          .putExtra("card_path", cardUrl.getPath());
    }
    triggerRender(onEventThread, true);
    if (!onEventThread) {
      TraceReporter.getBuildCardTrace().stop();
    }
  }

  @Override
  public void destroy() {
    // getAndSet makes destroy run once: only the first call releases the renderer, and later calls
    // return here.
    if (destroyed.getAndSet(true)) {
      return;
    }
    releaseRender();
  }

  @Override
  @Nullable
  public VLNodeShadow findNodeShadow(float x, float y) {
    return card.findNodeShadow(x, y);
  }

  @Override
  public void enablePreMount(boolean enable) {}

  @Override
  public void enableFastMount(boolean enable) {}

  @Override
  public Card.CardData getData() {
    return cardData;
  }

  @Override
  public CardPageUrl getCardUrl() {
    return cardUrl;
  }

  @Override
  public CardBundle getVLBundle() {
    return vlBundle;
  }

  public static void postTask(Runnable task) {
    ThreadManager2.getInstance().runOnDomThread(task);
  }

  public final void releaseRender() {
    // The release happens on the calling thread, not on the DOM thread.
    CardRenderer impl = cardHolder.obtain();
    impl.release();
  }

  @Override
  public void destroyAsync() {
    destroy();
  }

  public Object getCardRef() {
    return card;
  }

  @Override
  public void finalize() {
    // Checked only when ContextHolder2 is enabled; an exception thrown from finalize is ignored by
    // the finalizer thread.
    if (ContextHolder2.isEnabled()) {
      boolean destroyed = isDestroyed();
      if (!destroyed) {
        throw new IllegalStateException("destroy() must be called on a useless card");
      }
    }
  }

  public final void mountCard() {
    // The renderer receives getCardRef() at construction and the Card via setCard. It is stored in
    // cardHolder last, so it is published only after both are set.
    CardRenderer impl =
        new CardRenderer(
            vlBundle,
            cardTemplate,
            bundleUrl,
            cardUrl,
            resourceStore,
            cardClasses,
            getCardRef());
    impl.setCard(card);
    cardHolder.set(impl);
  }

  /**
   * One task per keyed update, capturing its own key and value, so unlike updateDataTask separate
   * keyed updates are never merged. The key path is parsed on the caller's thread.
   */
  public class DataUpdateTask implements Runnable {
    public KeyPath key;
    public Object value;

    public DataUpdateTask(String keyPath, Object value) {
      this.key = new KeyPath(keyPath);
      this.value = value;
    }

    @Override
    public void run() {
      if (isDestroyed()) {
        return;
      }
      cardHolder.get().getNativeCard().getRenderer().checkField(key, value);
    }
  }

  @Override
  public void updateCardConfigurations(CardConfigurations configurations) {
    if (isDestroyed()) {
      return;
    }
    // Replaces any configuration not yet applied before the shared task is posted.
    this.configurations = configurations;
    postTask(updateConfigTask);
  }

  @Override
  public void updateData(@NonNull Card.CardData data) {
    if (isDestroyed()) {
      return;
    }
    this.cardData = data;
    postTask(updateDataTask);
  }

  @Override
  public void updateData(@NonNull String key, @Nullable Object value) {
    if (isDestroyed()) {
      return;
    }
    // A fresh task per call keeps each key/value pair in its own DOM-thread step.
    postTask(new DataUpdateTask(key, value));
  }

  public static void mountCardFor(CardImpl impl) {
    impl.mountCard();
  }

  /**
   * Static accessors exposing instance fields and the shared key.
   */
  public static ValueHolder getCardHolder(CardImpl impl) {
    return impl.cardHolder;
  }

  public static KeyPath getSharedKey() {
    return sharedKey;
  }

  public static CardConfigurations getConfigurations(CardImpl impl) {
    return impl.configurations;
  }

  public static Card.CardData getCardData(CardImpl impl) {
    return impl.cardData;
  }
}
