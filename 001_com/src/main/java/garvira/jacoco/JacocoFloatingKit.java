/*
 * Floating DoKit panel with buttons that write the coverage file, or write it and then upload it,
 * plus a close button that removes the panel. The layout is inflated in onCreateView, its buttons
 * and views are wired in onViewCreated, and the panel is sized to its content and placed on the
 * right.
 */
package garvira.jacoco;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didichuxing.doraemonkit.DoKit;
import com.didichuxing.doraemonkit.kit.core.DokitViewLayoutParams;
import com.tencent.navibiz.R;
import com.tencent.navibiz.partner.kit.ConfigurableGarviraView;
import app.config2.CoverageFileHelper;

public class JacocoFloatingKit extends ConfigurableGarviraView {

    /**
     * These view references are filled in onViewCreated and stay null until the framework has
     * called it.
     */
    public TextView infoText;
    public TextView adbText;
    public View closeButton;
    public View rootView;

    @Override
    public void onCreate(Context context) {
    }

    @Override
    public View onCreateView(Context context, FrameLayout rootView) {
        return LayoutInflater.from(context).inflate(R.layout.view_kit_jacoco, null);
    }

    @Override
    public void onViewCreated(FrameLayout rootView) {

        adbText = rootView.findViewById(R.id.tv_adb);

        rootView.findViewById(R.id.btn_write_file).setOnClickListener(v -> {
            CoverageFileHelper.writeCoverageFile(getContext());
        });
        rootView.findViewById(R.id.btn_upload_file).setOnClickListener(v -> {
            // 上传前先写出覆盖率文件
            CoverageFileHelper.writeCoverageFile(getContext());
            // The anonymous callback overrides nothing, so any reaction to the upload result comes
            // only from the callback's defaults.
            CoverageFileHelper.uploadCoverageFile(new CoverageFileHelper.CoverageUploadCallback() {
            });
        });

        // this.rootView holds the inner container with id rootview, which is a different view from
        // the FrameLayout parameter of the same name.
        this.rootView = rootView.findViewById(R.id.rootview);
        infoText = rootView.findViewById(R.id.txtv_info);

        closeButton = rootView.findViewById(R.id.iv_close);

        closeButton.setOnClickListener(JacocoFloatingKit::onCloseClicked);
    }

    /**
     * The method is static so it can be used as a method reference, and it removes the floating
     * view by class rather than by instance.
     */
    public static void onCloseClicked(View view) {
        DoKit.removeFloating(JacocoFloatingKit.class);
    }

    /**
     * The panel wraps its content and sits at the right, and these values are set before the base
     * implementation runs with the same params.
     */
    @Override
    public void initGarviraViewLayoutParams(DokitViewLayoutParams params) {
        params.width = DokitViewLayoutParams.WRAP_CONTENT;
        params.height = DokitViewLayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.RIGHT;
        super.initGarviraViewLayoutParams(params);
    }

    /**
     * This always returns false, so the panel asks for no borderline restriction.
     */
    @Override
    public boolean restrictBorderline() {

        return false;
    }

}
