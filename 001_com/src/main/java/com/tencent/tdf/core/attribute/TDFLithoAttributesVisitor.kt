/*
 * Merges lists of compiled CSS styles into one TDFCompiledStyle and pushes the result onto the
 * Litho component builder held by lithoTree. applyCompiledStyles folds the styles through
 * onApplyCompiledStyles, whose helpers fill a field only while it is still null, so the first
 * style visited for a field wins. The merged style is stored in applied and executed against a CSS
 * context. onApplyAttributesToLitho and resetAll read applied and call the property setters,
 * routing alpha, background colour and transforms through the animation filter. saveBorder and
 * drawBorder turn the border info into a Litho Border and, when overflow is 0 and a corner radius
 * is positive, a TDFCornerDrawable for the shadow value. setAttribute, getAppliedNotNull and
 * getAppliedAttribute write or read single attributes on that same applied style, creating it on
 * first use.
 */
package com.tencent.tdf.core.attribute

import android.graphics.drawable.Drawable
import android.util.Pair
import com.facebook.litho.Border
import com.facebook.litho.Component
import com.facebook.litho.DynamicValue
import com.facebook.vlyoga.YogaEdge
import com.tencent.tdf.core.animation.litho.TDFLithoAnimation
import com.tencent.tdf.core.animation.litho.TDFLithoMutableStates
import com.tencent.tdf.core.node.render.litho.TDFLithoRenderFactory
import com.tencent.tdf.core.node.render.litho.TDFLithoTree
import com.tencent.tdf.core.node.shadow.TDFCornerDrawable
import com.tencent.tdf.core.property.litho.*
import com.tencent.tdf.css.ITDFCssContext
import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.compiled.TDFCompiledStyle
import com.tencent.tdf.css.compiled.attributes.TDFFlexChild
import com.tencent.tdf.css.compiled.attributes.TDFLength
import com.tencent.tdf.css.compiled.attributes.TDFPosition
import com.tencent.tdf.css.compiled.attributes.TDFReportInfo
import com.tencent.tdf.css.compiled.style.TDFAppearance
import com.tencent.tdf.css.compiled.style.TDFBoxConstraints
import com.tencent.tdf.css.compiled.style.TDFCompiledOtherStyle
import com.tencent.tdf.css.stylesheet.TDFCSSAnimation
import com.tencent.tdf.css.value.TDFAttributeValue
import com.tencent.tdf.css.value.TDFBorderInfoValue
import com.tencent.tdf.css.value.TDFColorValue
import com.tencent.tdf.css.value.TDFContextVarValue
import com.tencent.tdf.css.value.TDFInsetsValue
import com.tencent.tdf.css.value.TDFLengthUnitType
import com.tencent.tdf.css.value.TDFLengthUnitValue
import com.tencent.tdf.css.value.TDFNumberValue
import com.tencent.tdf.css.value.TDFTransitionValue
import com.tencent.tdf.css.value.TDFVarValue
import shadow.BorderUtils

/**
 * Holds the merged style state for one Litho tree; every setter call writes to the builder that
 * lithoTree supplies.
 */
open class TDFLithoAttributesVisitor(val lithoTree: TDFLithoTree) {

    /**
     * Latest merged style. applyCompiledStyles replaces it, setAttribute and getAppliedNotNull
     * create it on demand, and refreshStyle, resetAll and saveBorder read it.
     */
    internal var applied: TDFCompiledStyle? = null
    /**
     * Set only by applyCompiledStyles calls that take the branch without parent styles; saveBorder
     * and getBorderStyleWidth execute border values against it.
     */
    private var styleCssContext: ITDFCssContext? = null

    fun getCssContext(): ITDFCssContext? = this.styleCssContext

    /**
     * Created on first access, so a visitor that never binds opacity, background colour or zIndex
     * never builds a TDFLithoMutableStates.
     */
    internal val mutableState: Lazy<TDFLithoMutableStates> = lazy { TDFLithoMutableStates() }
    /**
     * Drawable slot that saveBorder may fill with a TDFCornerDrawable and that resetAll hands to
     * the builder; it starts out holding null.
     */
    internal val shadow = DynamicValue<Drawable>(null)

