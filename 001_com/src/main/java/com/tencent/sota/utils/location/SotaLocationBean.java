/*
 * Location value handed to SotaLocationListener; it has no fields or methods.
 */
package com.tencent.sota.utils.location;

public class SotaLocationBean {
}
