/*
 * Base type for items inside one chat session. Each item holds a back-reference to its
 * MessageWrapper, and every session query below returns false when that reference is null.
 * Instances are made through create, and subclasses override the empty onStart, onRefresh and
 * onDetach hooks.
 */
package chat;

import androidx.annotation.NonNull;

import com.tencent.wecarnavi.ai.ui.chat.ChatViewHolder;

/**
 * 表示一个会话中的消息元素
 */
public abstract class ChatMessage {
    public MessageWrapper session;
    public ChatViewHolder.Invalidator invalidator;

    public ChatMessage() {
    }

    /**
     * Needs an accessible no-argument constructor; any reflective failure is rethrown as an
     * unchecked RuntimeException.
     */
    public static <T extends ChatMessage> T create(@NonNull MessageWrapper session, Class<T> clazz) {
        try {
            T element = clazz.getDeclaredConstructor().newInstance();
            element.session = session;
            return element;
        } catch (Exception e) {
            throw new RuntimeException("Failed to create message", e);
        }
    }

    /**
     * 获取所属会话
     */
    public MessageWrapper getSession() {
        return session;
    }

    public boolean isSessionSpeaking() {
        return session != null && session.hasRouteElement();
    }

    /**
     * 判断会话是否已停止
     */
    public boolean isSessionThinking() {
        return session != null && session.isStopped();
    }

    /**
     * 判断会话是否已生成完毕
     */
    public boolean isSessionGenerating() {
        return session != null && session.isFinished();
    }

    public boolean isSessionInteractive() {
        return session != null && session.hasTravelGuideElement();
    }

    public void onDetach() {
    }

    public void onStart() {
    }

    public void onRefresh() {
    }

    public void setInvalidator(ChatViewHolder.Invalidator invalidator) {
        this.invalidator = invalidator;
    }
}
