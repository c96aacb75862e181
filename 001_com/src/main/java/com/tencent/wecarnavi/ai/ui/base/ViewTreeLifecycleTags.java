/*
 * Stores a view's own lifecycle owner as a view tag and resolves the nearest owner for any view by
 * checking the view itself, then each ancestor View in turn.
 */
package com.tencent.wecarnavi.ai.ui.base;

import android.view.View;
import android.view.ViewParent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.tencent.wecarnavi.ai.R;

public class ViewTreeLifecycleTags {

    public static LifecycleOwner getViewLifecycleOwner(View view) {
        LifecycleOwner lifecycleOwner = (LifecycleOwner) view.getTag(R.id.view_tree_chat_lifecycle_owner);
        if(lifecycleOwner != null) {
            return lifecycleOwner;
        }

        ViewParent current = view.getParent();
        // Stops at the first tagged ancestor or at the first parent that is not a View, returning
        // null when none is tagged.
        while (lifecycleOwner == null && (current instanceof View)) {
            View currentView = (View) current;
            lifecycleOwner = (LifecycleOwner) currentView.getTag(R.id.view_tree_chat_lifecycle_owner);
            current = currentView.getParent();
        }

        return lifecycleOwner;
    }

    public static void setViewLifecycleOwner(View view, @Nullable LifecycleOwner lifecycleOwner) {
        // Passing null clears the tag, as the layout does on detach.
        view.setTag(R.id.view_tree_chat_lifecycle_owner, lifecycleOwner);
    }
}
