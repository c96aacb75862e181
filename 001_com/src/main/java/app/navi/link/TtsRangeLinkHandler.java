/*
 * Captures the rendered text that lies between a tts_text_start link and a tts_text_end link. On
 * start, handle remembers the visitor's current output length. On end, it copies the text from
 * that offset up to the current length and marks the range complete. If the session finishes with
 * a start still open, onFinish takes the text up to the end of the output but leaves it marked
 * incomplete. reset clears the offset, the text and the flag.
 */
package app.navi.link;

import androidx.annotation.NonNull;

import com.tencent.navicommon.log.TLog;

import org.commonmark.node.Link;
import org.commonmark.node.Node;
import io.noties.markwon.MarkwonVisitor;

public class TtsRangeLinkHandler implements LinkHandler {

    /**
     * -1 means no range is open; any value of 0 or more is an offset into the visitor's builder.
     */
    public int rangeStart = -1;
    @NonNull
    public String rangeText = "";
    public boolean rangeComplete = false;

    @Override
    public void reset(@NonNull Node session) {
        this.rangeStart = -1;
        this.rangeText = "";
        this.rangeComplete = false;
    }

    @Override
    public boolean accepts(@NonNull String content, String parameterKvoArray) {
        boolean paramsEmpty = parameterKvoArray == null || parameterKvoArray.trim().isEmpty();
        if (!paramsEmpty) {
            return false;
        }

        return "tts_text_start".equals(content) || "tts_text_end".equals(content);
    }

    @Override
    public void handle(
            @NonNull MarkwonVisitor textContent,
            @NonNull Link stream,
            @NonNull String content,
            String parameterKvoArray,
            int position) {

        if ("tts_text_start".equals(content)) {
            // Example: with 12 characters already rendered, rangeStart becomes 12, so the range
            // begins with the next rendered character.
            rangeStart = textContent.length();
            TLog.d("TtsRangeLinkHandler", "tts_text_start at position: " + rangeStart);
        } else if ("tts_text_end".equals(content)) {
            if (rangeStart >= 0) {
                int rangeEnd = textContent.length();
                this.rangeText = textContent.builder().subSequence(rangeStart, rangeEnd).toString();
                this.rangeComplete = true;
                TLog.d("TtsRangeLinkHandler", "tts range text: [" + rangeStart + ", " + rangeEnd + "] = " + rangeText);
                // Closing the range lets a later start open a fresh one; a second completed range
                // overwrites rangeText.
                rangeStart = -1;
            } else {
                TLog.d("TtsRangeLinkHandler", "tts_text_end without matching tts_text_start");
            }
        }
    }

    @Override
    public void onFinish(@NonNull Node session, @NonNull MarkwonVisitor textContent) {
        if (rangeStart >= 0) {
            // tts_text_end 没有到达，使用当前文本总长度到 rangeStart 作为 range
            int rangeEnd = textContent.length();
            // If nothing was rendered since the start, rangeText keeps its previous value.
            if (rangeEnd > rangeStart) {
                this.rangeText = textContent.builder().subSequence(rangeStart, rangeEnd).toString();
                TLog.d("TtsRangeLinkHandler", "tts_text_end not found, fallback range: [" + rangeStart + ", " + rangeEnd + "] = " + rangeText);
            }
        }
    }

    /**
     * 获取 tts_text_end 之前的文本内容
     * @return tts_text_end 之前的文本内容，如果没有范围则返回空字符串
     */
    @NonNull
    public String getRangeText() {
        return rangeText;
    }

    /**
     * 是否已收到匹配的 tts_text_end
     */
    public boolean isRangeComplete() {
        return rangeComplete;
    }

}
