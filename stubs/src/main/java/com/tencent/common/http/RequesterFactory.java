// SKELETON
package com.tencent.common.http;

public class RequesterFactory {
}
