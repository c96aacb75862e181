/*
 * Flattens a compiled style into a two-level map of readable strings for debugging. The entry
 * point builds one empty map per style category and hands each to a builder that copies the raw
 * text of every non-null property under a CSS-like key. Categories whose map stays empty are left
 * out of the result. The only input beyond the style itself is the node, which is used just to add
 * its final on-screen bounds to the size group. Each builder writes only to the map it is given,
 * so the builders can run in any order.
 */
package com.tencent.tdf.develop.extension

import com.tencent.tdf.core.node.TDFNode
import com.tencent.tdf.css.compiled.TDFCompiledStyle

import java.util.HashMap

/**
 * Returns category name to inner map, for example "margin" to {"margin-left": ...}; the value type
 * is Any so each inner HashMap can be stored as it is.
 */
fun TDFCompiledStyle.debugAttributes(node: TDFNode): Map<String, Any> {
    // Every call makes fresh maps, so repeated calls never share or build on earlier results.
    val flexBoxAttributes = HashMap<String, String>()
    this.addFlexBoxDebugAttributes(flexBoxAttributes)
    val flexChildAttributes = HashMap<String, String>()
    this.addFlexChildDebugAttributes(flexChildAttributes)
    val appearanceAttributes = HashMap<String, String>()
    this.addAppearanceDebugAttributes(appearanceAttributes)
    val textAttributes = HashMap<String, String>()
    this.addTextInfoDebugAttributes(textAttributes)
    val imageAttributes = HashMap<String, String>()
    this.addImageInfoDebugAttributes(imageAttributes)
    val positionAttributes = HashMap<String, String>()
    this.addFlexPositionDebugAttributes(positionAttributes)
    val sizeAttributes = HashMap<String, String>()
    // Size is the only group that needs the node, because it also reports the node's measured
    // on-screen rectangle next to the declared constraints.
    this.addSizeDebugAttributes(sizeAttributes, node)
    val marginAttributes = HashMap<String, String>()
    this.addMarginDebugAttributes(marginAttributes)
    val paddingAttributes = HashMap<String, String>()
    this.addPaddingDebugAttributes(paddingAttributes)
    val reportInfoAttributes = HashMap<String, String>()
    this.addReportInfoDebugAttributes(reportInfoAttributes)
    val cellAttributes = HashMap<String, String>()
    this.addCellFeatureDebugAttributes(cellAttributes)
    val listAttributes = HashMap<String, String>()
    this.addListFeatureDebugAttributes(listAttributes)
    val tileViewAttributes = HashMap<String, String>()
    this.addTileViewFeatureDebugAttributes(tileViewAttributes)
    val viewPagerAttributes = HashMap<String, String>()
    this.addViewPagerFeatureDebugAttributes(viewPagerAttributes)
    val otherAttributes = HashMap<String, String>()
    this.addOtherStyleDebugAttributes(otherAttributes)
    // A category is added only when its builder wrote at least one entry, so a style with only a
    // left padding yields a single "padding" key. The outer map is a HashMap, so iteration order
    // does not follow the order of these puts.
    return HashMap<String, Any>().apply {
        if (!flexBoxAttributes.isEmpty()) {
            put("flex-box", flexBoxAttributes)
        }
        if (!flexChildAttributes.isEmpty()) {
            put("flex-child", flexChildAttributes)
        }
        if (!appearanceAttributes.isEmpty()) {
            put("appearance", appearanceAttributes)
        }
        if (!textAttributes.isEmpty()) {
            put("text", textAttributes)
        }
        if (!imageAttributes.isEmpty()) {
            put("image", imageAttributes)
        }
        if (!positionAttributes.isEmpty()) {
            put("position", positionAttributes)
        }
        if (!sizeAttributes.isEmpty()) {
            put("size", sizeAttributes)
        }
        if (!marginAttributes.isEmpty()) {
            put("margin", marginAttributes)
        }
        if (!paddingAttributes.isEmpty()) {
            put("padding", paddingAttributes)
        }
        if (!reportInfoAttributes.isEmpty()) {
            put("report-info", reportInfoAttributes)
        }
        if (!cellAttributes.isEmpty()) {
            put("cell", cellAttributes)
        }
        if (!listAttributes.isEmpty()) {
            put("list", listAttributes)
        }
        if (!tileViewAttributes.isEmpty()) {
            put("tile-view", tileViewAttributes)
        }
        if (!viewPagerAttributes.isEmpty()) {
            put("view-pager", viewPagerAttributes)
        }
        if (!otherAttributes.isEmpty()) {
            put("other", otherAttributes)
        }
    }
}


