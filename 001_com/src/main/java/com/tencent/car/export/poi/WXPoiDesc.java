/*
 * Empty place descriptor type with no fields.
 */
package com.tencent.car.export.poi;

public class WXPoiDesc {
}
