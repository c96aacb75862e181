// SKELETON
package com.tencent.tbs.common.task;

public interface TaskObserver {
}
