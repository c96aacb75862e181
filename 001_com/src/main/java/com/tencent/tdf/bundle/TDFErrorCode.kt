package com.tencent.tdf.bundle

/**
 * Marks an Int that holds a card loading error code (0 means no error).
 */
@Retention(AnnotationRetention.SOURCE)
@Target(AnnotationTarget.FUNCTION, AnnotationTarget.TYPE, AnnotationTarget.VALUE_PARAMETER)
annotation class TDFErrorCode
