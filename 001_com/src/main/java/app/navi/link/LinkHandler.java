package app.navi.link;

import androidx.annotation.NonNull;

import org.commonmark.node.Link;
import org.commonmark.node.Node;
import io.noties.markwon.MarkwonVisitor;

/**
 * 用来处理 link 事件
 */
public interface LinkHandler {
    /**
     * 是否可以处理该 link 事件
     */
    boolean accepts(@NonNull String content, String parameterKvoArray);

    /**
     * 处理该 link 事件
     */
    void handle(@NonNull MarkwonVisitor textContent, @NonNull Link stream, @NonNull String content, String parameterKvoArray, int position);

    /**
     * 重置 LinkHandler 的状态
     */
    default void reset(@NonNull Node session) {
    }

    /**
     * 处理该 session 结束的事件
     */
    default void onFinish(@NonNull Node session, @NonNull MarkwonVisitor textContent) {
    }
}
