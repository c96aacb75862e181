/*
 * Coroutine context element carrying the DOM thread index that a coroutine should run on;
 * VLDomDispatcher reads it on every dispatch and uses 0 when it is absent.
 */
package com.tencent.selritra.vnutil.dispatcher

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

data class VLDomCoroutineThread(
    val threadId: Int = 0,
) : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<VLDomCoroutineThread>
}
