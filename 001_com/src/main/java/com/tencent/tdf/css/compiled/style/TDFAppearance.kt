/*
 * Builds a bundle of appearance attributes from a schema Props record and later applies it.
 * createWithFB copies eleven Props fields into nullable TDFAttributeValue slots, and execute
 * passes the same TDFCssContext to each slot that is non-null. The two steps share only these
 * fields, so execute sees whatever createWithFB or any later assignment left there.
 */
package com.tencent.tdf.css.compiled.style

import com.tencent.tdf.css.TDFCssContext
import com.tencent.tdf.css.value.TDFAttributeValue
import schema.Props

class TDFAppearance {
    var backgroundColor: TDFAttributeValue? = null
    var tintColor: TDFAttributeValue? = null
    var alpha: TDFAttributeValue? = null
    var enable: TDFAttributeValue? = null
    var overflow: TDFAttributeValue? = null
    var ariaLabel: TDFAttributeValue? = null
    var hidden: TDFAttributeValue? = null
    var ariaRole: TDFAttributeValue? = null
    var ariaRoleDesc: TDFAttributeValue? = null
    var ariaState: TDFAttributeValue? = null
    var ariaHidden: TDFAttributeValue? = null


    companion object {
        /**
         * Returns null for a null record. Otherwise each slot gets TDFAttributeValue.createWithFB
         * of the Props field read beside it, so backgroundColor reads beta and tintColor reads
         * alpha, not the field that shares its name.
         */
        fun createWithFB(fbAppearance: Props?): TDFAppearance? {
            if (null == fbAppearance) {
                return null
            }
            val appearance = TDFAppearance()
            appearance.backgroundColor = TDFAttributeValue.createWithFB(fbAppearance.beta)
            appearance.tintColor = TDFAttributeValue.createWithFB(fbAppearance.alpha)
            appearance.alpha = TDFAttributeValue.createWithFB(fbAppearance.gamma)
            appearance.enable = TDFAttributeValue.createWithFB(fbAppearance.delta)
            appearance.overflow = TDFAttributeValue.createWithFB(fbAppearance.epsilon)
            appearance.ariaLabel = TDFAttributeValue.createWithFB(fbAppearance.zeta)
            appearance.hidden = TDFAttributeValue.createWithFB(fbAppearance.eta)
            appearance.ariaRole = TDFAttributeValue.createWithFB(fbAppearance.kappa)
            appearance.ariaRoleDesc = TDFAttributeValue.createWithFB(fbAppearance.sigma)
            appearance.ariaState = TDFAttributeValue.createWithFB(fbAppearance.tau)
            appearance.ariaHidden = TDFAttributeValue.createWithFB(fbAppearance.rho)
            return appearance
        }
    }

    /**
     * Runs the non-null attributes in declaration order and skips null slots; a null context is
     * passed through unchanged.
     */
    fun execute(cssContext: TDFCssContext?) {
        backgroundColor?.execute(cssContext)
        tintColor?.execute(cssContext)
        alpha?.execute(cssContext)
        enable?.execute(cssContext)
        overflow?.execute(cssContext)
        ariaLabel?.execute(cssContext)
        hidden?.execute(cssContext)
        ariaRole?.execute(cssContext)
        ariaRoleDesc?.execute(cssContext)
        ariaState?.execute(cssContext)
        ariaHidden?.execute(cssContext)
    }
}
