package app.navi.guide;

import android.text.SpannableStringBuilder;

import java.util.List;

/**
 * 文本面板监听器
 */
public interface TextPanelListener {

    /**
     * 处理双文本对
     * @param primary 主文本
     * @param secondary 次文本
     */
    void onTextPair(String primary, String secondary);

    /**
     * 处理列表和范围
     * @param tags 列表
     * @param start 开始位置
     * @param end 结束位置
     */
    void onIndexRange(List<Integer> tags, int start, int end);

    /**
     * 处理样式化文本
     * @param styledText 样式化文本
     */
    void onRichText(SpannableStringBuilder styledText);

    /**
     * 处理面板重置事件
     */
    void onPanelReset();
}
