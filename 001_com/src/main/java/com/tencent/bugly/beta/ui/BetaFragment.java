package com.tencent.bugly.beta.ui;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;

public class BetaFragment extends Fragment {

    /**
     * Returns true when the fragment consumed the key; BetaActivity then skips its own handling.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
