// SKELETON
package com.tencent.tbs.common.ui;

public class MttToaster {
}
