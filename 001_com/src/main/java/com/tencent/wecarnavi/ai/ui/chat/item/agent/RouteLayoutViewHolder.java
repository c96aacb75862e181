/*
 * Binds a title and subtitle pair to a two-line layout, showing the content block only when both
 * strings are non-empty and hiding it otherwise.
 */
package com.tencent.wecarnavi.ai.ui.chat.item.agent;

import android.text.TextUtils;
import android.view.View;

import com.tencent.wecarnavi.ai.databinding.AiChatRouteLayoutViewBinding;
import com.tencent.wecarnavi.ai.ui.chat.ChatViewHolder;

import chat.Pair2;

/**
 * 路线布局，首行标题+文本
 */
public class RouteLayoutViewHolder extends ChatViewHolder<Pair2> {

    public AiChatRouteLayoutViewBinding binding;
    public Pair2 pair;

    @Override
    public void bindData(Pair2 data) {
        this.pair = data;
        String title = data.getFirst();
        String subTitle = data.getSecond();
        // If either part is empty, the block is hidden and the text views keep whatever they held
        // before.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(subTitle)) {
            binding.contentLayout.setVisibility(View.GONE);
        } else {
            binding.contentLayout.setVisibility(View.VISIBLE);
            binding.titleView.setText(title);
            binding.subtitleView.setText(subTitle);
        }
    }

    protected RouteLayoutViewHolder() {
        super(null);
    }

}
