/*
 * Turns AI bubble markdown into styled text using one shared, lazily built Markwon renderer.
 * Callers extract text rows from the JSON-lines field, normalize the result, convert it with
 * toSpanned and apply it with render, and both of these use the same renderer. Link taps inside
 * rendered text go through the renderer's link resolver to every LinkClickListener. The listeners
 * are held in one static list shared by all bubbles.
 */
package app.aicard;

import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.navi.link.LinkHandler;
import app.navi.link.MetaControlLinkHandler;

import io.noties.markwon.AbstractMarkwonPlugin;
import io.noties.markwon.Markwon;
import io.noties.markwon.MarkwonConfiguration;
import io.noties.markwon.SoftBreakAddsNewLinePlugin;

import nav.ai.markdown.HeadingPlugin;
import nav.ai.markdown.LinkClassifyPlugin;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * AI 气泡（文本气泡与卡片气泡）共享的 Markdown 工具类
 */
public final class MarkdownUtils {

    /**
     * Built on first use by getRenderer and reused afterwards; it is never rebuilt.
     */
    private static Markwon markdownRenderer;

    @Nullable
    private static List<LinkClickListener> linkClickListeners;

    /**
     * 注册链接点击监听
     */
    public static void addLinkClickListener(@NonNull final LinkClickListener listener) {
        if (MarkdownUtils.linkClickListeners == null) {
            MarkdownUtils.linkClickListeners = new ArrayList<>();
        }
        // Duplicates are skipped by equals, so a listener registered twice still gets each click
        // once.
        if (!MarkdownUtils.linkClickListeners.contains(listener)) {
            MarkdownUtils.linkClickListeners.add(listener);
        }
    }

    /**
     * 从气泡 markdown 文本中提取渲染用文本
     * 服务器下发的 markdown 字段为多行 JSON，形如：
     *   {"type":"text","msg":"Day 1 ...","item":[]}
     *   {"type":"text","msg":"Day 2 ...","item":[]}
     * 只取 type="text" 的 row，把 msg 依次拼起来。
     * 解析失败整段返回 null，由调用方走 content 兜底。
     *
     * @param raw message.getMarkdown() 原始字段
     * @return 提取后的文本；无效返回 null
     */
    @Nullable
    public static String extractMarkdown(@Nullable final String raw) {
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        try {
            String[] lines = raw.split("\n");
            // Every line must parse as a JSON object with a type key; a blank line or a row
            // without type throws and turns the whole result into null. Rows of other types are
            // skipped, and msg texts are joined with no separator, so rows with msg A and msg B
            // give AB.
            for (String line : lines) {
                JSONObject row = new JSONObject(line);
                if ("text".equals(row.getString("type"))) {
                    sb.append(row.optString("msg"));
                }
            }
        } catch (JSONException e) {
            TLog.e("extractMarkdownFromRaw", e.getMessage());
            return null;
        }
        // Also null when no text row exists or every msg is empty.
        return sb.length() == 0 ? null : sb.toString();
    }

    /**
     * 获取共享的 Markdown 渲染器（懒加载），用于 AI 气泡渲染
     */
    @NonNull
    public static Markwon getRenderer() {
        if (markdownRenderer == null) {
            // 链接处理链
            final List<LinkHandler> handlers = new ArrayList<>();
            handlers.add(new MetaControlLinkHandler());
            // Headings are styled, soft line breaks become newlines, and links are classified with
            // MetaControlLinkHandler; link taps are sent to dispatchLinkClick through the
            // configured resolver.
            markdownRenderer = Markwon.builder(AppUtils.getContext())
                    .usePlugin(new HeadingPlugin())
                    .usePlugin(SoftBreakAddsNewLinePlugin.create())
                    .usePlugin(LinkClassifyPlugin.of(handlers))
                    .usePlugin(new AbstractMarkwonPlugin() {
                        @Override
                        public void configureConfiguration(@NonNull final MarkwonConfiguration.Builder linkActionRegistry) {
                            linkActionRegistry.linkResolver(MarkdownUtils::dispatchLinkClick);
                        }
                    })
                    .build();
        }
        return markdownRenderer;
    }

    private static void dispatchLinkClick(@NonNull final View view, @NonNull final String url) {
        if (MarkdownUtils.linkClickListeners == null) {
            return;
        }
        // Every registered listener is called in registration order with the raw link destination.
        for (LinkClickListener listener : MarkdownUtils.linkClickListeners) {
            listener.onLinkClick(view, url);
        }
    }

    /**
     * 将 markdown 文本渲染为 Spanned，供写入 TextView 使用
     */
    @NonNull
    public static Spanned toSpanned(@NonNull final String markdown) {
        Markwon renderer = getRenderer();
        return renderer.toMarkdown(markdown);
    }

    /**
     * 标准化 markdown 文本：
     * - "Day N" 转为 "第N天"
     * - "->" 转为 "→"
     * - 折叠多余空行，并去除首尾空白
     *
     * @param markdown 原始提取后的 markdown 文本
     * @return 标准化后的文本（非空）
     */
    @NonNull
    public static String normalizeMarkdown(@NonNull final String markdown) {
        String normalized = markdown;
        // Case-insensitive, and only when Day is not preceded by a letter: Day 3 and day 12
        // convert, while the day inside Today 3 does not.
        normalized = normalized.replaceAll("(?i)(?<![A-Za-z])Day\\s+(\\d+)", "\u7b2c$1\u5929");
        normalized = normalized.replace("->", "\u2192");
        // 折叠多余空行(3连及以上→2)
        normalized = normalized.replaceAll("\n{3,}", "\n\n");
        normalized = normalized.trim();
        return normalized;
    }

    /**
     * 将 Spanned 渲染到 TextView
     */
    public static void render(@NonNull final TextView textView, @NonNull final Spanned spanned) {
        Markwon renderer = getRenderer();
        renderer.setParsedMarkdown(textView, spanned);
    }

    /**
     * 移除链接点击监听
     */
    public static void removeLinkClickListener(@NonNull final LinkClickListener listener) {
        if (MarkdownUtils.linkClickListeners != null) {
            MarkdownUtils.linkClickListeners.remove(listener);
        }
    }

    /**
     * Markdown 链接点击监听
     */
    public interface LinkClickListener {
        /**
         * 链接被点击时回调
         *
         * @param view 触发点击的 View
         * @param url  原始 link destination 字段
         */
        void onLinkClick(@NonNull final View view, @NonNull final String url);
    }
}
