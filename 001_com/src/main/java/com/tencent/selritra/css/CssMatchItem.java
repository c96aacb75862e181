/*
 * Holds the result of matching one node against the active rules, keyed in VLCss by node id and
 * ancestor tag chain. matchesNode checks a node's tag chain against the stored one so the item can
 * be reused. computeAttributes builds a style per node hash key by merging the important selectors
 * that match the node with all normal selectors in ascending rule order, and caches it in
 * stylesByKey.
 */
package com.tencent.selritra.css;

import android.util.SparseArray;

import com.tencent.selritra.css.attri.impl.RichCssAttrs;
import lorvorix.StyleNode;
import layout.css.CssSelectorRule;

import java.util.Iterator;
import java.util.List;
import java.util.NavigableSet;
import java.util.TreeSet;

/**
 * 一个节点匹配到的选择器集合，按节点 hashKey 缓存合并后的样式
 */
public class CssMatchItem {
    public final List<String> ancestorNames;
    public final NavigableSet<CssSelectorRule> normalSelectors;
    public final NavigableSet<CssSelectorRule> importantSelectors;
    public final SparseArray<StyleNode> stylesByKey;

    public CssMatchItem(List<String> names, NavigableSet<CssSelectorRule> normalSelectors, NavigableSet<CssSelectorRule> importantSelectors) {
        this.ancestorNames = names;
        this.normalSelectors = normalSelectors;
        this.importantSelectors = importantSelectors;
        this.stylesByKey = new SparseArray<>();
    }

    /**
     * 计算节点的样式，按节点 hashKey 缓存
     */
    public StyleNode computeAttributes(CssNode node) {
        // The cache is not cleared anywhere in this class, so a node with a hash key seen before
        // gets the style first computed for that key.
        StyleNode cached = this.stylesByKey.get(node.getHashKey());
        if (cached == null) {
            cached = new RichCssAttrs();
            // Only important selectors are checked again with matches(node); every normal selector
            // is merged as stored.
            TreeSet<CssSelectorRule> importants = new TreeSet<>();

            for (CssSelectorRule importantSelector : importantSelectors) {
                if (importantSelector.matches(node)) {
                    importants.add(importantSelector);
                }
            }
            mergeStyles(importants, normalSelectors, cached);

            stylesByKey.put(node.getHashKey(), cached);
        }

        return cached;
    }

    /**
     * Returns only the important set; VLCssData.hasMatchedSelectors relies on its size.
     */
    public NavigableSet<CssSelectorRule> getMatchedSelectors() {
        return importantSelectors;
    }

    /**
     * Compares ancestorNames in order against the node's tag and then each parent's tag. Fails
     * when the parent chain ends early or a tag differs; an empty list matches anything, including
     * null.
     */
    public boolean matchesNode(CssNode node) {
        for (String item : ancestorNames) {
            if (!(item != null && node != null && item.equals(node.getTagName()))) {
                return false;
            }
            node = node.getParentCssNode();
        }
        return true;
    }

    /**
     * Merges two sorted sets as in merge sort, calling addChild in ascending compareTo order; on a
     * tie the normal rule goes first. Example: important {1, 4} and normal {2, 3} are added as 1,
     * 2, 3, 4, with 4 still pending when both iterators end and added after the loop.
     */
    public final void mergeStyles(NavigableSet<CssSelectorRule> importantSelectors, NavigableSet<CssSelectorRule> normalSelectors, StyleNode allStyle) {
        Iterator<CssSelectorRule> iterator1 = importantSelectors.iterator();
        Iterator<CssSelectorRule> iterator2 = normalSelectors.iterator();

        CssSelectorRule pendingImportant = null;
        CssSelectorRule pendingNormal = null;
        while (iterator1.hasNext() || iterator2.hasNext()) {
            // 其中一个集合已取完
            if ((!iterator1.hasNext()) && pendingImportant == null) {
                // This side is drained with nothing pending, so by the loop condition the other
                // iterator still has an element.
                if (pendingNormal != null) {
                    allStyle.addChild(pendingNormal.getStyleSheet());
                    pendingNormal = null;
                }
                allStyle.addChild(iterator2.next().getStyleSheet());
            } else if ((!iterator2.hasNext()) && pendingNormal == null) {
                if (pendingImportant != null) {
                    allStyle.addChild(pendingImportant.getStyleSheet());
                    pendingImportant = null;
                }
                allStyle.addChild(iterator1.next().getStyleSheet());
            } else {
                // 两边都有值，按顺序先合并较小的一个
                pendingImportant = pendingImportant == null ? iterator1.next() : pendingImportant;
                pendingNormal = pendingNormal == null ? iterator2.next() : pendingNormal;

                if (pendingImportant.compareTo(pendingNormal) < 0) {
                    allStyle.addChild(pendingImportant.getStyleSheet());
                    pendingImportant = null;
                } else {
                    allStyle.addChild(pendingNormal.getStyleSheet());
                    pendingNormal = null;
                }
            }
        }

        // Flushes an element still held when both iterators ran out during the last comparison.
        if (pendingImportant != null) {
            allStyle.addChild(pendingImportant.getStyleSheet());
        }

        if (pendingNormal != null) {
            allStyle.addChild(pendingNormal.getStyleSheet());
        }
    }
}
