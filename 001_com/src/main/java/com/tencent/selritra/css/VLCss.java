/*
 * Loads media rules from a SectionProvider and acts as the cascading selector for them.
 * Construction calls loadRules, which records each condition value that media rules use in range
 * and attribute matchers. updateRules must run before matching: it feeds the current width,
 * height, orientation, color scheme and attributes to those matchers. On the first call or any
 * change, it rebuilds matchedRules, the root variables and keyframes from the media rules whose
 * conditions hold. matchNode then filters matchedRules per node and caches results by node id,
 * while applyRules asks each media rule to resolve its units against cssContext.
 */
package com.tencent.selritra.css;

import androidx.annotation.NonNull;

import app.perf.CssPerfTimer;
import app.units.Pair2;
import com.tencent.selritra.css.selector.VLCssSelectorType;
import com.tencent.selritra.vnutil.tool.LogUtil;
import css.richselector.RootSelector;
import layout.css.CssRuleGroup;
import layout.css.CssSelectorRule;
import model.data.Page;
import model.data.SectionProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * 从 SelriTra SectionProvider 加载 CSS，作为 Cascading Selector 使用
 * */
public class VLCss implements CssCascadingSelector {
    /**
     * Passed to matchesWithTypes for every rule that matchNode tests.
     */
    public static final Set<VLCssSelectorType> PSEUDO_CLASS_TYPES = new HashSet<VLCssSelectorType>() {{
        add(VLCssSelectorType.VN_CSS_SELECTOR_TYPE_PSEUDO_CLASS);
    }};

    /**
     * Every parsed media rule in section order; matchedRules holds the selectors of those active
     * under the current conditions.
     */
    public final List<MediaRule> rules;
    public final List<CssSelectorRule> matchedRules;
    public final Map<String, CssRuleGroup> keyframes;

    /**
     * Hold the width and height ranges named by media rules; updateRules keeps the ones containing
     * the current size.
     */
    public RangeMatcher widthRanges;
    public RangeMatcher heightRanges;

    /**
     * idMatcher collects orientation values and typeMatcher color-scheme values seen in media
     * rules.
     */
    public AttributeMatcher idMatcher;
    public AttributeMatcher typeMatcher;

    // 其余的条件属性
    public Map<String, AttributeMatcher> attributeMatchers;

    /**
     * Several items may be kept per node id, one for each distinct ancestor tag chain.
     */
    public final Map<Long, List<CssMatchItem>> matchCache = new HashMap<>();

    // 根选择器中声明的变量
    public final Map<String, String> _variables = new HashMap<>();

    /**
     * 是否初始化过
     */
    public boolean initialized;

    /**
     * CssContext 持有 screen 信息，存储 _variables 变量
     */
    public final CssContext cssContext;

    public static class RangeMatcher extends MatchSet<Pair2<CssLength, CssLength>, Integer> {

        public List<Pair2<CssLength, CssLength>> matchedRanges;

        public RangeMatcher() {
            this.matchedRanges = new ArrayList<>();
        }

        /**
         * Bounds are inclusive: with items (0, 600) and (601, 1200), updateRanges(800) keeps only
         * the second. Returns true when the kept list differs from the previous one, and false
         * without changes when no range was ever added.
         */
        public boolean updateRanges(@NonNull Integer p) {
            if (!hasItems()) {
                return false;
            }

            // List equality depends on order, which follows the iteration order of the items
            // HashSet.
            List<Pair2<CssLength, CssLength>> prev = new ArrayList<>(matchedRanges);
            matchedRanges.clear();

            for (Pair2<CssLength, CssLength> item : items) {
                if (p >= item.first.getResolvedValue() && p <= item.second.getResolvedValue()) {
                    matchedRanges.add(item);
                }
            }
            return !prev.equals(matchedRanges);
        }

        public boolean containsRange(@NonNull Pair2<CssLength, CssLength> range) {
            return matchedRanges.contains(range);
        }
    }


    public static class AttributeMatcher extends MatchSet<String, String> {

        public String value;

        public boolean matches(@NonNull String p) {
            return p.equals(value);
        }

