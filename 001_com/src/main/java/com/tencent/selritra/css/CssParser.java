/*
 * Turns CSS text into style entries and selector objects. applyProperty normalises one declaration
 * and hands it either to a known CssProperty, which parses a single value into the StyleNode, or
 * to a StyleBinder found by key, which writes into the StyleNode itself. applyDeclarationBlock and
 * applyPropertyMap send every key/value pair of a node or map through applyProperty.
 * parseSelectorList splits a comma list into wildcard, root or cascading selectors, and uses
 * parseSelector to break each compound part into simple selectors at '#', '.' and ':'.
 */
package com.tencent.selritra.css;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.selritra.css.selector.VLCssSelectorType;
import com.tencent.selritra.vnutil.tool.LogUtil;

import lorvorix.CssProperty;
import lorvorix.StyleBinder;
import lorvorix.StyleNode;
import css.richselector.CascadingSelector;
import css.richselector.RootSelector;
import css.richselector.SelectorSequence;
import css.richselector.SimpleSelector;
import css.richselector.WildcardSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CssParser {
    @NonNull
    public static String orEmpty(@Nullable String value) {
        return value == null ? "" : value;
    }

    public static void applyProperty(StyleNode styles, String k, String v, CssContext context) {
        // Keys are matched after trimming and lower-casing, and null keys or values become empty
        // strings instead of failing.
        String key = orEmpty(k).trim().toLowerCase();
        String value = orEmpty(v);
        // "content" 的值保留首尾空白
        if (!key.equals("content")) {
            value = value.trim();
        }

        // 先试预定的,再试扩展的
        CssProperty known = CssProperty.find(key);
        if (known != null) {
            styles.put(known, known.parse(value, context));
        } else {
            StyleBinder parser = CssProperty.findParser(key);
            if (parser != null) {
                parser.bindStyles(value, context, styles);
            } else {
                // Unknown keys are dropped and only logged at debug level, with the raw, untrimmed
                // key and value.
                if (LogUtil.level <= 1)LogUtil.debug(TAG, "unhandled property,key:'" + k + "',value'" + v + "'");
            }
        }
    }

    public static void applyDeclarationBlock(CssNode node, StyleNode styles, CssContext context) {
        for (String key : node.getAttributeNames()) {
            applyProperty(styles, key, node.getAttribute(key), context);
        }
    }

    public static void applyPropertyMap(Map<String, String> map, StyleNode styles, CssContext context) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            applyProperty(styles, entry.getKey(), entry.getValue(), context);
        }
    }

    public static void parseSelectorList(String selector, List<CascadingSelector> selectors) {
        if(selector == null || selector.isEmpty()) {
            return;
        }
        // 1. 用","分隔多个Selector
        String[] selectorArr = selector.split(",");
        // An empty item, such as the middle of "a,,b", skips every piece below and adds a
        // CascadingSelector with an empty sequence list.
        for (String item : selectorArr) {
            item = item.trim();
            // Only an item that is exactly "*" or ":root" after trimming maps to the shared
            // singletons; "* .a" goes through the cascading branch.
            if("*".equals(item)) {
                selectors.add(WildcardSelector.WILDCARD);
            } else if(":root".equals(item)){
                selectors.add(RootSelector.ROOT);
            } else {
                // Splitting on single spaces leaves empty pieces where spaces repeat, which the
                // loop skips; tabs and newlines stay inside a piece.
                String[] seqStrArr = item.split(" ");
                // 2. 空格分开的是级联关系的子选择器，其选择器序列为,[右][左][ancestor]...
                List<SelectorSequence> parts = new ArrayList<>();
                for (String seq : seqStrArr) {
                    if (seq.isEmpty())
                        continue;
                    // Inserting at index 0 reverses the order, so "div .a span" becomes [span, .a,
                    // div].
                    parts.add(0,parseSelector(seq));
                }
                selectors.add(new CascadingSelector(parts));
            }
        }
    }

    public static SelectorSequence parseSelector(String selector) {
        if (selector == null || selector.isEmpty())
            return null;
        StringBuilder valueBuilder = new StringBuilder();
        int length = selector.length();
        VLCssSelectorType type = VLCssSelectorType.VN_CSS_SELECTOR_TYPE_TAG;
        List<SimpleSelector> simpleSelectors = new ArrayList<>();
        char chItem;
        for (int i = 0; i < length; i++) {
            chItem = selector.charAt(i);
            // Each character is appended before the check, so at a delimiter the builder holds the
            // previous name plus the delimiter, and the subSequence drops that delimiter.
            valueBuilder.append(chItem);
            // 遇到 '#'、'.'、':' 时结束前一个简单选择器
            if (chItem == '#' ||
                    chItem == '.' ||
                    chItem == ':') {
                // A length of 1 means there is nothing before the delimiter, as at the start of
                // ".a" or in "::before", so no empty selector is added there.
                if (valueBuilder.length() > 1) {
                    simpleSelectors.add(new SimpleSelector(type, valueBuilder.subSequence(0,valueBuilder.length() - 1).toString()));
                }
                valueBuilder.setLength(0);
                // detect next type
                if (chItem == '#') {
                    type = VLCssSelectorType.VN_CSS_SELECTOR_TYPE_ID;
                } else if (chItem == '.') {
                    type = VLCssSelectorType.VN_CSS_SELECTOR_TYPE_CLASS;
                }else {
                    type = VLCssSelectorType.VN_CSS_SELECTOR_TYPE_PSEUDO_CLASS;
                }
            }
        }
        // The trailing name is always added: "div#main.big" yields TAG "div", ID "main" and CLASS
        // "big", while "a." ends with a CLASS selector whose name is empty.
        simpleSelectors.add(new SimpleSelector(type, valueBuilder.toString()));
        return new SelectorSequence(simpleSelectors);
    }

    private static final String TAG = "VLCssParser";
}
