/*
 * Records three on/off meta-control flags found in link content, so callers can read them after
 * rendering. accepts only claims links that have no parameters and whose content mentions one of
 * the flag keywords. handle then splits the content on '&' and sets each flag whose keyword it
 * matches exactly. Flags only ever turn on during a session, so they accumulate across links until
 * reset clears all three.
 */
package app.navi.link;

import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;

import org.commonmark.node.Link;
import org.commonmark.node.Node;
import io.noties.markwon.MarkwonVisitor;

public class MetaControlLinkHandler implements LinkHandler {

    public boolean hideMarkdown = false;
    public boolean customizedTtsContent = false;
    public boolean navigationStructureResult = false;

    @Override
    public void reset(@NonNull Node session) {
        this.hideMarkdown = false;
        this.customizedTtsContent = false;
        this.navigationStructureResult = false;
    }

    @Override
    public boolean accepts(@NonNull String content, String parameterKvoArray) {
        // Null, empty or whitespace-only parameters count as empty; any real parameter makes this
        // handler decline the link.
        boolean paramsEmpty = parameterKvoArray == null || parameterKvoArray.trim().isEmpty();
        if (!paramsEmpty) {
            return false;
        }

        // This substring test is looser than the exact match in handle: content "xhide_markdown"
        // is accepted here yet sets no flag.
        return content.contains("hide_markdown") ||
               content.contains("customized_tts_content") ||
               content.contains("navi_structure_result");
    }

    @Override
    public void handle(
            @NonNull MarkwonVisitor textContent,
            @NonNull Link stream,
            @NonNull String content,
            String parameterKvoArray,
            int position) {

        // Example: "hide_markdown & navi_structure_result" splits into two items that trim to
        // exact keywords and set two flags; unknown items fall through the switch without effect.
        String[] items = content.split("&");
        for (String item : items) {
            String trimmed = item.trim();
            switch (trimmed) {
                case "hide_markdown":
                    hideMarkdown = true;
                    TLog.d("MetaControlLinkHandler", "meta control: hide_markdown");
                    break;
                case "customized_tts_content":
                    customizedTtsContent = true;
                    TLog.d("MetaControlLinkHandler", "meta control: customized_tts_content");
                    break;
                case "navi_structure_result":
                    navigationStructureResult = true;
                    TLog.d("MetaControlLinkHandler", "meta control: navi_structure_result");
                    break;
            }
        }
    }

    /**
     * 获取是否隐藏 markdown 的 meta control 属性
     * @return true 如果 meta control 设置为 hide_markdown
     */
    public boolean isHideMarkdown() {
        return hideMarkdown;
    }

    /**
     * 获取是否使用自定义 TTS 内容的 meta control 属性
     * @return true 如果 meta control 设置为 customized_tts_content
     */
    public boolean isCustomizedTtsContent() {
        return customizedTtsContent;
    }

    /**
     * 获取是否为导航结构结果的 meta control 属性
     * @return true 如果 meta control 设置为 navi_structure_result
     */
    public boolean isNavigationStructureResult() {
        return navigationStructureResult;
    }

}
