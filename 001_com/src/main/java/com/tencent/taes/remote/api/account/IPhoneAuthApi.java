/*
 * Controls the phone authentication dialog: it shows and dismisses the dialog, switches its UI
 * mode, binds its view, and adds or removes event callbacks.
 */
package com.tencent.taes.remote.api.account;

import android.content.Context;
import com.tencent.taes.account.dialog.phoneauth.PhoneAuthContract;
import com.tencent.taes.remote.api.account.bean.AgreementContent;
import com.tencent.taes.remote.api.account.bean.TriggerSource;
import com.tencent.taes.remote.api.account.bean.UIMode;
import com.tencent.taes.remote.api.account.listener.IShowToastCallBack;
import com.tencent.taes.remote.api.account.listener.PhoneAuthDialogEventCallback;
import java.util.Map;

public interface IPhoneAuthApi {
    void setPoneAuthView(PhoneAuthContract.IView view);

    void dismissPhoneAuthDialog();

    void addPhoneAuthDialogEventCallback(PhoneAuthDialogEventCallback callback);

    void removePhoneAuthDialogEventCallback(PhoneAuthDialogEventCallback callback);

    /**
     * Context, trigger source, package name, UI mode, extra dialog map and toast callback are
     * common to both overloads.
     */
    void showPhoneAuthDialog(Context context,  TriggerSource source, String packageName,  UIMode mode, Map<String, Object> externalDialogMap, IShowToastCallBack showToastCallBack);

    /**
     * The longer overload also takes agreement content and a flag for driving lock support; the
     * shorter one omits both.
     */
    void showPhoneAuthDialog(Context context,  TriggerSource source, String packageName,  UIMode mode, Map<String, Object> externalDialogMap, IShowToastCallBack showToastCallBack, AgreementContent agreementContent, boolean supportDrivingLock);

    void switchUIMode(UIMode mode);
}
