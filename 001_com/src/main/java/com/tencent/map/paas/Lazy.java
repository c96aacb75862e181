/*
 * Builds an ObjectHolder whose value is created when it is first read: a get listener calls the
 * creator, stores the result and removes itself. If the holder was already assigned, creation is
 * skipped.
 */
package com.tencent.map.paas;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Callable;

public class Lazy {
    public static <T> ObjectHolder<T> by(@NonNull Callable<T> creator) {
        ObjectHolder<T> holder = new ObjectHolder<>();
        holder.addOnGetListener(new ObjectHolder.OnGetValueListener<T>() {
            @Override
            public void onGetValue(@NonNull ObjectHolder<T> holder, @Nullable T value) throws Exception {
                if (holder.isAssigned()) {
                    return;
                }

                // If creator.call throws, the exception leaves before removeOnGetListener, so the
                // listener stays registered.
                holder.setValue(creator.call());
                holder.removeOnGetListener(this);
            }
        });
        return holder;
    }
}
