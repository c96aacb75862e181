package com.tencent.navibiz.bean;

/**
 * The "loc" part of a charging bubble's content JSON. The bubble is drawn at the marker's own
 * position, so nothing reads this part yet.
 */
public class ChargingPointContentLocInfo {
}
