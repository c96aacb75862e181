/*
 * Attaches chat objects to a view as tags under fixed ids, and finds them again from any
 * descendant by walking up the parent chain. findOwner maps each of three supported classes to its
 * tag id and returns null for any other class.
 */
package com.tencent.wecarnavi.ai.ui.chat;

import android.view.View;
import android.view.ViewParent;

import com.tencent.wecarnavi.ai.R;

/**
 * 通过View Tag在View树中设置和查找聊天相关对象的工具类
 */
public class ChatViewTreeUtils {

    public static <T> T findOwner(View view, Class<T> cla) {
        if (cla == ChatClickListener.class) {
            return findOwnerByTag(view, R.id.view_tree_chat_click_listener_owner, cla);
        } else if (cla == ChatDataProvider.class) {
            return findOwnerByTag(view, R.id.view_tree_chat_data_provider_owner, cla);
        } else if (cla == GroupChatDataProvider.class) {
            return findOwnerByTag(view, R.id.view_tree_group_data_provider_owner, cla);
        }
        return null;
    }

    public static <T> T findOwnerByTag(View view, int tagId, Class<T> cla) {
        Object existTag = view.getTag(tagId);
        if (cla.isInstance(existTag)) {
            return cla.cast(existTag);
        }

        ViewParent parent = view.getParent();
        // The walk stops at the nearest ancestor holding any value under the tag. If that value is
        // not of the requested class, null is returned; no further ancestors are checked.
        while (existTag == null && parent instanceof View) {
            existTag = ((View) parent).getTag(tagId);
            parent = parent.getParent();
        }
        return cla.isInstance(existTag) ? cla.cast(existTag) : null;
    }

    public static void setDataProvider(View view, ChatDataProvider dataProvider) {
        view.setTag(R.id.view_tree_chat_data_provider_owner, dataProvider);
    }

    public static void setGroupDataProvider(View view, GroupChatDataProvider dataProvider) {
        // The group provider is stored under both ids, so a lookup for ChatDataProvider.class also
        // finds it.
        setDataProvider(view, dataProvider);
        view.setTag(R.id.view_tree_group_data_provider_owner, dataProvider);
    }

    public static void setClickListener(View view, ChatClickListener clickListener) {
        view.setTag(R.id.view_tree_chat_click_listener_owner, clickListener);
    }


}
