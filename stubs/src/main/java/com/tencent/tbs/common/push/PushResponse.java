// SKELETON
package com.tencent.tbs.common.push;

public interface PushResponse {
}
