// SKELETON
package com.tencent.common.http;

public interface MttInputStream {
}
