// SKELETON
package com.tencent.tbs.common.ui.dialog;

public class TBSDefaultDialogBuilder {
}