    companion object {
        // Binds CSS variables to a context. A value whose exact class is TDFVarValue is wrapped in
        // TDFContextVarValue, and insets are converted side by side recursively. Null returns
        // null, and any other value is returned as the same instance.
        fun convertVarOrReturn(
            value: TDFAttributeValue?,
            cssContext: ITDFCssContext
        ): TDFAttributeValue? {

            if (value == null)
                return null
            var result: TDFAttributeValue = value

            // The class comparison is exact, so subclasses of TDFVarValue fall through unchanged
            // rather than being wrapped.
            if (value.javaClass == TDFVarValue::class.java) {
                result = TDFContextVarValue(value as TDFVarValue, cssContext)
            } else if (value is TDFInsetsValue) {
                val insets = value
                val top = convertVarOrReturn(insets.top, cssContext)
                val right = convertVarOrReturn(insets.right, cssContext)
                val bottom = convertVarOrReturn(insets.bottom, cssContext)
                val left = convertVarOrReturn(insets.left, cssContext)
                val all = convertVarOrReturn(insets.all, cssContext)
                // These are identity checks, so a new TDFInsetsValue is built only if some side
                // was actually replaced, and insets without variables keep their original
                // instance. Example: insets whose top is a TDFVarValue yield a copy with a wrapped
                // top and the other four references shared.
                if (top !== insets.top
                    || right !== insets.right
                    || bottom !== insets.bottom
                    || left !== insets.left
                    || all !== insets.all
                )
                    result = TDFInsetsValue(value.rawValue, top, right, bottom, left, all)
            }
            return result
        }
    }

    /**
     * 转换方法，将TDFInsetsValue进行赋值
     * 仅当insets.all为空时，从newInsets补齐all及各方向
     */
    fun applyInsets(
        insets: TDFInsetsValue,
        newInsets: TDFInsetsValue?,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?
    ) {
        // The merge happens only when the target has no all value yet. all is then taken from
        // newInsets outright, even if that is null, while each side is filled only if still empty.
        // Example: target left=4, new all=8, left=2, top=3 gives all=8, left=4, top=3.
        if (newInsets != null && insets.all == null) {
            insets.all = convert(newInsets.all)
            insets.left = insets.left ?: convert(newInsets.left)
            insets.top = insets.top ?: convert(newInsets.top)
            insets.right = insets.right ?: convert(newInsets.right)
            insets.bottom = insets.bottom ?: convert(newInsets.bottom)
        }
    }

    /**
     * Fills value, maxValue and minValue from newLength, each passed through convert, only where
     * the target field is null; a null newLength leaves length untouched.
     */
    fun applyLength(
        length: TDFLength,
        newLength: TDFLength?,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?
    ) {
        newLength?.let {
            length.value = length.value ?: convert(newLength.value)
            length.maxValue = length.maxValue ?: convert(newLength.maxValue)
            length.minValue = length.minValue ?: convert(newLength.minValue)
        }
    }

    /**
     * Applies the same first-wins fill to each of the eight animation fields; nothing changes when
     * newAnimation is null.
     */
    private fun applyAnimation(
        animation: TDFCSSAnimation,
        newAnimation: TDFCSSAnimation?,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?
    ) {
        newAnimation ?: return
        animation.name = animation.name ?: convert(newAnimation.name)
        animation.duration = animation.duration ?: convert(newAnimation.duration)
        animation.delay = animation.delay ?: convert(newAnimation.delay)
        animation.iterationCount = animation.iterationCount ?: convert(newAnimation.iterationCount)
        animation.direction = animation.direction ?: convert(newAnimation.direction)
        animation.timingFunction = animation.timingFunction ?: convert(newAnimation.timingFunction)
        animation.fillMode = animation.fillMode ?: convert(newAnimation.fillMode)
        animation.playState = animation.playState ?: convert(newAnimation.playState)
    }

    /**
     * Applies the first-wins fill to property, duration, delay and timingFunction; a null
     * newTransition changes nothing.
     */
    private fun applyTransition(
        transition: TDFTransitionValue,
        newTransition: TDFTransitionValue?,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?
    ) {
        newTransition ?: return
        transition.property = transition.property ?: convert(newTransition.property)
        transition.duration = transition.duration ?: convert(newTransition.duration)
        transition.delay = transition.delay ?: convert(newTransition.delay)
        transition.timingFunction =
            transition.timingFunction ?: convert(newTransition.timingFunction)
    }

    /**
     * newBorder is resolved to a TDFBorderInfoValue, using executedValue when fixed and otherwise
     * executing it with a null context and -1. The method returns early if that result or the
     * target is not a TDFBorderInfoValue. After that, style, radius, width and colour are each
     * filled only where the target has none.
     */
    fun applyBorder(
        border: TDFAttributeValue,
        newBorder: TDFAttributeValue?,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?
    ) {
        // Inside let, the name border refers to newBorder, not the target parameter.
        val newInfo = newBorder?.let { border ->
            if (border.isFixed()) border.executedValue
            else border.execute(null, -1)
        } as? TDFBorderInfoValue ?: return
        // The target must already be a TDFBorderInfoValue, or nothing is merged.
        val info = border as? TDFBorderInfoValue ?: return
        info.borderStyle = info.borderStyle ?: convert(newInfo.borderStyle)
        info.radius = info.radius ?: convert(newInfo.radius)
        info.borderWidth = info.borderWidth ?: convert(newInfo.borderWidth)
        info.borderColor = info.borderColor ?: convert(newInfo.borderColor)
    }

