/*
 * Base chat row that ties itself to the lifecycle of the owner found in its view tree each time
 * the view is attached. On that owner's ON_CREATE it looks up a click listener and a data provider
 * among the view's ancestors. AutoObserver lets subclasses observe LiveData without a lifecycle,
 * and it marks the holder. A holder marked that way that attaches before any owner is known asks
 * its adapter to rebind it.
 */
package com.tencent.wecarnavi.ai.ui.chat;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wecarnavi.ai.ui.base.ViewTreeLifecycleTags;

/**
 * Observes a lifecycle only while registered by the attach listener, which moves the registration
 * whenever the view tree owner changes.
 */
public abstract class ChatViewHolder<T> extends RecyclerView.ViewHolder implements LifecycleEventObserver {

    public interface Invalidator {
        /**
         * 使某项失效，需要adapter重新绑定更新
         *
         * @param payload 更新负载
         */
        void invalidate(Object payload);
    }

    /**
     * Inner class, so creating one marks its holder as attached. It observes forever, so a source
     * stays subscribed until setSource switches it or passes null.
     */
    public abstract class AutoObserver<U> implements Observer<U> {
        public LiveData<U> source;

        public AutoObserver() {
            attached = true;
        }

        /**
         * The same source is a no-op. Otherwise the old source is unsubscribed before the new one
         * is subscribed, so at most one source feeds this observer.
         */
        public void setSource(LiveData<U> newSource) {
            if (source == newSource) {
                return;
            }
            if (source != null) {
                source.removeObserver(this);
            }

            if (newSource != null) {
                newSource.observeForever(this);
            }
            source = newSource;
        }
    }

    /**
     * Owner currently observed; compared with the view tree owner on each attach.
     */
    public LifecycleOwner lifecycleOwner;
    /**
     * Set only by AutoObserver construction; never reset here.
     */
    public boolean attached = false;

    /**
     * Null until the observed lifecycle sends ON_CREATE.
     */
    public ChatClickListener contentBinding;
    public ChatDataProvider footerBinding;

    public ChatClickListener getContentBinding() {
        return contentBinding;
    }

    public ChatDataProvider getFooterBinding() {
        return footerBinding;
    }

    /**
     * The attach listener is added once, for the holder's whole life, and runs on every attach.
     */
    public ChatViewHolder(@NonNull View itemView) {
        super(itemView);
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            // Rebinds this row by its adapter position at the time the posted task runs.
            private void notifyAdapter(RecyclerView.Adapter<?> adapter) {
                adapter.notifyItemChanged(ChatViewHolder.this.getAdapterPosition());
            }

            @Override
            public void onViewAttachedToWindow(@NonNull View v) {
                LifecycleOwner activityOwner = ViewTreeLifecycleTags.getViewLifecycleOwner(v);

                // 尚无生命周期但已有观察者时, 通知adapter重新绑定
                if (lifecycleOwner == null && ChatViewHolder.this.attached) {
                    // The notify is posted instead of called inline, so the adapter is not changed
                    // during the attach pass.
                    RecyclerView.Adapter<?> adapter = ChatViewHolder.this.getParentAdapter();
                    if (adapter != null) {
                        v.post(() -> notifyAdapter(adapter));
                    }
                }

                // Moves observation to the new owner and off the old one. The same owner, or null
                // on both sides, changes nothing.
                if (lifecycleOwner != activityOwner) {
                    if (lifecycleOwner != null) {
                        lifecycleOwner.getLifecycle().removeObserver(ChatViewHolder.this);
                    }
                    if (activityOwner != null) {
                        activityOwner.getLifecycle().addObserver(ChatViewHolder.this);
                    }
                }

                lifecycleOwner = activityOwner;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * ViewHolder被回收时调用, 子类可重写以清理状态
     */
    public void onRecycle() {
    }

    public void onPayload(@NonNull Object payload) {

    }

    public abstract void bindData(T data);

    /**
     * Null while the view is not inside a RecyclerView.
     */
    @Nullable
    public RecyclerView.Adapter<?> getParentAdapter() {
        ViewParent parent = itemView.getParent();
        if (parent instanceof RecyclerView) {
            return ((RecyclerView) parent).getAdapter();
        }
        return null;
    }

    /**
     * ON_CREATE 时从视图树中查找所需的对象
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner provider, @NonNull Lifecycle.Event event) {
        // Other lifecycle events are ignored, so the bindings are found once per ON_CREATE that
        // reaches this holder.
        if (event == Lifecycle.Event.ON_CREATE) {
            contentBinding = ChatViewTreeUtils.findOwner(itemView, ChatClickListener.class);
            footerBinding = ChatViewTreeUtils.findOwner(itemView, ChatDataProvider.class);
        }
    }
}
