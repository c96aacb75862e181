// SKELETON
package com.tencent.tbs.common.http;

public class MttRequest {
}
