/*
 * View side of the account dialog contract. It builds, shows and dismisses the dialog and switches
 * UI mode. It renders login, renewal and logout states from QR bitmaps, and shows driving lock,
 * disclaimers, loading states and toasts.
 */
package com.tencent.taes.account.dialog.login;

import android.graphics.Bitmap;
import android.view.View;
import com.tencent.taes.remote.api.account.bean.UIMode;

public interface IAccountContractView extends AccountContract.IView {
    void initDialogView();

    void switchIMode(UIMode uIMode);

    View getRootContainerView();

    void dismissDialog();

    boolean isShowing();

    void show();

    int getQrCodeSize();

    void hideDrivingLock();

    void showDisclaimersDialog(String disclaimerText, String disclaimerDetails);

    void showDrivingLock();

    void showLoading(int type, Object qrcode);

    void showLoginQrCode(Bitmap bitmap, boolean rectangle);

    void showLogout(String username, Bitmap bitmap);

    void showPhoneScanSuccess();

    void showRenewalLogin(String userName, Bitmap bitmap);

    void showRetryLoginQrCode();

    void showRetryRenewalLoginQrCode(String message);

    void showToast(String toastText);
}
