/*
 * Contract for a stylesheet engine: updateRules picks the active rules for the current screen and
 * attributes, matchNode returns a node's matched selectors, and queryKeyframes finds named rule
 * groups.
 */
package com.tencent.selritra.css;

import androidx.annotation.NonNull;

import java.util.Map;

import layout.css.CssRuleGroup;

/**
 * 作为解析逻辑，接收一个 xml 节点，给出一个匹配到的css 属性结果
 */
public interface CssCascadingSelector {
    CssContext getCssContext();

    void applyRules();

    CssMatchItem matchNode(@NonNull CssNode node);

    boolean updateRules(Integer width, Integer height, String orientation, String colorScheme,
                        Map<String, String> attributes);

    CssRuleGroup queryKeyframes(String v);
}
