/*
 * Offers a debug screen with four buttons, each opening an HTML guide page in PolicyLinkFragment
 * with a fixed title and page address. initView makes this fragment the click listener of all four
 * buttons. onClick picks the title and address by view id, packs them with createGuideBundle and
 * asks mainView to open the fragment. The night pages have their own buttons and their own
 * addresses.
 */
package com.tencent.navibiz.setting.debug.panguguide;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;
import com.tencent.navicommon.log.TLog;

/**
 * 盘古Html引导页Debug界面
 */
public class PanguHtmlGuideDebugFragment extends BaseDebugFragment implements View.OnClickListener {

    @Override
    public String getFragmentTag() {
        return "PanguHtmlGuideDebugFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_debug_pangu_guide;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        TLog.i("TruckNavigationDebugFragment", "initView" + getClass().getSimpleName());
        Button btn1 = view.findViewById(R.id.id_pangu_guide_btn1);
        Button btn2 = view.findViewById(R.id.id_pangu_guide_btn2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);

        Button btn3 = view.findViewById(R.id.id_pangu_guide_btn3);
        Button btn4 = view.findViewById(R.id.id_pangu_guide_btn4);
        btn3.setOnClickListener(this);
        btn4.setOnClickListener(this);


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 创建盘古Html指引页的Bundle
     *
     * @param title 指引页标题
     * @param url   指引页URL
     * @return bundle
     */
    public static Bundle createGuideBundle(String title, String url) {
        // The same address goes under both the day and the night URL keys, so whichever key the
        // receiver reads, it gets this page.
        Bundle bundle = new Bundle();
        bundle.putString("BUNDLE_KEY_URL_DAY", url);
        bundle.putString("BUNDLE_KEY_URL_NIGHT", url);
        bundle.putString("BUNDLE_KEY_TITLE", title);
        return bundle;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Stays null for any id other than the four buttons, and then nothing is opened.
        Bundle bundle = null;
        if (id == R.id.id_pangu_guide_btn1) {
            bundle = createGuideBundle("盘古SDK合规使用指南", "https://guide-docs.example/ua/pangu/PanguSDK_compliance_usage_guide.html");
        } else if (id == R.id.id_pangu_guide_btn2) {
            bundle = createGuideBundle("盘古SDK个人信息保护规则", "https://guide-docs.example/ua/pangu/PanguSDK_personal_info_rules.html");
        }
        else if (id == R.id.id_pangu_guide_btn3) {
            bundle = createGuideBundle("盘古SDK个人信息保护规则_夜间", "https://guide-docs.example/ua/pangu/PanguSDK_personal_info_rules_Night.html");
        }
        else if (id == R.id.id_pangu_guide_btn4) {
            bundle = createGuideBundle("盘古SDK合规使用指南_夜间", "https://guide-docs.example/ua/pangu/PanguSDK_compliance_usage_guide_Night.html");
        }

        if(bundle != null){
            mainView.openFragment("PolicyLinkFragment", bundle);
        }
    }
}
