// SKELETON
package com.tencent.tbs.common.download.qb;

public interface QBInstallListener {
}