        /**
         * With no items it returns false and value stays null, so matches then fails for any
         * string; otherwise it stores p and reports whether it differed.
         */
        public boolean updateValue(@NonNull String p) {
            if (!hasItems()) {
                return false;
            }
            boolean changed = !p.equals(value);
            if (changed) {
                value = p;
            }
            return changed;
        }
    }

    public static abstract class MatchSet<T, K> {

        public HashSet<T> items;

        public MatchSet() {
            this.items = new HashSet<>();
        }

        public void addItem(T t) {
            // Null is dropped, so media rules lacking a condition add nothing.
            if (t != null) {
                items.add(t);
            }
        }

        /**
         * Copies only items, not matchedRanges or value, so a merged matcher has no current state
         * until updateRules runs.
         */
        public void mergeFrom(MatchSet<T, K> set) {
            this.items.addAll(set.items);
        }

        public boolean hasItems() {
            return this.items.size() > 0;
        }
    }

    public VLCss(SectionProvider sectionProvider) {
        this(CssContext.copyDefault(), sectionProvider);
    }

    /**
     * Shares the parsed MediaRule objects of origCss but uses a fresh copy of the default context.
     */
    public VLCss(VLCss origCss) {
        this(CssContext.copyDefault(), origCss);
    }

    public VLCss(CssContext context, SectionProvider provider) {
        rules = new ArrayList<>();
        matchedRules = new ArrayList<>();

        keyframes = new HashMap<>();
        widthRanges = new RangeMatcher();
        heightRanges = new RangeMatcher();
        idMatcher = new AttributeMatcher();
        typeMatcher = new AttributeMatcher();
        attributeMatchers = new HashMap<>();

        cssContext = context;
        // Binds the context's variable map to this instance's _variables before any rule is loaded
        // or applied.
        cssContext.setVariables(_variables);

        if (LogUtil.level <= 0) {
            LogUtil.verbose("VLCss", "css file init begin:" + provider);
        }

        if (LogUtil.level <= 1) {
            CssPerfTimer.resetParse();
            CssPerfTimer.startParse();
        }

        loadRules(provider);

        if (LogUtil.level <= 1) {
            CssPerfTimer.endParse();
            CssPerfTimer.logCssParseStats();
        }

        if (LogUtil.level <= 0) {
            LogUtil.verbose("VLCss", "css file init finish:" + this);
        }
    }

    /**
     * Copies rule references, variables and matcher items, but not current matcher state,
     * matchedRules or keyframes. No parsing happens, and initialized stays false, so the next
     * updateRules rebuilds everything.
     */
    public VLCss(CssContext context, VLCss orig) {
        rules = new ArrayList<>();
        matchedRules = new ArrayList<>();
        keyframes = new HashMap<>();
        widthRanges = new RangeMatcher();
        heightRanges = new RangeMatcher();
        idMatcher = new AttributeMatcher();
        typeMatcher = new AttributeMatcher();
        attributeMatchers = new HashMap<>();

        if (LogUtil.level <= 0) {
            LogUtil.verbose("VLCss", "copy css begin:" + orig);
        }

        cssContext = context;
        cssContext.setVariables(_variables);
        _variables.putAll(orig._variables);
        rules.addAll(orig.rules);
        widthRanges.mergeFrom(orig.widthRanges);
        heightRanges.mergeFrom(orig.heightRanges);
        idMatcher.mergeFrom(orig.idMatcher);
        typeMatcher.mergeFrom(orig.typeMatcher);

        for (Map.Entry<String, AttributeMatcher> attrEntry: orig.attributeMatchers.entrySet()) {
            AttributeMatcher matcher = new AttributeMatcher();
            matcher.mergeFrom(attrEntry.getValue());
            attributeMatchers.put(attrEntry.getKey(), matcher);
        }

        if (LogUtil.level <= 1) {
            CssPerfTimer.endParse();
            CssPerfTimer.logCssParseStats();
        }

        if (LogUtil.level <= 0) {
            LogUtil.verbose("VLCss", "copy css finish:" + this);
        }
    }

