/*
 * Shows a full-width, untitled dialog with a transparent window that holds a car-logo guide
 * animation and a confirm button. Touching outside does not close it. startGuideAnimation starts
 * the animation on request, and dismiss stops it on every dismissal path, including the confirm
 * button.
 */
package app.debug.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.view.CarLogoGuideAnimationView;

public class CarLogoGuideDialog extends Dialog {
    public interface OnDialogClickListener {
    }

    /**
     * Assigned in onCreate, so it is null until the dialog is first created. The null checks in
     * dismiss and startGuideAnimation depend on this, and starting the animation before then does
     * nothing.
     */
    public CarLogoGuideAnimationView guideView;

    public CarLogoGuideDialog(Context context) {
        super(context);
    }

    private void onConfirmClick(View view) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_car_logo_guide_animation);
        setCanceledOnTouchOutside(false);

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes(lp);
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }

        Button confirmButton = findViewById(R.id.btn_confirm);
        guideView = findViewById(R.id.guide_animation_view);
        confirmButton.setOnClickListener(this::onConfirmClick);

    }

    @Override
    public void dismiss() {
        // Stopping the animation here covers dismissal from the button and from code alike, before
        // the window is removed.
        if (guideView != null) {
            guideView.stopAnimation();
        }
        super.dismiss();
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
    }

    /**
     * 启动车标引导动画
     */
    public void startGuideAnimation() {
        if (guideView != null) {
            guideView.startCarLogoAnimation();
        }
    }

}