    /**
     * Builds a fresh merged style. Lists are walked from last to first, and each field keeps the
     * first value it receives, so a later list entry overrides an earlier one. Example: with
     * styles [A, B] both setting alpha, B's alpha is kept.
     */
    fun applyCompiledStyles(
        styles: List<TDFCompiledStyle>,
        cssContext: ITDFCssContext,
        parentStyles: List<TDFCompiledStyle>?,
        parentCssContext: ITDFCssContext?,
        comparator: ((TDFCompiledStyle?, TDFCompiledStyle) -> Unit)?
    ): TDFCompiledStyle {
        val style = TDFCompiledStyle()
        // In this branch the result comes from parentStyles, with variables bound to
        // parentCssContext, and from the previous applied style; styleCssContext keeps its earlier
        // value.
        if (parentStyles != null && parentCssContext != null) {
            for (i in parentStyles.indices.reversed()) {
                val stylez = parentStyles[i]
                onApplyCompiledStyles(style, stylez) { value: TDFAttributeValue? ->
                    convertVarOrReturn(value, parentCssContext)
                }
            }
            // The previous style is merged last, so it only fills fields the parent styles left
            // empty, and its values pass unchanged through convertNone.
            applied?.let {
                onApplyCompiledStyles(style, it, convertNone)
            }
        } else {
            // Stored before merging so that later border execution in saveBorder and
            // getBorderStyleWidth uses this context.
            styleCssContext = cssContext
            for (i in styles.indices.reversed()) {
                val stylez = styles[i]
                onApplyCompiledStyles(style, stylez, convertNone)
            }
        }
        // The comparator must run before the assignment below, because it receives the previous
        // applied style (null on the first call) next to the new one.
        comparator?.invoke(applied, style)
        applied = style
        applied?.let {
            // Executes the whole merged style against cssContext, passed on as a TDFCssContext.
            it.execute(cssContext as TDFCssContext?)
        }
        return style
    }

    /**
     * Identity converter for values that need no variable binding.
     */
    private val convertNone: (TDFAttributeValue?) -> TDFAttributeValue? = { it }

