/*
 * Shows the empty-chat state: a PAG logo animation and a row of question views placed by the
 * flowQuestionList constraint helper, which lays out the views whose ids it references. bindData
 * ignores its message. It rebuilds the question views from the questions field and then makes sure
 * the logo is playing. Tapping a question sends its text through the ChatClickListener returned by
 * getContentBinding. Tapping the logo plays the animation again.
 */
package com.tencent.wecarnavi.ai.ui.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.wecarnavi.ai.R;
import com.tencent.wecarnavi.ai.databinding.AiChatEmptyViewBinding;

import java.util.ArrayList;
import java.util.List;

import org.libpag.PAGImageView;

import chat.MessageWrapper;

/**
 * AI消息无问题展示viewholder
 * ai消息为空时，展示logo和问题列表，点击问题列表，发送消息
 */
public class EmptyChatViewHolder extends ChatViewHolder<MessageWrapper> {

    public final AiChatEmptyViewBinding binding;

    public final List<String> questions = new ArrayList<>();

    public EmptyChatViewHolder(@NonNull View itemView) {
        super(itemView);
        binding = AiChatEmptyViewBinding.bind(itemView);

        binding.ivChatLogo.setOnClickListener(this::onLogoClick);

    }

    private void onLogoClick(View view) {
        binding.ivChatLogo.play();
    }

    /**
     * 请求父View重新布局
     */
    private void requestParentLayout() {
        ViewParent parent = itemView.getParent();
        if (parent != null) {
            parent.requestLayout();
        }
    }

    @Override
    public void bindData(MessageWrapper data) {
        // 初始化或刷新问题列表
        refreshQuestions();
        // 展示logo
        showLogo();
    }


    /**
     * 展示logo
     * 1. ivChatLogo的path为空时，设置为logo的pag文件
     * 2. 如果ivChatLogo没有播放，则播放
     */
    public final void showLogo() {
        PAGImageView logoIv = binding.ivChatLogo;
        if (TextUtils.isEmpty(logoIv.getPath())) {
            logoIv.setPath("assets://pag/ai_chat_home_logo_large.pag");
            logoIv.setRepeatCount(1);
        }
        // The path is set only when none is set yet, and play is called only when the logo is not
        // already playing. As a result, rebinding does not reload or restart a running animation.
        if (!logoIv.isPlaying()) {
            logoIv.play();
        }
    }

    /**
     * 问题点击事件
     */
    public final void onQuestionClick(View view) {
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString();
            if (TextUtils.isEmpty(text)) {
                return;
            }
            // If no listener is found, the tap is ignored.
            ChatClickListener listener = getContentBinding();
            if (listener != null) {
                listener.onSendText(text);
            }
        }
    }

    /**
     * 刷新问题列表
     */
    public final void refreshQuestions() {
        // 移除所有问题View
        int[] referenceIds = binding.flowQuestionList.getReferencedIds();
        ArrayList<View> cache = new ArrayList<>();
        for (int id : referenceIds) {
            // Old question views are detached from the root but kept in their original order for
            // reuse. A reused view keeps the id and click listener it was given when first
            // inflated.
            View questionView = binding.getRoot().findViewById(id);
            if (questionView != null) {
                binding.getRoot().removeView(questionView);
                cache.add(questionView);
            }
        }
        // 重新收集问题
        // 1. 如果没有问题，则设置空数组
        // 2. 如果有问题，则设置问题View的id到数组
        // 3. 如果有缓存，则复用缓存
        // 4. 如果没有缓存，则创建新的问题View
        // 5. 通过setReferencedIds设置问题View的id到数组
        int[] ids;
        if (questions.isEmpty()) {
            ids = new int[0];
        } else {
            ids = new int[questions.size()];
            for (int i = 0; i < questions.size(); i++) {
                String question = questions.get(i);

                View questionView;
                // Example: with 3 old views and 5 questions, the first 3 are reused with new text
                // and 2 are inflated with fresh ids and the click listener. With 3 old views and 2
                // questions, the third old view is not re-added and is dropped.
                if (i < cache.size()) {
                    questionView = cache.get(i);
                } else {
                    Context context = binding.getRoot().getContext();
                    questionView = View.inflate(context, R.layout.ai_chat_empty_question_case_view, null);
                    questionView.setId(View.generateViewId());

                    questionView.setOnClickListener(this::onQuestionClick);
                }

                // Only a TextView receives the question text. The id is recorded and the view is
                // added in either case.
                if (questionView instanceof TextView) {
                    ((TextView) questionView).setText(question);
                }
                ids[i] = questionView.getId();
                binding.getRoot().addView(questionView);
            }

            // 内容变更后请求父View重新布局
            itemView.post(this::requestParentLayout);
        }

        // The ids set here belong to views just added to the root, so the helper references only
        // current question views.
        binding.flowQuestionList.setReferencedIds(ids);
    }

}
