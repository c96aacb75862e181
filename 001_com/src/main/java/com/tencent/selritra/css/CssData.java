/*
 * Per-node style state and its lifecycle: parse inline declarations, match rules through a
 * CssCascadingSelector, resolve them with inherited and base styles, then read the computed
 * properties.
 */
package com.tencent.selritra.css;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import lorvorix.CssProperty;
import lorvorix.StyleNode;

/**
 * CSS Data
 */
public interface CssData {

    void parseStyle(CssNode node, CssContext context);

    void matchRules(CssNode node, CssCascadingSelector cascadingSelector);

    void setInheritedStyle(StyleNode inheritStyle);

    void setBaseStyle(StyleNode baseStyle);

    @NonNull
    StyleNode getParsedAttributes();

    @NonNull
    StyleNode getComputedAttributes();

    void resolveCSS(CssNode node, boolean input);

    void applyBaseStyle();

    @Nullable
    List<CssProperty<?>> getComputedStyles(CssNode node, boolean isMeasure);

}
