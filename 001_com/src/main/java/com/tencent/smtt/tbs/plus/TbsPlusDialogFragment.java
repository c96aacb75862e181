package com.tencent.smtt.tbs.plus;

import android.app.FragmentManager;

public class TbsPlusDialogFragment {
    public boolean isAdded() {
        return false;
    }

    public void show(FragmentManager fragmentManager, String arg1) {
    }

    public void dismiss() {
    }

    public static TbsPlusDialogFragment newInstance(ConfigInfo configInfo) {
        return null;
    }

    public void updateConfig(ConfigInfo configInfo) {
    }
}