    /**
     * 应用TDFCompiledStyle中的样式属性
     */
    open fun onApplyCompiledStyles(
        style: TDFCompiledStyle,
        newStyle: TDFCompiledStyle,
        convert: (TDFAttributeValue?) -> TDFAttributeValue?
    ) {
        // appearance
        val appearance = style.appearance ?: TDFAppearance().also { style.appearance = it }
        // Each of the five groups on style (appearance, boxConstraints, flexChild, reportInfo,
        // other) is created if missing, even when newStyle lacks it, so all five are non-null
        // after any call. Within a group, a field is set only while it is null.
        newStyle.appearance?.also { newAppearance ->
            appearance.backgroundColor =
                appearance.backgroundColor ?: convert(newAppearance.backgroundColor)
            appearance.alpha = appearance.alpha ?: convert(newAppearance.alpha)
            appearance.enable = appearance.enable ?: convert(newAppearance.enable)
            appearance.overflow = appearance.overflow ?: convert(newAppearance.overflow)
            appearance.ariaLabel = appearance.ariaLabel ?: convert(newAppearance.ariaLabel)
            appearance.hidden = appearance.hidden ?: convert(newAppearance.hidden)
            appearance.ariaRole = appearance.ariaRole ?: convert(newAppearance.ariaRole)
            appearance.ariaRoleDesc =
                appearance.ariaRoleDesc ?: convert(newAppearance.ariaRoleDesc)
            appearance.ariaState = appearance.ariaState ?: convert(newAppearance.ariaState)
            appearance.ariaHidden = appearance.ariaHidden ?: convert(newAppearance.ariaHidden)
        }
        // box constraints
        val boxConstraints =
            style.boxConstraints ?: TDFBoxConstraints().also { style.boxConstraints = it }
        // Margin, padding, width and height containers are created before merging so that
        // applyInsets and applyLength always get a target. The ?: branch stores the new container,
        // and the outer assignment stores it again.
        newStyle.boxConstraints?.also { newBoxConstraints ->
            boxConstraints.margin = (boxConstraints.margin ?: TDFInsetsValue().also { insets ->
                boxConstraints.margin = insets
            }).apply {
                applyInsets(this, newBoxConstraints.margin, convert)
            }
            boxConstraints.padding = (boxConstraints.padding ?: TDFInsetsValue().also { insets ->
                boxConstraints.padding = insets
            }).apply {
                applyInsets(this, newBoxConstraints.padding, convert)
            }
            boxConstraints.width = (boxConstraints.width ?: TDFLength().also { length ->
                boxConstraints.width = length
            }).apply {
                applyLength(this, newBoxConstraints.width, convert)
            }
            boxConstraints.height = (boxConstraints.height ?: TDFLength().also { length ->
                boxConstraints.height = length
            }).apply {
                applyLength(this, newBoxConstraints.height, convert)
            }
        }

        // flex child
        val flexChild = style.flexChild ?: TDFFlexChild().also { style.flexChild = it }
        // Flex fields follow the same first-wins rule, and position is merged part by part rather
        // than taken whole.
        newStyle.flexChild?.also { newFlexChild ->
            flexChild.flexGrow = flexChild.flexGrow ?: convert(newFlexChild.flexGrow)
            flexChild.flexShrink = flexChild.flexShrink ?: convert(newFlexChild.flexShrink)
            flexChild.flexBasis = flexChild.flexBasis ?: convert(newFlexChild.flexBasis)
            flexChild.alignSelf = flexChild.alignSelf ?: convert(newFlexChild.alignSelf)
            flexChild.position = (flexChild.position ?: TDFPosition().also { position ->
                flexChild.position = position
            }).apply {
                // The position type is filled first-wins, and its insets go through applyInsets,
                // which stops merging once insets.all is set.
                newFlexChild.position?.also { newPosition ->
                    type = type ?: convert(newPosition.type)
                    (insets ?: TDFInsetsValue().also { insetsValue -> insets = insetsValue }).apply {
                        applyInsets(this, newPosition.insets, convert)
                    }
                }
            }
            flexChild.zIndex = flexChild.zIndex ?: convert(newFlexChild.zIndex)
            flexChild.aspectRatio = flexChild.aspectRatio ?: convert(newFlexChild.aspectRatio)
        }

        // reportInfo
        style.reportInfo = (style.reportInfo ?: TDFReportInfo()).apply {
            // Each of the nine report fields is kept from the first style that supplies it.
            newStyle.reportInfo?.also { newReportInfo ->
                reportPageId = reportPageId ?: convert(newReportInfo.reportPageId)
                reportPageParams = reportPageParams ?: convert(newReportInfo.reportPageParams)
                reportPagePolicy = reportPagePolicy ?: convert(newReportInfo.reportPagePolicy)
                reportId = reportId ?: convert(newReportInfo.reportId)
                reportReuseId = reportReuseId ?: convert(newReportInfo.reportReuseId)
                reportParams = reportParams ?: convert(newReportInfo.reportParams)
                reportPolicy = reportPolicy ?: convert(newReportInfo.reportPolicy)
                vlrId = vlrId ?: convert(newReportInfo.vlrId)
                vlrPath = vlrPath ?: convert(newReportInfo.vlrPath)
            }
        }

        // other
        val other = style.other ?: TDFCompiledOtherStyle().also { style.other = it }
        // Border, animation and transition are merged field by field through their helpers, so
        // different styles can contribute different parts, for example a width from one style and
        // a colour from another. The remaining fields are taken whole from the first style that
        // has them.
        newStyle.other?.also {
            other.background = other.background ?: convert(it.background)
            other.borderInfo = (other.borderInfo ?: TDFBorderInfoValue("").also { border ->
                other.borderInfo = border
            }).also { border ->
                applyBorder(border, it.borderInfo, convert)
            }
            other.shadowInfo = other.shadowInfo ?: convert(it.shadowInfo)
            other.backgroundStretch = other.backgroundStretch ?: convert(it.backgroundStretch)
            other.animation = (other.animation ?: TDFCSSAnimation().also { animation ->
                other.animation = animation
            }).also { animation ->
                applyAnimation(animation, it.animation, convert)
            }
            other.transformOrigin = other.transformOrigin ?: convert(it.transformOrigin)
            other.transform = other.transform ?: convert(it.transform)
            other.transition = (other.transition ?: TDFTransitionValue("").also { transition ->
                other.transition = transition
            }).also { transition ->
                applyTransition(transition, it.transition, convert)
            }
            other.bgChangeSet = other.bgChangeSet ?: convert(it.bgChangeSet)
        }
    }

    /**
     * Calls applyClosure only when newStyle is non-null.
     */
    fun <T : Any?> applyStyles(style: T, newStyle: T?, applyClosure: (T, T) -> Unit) {
        newStyle ?: return
        applyClosure(style, newStyle)
    }

