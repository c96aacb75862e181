/*
 * Per-node style data that turns inline declarations and matched rules into CSS properties. The
 * expected order is parseStyle to fill parsedAttributes, matchRules to get the node's
 * CssMatchItem, then getComputedStyles. getComputedStyles calls resolveCSS to rebuild
 * computedAttributes from parsed styles, the matched styles, the inherited style and the base
 * style. In measure mode both stop early when the match item has no important selectors.
 */
package com.tencent.selritra.css;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.perf.CssPerfTimer;
import com.tencent.selritra.css.attri.impl.RichCssAttrs;
import com.tencent.selritra.vnutil.tool.LogUtil;
import lorvorix.CssProperty;
import lorvorix.StyleNode;

import java.util.ArrayList;
import java.util.List;

/**
 * 存储确认的数据信息和计算后的数据
 *
 * 可以通过此处获得 CssProperties
 */
public class VLCssData implements CssData {
    /**
     * 解析出的节点样式
     */
    public final StyleNode parsedAttributes = new RichCssAttrs();

    /**
     * resolveCSS 会将 parsedAttributes 与 CSSProperties parse 出来的数据 进行合并
     */
    public final StyleNode computedAttributes = new RichCssAttrs();
    /**
     * Set by matchRules; hasMatchedSelectors and resolveCSS dereference it, so matchRules must
     * have run with a non-null selector first.
     */
    public CssMatchItem matchItem;

    /**
     * 从 parent 获得的继承属性
     */
    public StyleNode inheritedStyle;

    /**
     * 基础属性
     */
    public StyleNode baseStyle;

    /**
     * Both are reused across calls; the list returned by getComputedStyles is this field, refilled
     * on each call.
     */
    public final StyleNode resolvedAttributes = new RichCssAttrs();
    public final List<CssProperty<?>> computedStyles = new ArrayList<>();

    @Override
    @NonNull
    public StyleNode getComputedAttributes() {
        return computedAttributes;
    }

    @Override
    public void setBaseStyle(StyleNode baseStyle) {
        this.baseStyle = baseStyle;
    }

    /**
     * 设置继承属性
     */
    @Override
    public void setInheritedStyle(StyleNode stype) {
        if (LogUtil.level <= 1) {
            CssPerfTimer.startDraw();
        }
        inheritedStyle = stype;
        if (LogUtil.level <= 0) {
            LogUtil.verbose("VLCssData", this + " inheritStyle:" + inheritedStyle);
        }
        if (LogUtil.level <= 1) {
            CssPerfTimer.endDraw();
        }
    }

    @Override
    public void applyBaseStyle() {
        if (baseStyle != null) {
            computedAttributes.mergeFrom(baseStyle);
        }
    }

    @Override
    public @Nullable List<CssProperty<?>> getComputedStyles(CssNode cssNode, boolean isMeasure) {
        if (LogUtil.level <= 1) {
            CssPerfTimer.startRender();
        }

        // In measure mode with no important selector matched, it returns null without resolving
        // anything.
        if (isMeasure && !hasMatchedSelectors()) {
            if (LogUtil.level <= 1) {
                CssPerfTimer.endRender();
            }
            return null;
        }

        // The previous computedAttributes are handed to resolvedAttributes before resolveCSS
        // rebuilds them in place. replaceChildren then receives the rebuilt attributes together
        // with the emptied list.
        resolvedAttributes.insertChild(computedAttributes);
        resolveCSS(cssNode, isMeasure);
        computedStyles.clear();
        resolvedAttributes.replaceChildren(computedAttributes, computedStyles);
        if (LogUtil.level <= 1) {
            CssPerfTimer.endRender();
        }
        return computedStyles;
    }

    @Override
    public void parseStyle(CssNode cssNode, CssContext context) {
        if (LogUtil.level <= 1) {
            CssPerfTimer.startInflate();
        }
        // Cleared first so declarations from an earlier parse do not remain.
        parsedAttributes.clear();
        CssParser.applyDeclarationBlock(cssNode, parsedAttributes, context);
        if (LogUtil.level <= 0) {
            LogUtil.verbose("VLCssData", this + "parseStyle:" + parsedAttributes);
        }
        if (LogUtil.level <= 1) {
            CssPerfTimer.endInflate();
        }
    }

    @Override
    @NonNull
    public StyleNode getParsedAttributes() {
        return parsedAttributes;
    }

    @Override
    public void resolveCSS(CssNode cssNode, boolean isMeasure) {
        if (LogUtil.level <= 1) {
            CssPerfTimer.startMeasure();
        }

        if (isMeasure && !hasMatchedSelectors()) {
            return;
        }

        // Rebuilt from scratch on each call: parsed declarations first, then the matched rule
        // styles as a child, then inheritedStyle removed and baseStyle merged last.
        computedAttributes.clear();
        computedAttributes.mergeFrom(parsedAttributes);
        StyleNode itemStyles = matchItem.computeAttributes(cssNode);
        computedAttributes.addChild(itemStyles);

        computedAttributes.removeChild(inheritedStyle);

        applyBaseStyle();

        if (LogUtil.level <= 0) {
            LogUtil.verbose("VLCssData", "node:"+ cssNode +"resolveCSS finish.");
            LogUtil.verbose("VLCssData", "mComputedAttributePairs:"+ computedAttributes);
        }
        if (LogUtil.level <= 1) {
            CssPerfTimer.endMeasure();
        }
    }

    @Override
    public void matchRules(CssNode cssNode, CssCascadingSelector selector) {
        // A null selector leaves any earlier matchItem in place.
        if (selector == null) {
            return;
        }
        matchItem = selector.matchNode(cssNode);

        if (LogUtil.level <= 0) {
            LogUtil.verbose("VLCssData", this + " matchRules: mCssMatchItem:"+ matchItem);
        }
    }

    public boolean hasMatchedSelectors() {
        // Checks only the important set, since getMatchedSelectors returns that set.
        return matchItem.getMatchedSelectors().size() > 0;
    }
}