/**
 * Adds nothing when the style has no view-pager feature; otherwise each property is skipped when
 * it or its raw text is null.
 */
fun TDFCompiledStyle.addViewPagerFeatureDebugAttributes(attributes: MutableMap<String, String>) {
    this.viewPagerFeature?.apply {
        this.autoPlay?.rawValue?.let { attributes["auto-play"] = it }
        this.circular?.rawValue?.let { attributes["circular"] = it }
        this.interval?.rawValue?.let { attributes["interval"] = it }
        this.nextMargin?.rawValue?.let { attributes["next-margin"] = it }
        this.pageGap?.rawValue?.let { attributes["page-gap"] = it }
        this.interval?.rawValue?.let { attributes["interval"] = it }
        this.previousMargin?.rawValue?.let { attributes["previous-margin"] = it }
        this.scrollEnable?.rawValue?.let { attributes["scroll-enable"] = it }
        this.initIndex?.rawValue?.let { attributes["init-index"] = it }
    }
}

/**
 * Each value is copied through rawValue, and the map's String value type means that raw text is
 * non-null here; the group is empty when the style has no tile-view feature.
 */
fun TDFCompiledStyle.addTileViewFeatureDebugAttributes(attributes: MutableMap<String, String>) {
    this.tileViewFeature?.let { tileViewFeature ->
        tileViewFeature.itemSpace?.let { attributes["item-space"] = it.rawValue }
        tileViewFeature.lineError?.let { attributes["line-error"] = it.rawValue }
    }
}

/**
 * Plain text properties go in first, then the nested decoration properties, all into the same flat
 * map without a prefix.
 */
fun TDFCompiledStyle.addTextInfoDebugAttributes(attributes: MutableMap<String, String>) {
    this.textInfo?.let { textInfo ->
        textInfo.content?.let { attributes["content"] = it.rawValue }
        textInfo.fontSize?.rawValue?.let { attributes["font-size"] = it }
        textInfo.maxLines?.rawValue?.let { attributes["max-lines"] = it }
        textInfo.textColor?.let { attributes["color"] = it.rawValue }
        // The decoration block is optional on its own, so alignment, line height and font keys
        // appear only when it is present.
        textInfo.decoration?.let { decoration ->
            decoration.textAlign?.rawValue?.let { attributes["text-align"] = it }
            decoration.lineHeight?.let { attributes["line-height"] = it.rawValue }
            decoration.fontStyle?.rawValue?.let { attributes["font-style"] = it }
            decoration.fontWeight?.rawValue?.let { attributes["font-weight"] = it }
            decoration.fontFamily?.rawValue?.let { attributes["font-family"] = it }
            decoration.ellipsize?.rawValue?.let { attributes["ellipsize"] = it }
        }
    }
}

/**
 * Reports list orientation, indicator and span count, plus line and item spacing; each entry is
 * skipped when its source value is null.
 */
fun TDFCompiledStyle.addListFeatureDebugAttributes(attributes: MutableMap<String, String>) {
    this.listFeature?.let { listFeature ->
        listFeature.orientation?.rawValue?.let { attributes["orientation"] = it }
        listFeature.showIndicator?.rawValue?.let { attributes["show-indicator"] = it }
        listFeature.spanCount?.rawValue?.let { attributes["span-count"] = it }
        listFeature.lineSpace?.let { attributes["line-space"] = it.rawValue }
        // "item-space" also appears in the tile-view group, but the two go to separate inner maps,
        // so neither overwrites the other.
        listFeature.itemSpace?.let { attributes["item-space"] = it.rawValue }
    }
}

/**
 * Copies the cell lengths, line-break and optional flags; the map stays empty, and "cell" is
 * omitted from the result, when the style has no cell feature.
 */
fun TDFCompiledStyle.addCellFeatureDebugAttributes(attributes: MutableMap<String, String>) {
    this.cellFeature?.let { cellFeature ->
        cellFeature.crossLength?.let { attributes["cross-length"] = it.rawValue }
        cellFeature.lineBreak?.let { attributes["line-break"] = it.rawValue }
        cellFeature.optional?.let { attributes["optional"] = it.rawValue }
        cellFeature.mainLength?.let { attributes["main-length"] = it.rawValue }
    }
}

/**
 * Page-level and element-level report values sit side by side in one group, told apart only by
 * their key prefixes.
 */