    /**
     * Pushes one merged style to the builder through the property setters, each of which receives
     * this visitor as its second argument.
     */
    open fun onApplyAttributesToLitho(
        style: TDFCompiledStyle,
        animMrg: TDFLithoAnimation
    ) {
        style.run {
            style.appearance.also {
                mutableState.value.bindComponentBuilder(lithoTree.lithoBuilder, "Opacity")
                // A null result from the animation filter skips the setter. Background colour,
                // transform origin and transform go through the same kind of filter.
                animMrg.filterAlpha(it?.alpha)?.let { alpha ->
                    mutableState.value.bindComponentBuilder(lithoTree.lithoBuilder, "Opacity")
                    setAlpha(alpha, this@TDFLithoAttributesVisitor)
                }
                animMrg.filterBackgroundColor(it?.backgroundColor)?.let { backgroundColor ->
                    mutableState.value.bindComponentBuilder(lithoTree.lithoBuilder, "BackgroundColor")
                    setBackgroundColor(backgroundColor, this@TDFLithoAttributesVisitor)
                }
                // Overflow, flex shrink, flex grow and transition are passed to their setters even
                // when null, while the other fields in this method are set only when present.
                setOverflow(it?.overflow, this@TDFLithoAttributesVisitor)
                it?.run {
                    enable?.let { enable -> setEnabled(enable, this@TDFLithoAttributesVisitor) }
                    ariaLabel?.let { ariaLabel -> setAriaLabel(ariaLabel, this@TDFLithoAttributesVisitor) }
                    ariaRole?.let { ariaRole -> setAriaRole(ariaRole, this@TDFLithoAttributesVisitor) }
                    ariaRoleDesc?.let { ariaRoleDesc -> setAriaRoleDesc(ariaRoleDesc, this@TDFLithoAttributesVisitor) }
                    ariaState?.let { ariaState -> setAriaState(ariaState, this@TDFLithoAttributesVisitor) }
                    ariaHidden?.let { ariaHidden -> setAriaHidden(ariaHidden, this@TDFLithoAttributesVisitor) }
                }
            }
            // Margin and padding are set only when present. Width and height forward value,
            // minValue and maxValue separately, skipping whichever is null.
            style.boxConstraints?.also {
                it.margin?.let { margin -> setMargin(margin, this@TDFLithoAttributesVisitor) }
                it.padding?.let { padding -> setPadding(padding, this@TDFLithoAttributesVisitor) }

                it.width?.run {
                    value?.run {
                        setWidth(this, this@TDFLithoAttributesVisitor)
                    }
                    minValue?.run {
                        setMinWidth(this, this@TDFLithoAttributesVisitor)
                    }
                    maxValue?.run {
                        setMaxWidth(this, this@TDFLithoAttributesVisitor)
                    }
                }
                it.height?.run {
                    value?.run {
                        setHeight(this, this@TDFLithoAttributesVisitor)
                    }
                    minValue?.run {
                        setMinHeight(this, this@TDFLithoAttributesVisitor)
                    }
                    maxValue?.run {
                        setMaxHeight(this, this@TDFLithoAttributesVisitor)
                    }
                }
            }
            style.flexChild.also {
                // Like overflow, these two are called with a null value when flexChild or the
                // field is missing.
                setFlexShrink(it?.flexShrink, this@TDFLithoAttributesVisitor)
                setFlexGrow(it?.flexGrow, this@TDFLithoAttributesVisitor)
                it?.run {
                    flexBasis?.let { flexBasis ->
                        setFlexBasis(flexBasis, this@TDFLithoAttributesVisitor)
                    }
                    alignSelf?.let { alignSelf ->
                        setAlignSelf(alignSelf, this@TDFLithoAttributesVisitor)
                    }
                    aspectRatio?.let { aspectRatio ->
                        setAspectRatio(aspectRatio, this@TDFLithoAttributesVisitor)
                    }
                    position?.also {
                        it.type?.let { positionType -> setPositionType(positionType, this@TDFLithoAttributesVisitor) }
                        it.insets?.let { insets -> setPosition(insets, this@TDFLithoAttributesVisitor) }
                    }
                    // zIndex is bound under its own key before being set, just as opacity and
                    // background colour are bound under theirs.
                    zIndex?.let { zIndex ->
                        mutableState.value.bindComponentBuilder(lithoTree.lithoBuilder, "zIndex")
                        setZIndex(zIndex, this@TDFLithoAttributesVisitor)
                    }
                }
            }
            style.other.also {
                animMrg.filterTransformOrigin(it?.transformOrigin)?.run {
                    setTransformOrigin(this, this@TDFLithoAttributesVisitor)
                }
                animMrg.filterTransform(it?.transform)?.run {
                    setTransform(this, this@TDFLithoAttributesVisitor)
                }
                setTransition(it?.transition, this@TDFLithoAttributesVisitor)
            }

        }
    }

    /**
     * Re-executes the stored style with a new context without merging again; it does nothing
     * before a style exists.
     */
    fun refreshStyle(cssContext: TDFCssContext) {
        applied?.execute(cssContext)
    }

