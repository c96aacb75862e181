/*
 * Holds a compiled style as a set of optional parts plus a string identifier, with each part built
 * by its own createWithFB factory from one field of a RootConfig. The companion factories build an
 * instance either straight from a RootConfig or from a UiContextTable that is first converted with
 * toObject. Once built, execute hands one TDFCssContext to the parts in a fixed order and skips
 * any part that is null. The get...NotNull accessors let callers fill in a missing part on demand
 * and store the new instance, so later reads and later execute calls use it.
 */
package com.tencent.tdf.css.compiled

import com.tencent.tdf.core.node.cell.TDFCellFeature
import com.tencent.tdf.core.node.list.TDFListFeature
import com.tencent.tdf.core.node.tile.TDFTileViewFeature
import com.tencent.tdf.core.node.viewpager.TDFViewPagerFeature
import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.compiled.attributes.TDFFlexBox
import com.tencent.tdf.css.compiled.attributes.TDFFlexChild
import com.tencent.tdf.css.compiled.attributes.TDFImageInfo
import com.tencent.tdf.css.compiled.attributes.TDFReportInfo
import com.tencent.tdf.css.compiled.components.TDFTextStyle
import com.tencent.tdf.css.compiled.style.TDFAppearance
import com.tencent.tdf.css.compiled.style.TDFBoxConstraints
import com.tencent.tdf.css.compiled.style.TDFCompiledOtherStyle
import schema.RootConfig
import schema.UiContextTable

/**
 * Every part starts as null, and a null part is skipped by execute, so a style can carry only the
 * parts it needs.
 */
class TDFCompiledStyle {
    var boxConstraints: TDFBoxConstraints? = null
    var appearance: TDFAppearance? = null
    var flexChild: TDFFlexChild? = null
    var flexBox: TDFFlexBox? = null
    var imageInfo: TDFImageInfo? = null
    var reportInfo: TDFReportInfo? = null
    var other: TDFCompiledOtherStyle? = null
    var textInfo: TDFTextStyle? = null
    var listFeature: TDFListFeature? = null
    var cellFeature: TDFCellFeature? = null
    var viewPagerFeature: TDFViewPagerFeature? = null
    var tileViewFeature: TDFTileViewFeature? = null
    /**
     * Taken from the source's name, or set to the empty string when that name is null, so the
     * field itself is never null.
     */
    var identifier = ""

    companion object {
        /**
         * Returns null only when the input is null. Otherwise each part is whatever its factory
         * returns for the matching RootConfig field, so single parts may still be null. The
         * field-to-part pairing is fixed here: for example, settings feeds appearance, storage
         * feeds other and physics feeds tileViewFeature.
         */
        fun createWithFB(fbCompiledStyle: RootConfig?): TDFCompiledStyle? {
            if (fbCompiledStyle == null) {
                return null
            }
            val tdfCompiledStyle = TDFCompiledStyle()
            tdfCompiledStyle.appearance =
                    TDFAppearance.createWithFB(fbCompiledStyle.settings)
            tdfCompiledStyle.boxConstraints =
                    TDFBoxConstraints.createWithFB(fbCompiledStyle.meta)
            tdfCompiledStyle.flexChild =
                    TDFFlexChild.createWithFB(fbCompiledStyle.grid)
            tdfCompiledStyle.flexBox =
                    TDFFlexBox.createWithFB(fbCompiledStyle.theme)
            tdfCompiledStyle.imageInfo =
                    TDFImageInfo.createWithFB(fbCompiledStyle.window)
            tdfCompiledStyle.textInfo =
                    TDFTextStyle.createWithFB(fbCompiledStyle.audio)
            tdfCompiledStyle.reportInfo =
                    TDFReportInfo.createWithFB(fbCompiledStyle.input)
            tdfCompiledStyle.other =
                    TDFCompiledOtherStyle.createWithFB(fbCompiledStyle.storage)
            tdfCompiledStyle.identifier = fbCompiledStyle.name ?: ""
            tdfCompiledStyle.cellFeature =
                    TDFCellFeature.createWithFB(fbCompiledStyle.debug)
            tdfCompiledStyle.listFeature =
                    TDFListFeature.createWithFB(fbCompiledStyle.render)
            tdfCompiledStyle.viewPagerFeature =
                    TDFViewPagerFeature.createWithFB(fbCompiledStyle.network)
            tdfCompiledStyle.tileViewFeature =
                    TDFTileViewFeature.createWithFB(fbCompiledStyle.physics)
            return tdfCompiledStyle
        }

        /**
         * Returns null when the table is null or when its toObject call yields null. Otherwise it
         * hands the converted object to createWithFB.
         */
        fun createWithFB(fbCompiledStyle: UiContextTable?): TDFCompiledStyle? {
            return fbCompiledStyle?.toObject()?.let {
                createWithFB(it)
            }
        }
    }

