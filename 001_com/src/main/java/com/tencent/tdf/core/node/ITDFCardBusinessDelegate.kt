/*
 * Declares a string-keyed lookup for a card's business object, which may be null.
 */
package com.tencent.tdf.core.node

interface ITDFCardBusinessDelegate {
    fun getCardBusinessObject(key: String): Any?
}
