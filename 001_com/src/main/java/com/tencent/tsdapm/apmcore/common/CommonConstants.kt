/*
 * Declares CommonConstants as an empty class with no members or constant values.
 */
package com.tencent.tsdapm.apmcore.common

class CommonConstants