    /**
     * Forwards the same context to the non-null parts in the listed order, from appearance first
     * to viewPagerFeature last, so reordering these calls changes the order in which the parts act
     * on the context. A null context is passed through as is, which leaves its handling to each
     * part.
     */
    fun execute(cssContext: TDFCssContext?) {
        appearance?.execute(
            cssContext
        )
        boxConstraints?.execute(cssContext)
        flexChild?.execute(cssContext)
        flexBox?.execute(cssContext)
        imageInfo?.execute(cssContext)
        textInfo?.execute(cssContext)
        other?.execute(cssContext)
        cellFeature?.execute(cssContext)
        listFeature?.execute(cssContext)
        tileViewFeature?.execute(cssContext)
        viewPagerFeature?.execute(cssContext)
    }

    /**
     * Lazily creates the appearance part. defaultGetter runs only when the field is null, and its
     * result is stored, so a second call returns the same object without calling defaultGetter
     * again. For example, on a fresh style the first call stores a new TDFAppearance() and the
     * next call returns that same instance. The getters below follow this pattern for their own
     * fields.
     */
    fun getAppearanceNotNull(defaultGetter: () -> TDFAppearance = { TDFAppearance() }): TDFAppearance {
        var result = appearance
        if (result == null) {
            result = defaultGetter()
            // Storing the default before returning it is what makes it stick. Without this, each
            // call would hand out a new, unattached object whose changes never reach execute.
            appearance = result
        }
        return result
    }

    fun getBoxConstraintsNotNull(defaultGetter: () -> TDFBoxConstraints = { TDFBoxConstraints() }): TDFBoxConstraints {
        var result = boxConstraints
        if (result == null) {
            result = defaultGetter()
            boxConstraints = result
        }
        return result
    }

    fun getCellFeatureNotNull(defaultGetter: () -> TDFCellFeature = { TDFCellFeature() }): TDFCellFeature {
        var result = cellFeature
        if (result == null) {
            result = defaultGetter()
            cellFeature = result
        }
        return result
    }

    fun getFlexBoxNotNull(defaultGetter: () -> TDFFlexBox = { TDFFlexBox() }): TDFFlexBox {
        var result = flexBox
        if (result == null) {
            result = defaultGetter()
            flexBox = result
        }
        return result
    }

    fun getFlexChildNotNull(defaultGetter: () -> TDFFlexChild = { TDFFlexChild() }): TDFFlexChild {
        var result = flexChild
        if (result == null) {
            result = defaultGetter()
            flexChild = result
        }
        return result
    }

    fun getImageInfoNotNull(defaultGetter: () -> TDFImageInfo = { TDFImageInfo() }): TDFImageInfo {
        var result = imageInfo
        if (result == null) {
            result = defaultGetter()
            imageInfo = result
        }
        return result
    }

    fun getListFeatureNotNull(defaultGetter: () -> TDFListFeature = { TDFListFeature() }): TDFListFeature {
        var result = listFeature
        if (result == null) {
            result = defaultGetter()
            listFeature = result
        }
        return result
    }

    /**
     * Reads and fills the field named other, which createWithFB builds from the storage field of
     * RootConfig.
     */
    fun getOtherStyleNotNull(defaultGetter: () -> TDFCompiledOtherStyle = { TDFCompiledOtherStyle() }): TDFCompiledOtherStyle {
        var result = other
        if (result == null) {
            result = defaultGetter()
            other = result
        }
        return result
    }

    /**
     * Reads and fills reportInfo, which createWithFB builds from the input field of RootConfig.
     */
    fun getReportInfoNotNull(defaultGetter: () -> TDFReportInfo = { TDFReportInfo() }): TDFReportInfo {
        var result = reportInfo
        if (result == null) {
            result = defaultGetter()
            reportInfo = result
        }
        return result
    }

    fun getTextStyleNotNull(defaultGetter: () -> TDFTextStyle = { TDFTextStyle() }): TDFTextStyle {
        var result = textInfo
        if (result == null) {
            result = defaultGetter()
            textInfo = result
        }
        return result
    }

    fun getTileViewFeatureNotNull(defaultGetter: () -> TDFTileViewFeature = { TDFTileViewFeature() }): TDFTileViewFeature {
        var result = tileViewFeature
        if (result == null) {
            result = defaultGetter()
            tileViewFeature = result
        }
        return result
    }

    /**
     * Reads and fills viewPagerFeature, the part that execute reaches last.
     */
    fun getViewPagerFeatureNotNull(defaultGetter: () -> TDFViewPagerFeature = { TDFViewPagerFeature() }): TDFViewPagerFeature {
        var result = viewPagerFeature
        if (result == null) {
            result = defaultGetter()
            viewPagerFeature = result
        }
        return result
    }
}
