package com.tencent.rdelivery.data;

/**
 * Stand-in for the maker's remote config and resource hub SDK: RDeliveryData, with the members the app calls.
 */
public class RDeliveryData {
}
