/*
 * Builds a debug screen for code-coverage testing: it shows a three-step usage tip and wires four
 * buttons to static CoverageFileHelper calls. "Create" sets the project directory and then resets
 * the coverage file with the flag false. "Delete" resets it with the flag true. "Write" saves the
 * coverage file and logs the adb command the helper reports. "Upload" does the same write and log,
 * then starts an upload. The buttons share state only through CoverageFileHelper, so in the
 * expected order "create" is pressed before "write" or "upload".
 */
package com.tencent.navibiz.setting.debug.jacoco;

import android.view.View;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;
import com.tencent.navicommon.log.TLog;

import app.config2.CoverageFileHelper;

public class JacocoDebugFragment extends BaseDebugFragment {
    public TextView tipView;
    public TextView adbView;
    /**
     * Passed to CoverageFileHelper only by the "create" button. Because it is public and static,
     * changing it before that click changes the directory the helper receives.
     */
    public static String projectDir= "/Users/developer/code/qudao/Scout";

    @Override
    public String getFragmentTag() {
        return "JacocoDebugFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_debug_jacoco;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        tipView = view.findViewById(R.id.tv_tip);
        // Three instruction lines joined with "\n". The last line has no trailing newline, so the
        // TextView ends without a blank line.
        StringBuffer sb = new StringBuffer();
        sb.append("1.从覆盖率流水线上下载包").append("\n");
        sb.append("2.完成测试后，点击Debug-Jacoco-Upload File按钮").append("\n");
        sb.append("Tip.重新计算覆盖率时请先点击delete file按钮");
        tipView.setText(sb.toString());

        // Looked up and stored, but nothing in this method sets its text.
        adbView = view.findViewById(R.id.tv_adb);

        view.findViewById(R.id.btn_delete_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same reset call as the "create" button, but with true instead of false and
                // without setting the project directory first.
                CoverageFileHelper.resetCoverageFile(getContext(), true);
            }
        });
        view.findViewById(R.id.btn_upload_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes before uploading, so the upload sees the data from the current test run,
                // then logs the same adb command as the "write" button.
                CoverageFileHelper.writeCoverageFile(getContext());
                TLog.d("JacocoDebugFragment", "adb命令：" + CoverageFileHelper.getAdbCommand());
                CoverageFileHelper.uploadCoverageFile(new CoverageFileHelper.CoverageUploadCallback() {
                });
            }
        });
        view.findViewById(R.id.btn_create_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The directory is handed over before the reset, so the reset already sees the
                // configured project path.
                CoverageFileHelper.setProjectDir(projectDir);
                CoverageFileHelper.resetCoverageFile(getContext(), false);
            }
        });
        view.findViewById(R.id.btn_write_file).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CoverageFileHelper.writeCoverageFile(getContext());
                TLog.d("JacocoDebugFragment", "adb命令：" + CoverageFileHelper.getAdbCommand());
            }
        });
    }

}