    @Override
    public void applyRules() {
        for (MediaRule rule : rules) {
            rule.resolveUnits(cssContext);
        }
    }

    @Override
    public CssMatchItem matchNode(@NonNull CssNode node) {
        if (LogUtil.level <= 1) {
            CssPerfTimer.startBind();
        }

        // Items sharing a node id are told apart by their ancestor tag chain; the first item whose
        // chain matches is reused.
        List<CssMatchItem> items = matchCache.get(node.getNodeId());
        if (items != null) {
            for (CssMatchItem item : items) {
                if (item.matchesNode(node)) {
                    if (LogUtil.level <= 1) {
                        CssPerfTimer.endBind();
                    }
                    return item;
                }
            }
        }

        TreeSet<CssSelectorRule> normalSelectors = new TreeSet<>();
        TreeSet<CssSelectorRule> importantSelectors = new TreeSet<>();
        List<String> names = new ArrayList<>();
        CssNode item = node;
        // Records the node's tag followed by each ancestor's tag, the chain matchesNode later
        // compares.
        while (item != null) {
            names.add(item.getTagName());
            item = item.getParentCssNode();
        }
        // Splits matches into important and normal TreeSets ordered by CssSelectorRule's natural
        // order, which mergeStyles relies on.
        for (CssSelectorRule rule : matchedRules) {
            if (rule.matchesWithTypes(node, PSEUDO_CLASS_TYPES)) {
                if (rule.isImportant()) {
                    importantSelectors.add(rule);
                } else {
                    normalSelectors.add(rule);
                }
            }
        }

        CssMatchItem res = new CssMatchItem(names, normalSelectors, importantSelectors);
        if (items == null) {
            items = new ArrayList<>();
            matchCache.put(node.getNodeId(), items);
        }

        items.add(res);

        if (LogUtil.level <= 1) {
            CssPerfTimer.endBind();
        }

        return res;
    }

