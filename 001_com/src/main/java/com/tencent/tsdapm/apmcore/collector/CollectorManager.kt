/*
 * Declares CollectorManager as an empty class with no members, state or behavior.
 */
package com.tencent.tsdapm.apmcore.collector

class CollectorManager
