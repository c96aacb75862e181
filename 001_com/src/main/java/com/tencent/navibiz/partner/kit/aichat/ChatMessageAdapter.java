/*
 * Shows chat records (RecordBean) in a RecyclerView, one row per record, backed by the list handed
 * to the constructor. addMessage appends or replaces rows and sends the matching notify call. Each
 * row's holder fills one shared layout in one of two ways: enabled records show their title as
 * plain text, while disabled records fill four detail views from path, md5, thumb path and name
 * and render their URL field as Markdown. Every row also shows the record's time as HH:mm:ss and
 * takes a background color chosen by the same enabled flag.
 */
package com.tencent.navibiz.partner.kit.aichat;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.model.RecordBean;

import io.noties.markwon.Markwon;

import io.noties.markwon.core.CorePlugin;

import com.tencent.navibiz.R;
import com.tencent.navicommon.log.TLog;

import java.util.List;

public class ChatMessageAdapter extends RecyclerView.Adapter<ChatMessageAdapter.ChatViewHolder2> {
    /**
     * Stored as given rather than copied, so addMessage mutates the caller's list directly;
     * changes made to it elsewhere bypass the notify calls made here.
     */
    public final List<RecordBean> messages;
    public final Context context;

    public ChatMessageAdapter(Context context, List<RecordBean> messages) {
        this.context = context;
        this.messages = messages;
    }

    /**
     * 添加一个新消息并更新RecyclerView
     *
     * @param aiMessage 新的消息
     */
    public void addMessage(RecordBean aiMessage) {
        // Enabled records are appended as a new last row.
        if (aiMessage.isEnabled()) {
            messages.add(aiMessage);
            notifyItemInserted(messages.size() - 1);
        } else {
            TLog.d("ChatMessageAdapter", "addMessage: " + aiMessage.getTitle());
            // A disabled record reads the current last row, so the list must already hold at least
            // one entry here. Because aiMessage is disabled, the check is true only when the last
            // row is disabled too, so consecutive disabled records collapse into one row that is
            // overwritten in place. For example, rows [enabled, disabled A] plus disabled B give
            // [enabled, disabled B].
            if (messages.get(messages.size() - 1).isEnabled() == aiMessage.isEnabled()) {
                // 替换上一条同类消息
                messages.set(messages.size() - 1, aiMessage);
                // The row count is unchanged by the replacement, so only a change is reported, not
                // an insertion.
                notifyItemChanged(messages.size() - 1);
            } else {
                // 直接添加
                messages.add(aiMessage);
                notifyItemInserted(messages.size() - 1);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ChatViewHolder2 holder, int position) {
        holder.bind(messages.get(position));
    }

    @NonNull
    @Override
    public ChatViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ai_chat_message, parent, false);
        return new ChatViewHolder2(view);
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public static class ChatViewHolder2 extends RecyclerView.ViewHolder {
        public final TextView timeView;
        public final TextView contentView;
        public final TextView agentStepView;
        public final TextView stepView;
        public final TextView resourceView;
        public final TextView sessionView;
        /**
         * Built once per holder in the constructor and reused on every bind, with the core plugin
         * plus the plugin created by contextplugin.RouteShareApi.
         */
        public Markwon markdownRenderer;

        public ChatViewHolder2(@NonNull View itemView) {
            super(itemView);
            agentStepView = itemView.findViewById(R.id.agent_step_message);
            stepView = itemView.findViewById(R.id.step_message);
            resourceView = itemView.findViewById(R.id.resource_msg);
            sessionView = itemView.findViewById(R.id.session_msg);
            contentView = itemView.findViewById(R.id.message_content);
            timeView = itemView.findViewById(R.id.messageTime);
            markdownRenderer = Markwon.builder(itemView.getContext())
                    .usePlugin(CorePlugin.create())
                    .usePlugin(contextplugin.RouteShareApi.create(itemView.getContext()))
                    .build();
        }

        public void bind(RecordBean message) {
            // Enabled rows hide all four detail views, so a holder recycled from a disabled record
            // shows none of its old details.
            if (message.isEnabled()) {
                contentView.setVisibility(View.VISIBLE);
                contentView.setText(message.getTitle());
                agentStepView.setVisibility(View.GONE);
                stepView.setVisibility(View.GONE);
                resourceView.setVisibility(View.GONE);
                sessionView.setVisibility(View.GONE);
            } else {
                // These four views are shown when their field is set and hidden otherwise, so a
                // recycled row does not keep a view from an earlier disabled message.
                if (!TextUtils.isEmpty(message.getPath())) {
                    agentStepView.setText(message.getPath());
                    agentStepView.setVisibility(View.VISIBLE);
                } else {
                    agentStepView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(message.getMd5())) {
                    stepView.setText(message.getMd5());
                    stepView.setVisibility(View.VISIBLE);
                } else {
                    stepView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(message.getThumbPath())) {
                    resourceView.setText(message.getThumbPath());
                    resourceView.setVisibility(View.VISIBLE);
                } else {
                    resourceView.setVisibility(View.GONE);
                }
                if (!TextUtils.isEmpty(message.getName())) {
                    sessionView.setText(message.getName());
                    sessionView.setVisibility(View.VISIBLE);
                } else {
                    sessionView.setVisibility(View.GONE);
                }
                // The URL field is rendered as Markdown into the same content view that enabled
                // records fill with plain text; an empty or null value hides the content view
                // instead.
                String data = message.getUrl();
                if (!TextUtils.isEmpty(data)) {
                    markdownRenderer.setMarkdown(contentView, data);
                    contentView.setVisibility(View.VISIBLE);
                } else {
                    contentView.setVisibility(View.GONE);
                }
            }

            // Runs for both kinds of record with a 24-hour pattern, so a record from five past two
            // in the afternoon shows "14:05:09".
            timeView.setText(DateFormat.format("HH:mm:ss", message.getTimestamp()));

            // Colors are set again on every bind so that a recycled row does not keep the colors
            // of the other kind. The enabled branch leaves the four detail views' colors as they
            // were, since those views are hidden in that case.
            if (message.isEnabled()) {
                itemView.setBackgroundColor(0xffdcf8c6);
                contentView.setTextColor(Color.BLACK);
            } else {
                itemView.setBackgroundColor(0xffe5e5ea);
                contentView.setTextColor(Color.BLACK);
                agentStepView.setTextColor(Color.BLACK);
                stepView.setTextColor(Color.WHITE);
                resourceView.setTextColor(Color.BLACK);
                sessionView.setTextColor(Color.BLACK);
            }
        }

    }
}
