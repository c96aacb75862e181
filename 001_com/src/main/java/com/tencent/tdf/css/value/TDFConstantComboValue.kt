/*
 * Caches the parsed forms of one constant's raw string, at most one per concrete TDFAttributeValue
 * class, so the same constant can be read as different attribute types. getValue returns the
 * cached form whose class matches the requested type's attrType. If there is none, it parses
 * rawValue with that type and stores the result through addValue. execute simply returns the
 * instance itself.
 */
package com.tencent.tdf.css.value

import com.tencent.tdf.core.attribute.TDFAttributeType
import com.tencent.tdf.css.ITDFCssContext

class TDFConstantComboValue(rawValue: String) : TDFAttributeValue(rawValue) {

    /**
     * Holds null, a single TDFAttributeValue, or an ArrayList once a second class has been added.
     */
    private var value: Any? = null

    override fun execute(context: ITDFCssContext?): Any {
        isExecutedFixed = true
        executedValue = this
        return this
    }

    fun addValue(value: TDFAttributeValue?) {
        if (value == null) {
            return
        }
        val curValue = this.value
        if (curValue == null) {
            this.value = value
            return
        }
        // A value of the same class as the single stored one is ignored, so the first one is kept.
        if (curValue::class.java == value::class.java) {
            return
        }
        // A second class promotes the single value into a list that starts with it.
        if (!(this.value is ArrayList<*>)) {
            this.value = ArrayList<TDFAttributeValue>().also {
                it.add(this.value as TDFAttributeValue)
            }
        }

        @Suppress("UNCHECKED_CAST")
        val list = this.value as ArrayList<TDFAttributeValue>
        if (list.any { it::class.java == value::class.java }) {
            return
        }
        list.add(value)
    }

    fun getValue(desiredType: TDFAttributeType<*>): TDFAttributeValue? {
        value?.also {
            if (it is TDFAttributeValue) {
                if (it::class.java == desiredType.attrType.java) {
                    return it
                }
            } else {

                @Suppress("UNCHECKED_CAST")
                val list = it as ArrayList<TDFAttributeValue>
                list.find { it::class.java == desiredType.attrType.java }?.let {
                    return it
                }
            }
        }
        // If parsing yields null, addValue does nothing and null is returned, so the next call
        // parses again.
        return desiredType.parse(rawValue).also { addValue(it) }
    }

}
