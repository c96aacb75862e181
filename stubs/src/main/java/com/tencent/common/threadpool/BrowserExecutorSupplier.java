// SKELETON
package com.tencent.common.threadpool;

public class BrowserExecutorSupplier {
}
