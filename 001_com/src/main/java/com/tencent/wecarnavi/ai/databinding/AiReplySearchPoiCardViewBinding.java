/*
 * Binds the search POI reply card, whose layout is a single RecyclerView, so the root and the list
 * are the same view. inflate inflates without attaching, optionally adds the root to parent, and
 * then binds it.
 */
package com.tencent.wecarnavi.ai.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tencent.wecarnavi.ai.R;

/**
 * AI 搜索 POI 气泡的布局 AiReplySearchPoiCardViewBinding 类。
 */
public final class AiReplySearchPoiCardViewBinding implements ViewBinding {
    public AiReplySearchPoiCardViewBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static AiReplySearchPoiCardViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.ai_reply_search_poi_card_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AiReplySearchPoiCardViewBinding bind(@NonNull View rootView) {
        // No child lookups are needed, so the only check is that a view was given.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // listView is the root itself; the cast throws ClassCastException if the layout root is
        // not a RecyclerView.
        RecyclerView listView = (RecyclerView) rootView;
        return new AiReplySearchPoiCardViewBinding((RecyclerView) rootView, listView);
    }
    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final RecyclerView rootView;
}
