package app.navi.guide;

import java.util.List;

/**
 * 值监听器
 */
public interface ValueListener {
    /**
     * 处理整型值
     * @param value 整型值
     */
    void onIntValue(int value);

    /**
     * 处理浮点值
     * @param value 浮点值
     */
    void onFloatValue(float value);

    /**
     * 处理列表值
     * @param values 列表值
     */
    void onListValue(List<Integer> values);
}
