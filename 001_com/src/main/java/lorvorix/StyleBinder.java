package lorvorix;

import com.tencent.selritra.css.CssContext;

/**
 * 绑定节点数据到 View 上
 */
public interface StyleBinder {

    String getTag();

    /**
     * 将 styles 更新到 View 上
     * @param context style 上下文，用来解析 var 等
     * @param styles 需要绑定到 View 上的 styles，无需考虑它们的关系
     */
    void bindStyles(String key, CssContext context, StyleNode... styles);
}
