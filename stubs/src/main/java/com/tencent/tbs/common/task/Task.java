// SKELETON
package com.tencent.tbs.common.task;

public class Task {
}
