package com.tencent.tdf.develop.annotation

/**
 * Marks a debug box command handler: the commands it answers, the thread it runs on and whether
 * it is created as soon as it is registered.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class DebugBoxCommandHandler(
    vararg val commands: String,
    val thread: Thread = Thread.DOM,
    val init: Boolean = false
) {
    enum class Thread { DOM, MAIN }
}
