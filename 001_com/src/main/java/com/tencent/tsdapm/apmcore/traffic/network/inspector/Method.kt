/*
 * Enumerates request methods, with an explicit unspecified value alongside GET and POST.
 */
package com.tencent.tsdapm.apmcore.traffic.network.inspector

/**
 * Method
 *
 */
enum class Method {
    METHOD_UNSPECIFIED,

    METHOD_GET,

    METHOD_POST
}