    /*
     * VLCss 根据新的 width、height 等变化，更新匹配的规则
     */
    @Override
    public boolean updateRules(Integer width, Integer height, String orientation, String colorScheme, Map<String, String> attributes) {
        boolean invalidate = false;

        if (width != null) {
            invalidate = widthRanges.updateRanges(width);
        }

        if (height != null) {
            // The updater comes first in each || so it always runs and stores the new value even
            // when invalidate is already true.
            invalidate = heightRanges.updateRanges(height) || invalidate;
        }

        if (orientation != null) {
            // Orientation goes to idMatcher and color scheme to typeMatcher, matching how
            // loadRules filled them.
            invalidate = idMatcher.updateValue(orientation) || invalidate;
        }

        if (colorScheme != null) {
            invalidate = typeMatcher.updateValue(colorScheme) || invalidate;
        }

        // Only attributes named by some media rule have a matcher; the rest are skipped.
        if (attributes != null && attributes.size() > 0 && attributeMatchers.size() > 0) {
            for (Map.Entry<String, String> attr : attributes.entrySet()) {
                String k = attr.getKey();
                AttributeMatcher attributeMatcher = attributeMatchers.get(k);
                if (attributeMatcher != null) {
                    invalidate = attributeMatcher.updateValue(attr.getValue()) || invalidate;
                }
            }
        }

        // The rebuild runs on the first call even without a change, and afterwards only when a
        // matcher reported a change.
        if (invalidate || (!initialized)) {
            initialized = true;
            _variables.clear();
            matchedRules.clear();
            keyframes.clear();

            for (MediaRule rule : rules) {
                // A media rule without conditions always contributes its selectors and named
                // groups.
                if (!rule.hasConditions()) {
                    // 如果 mediaRule 已经没有条件，那么直接采用 mediaRule 的属性匹配
                } else {
                    // 检测各个字段是否有匹配，如果有匹配上的条件，则没有继续
                    // 如果为 null，则说明也是没有条件
                    String orientation1 = rule.getOrientation();
                    // Each condition that is present must hold, and a null one is skipped. Width
                    // and height are checked against the ranges kept by updateRanges, so a rule
                    // applies only if the current size fell inside its range.
                    if (orientation1 != null) {
                        if (!idMatcher.matches(orientation1)) {
                            continue;
                        }
                    }

                    String colorScheme1 = rule.getColorScheme();
                    if (colorScheme1 != null) {
                        if (!typeMatcher.matches(colorScheme1)) {
                            continue;
                        }
                    }

                    Pair2<CssLength, CssLength> widthRange = rule.getWidthRange();
                    if (widthRange != null) {
                        if (!widthRanges.containsRange(widthRange)) {
                            continue;
                        }
                    }

                    Pair2<CssLength, CssLength> heightRange = rule.getHeightRange();
                    if (heightRange != null) {
                        if (!heightRanges.containsRange(heightRange)) {
                            continue;
                        }
                    }

                    Map<String, String> properties = rule.getExtraProperties();
                    if (properties != null) {
                        boolean hasExtra = true;
                        for (Map.Entry<String, String> entry : properties.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();
                            AttributeMatcher matcher = attributeMatchers.get(key);
                            // Every extra property must equal its matcher's current value; a
                            // missing matcher or an unset value rejects the whole media rule.
                            if (!(matcher != null && matcher.matches(value))) {
                                hasExtra = false;
                                break;
                            }
                        }
                        if (!hasExtra) {
                            continue;
                        }
                    }
                }

                for (CssSelectorRule selectorRule : rule.getRules()) {
                    // Root selector declarations go into _variables, the map cssContext reads, so
                    // they are already there when later selectors in this pass get applyStyle;
                    // root rules are still added to matchedRules.
                    if (selectorRule.getMatcher() == RootSelector.ROOT) {
                        _variables.putAll(selectorRule.getDeclarations());
                    } else {
                        selectorRule.applyStyle(cssContext);
                    }
                    matchedRules.add(selectorRule);
                }

                // Groups are keyed by name, so within one media rule a later group replaces an
                // earlier one of the same name, and putAll lets later media rules override earlier
                // names.
                Map<String, CssRuleGroup> groups = new HashMap<>();
                for (CssRuleGroup p : rule.getNamedRules()) {
                    groups.put(p.getName(), p);
                }
                for (CssRuleGroup p : groups.values()) {
                    p.applyStyleRule(cssContext);
                }
                keyframes.putAll(groups);
            }
        }

        if (invalidate) {
            // The match cache is dropped only when a matcher value changed.
            matchCache.clear();
        }
        return invalidate;
    }

    public final void loadRules(SectionProvider provider) {
        // The index returned by parseRule is passed into the next call, so it runs across all
        // sections.
        int idx = 0;
        for (Page section : provider.getSections()) {
            MediaRule mediaRule = new MediaRule();
            idx = mediaRule.parseRule(section, idx);
            rules.add(mediaRule);

            // Only media rules with conditions register values; addItem drops nulls.
            if (mediaRule.hasConditions()) {
                widthRanges.addItem(mediaRule.getWidthRange());
                heightRanges.addItem(mediaRule.getHeightRange());
                idMatcher.addItem(mediaRule.getOrientation());
                typeMatcher.addItem(mediaRule.getColorScheme());

                Map<String, String> extraProperties = mediaRule.getExtraProperties();
                if (extraProperties != null) {
                    for (Map.Entry<String, String> entry: extraProperties.entrySet()) {
                        AttributeMatcher matcher = attributeMatchers.get(entry.getKey());
                        if (matcher == null) {
                            matcher = new AttributeMatcher();
                            attributeMatchers.put(entry.getKey(), matcher);
                        }
                        matcher.addItem(entry.getValue());
                    }
                }

            }
        }
    }


    @Override
    public CssContext getCssContext() {
        return cssContext;
    }


    @Override
    public CssRuleGroup queryKeyframes(String name) {
        // Returns null for a name absent from the active media rules, including before updateRules
        // has run.
        return keyframes.get(name);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("VNRichCssCascadingSelector@").append(hashCode()).append("\n{\n");
        for (CssSelectorRule item: matchedRules) {
            builder.append(item.getMatcher()).append(":").append(item.getStyleSheet()).append("\n");
        }
        builder.append("}");

        return builder.toString();
    }
}
