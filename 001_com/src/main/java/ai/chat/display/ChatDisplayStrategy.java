/*
 * Contract for placing an AiChatHomePage in a container view: show it, hide it, release it, and
 * report whether a back press is consumed.
 */
package ai.chat.display;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.wecarnavi.ai.ui.chat.AiChatHomePage;

public interface ChatDisplayStrategy {
    void show(@NonNull AiChatHomePage chatHomePage, @NonNull ViewGroup container);

    void hide(@NonNull AiChatHomePage chatHomePage, @NonNull ViewGroup container);

    void release(@NonNull AiChatHomePage chatHomePage);

    boolean handleBack(@NonNull AiChatHomePage chatHomePage);
}
