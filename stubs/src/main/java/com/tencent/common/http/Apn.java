// SKELETON
package com.tencent.common.http;

public class Apn {
}