    /**
     * Order matters. shadow is passed null through b and given to the builder through E0, then the
     * style is pushed again. saveBorder may then place a corner drawable in shadow and returns the
     * radii that handleShadow receives.
     */
    fun resetAll(
        animMrg: TDFLithoAnimation
    ) {
        shadow.b(null)
        lithoTree.lithoBuilder.E0(shadow)
        this.applied?.apply {
            this@TDFLithoAttributesVisitor.onApplyAttributesToLitho(this, animMrg)
            val borders: FloatArray? = saveBorder(shadow)
            when {
                // Shadow handling runs only when the applied style has shadowInfo; borders is null
                // unless saveBorder found a positive radius with overflow 0.
                other?.shadowInfo != null -> handleShadow(
                    other!!.shadowInfo!!,
                    this@TDFLithoAttributesVisitor,
                    borders
                )
            }
        }
    }

    /**
     * Returns the four corner radii in the order top, right, bottom, left only when overflow is 0
     * and at least one radius is positive, after also giving the drawable value a
     * TDFCornerDrawable; otherwise it returns null. Example: overflow 0 and radius top=8 with the
     * other sides unset gives [8, 0, 0, 0].
     */
    fun saveBorder(dynamicDrawableValue: DynamicValue<Drawable>): FloatArray? {
        val info = applied?.other?.borderInfo
        if (info !is TDFBorderInfoValue) {
            return null
        }
        val borderInfo = info as TDFBorderInfoValue
        // A border style that is missing or does not resolve to a Number falls back to the
        // BORDER_STYLE initial value.
        val borderStyle =
            info.borderStyle?.let { (if (it.isFixed()) it.executedValue else it.execute(getCssContext(), -1)) as? Number }
                ?.toInt()
                ?: (TDFAttributeTypes.BORDER_STYLE.initValue as Number).toInt()
        // Overflow defaults to 1 when absent or not a TDFNumberValue, and in that case hasRadius
        // stays false.
        val overflow: Int =
            (applied?.appearance?.overflow as? TDFNumberValue)?.numValue?.toInt() ?: 1
        var hasRadius = false
        var hasBorder = false
        // Only the four sides are read later, so a radius given solely through insets all counts
        // as 0 in getRadiusValue.
        val radius = info.radius?.let { ((if (it.isFixed()) it.executedValue else it.execute(getCssContext(), -1)) as? TDFInsetsValue) }
        val radUples = floatArrayOf(
            getRadiusValue(radius?.top),
            getRadiusValue(radius?.right),
            getRadiusValue(radius?.bottom),
            getRadiusValue(radius?.left)
        )
        if (overflow == 0) {
            if (radUples.any { it > 0f }) {
                hasRadius = true
            }

        }

        // Border drawing depends only on the style value and is independent of overflow and
        // radius; any other style value draws no border.
        if (borderStyle == 1 || borderStyle == 2 || borderStyle == 3) {
            hasBorder = true
        }

        if (hasBorder) {
            // Width and colour are resolved like the style, via executedValue when fixed or by
            // execution with the stored context, and become null if they are not insets.
            val border = info.borderWidth?.let { (if (it.isFixed()) it.executedValue else it.execute(getCssContext(), -1)) as? TDFInsetsValue }
            val color = info.borderColor?.let { (if (it.isFixed()) it.executedValue else it.execute(getCssContext(), -1)) as? TDFInsetsValue }
            drawBorder(border, color, radius, borderStyle)

        }
        // The drawable is built from the whole border info and the stored context, not from the
        // radii computed here.
        if (hasRadius) {
            dynamicDrawableValue.b(
                TDFCornerDrawable(
                    borderInfo,
                    getCssContext()
                )
            )
            return radUples
        }

        // Even when this returns null, drawBorder may already have set a border on the builder.
        return null
    }

    private fun handleClipToOutline(clip: Pair<Int, Float>) {
        BorderUtils.createOutlineProvider(clip)?.let {
            lithoTree.lithoBuilder.n(true)
                .m0(it)
        }
    }

    /**
     * Reads executedValue without executing. Anything other than a TDFLengthUnitValue, including
     * null, gives 0, and the unit type is ignored.
     */
    private fun getRadiusValue(value: TDFAttributeValue?): Float {
        return (value?.executedValue as? TDFLengthUnitValue)?.numValue?.toFloat()
            ?: 0f
    }