fun TDFCompiledStyle.addReportInfoDebugAttributes(attributes: MutableMap<String, String>) {
    this.reportInfo?.let { reportInfo ->
        reportInfo.reportPageId?.let { attributes["report-page-id"] = it.rawValue }
        reportInfo.reportPageParams?.let { attributes["report-page-params"] = it.rawValue }
        reportInfo.reportPagePolicy?.let { attributes["report-page-policy"] = it.rawValue }
        reportInfo.reportId?.let { attributes["report-id"] = it.rawValue }
        reportInfo.reportParams?.let { attributes["report-params"] = it.rawValue }
    }
}

/**
 * The padding lives inside the box constraints, so a null constraints object or a null padding
 * both leave this group empty.
 */
fun TDFCompiledStyle.addPaddingDebugAttributes(attributes: MutableMap<String, String>) {
    this.boxConstraints?.padding?.let { padding ->
        padding.left?.let { attributes["padding-left"] = it.rawValue }
        padding.top?.let { attributes["padding-top"] = it.rawValue }
        padding.right?.let { attributes["padding-right"] = it.rawValue }
        padding.bottom?.let { attributes["padding-bottom"] = it.rawValue }
    }
}

/**
 * The declared width and height are each split into value, max and min entries, and a bound that
 * is null is simply not listed.
 */
fun TDFCompiledStyle.addSizeDebugAttributes(attributes: MutableMap<String, String>, node: TDFNode) {
    this.boxConstraints?.run {
        width?.let {
            it.value?.let { value -> attributes["width"] = value.rawValue }
            it.maxValue?.let { maxValue -> attributes["max-width"] = maxValue.rawValue }
            it.minValue?.let { minValue -> attributes["min-width"] = minValue.rawValue }
        }
        height?.let {
            it.value?.let { value -> attributes["height"] = value.rawValue }
            it.maxValue?.let { maxValue -> attributes["max-height"] = maxValue.rawValue }
            it.minValue?.let { minValue -> attributes["min-height"] = minValue.rawValue }
        }
    }
    // Final on-screen bounds of the node, when it has been laid out
    node.debugBoundsToScreen()?.let {
        // The bounds are converted with toString, so these entries show the measured numbers in
        // the node's screen space rather than the style's raw text. For example, a rectangle from
        // left 10 to right 110 gives "final-x" "10" and "final-width" "100".
        attributes["final-x"] = it.left.toString()
        attributes["final-y"] = it.top.toString()
        attributes["final-width"] = it.width().toString()
        attributes["final-height"] = it.height().toString()
    }
}

/**
 * Mirrors the padding builder: each side is written only when both the margin and that side are
 * non-null.
 */
fun TDFCompiledStyle.addMarginDebugAttributes(attributes: MutableMap<String, String>) {
    this.boxConstraints?.margin?.let { margin ->
        margin.left?.let { attributes["margin-left"] = it.rawValue }
        margin.top?.let { attributes["margin-top"] = it.rawValue }
        margin.right?.let { attributes["margin-right"] = it.rawValue }
        margin.bottom?.let { attributes["margin-bottom"] = it.rawValue }
    }
}

/**
 * Position data is read from the flex-child part of the style, yet it is reported under its own
 * "position" category rather than under "flex-child".
 */
fun TDFCompiledStyle.addFlexPositionDebugAttributes(attributes: MutableMap<String, String>) {
    this.flexChild?.position?.let { position ->
        position.type?.let { attributes["position"] = it.rawValue }
        // The inset edges are written with bare names such as "left", which is possible because no
        // other key in this group uses them.
        position.insets?.let { insets ->
            insets.left?.let { attributes["left"] = it.rawValue }
            insets.top?.let { attributes["top"] = it.rawValue }
            insets.right?.let { attributes["right"] = it.rawValue }
            insets.bottom?.let { attributes["bottom"] = it.rawValue }
        }
    }
}

/**
 * Source, placeholder, tint, shape, scale and extra info come first, then the optional nested
 * transform values.
 */
fun TDFCompiledStyle.addImageInfoDebugAttributes(attributes: MutableMap<String, String>) {
    this.imageInfo?.let { imageInfo ->
        imageInfo.src?.let { attributes["src"] = it.rawValue }
        imageInfo.placeholder?.let { attributes["placeholder"] = it.rawValue }
        // Appearance has a key with the same name, but each goes to its own inner map, so both
        // values survive.
        imageInfo.tintColor?.let { attributes["tint-color"] = it.rawValue }
        imageInfo.shapeType?.let { attributes["shape-type"] = it.rawValue }
        imageInfo.scaleType?.let { attributes["scale-type"] = it.rawValue }
        imageInfo.extraInfo?.let { attributes["extra-info"] = it.rawValue }
        imageInfo.transform?.let { transform ->
            transform.blurRadius?.let { attributes["blur-radius"] = it.rawValue }
            transform.focusCenter?.let { attributes["focus-center"] = it.rawValue }
        }
    }
}

