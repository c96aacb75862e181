/*
 * Owns one lazily created AiChatHomePage and passes show, hide, back and release calls to a
 * display strategy, together with the container view. The page is created on the first show and
 * reused until its close listener fires. That listener hides the page through the strategy and
 * drops the reference, so the next show builds a fresh page. show first asks the strategy to
 * handle back, and a true result ends show there. Builder requires both a strategy and a
 * container, and setContainer installs a FragmentDisplayStrategy as the strategy.
 */
package ai.chat.display;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.wecarnavi.ai.ui.chat.AiChatHomePage;

public class ChatHomeController {

    public final Context context;
    public final ChatDisplayStrategy strategy;
    public final ViewGroup container;
    public AiChatHomePage chatHomePage;

    public ChatHomeController(@NonNull Builder builder) {
        this.context = builder.context;
        this.strategy = builder.strategy;
        this.container = builder.container;
    }

    @NonNull
    public final AiChatHomePage getChatHomePage() {
        // The page is created once and reused, but onClose clears it so a closed page is replaced
        // on the next call.
        if (chatHomePage == null) {
            chatHomePage = new AiChatHomePage(context);
            chatHomePage.setOnCloseChatHomeListener(this::onClose);
        }
        return chatHomePage;
    }

    public boolean handleBack() {
        if (strategy != null && chatHomePage != null) {
            return strategy.handleBack(chatHomePage);
        }
        return false;
    }

    public void show() {
        if (strategy == null || container == null) {
            return;
        }

        // When the strategy reports the chat page is already on top, show stops here and
        // strategy.show is not called again.
        if (handleBack()) {
            return;
        }

        strategy.show(getChatHomePage(), container);
    }

    public boolean isShowing() {
        return chatHomePage != null && chatHomePage.isShown();
    }

    /**
     * Hides the page but keeps it, so the next show brings back the same page.
     */
    public void hide() {
        if (strategy != null && container != null && chatHomePage != null) {
            strategy.hide(chatHomePage, container);
        }
    }

    public void onClose() {
        if (strategy != null && container != null && chatHomePage != null) {
            strategy.hide(chatHomePage, container);
        }

        // Dropping the page makes getChatHomePage build a new one on the next show, unlike hide,
        // which keeps it.
        chatHomePage = null;
    }

    public void release() {
        if (strategy != null && chatHomePage != null) {
            strategy.release(chatHomePage);
        }
    }

    public static class Builder {
        public final Context context;
        public ChatDisplayStrategy strategy;
        public ViewGroup container;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setContainer(@NonNull ViewGroup container) {
            // Setting a container also fixes the strategy to a new FragmentDisplayStrategy, so
            // build fails only when setContainer was never called.
            this.strategy = new FragmentDisplayStrategy();
            this.container = container;
            return this;
        }

        public ChatHomeController build() {
            if (strategy == null) {
                throw new IllegalStateException("Display strategy cannot be null");
            }

            if (container == null) {
                throw new IllegalStateException("Container cannot be null");
            }

            return new ChatHomeController(this);
        }
    }

}
