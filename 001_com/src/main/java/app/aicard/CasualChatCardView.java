/*
 * Shows one AI reply message as formatted text, with no user interaction. A card is inflated via
 * create. bindData then picks the markdown field, or falls back to content, and extracts its text
 * rows through MarkdownUtils. The text is normalized and rendered into one TextView; otherwise
 * plain content is shown or the view is hidden.
 */
package app.aicard;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.usercenter.im.IMMessage;
import com.tencent.wecarnavi.ai.databinding.AiReplyCasualChatCardViewBinding;

/**
 * 闲聊卡片视图
 * 负责展示闲聊的卡片信息，不包含用户交互
 */
public class CasualChatCardView implements ChatCard {

    private final AiReplyCasualChatCardViewBinding binding;

    public CasualChatCardView(@NonNull final AiReplyCasualChatCardViewBinding binding) {
        this.binding = binding;
    }

    @NonNull
    public static CasualChatCardView create(@NonNull final ViewGroup parent) {
        // Inflated with attachToRoot false, so the caller is responsible for adding getRoot() to
        // the parent.
        AiReplyCasualChatCardViewBinding binding = AiReplyCasualChatCardViewBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new CasualChatCardView(binding);
    }

    @Override
    @NonNull
    public View getRoot() {
        return binding.getRoot();
    }

    @Override
    public void bindData(@NonNull final IMMessage message) {
        // 解析 Markdown 所在的 JSON 行并正则格式化后写入 TextView
        String raw = message.getMarkdown();
        if (TextUtils.isEmpty(raw)) {
            // Content also goes through extractMarkdown. Content holding JSON rows therefore
            // renders as markdown, while other content yields null and is shown as plain text
            // below.
            raw = message.getContent();
        }
        String markdown = MarkdownUtils.extractMarkdown(raw);
        if (!TextUtils.isEmpty(markdown)) {
            markdown = MarkdownUtils.normalizeMarkdown(markdown);
            Spanned spanned = MarkdownUtils.toSpanned(markdown);
            MarkdownUtils.render(binding.casualChatContent, spanned);
            binding.casualChatContent.setVisibility(View.VISIBLE);
        } else {
            String text = message.getContent();
            if (!TextUtils.isEmpty(text)) {
                binding.casualChatContent.setText(text);
                binding.casualChatContent.setVisibility(View.VISIBLE);
            } else {
                // Neither field has text, so the view is removed from layout.
                binding.casualChatContent.setVisibility(View.GONE);
            }
        }
        TLog.d("CasualChatCardView", "[bindData] msgId=" + message.getMsgId()
                + " markdown=" + (markdown == null ? "null" : "len=" + markdown.length()));
    }

    @Override
    public void setOnCardActionListener(@NonNull CardActionListener listener) {
        // 闲聊卡片不需要交互功能，这里保留接口兼容性
    }

}