    /**
     * Style 3 uses a dash array [w, w] and style 2 uses [3w, 3w], where w comes from
     * getBorderStyleWidth; style 1 adds no dash. Example: w=2 gives [2, 2] for style 3 and [6, 6]
     * for style 2. Width, colour and radius are then set per edge.
     */
    private fun drawBorder(
        borderWidth: TDFInsetsValue?,
        borderColor: TDFInsetsValue?,
        borderRadius: TDFInsetsValue?,
        borderStyle: Int,
    ) {
        val borderBuilder =
            Border.r(TDFLithoRenderFactory.sRenderContext)
        when (borderStyle) {
            3 -> {
                val defaultBorderWidth =
                    getBorderStyleWidth(borderWidth)
                // A w of 0 or less adds no dash array, so the border is built without one.
                if (defaultBorderWidth > 0) {
                    val dashPathEffect =
                        FloatArray(2) { defaultBorderWidth }
                    borderBuilder.e(dashPathEffect, 0f)
                }
            }

            2 -> {
                val defaultBorderWidth =
                    getBorderStyleWidth(borderWidth)
                if (defaultBorderWidth > 0) {
                    val dashPathEffect =
                        FloatArray(2) { defaultBorderWidth * 3 }
                    borderBuilder.e(dashPathEffect, 0f)
                }
            }
        }
        setBorderWidth(borderWidth, borderBuilder)
        setBorderColor(borderColor, borderBuilder)
        borderRadius?.let { setBorderRadius(it, borderBuilder) }
        lithoTree.lithoBuilder.i(
            borderBuilder.a()
        )
    }

    /**
     * Returns the smallest positive of the four side widths, or 0 when no side is positive. It
     * falls back to the BORDER_WIDTH initial value when widthInsets is null or any side is not a
     * TDFLengthUnitValue. Example: sides 2, 0, 4 and 1 give 1. Units are ignored, so px and dp
     * numbers are compared directly.
     */
    private fun getBorderStyleWidth(widthInsets: TDFInsetsValue?): Float {
        val defaultBorderWidth =
            (TDFAttributeTypes.BORDER_WIDTH.initValue as TDFAttributeValue).let {
                ((if (it.isFixed()) it.executedValue else it.execute(styleCssContext, -1)) as? TDFLengthUnitValue)!!.numValue.toFloat()
            }
        if (widthInsets == null) {
            return defaultBorderWidth
        }
        val pt = widthInsets.top?.executedValue as? TDFLengthUnitValue ?: kotlin.run {
            return defaultBorderWidth
        }
        val pr = widthInsets.right?.executedValue as? TDFLengthUnitValue ?: kotlin.run {
            return defaultBorderWidth
        }
        val pb = widthInsets.bottom?.executedValue as? TDFLengthUnitValue ?: kotlin.run {
            return defaultBorderWidth
        }
        val pl = widthInsets.left?.executedValue as? TDFLengthUnitValue ?: kotlin.run {
            return defaultBorderWidth
        }
        fun TDFLengthUnitValue?.getValue(): Float {
            return this?.numValue?.toFloat() ?: defaultBorderWidth
        }

        return minPositiveNum(
            minPositiveNum(pt.getValue(), pr.getValue()),
            minPositiveNum(pb.getValue(), pl.getValue())
        )
    }

    /**
     * Returns the smaller of the two values above zero, or 0 when neither is. Examples: (5, 2)
     * gives 2, (3, -1) gives 3, and (0, 0) gives 0.
     */
    private fun minPositiveNum(a1: Float, a2: Float): Float {
        if (a1 > 0) {
            if (a2 > 0) {
                if (a1 > a2) {
                    return a2
                }
            }
            return a1
        } else if (a2 > 0) {
            return a2
        }
        return 0f
    }

    /**
     * All four edges are always set; a null insets or side falls back per edge to the initial
     * width.
     */
    private fun setBorderWidth(
        insets: TDFInsetsValue?,
        borderBuilder: Border.b
    ) {
        setBorderWidthOnEdge(insets?.top?.executedValue, borderBuilder, YogaEdge.TOP)
        setBorderWidthOnEdge(insets?.right?.executedValue, borderBuilder, YogaEdge.RIGHT)
        setBorderWidthOnEdge(insets?.bottom?.executedValue, borderBuilder, YogaEdge.BOTTOM)
        setBorderWidthOnEdge(insets?.left?.executedValue, borderBuilder, YogaEdge.LEFT)
    }

    /**
     * NUM and DP values go to h as floats, while PX values go to i truncated to Int, so 1.7
     * becomes 1. Any other unit sets nothing on that edge.
     */
    private fun setBorderWidthOnEdge(
        value: Any?,
        borderBuilder: Border.b,
        edge: YogaEdge
    ) {
        var lengthValue = value as? TDFLengthUnitValue
        if (lengthValue == null) {
            // Assumes the BORDER_WIDTH initial value is a TDFLengthUnitValue; otherwise the cast
            // throws.
            lengthValue = TDFAttributeTypes.BORDER_WIDTH.initValue as TDFLengthUnitValue
        }
        when (lengthValue.unitType) {
            TDFLengthUnitType.NUM, TDFLengthUnitType.DP -> {
                borderBuilder.h(
                    edge, lengthValue.numValue.toFloat()
                )
            }

            TDFLengthUnitType.PX -> {
                borderBuilder.i(
                    edge, lengthValue.numValue.toInt()
                )
            }
            else -> {
            }
        }
    }

