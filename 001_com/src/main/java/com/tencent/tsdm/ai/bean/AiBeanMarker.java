/*
 * Declares an empty final class with no fields or methods in the bean package.
 */
package com.tencent.tsdm.ai.bean;

public final class AiBeanMarker {}
