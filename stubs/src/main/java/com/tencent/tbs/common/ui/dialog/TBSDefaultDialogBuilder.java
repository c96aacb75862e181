// Stand-in for the host browser's dialog builder (com.tencent.tbs.common, absent here): an AlertDialog.
package com.tencent.tbs.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.tencent.tbs.common.ui.dialog.interfaces.TBSDialog;

public class TBSDefaultDialogBuilder {
    private final AlertDialog.Builder builder;

    public TBSDefaultDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public void setMessage(String message) {
        builder.setMessage(message);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        builder.setOnCancelListener(listener);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
    }

    public void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
    }

    public TBSDialog create() {
        return builder.create()::show;
    }
}
