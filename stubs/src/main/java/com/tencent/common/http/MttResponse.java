// SKELETON
package com.tencent.common.http;

public interface MttResponse {
}
