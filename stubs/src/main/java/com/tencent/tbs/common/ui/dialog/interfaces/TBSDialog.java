// SKELETON
package com.tencent.tbs.common.ui.dialog.interfaces;

public interface TBSDialog {
}
