/*
 * Keeps one integer error code constant in the companion object of an annotation class.
 */
package com.tencent.rdelivery.report

annotation class CustomError {
    companion object {
        const val EMPTY_CONFIG_ERROR = 1001
    }
}
