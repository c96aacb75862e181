/*
 * Turns AgentRouteViewHolder's live title into route selection: each emitted string is used as a
 * route id for the holder's list adapter.
 */
package com.tencent.wecarnavi.ai.ui.chat.item.agent;

import com.tencent.wecarnavi.ai.ui.chat.ChatViewHolder;

import chat.RouteMessage;

public class RouteTitleObserver extends ChatViewHolder<RouteMessage>.AutoObserver<String> {

    public final AgentRouteViewHolder viewHolder;

    public RouteTitleObserver(AgentRouteViewHolder viewHolder) {
        viewHolder.super();
        this.viewHolder = viewHolder;
    }

    @Override
    public void onChanged(String s) {
        viewHolder.adapter.selectRoute(s);
    }
}
