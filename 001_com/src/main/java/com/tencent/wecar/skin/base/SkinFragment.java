package com.tencent.wecar.skin.base;

import androidx.fragment.app.Fragment;

/**
 * 使用换肤功能的Fragment需要继承该类，换肤监听由子类自行注册.
 */
public class SkinFragment extends Fragment {
}
