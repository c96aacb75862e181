/*
 * Holds one parsed stylesheet block: its media-query conditions, its named groups of
 * progress-keyed rules, and its plain selector rules. parseRule drives the work. parseConditions
 * stores each condition through setProperty and then builds the width and height ranges.
 * buildNamedRules turns each section into a CssRuleGroup, and collectRules turns attribute blocks
 * into CssSelectorRule objects numbered from a running index that the caller passes in and gets
 * back. resolveUnits later re-applies declarations and rescales condition lengths against a
 * CssContext.
 */
package com.tencent.selritra.css;

import com.tencent.selritra.css.attri.impl.RichCssAttrs;
import com.tencent.selritra.css.attri.impl.VNRichCssAttrParsers;

import lorvorix.StyleNode;
import model.data.Attributes2;
import model.data.Formatter2;
import model.data.Page;
import model.data.Section;
import model.data.Task2;
import css.richselector.CascadingSelector;
import css.richselector.RootSelector;
import layout.css.CssRuleEntry;
import layout.css.CssRuleGroup;
import layout.css.CssSelectorRule;
import app.units.Pair2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaRule {

    public CssLength minWidth;
    public CssLength maxWidth;
    public CssLength minHeight;
    public CssLength maxHeight;
    public String orientation;
    public String colorScheme;
    /**
     * Set only when a min or max width condition exists; a missing bound is filled with ZERO below
     * or MAX above, so a query with only max-width gives (ZERO, maxWidth).
     */
    public Pair2<CssLength, CssLength> widthRange;
    public Pair2<CssLength, CssLength> heightRange;

    public Map<String, String> extraProperties;
    public Map<String, CssRuleGroup> namedRules;// section name => RuleGroup
    public List<CssSelectorRule> rules;

    /**
     * Becomes true whenever the formatter reports at least one condition, even if every condition
     * ends up in extraProperties.
     */
    public boolean hasConditions;

    public Map<String, String> getExtraProperties() {
        return extraProperties;
    }

    public Pair2<CssLength, CssLength> getHeightRange() {
        return heightRange;
    }

    public List<CssRuleGroup> getNamedRules() {
        // Copies the group values into a new list on each call; returns null until parseRule has
        // set namedRules.
        if (namedRules != null) {
            return new ArrayList<>(namedRules.values());
        }
        return null;
    }

    public String getOrientation() {
        return orientation;
    }

    public String getColorScheme() {
        return colorScheme;
    }

    public List<CssSelectorRule> getRules() {
        return rules;
    }

    public Pair2<CssLength, CssLength> getWidthRange() {
        return widthRange;
    }

    /**
     * 是否包含媒体查询条件
     */
    public boolean hasConditions() {
        return hasConditions;
    }

    public void resolveUnits(CssContext resolver) {
        // Requires parseRule to have run first, since namedRules and rules are iterated without
        // null checks.
        for (CssRuleGroup ruleGroup : namedRules.values()) {
            ruleGroup.applyDeclarations(resolver);
        }
        for (CssSelectorRule rule : rules) {
            rule.applyStyle(resolver);
        }
        // widthRange and heightRange hold these same objects, so resolving the bounds here also
        // updates the ranges; null bounds are ones the query did not set.
        if (minWidth != null) minWidth.resolve(resolver);
        if (maxWidth != null) maxWidth.resolve(resolver);
        if (minHeight != null) minHeight.resolve(resolver);
        if (maxHeight != null) maxHeight.resolve(resolver);
    }

    /**
     * 解析一个样式表：媒体查询条件、命名规则组和选择器规则。
     *
     * @param sheet
     * @param lastRuleIndex  当前规则序号
     * @return 解析完成后的规则序号
     */
    public int parseRule( Page sheet,int lastRuleIndex) {
        {
            Formatter2 f = sheet.getFormatter(); // 媒体查询
            parseConditions(f);
        }

        int ruleIndex = lastRuleIndex;
        // 预分配容量
        final List<Section> sections = sheet.getSections();
        final Map<String, CssRuleGroup> namedRules = new HashMap<>(sections.size());
        // The map is stored in the field before it is filled, so the field and buildNamedRules
        // share one instance.
        this.namedRules = namedRules;
        buildNamedRules(sections, namedRules);

        // 将 attributes 转为 CssSelectorRule 列表
        final List<Attributes2> attrs = sheet.getAttributes();
        List<CssSelectorRule> rules = new ArrayList<>(attrs.size());
        this.rules = rules;

        // A one-element array lets collectRules advance the counter in place: lastRuleIndex 4 with
        // three blocks numbers them 5, 6 and 7 and returns 7.
        int[] index = new int[]{ruleIndex};
        collectRules(attrs,rules,index);
        // index[0] = 下一Index
        return index[0];
    }

    public final void buildNamedRules(List<Section> sections, Map<String, CssRuleGroup> namedRules) {
        List<Attributes2> temp = new ArrayList<>(1);
        List<CssSelectorRule> currentRules = new ArrayList<>(1);
        for (Section section : sections) {
            final List<Task2> items = section.getItems();
            List<CssRuleEntry> subRules = new ArrayList<>();
            for (Task2 item : items) {
                // 每个进度项单独解析，序号从 0 开始
                temp.add(item.getInfo());

                // Each item gets a fresh counter starting at 0, so every named-rule entry carries
                // index 1 and the sheet's running index is not advanced.
                collectRules(temp,currentRules,new int[]{0});

                // 取生成的第一条规则
                if (!currentRules.isEmpty()) {
                    // An item yields no entry when no rule was made, for example when its
                    // declarations parse to nothing and its selector is not :root.
                    CssSelectorRule cssSelectorRule = currentRules.get(0);
                    subRules.add(new CssRuleEntry(item.getProgress(),cssSelectorRule));
                }
                // temp and currentRules are reused across items, so clearing both keeps each
                // item's result separate.
                temp.clear();
                currentRules.clear();
            }

            CssRuleGroup ruleGroup = new CssRuleGroup(section.getName(),subRules);
            // A later section with the same name replaces the earlier group.
            namedRules.put(section.getName(),ruleGroup);
        }
    }

    public final void parseConditions(Formatter2 form) {
        if (form == null) {
            return;
        }
        final int size = form.getCount();

        // With no conditions, hasConditions stays false and both ranges stay null.
        if (size == 0)
            return;

        hasConditions = true;
        for (int i = 0; i < size; i++) {
            setProperty(form.format(i), form.getUnit(i));
        }

        if (minWidth != null) {
            if (maxWidth != null) {
                widthRange = new Pair2<>(minWidth, maxWidth);
            } else {
                widthRange = new Pair2<>(minWidth, CssLength.MAX);
            }
        } else if (maxWidth != null) {
            widthRange = new Pair2<>(CssLength.ZERO, maxWidth);
        }
        if (minHeight != null) {
            if (maxHeight != null) {
                heightRange = new Pair2<>(minHeight, maxHeight);
            } else {
                heightRange = new Pair2<>(minHeight, CssLength.MAX);
            }
        } else if (maxHeight != null) {
            heightRange = new Pair2<>(CssLength.ZERO, maxHeight);
        }
    }

    public final void setProperty(String name, String value) {
        switch (name) {
            case "min-width":
                // Condition lengths are parsed with the default context; resolveUnits rescales
                // them later against the real one.
                minWidth = VNRichCssAttrParsers.lengthWithFallback.parse(value,CssContext.DEFAULT_CONTEXT);
                break;
            case "max-width":
                maxWidth = VNRichCssAttrParsers.lengthWithFallback.parse(value,CssContext.DEFAULT_CONTEXT);
                break;
            case "min-height":
                minHeight = VNRichCssAttrParsers.lengthWithFallback.parse(value,CssContext.DEFAULT_CONTEXT);
                break;
            case "max-height":
                maxHeight = VNRichCssAttrParsers.lengthWithFallback.parse(value,CssContext.DEFAULT_CONTEXT);
                break;
            case "orientation":
                orientation = value;
                break;
            case "prefers-color-scheme":
                colorScheme = value;
                break;
            default:
                // Unrecognised condition names are kept verbatim in a map created on first use; a
                // repeated name keeps its last value.
                if (extraProperties == null) {
                    extraProperties = new HashMap<>();
                }
                extraProperties.put(name, value);
        }
    }

    public final void collectRules(List<Attributes2> allAttrs,List<CssSelectorRule> outRules,int[] indexCursor) {
        // One selector list is reused for every block and cleared after each.
        final List<CascadingSelector> stmpSelectors = new ArrayList<>();
        for (Attributes2 stmpAttr : allAttrs) {
            ++indexCursor[0];
            CssParser.parseSelectorList(stmpAttr.getId(), stmpSelectors);

            // All selectors of a block share this StyleNode, the same declaration map and the same
            // index, so "a, b" gives two rules with one style object.
            StyleNode attrsStyles = new RichCssAttrs();
            CssParser.applyPropertyMap(stmpAttr.getMap(), attrsStyles, CssContext.DEFAULT_CONTEXT);

            for (CascadingSelector selector : stmpSelectors) {
                // A block with no parsed declarations produces no rules, except that :root always
                // produces one, possibly with empty styles.
                if ((selector != null && !attrsStyles.isEmpty()) || selector == RootSelector.ROOT) {
                    outRules.add(new CssSelectorRule(selector, attrsStyles,stmpAttr.getMap(),indexCursor[0]));
                }
            }
            stmpSelectors.clear();
        }
    }
}