    /**
     * Unlike widths, the side values themselves are passed on, not their executedValue.
     */
    private fun setBorderColor(
        insets: TDFInsetsValue?,
        borderBuilder: Border.b
    ) {
        setBorderColorOnEdge(insets?.top, borderBuilder, YogaEdge.TOP)
        setBorderColorOnEdge(insets?.right, borderBuilder, YogaEdge.RIGHT)
        setBorderColorOnEdge(insets?.bottom, borderBuilder, YogaEdge.BOTTOM)
        setBorderColorOnEdge(insets?.left, borderBuilder, YogaEdge.LEFT)
    }

    /**
     * The BORDER_COLOR initial value is used when the side is not a TDFColorValue or when
     * toIntColor gives null.
     */
    private fun setBorderColorOnEdge(
        value: Any?,
        borderBuilder: Border.b,
        edge: YogaEdge
    ) {
        (value as? TDFColorValue)
            ?.toIntColor()?.let { borderBuilder.d(edge, it) }
            ?: borderBuilder.d(
                edge,
                (TDFAttributeTypes.BORDER_COLOR.initValue as Number).toInt()
            )
    }

    /**
     * Corners are numbered 0 to 3 in the order top, right, bottom, left of the radius insets.
     */
    private fun setBorderRadius(
        insets: TDFInsetsValue,
        borderBuilder: Border.b
    ) {
        setBorderRadiusOnEdge(insets.top?.executedValue, borderBuilder, 0)
        setBorderRadiusOnEdge(insets.right?.executedValue, borderBuilder, 1)
        setBorderRadiusOnEdge(insets.bottom?.executedValue, borderBuilder, 2)
        setBorderRadiusOnEdge(insets.left?.executedValue, borderBuilder, 3)
    }

    /**
     * Follows the same unit rules as border widths: NUM and DP go through f as floats, PX through
     * g truncated to Int, and other units are ignored. A missing value uses the BORDER_RADIUS
     * initial value.
     */
    private fun setBorderRadiusOnEdge(
        value: Any?,
        borderBuilder: Border.b,
        corner: Int,
    ) {
        var lengthValue = value as? TDFLengthUnitValue
        if (lengthValue == null) {
            lengthValue = TDFAttributeTypes.BORDER_RADIUS.initValue as TDFLengthUnitValue
        }
        when (lengthValue.unitType) {
            TDFLengthUnitType.NUM, TDFLengthUnitType.DP -> {
                borderBuilder.f(
                    corner, lengthValue.numValue.toFloat()
                )
            }

            TDFLengthUnitType.PX -> {
                borderBuilder.g(
                    corner, lengthValue.numValue.toInt()
                )
            }
            else -> {
            }
        }
    }

    /**
     * 仅当lithoBuilder已初始化且为T类型时执行block，否则返回0
     */
    internal inline fun <reified T : Component.Builder<*>> visitBuilder(block: (T) -> Int): Int {
        // Returns 0 both before the tree's builder is initialized and when the builder is not a T,
        // so callers cannot tell those cases from a block that returns 0.
        return if (!lithoTree.builderIsInitialized()) {
            0
        } else {
            return when (val builder = lithoTree.lithoBuilder) {
                is T -> {
                    block(builder)
                }
                else -> 0
            }
        }
    }

    /**
     * Writes one attribute straight into applied, creating an empty style if none exists, without
     * merging or executing. It returns 4 for animation attributes and 1 otherwise.
     */
    fun setAttribute(type: TDFAttributeType<*>, attrValue: TDFAttributeValue?): Int {
        val style = applied ?: TDFCompiledStyle().also {
            applied = it
        }
        type.setAttribute(style, attrValue)

        return if (TDFAttributeTypes.isAnimationAttribute(type)) {
            4
        } else {
            1
        }
    }

    /**
     * defaultGetter runs only when nothing is applied, and its result becomes the applied style.
     */
    internal fun getAppliedNotNull(defaultGetter: () -> TDFCompiledStyle = { TDFCompiledStyle() }): TDFCompiledStyle {
        return applied ?: defaultGetter().also {
            applied = it
        }
    }

    /**
     * Returns null when no style has been applied or created yet; otherwise it returns whatever
     * type reads from that style.
     */
    fun getAppliedAttribute(type: TDFAttributeType<*>): TDFAttributeValue? {
        return applied?.let { p ->
            type.getAttribute(p)
        }
    }
}
