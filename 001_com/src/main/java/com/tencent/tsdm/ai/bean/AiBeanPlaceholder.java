/*
 * Declares another empty final class; it has no members beyond the implicit default constructor.
 */
package com.tencent.tsdm.ai.bean;

public final class AiBeanPlaceholder {}
