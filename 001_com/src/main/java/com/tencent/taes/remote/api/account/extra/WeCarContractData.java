package com.tencent.taes.remote.api.account.extra;

/**
 * Holds one static, non-final String, ALL_SERVICE_TYPES, that is null until some code assigns it.
 */
public class WeCarContractData {
    public static String ALL_SERVICE_TYPES;
}
