/*
 * Ranks CSS selector kinds by specificity weight, read through priority(): ID 3, pseudo-class and
 * class both 2, tag 1, wildcard 0.
 */
package com.tencent.selritra.css.selector;

public enum VLCssSelectorType {

    /**
     * ID 选择器
     */
    VN_CSS_SELECTOR_TYPE_ID (3),
    /**
     * 伪类组件选择器
     */
    VN_CSS_SELECTOR_TYPE_PSEUDO_CLASS(2),
    /**
     * 样式类选择器
     */
    VN_CSS_SELECTOR_TYPE_CLASS(2),
    /**
     * 模版名称
     */
    VN_CSS_SELECTOR_TYPE_TAG (1),
    /**
     * 通用选择器
     */
    VN_CSS_SELECTOR_TYPE_WILDCARD(0);

    private final int priority;
    VLCssSelectorType(int priority) {
        this.priority = priority;
    }
    public int priority() {
        return this.priority;
    }

    /**
     * The weights take four distinct values, 0 to 3, which matches this count.
     */
    public static final int VN_RICH_CSS_SELECTOR_PRIORITY_COUNT = 4;
}
