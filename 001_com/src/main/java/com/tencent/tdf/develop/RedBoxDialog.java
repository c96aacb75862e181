/*
 * Development error dialog with no title bar, built from the vl_redbox_view layout. It shows a
 * title line and two buttons: reload closes the dialog and asks the debug box to refresh the card,
 * and dismiss only closes it.
 */
package com.tencent.tdf.develop;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.tencent.selritra.R;

public class RedBoxDialog extends Dialog {
    public TextView titleView;
    public Button reloadButton, dismissButton;

    public RedBoxDialog(Context context) {
        super(context, R.style.VLRedBoxDialog);
        // Android requires window features to be requested before content is set, so this call
        // must stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.vl_redbox_view);
        titleView = (TextView) findViewById(R.id.vl_redbox_title);

        reloadButton = (Button) findViewById(R.id.vl_redbox_reload_button);
        reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Closes the dialog first, then emits "refresh_card" with a null payload through
                // TDFDebugBox.
                TDFDebugBox.emit("refresh_card", null);
            }
        });

        dismissButton = (Button) findViewById(R.id.vl_redbox_dismiss_button);
        dismissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setTitleText(String text) {
        // titleView is looked up in the constructor, so this works as soon as the dialog exists.
        titleView.setText(text);
    }
}
