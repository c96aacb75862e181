// Stand-in for the host browser's dialog (com.tencent.tbs.common, absent here).
package com.tencent.tbs.common.ui.dialog.interfaces;

public interface TBSDialog {
    void show();
}
