/*
 * Dialog that shows a title, a caller-supplied content view and OK/Cancel buttons, and reports
 * button presses to a RadioFunctionListener. The constructor only stores the texts and view and
 * reads the display size. The layout is inflated and filled in onCreate, which the Dialog
 * framework runs on the first show or create. The listener is read at click time, so setListener
 * may be called before or after the dialog is shown.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.R;
import com.tencent.navicommon.base.dialog.BaseDialog;

public class RadioFunctionDialog extends BaseDialog {
    public ConstraintLayout rootContainer;
    public TextView titleView;
    public LinearLayout contentContainer;
    public Button okButton;
    public Button cancelButton;
    
    public RadioFunctionListener listener;
    public Point screenSize = null;
    public String title;
    public String okText;
    public String cancelText;
    public View contentView;
    
    public RadioFunctionDialog(@NonNull Context context, String title, String okText,
                               String cancelText, View contentView) {
        super(context);
        this.title = title;
        this.okText = okText;
        this.cancelText = cancelText;
        this.contentView = contentView;

        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        screenSize = new Point();
        wm.getDefaultDisplay().getSize(screenSize);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_radio_function);
        rootContainer = findViewById(R.id.root_container_cl);
        contentContainer = findViewById(R.id.ll_container);
        titleView = findViewById(R.id.tv_title);
        okButton = findViewById(R.id.btn_ok);
        cancelButton = findViewById(R.id.btn_cancel);
        
        // The supplied view is added to the container as it is; it must not already have a parent,
        // since addView throws in that case.
        if (contentView != null) {
            contentContainer.addView(contentView);
        }
        
        titleView.setText(title);
        okButton.setText(okText);
        cancelButton.setText(cancelText);
        
        // Both buttons ignore clicks while no listener is set; the dialog passes itself so the
        // listener can dismiss it.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onOkClick(RadioFunctionDialog.this);
                }
            }
        });
        
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancelClick(RadioFunctionDialog.this);
                }
            }
        });
    }
    
    public void setListener(RadioFunctionListener listener) {
        this.listener = listener;
    }
    
    /**
     * Nothing in this class dismisses the dialog after a click, so closing it is left to these
     * callbacks.
     */
    public interface RadioFunctionListener {
        void onOkClick(Dialog dialog);
        
        void onCancelClick(Dialog dialog);
    }
}