/**
 * Besides colour, alpha and overflow, this group carries the accessibility label, role, role
 * description, state and hidden values.
 */
fun TDFCompiledStyle.addAppearanceDebugAttributes(attributes: MutableMap<String, String>) {
    this.appearance?.let { appearance ->
        appearance.backgroundColor?.let { attributes["background-color"] = it.rawValue }
        appearance.tintColor?.let { attributes["tint-color"] = it.rawValue }
        appearance.alpha?.let { attributes["alpha"] = it.rawValue }
        appearance.overflow?.let { attributes["overflow"] = it.rawValue }
        appearance.ariaLabel?.let { attributes["aria-label"] = it.rawValue }
        appearance.ariaRole?.let { attributes["aria-role"] = it.rawValue }
        appearance.ariaRoleDesc?.let { attributes["aria-role-desc"] = it.rawValue }
        appearance.ariaState?.let { attributes["aria-state"] = it.rawValue }
        appearance.ariaHidden?.let { attributes["aria-hidden"] = it.rawValue }
    }
}

/**
 * These are the per-child flex values; the child's position is reported separately by the position
 * builder.
 */
fun TDFCompiledStyle.addFlexChildDebugAttributes(attributes: MutableMap<String, String>) {
    this.flexChild?.let { flexChild ->
        flexChild.flexGrow?.let { attributes["flex-grow"] = it.rawValue }
        flexChild.flexShrink?.let { attributes["flex-shrink"] = it.rawValue }
        flexChild.flexBasis?.let { attributes["flex-basis"] = it.rawValue }
        flexChild.alignSelf?.let { attributes["align-self"] = it.rawValue }
        flexChild.zIndex?.let { attributes["z-index"] = it.rawValue }
        flexChild.aspectRatio?.let { attributes["aspect-ratio"] = it.rawValue }
    }
}

/**
 * The wrap value is stored under "wrap", not a flex-prefixed name, while direction becomes
 * "flex-direction".
 */
fun TDFCompiledStyle.addFlexBoxDebugAttributes(attributes: MutableMap<String, String>) {
    this.flexBox?.let { flexBox ->
        flexBox.direction?.let { attributes["flex-direction"] = it.rawValue }
        flexBox.justifyContent?.let { attributes["justify-content"] = it.rawValue }
        flexBox.alignItems?.let { attributes["align-items"] = it.rawValue }
        flexBox.alignContent?.let { attributes["align-content"] = it.rawValue }
        flexBox.wrap?.let { attributes["wrap"] = it.rawValue }
    }
}

/**
 * Holds the styles no other builder covers: border, background, shadow, animation and transform.
 */
fun TDFCompiledStyle.addOtherStyleDebugAttributes(attributes: MutableMap<String, String>) {
    this.other?.let { otherStyle ->
        otherStyle.borderInfo?.let { attributes["border"] = it.rawValue }
        otherStyle.background?.let { attributes["background"] = it.rawValue }
        otherStyle.backgroundStretch?.let { attributes["background-stretch"] = it.rawValue }
        otherStyle.shadowInfo?.let { attributes["shadow"] = it.rawValue }
        // The animation fields use short keys such as "name" and "direction", which stay
        // unambiguous only because they sit in the "other" inner map.
        otherStyle.animation?.let { animation ->
            animation.name?.let { attributes["name"] = it.rawValue }
            animation.duration?.let { attributes["duration"] = it.rawValue }
            animation.delay?.let { attributes["delay"] = it.rawValue }
            animation.iterationCount?.let { attributes["iteration-count"] = it.rawValue }
            animation.direction?.let { attributes["direction"] = it.rawValue }
            animation.timingFunction?.let { attributes["timing-function"] = it.rawValue }
            animation.fillMode?.let { attributes["fill-mode"] = it.rawValue }
            animation.playState?.let { attributes["play-state"] = it.rawValue }
        }
        // Transform origin and transform are written after the animation block; their keys differ
        // from every animation key, so the order does not affect the result.
        otherStyle.transformOrigin?.let { attributes["transform-origin"] = it.rawValue }
        otherStyle.transform?.let { attributes["transform"] = it.rawValue }
    }
}
