package com.tencent.bugly.beta.ui;

import android.support.v4.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Fragments waiting for a BetaActivity, by the "frag" id the activity is started with.
 */
public class FragmentRegistry {
    public static final Map<Integer, Fragment> fragments = new HashMap<>();
}
