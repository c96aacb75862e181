package com.tencent.map.navigation.guidance.data;

/**
 * One item of a green-travel guidance update.
 */
public class GreenTravelUpdateInfoItem {
}
