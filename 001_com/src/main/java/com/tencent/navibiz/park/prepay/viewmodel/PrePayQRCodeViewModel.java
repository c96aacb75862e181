/*
 * View model that adds no state or behaviour to BaseViewModel.
 */
package com.tencent.navibiz.park.prepay.viewmodel;

import com.tencent.navicommon.base.mvvm.BaseViewModel;

public class PrePayQRCodeViewModel extends BaseViewModel {
    public PrePayQRCodeViewModel() {
        super();
    }
}
