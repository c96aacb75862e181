package com.tencent.rdelivery.data;

/**
 * Stand-in for the maker's remote config and resource hub SDK: RDeliveryData, one remote config item (the app only passes it on).
 */
public class RDeliveryData {
}
