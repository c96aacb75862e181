/*
 * Debug screen that starts a QR-code login through the map account service and shows the returned
 * code image, along with the Android ID and the partner device ID used to set up the login.
 * initView binds the views and calls initData. initData sets the service's test environment from
 * debug settings, fills an AccountInfo, calls init and then requests the QR code. The result
 * arrives on accountListener, which moves to the UI thread and either decodes the Base64 image
 * into qrImageView or shows a failure tip with a refresh image. The listener stays registered from
 * initData until onDestroyView.
 */
package com.tencent.navibiz.setting.debug.mobilesync;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.setting.SettingManager;
import com.tencent.navibiz.setting.debug.BaseDebugFragment;
import com.tencent.navicommon.widget.SwitchView;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.partner.bean.UserInfo;
import com.tencent.navicommon.utils.ThreadUtils;
import com.tencent.navicommon.utils.ToastUtil;
import com.tencent.pangu.account.AccountInfo;
import com.tencent.pangu.account.IAccountListener;
import com.tencent.pangu.account.QRCodeLoginResult;
import com.tencent.pangu.mapbase.common.ReturnMessage;
import com.tencent.taes.util.ResourceUtil;
import com.tencent.tsdm.TSDM;
import com.tencent.tsdm.account.MapAccountService;

import app.util.PhoneUtils;

public class MobileZenmeVioScanCodeFragment extends BaseDebugFragment implements View.OnClickListener {

    private final static String TAG = "MobileZenmeVioScanCodeFragment";

    public SwitchView pushSwitch;
    public ImageView qrImageView;
    public TextView tipTextView;
    public TextView androidIdText;


    @Override
    public boolean isEnableScreenChange() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mobile_car_sync_scancode_debug;
    }

    @Override
    public String getFragmentTag() {
        return "SetCarMobileSyncDebugFragment";
    }


    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        pushSwitch = mRootView.findViewById(R.id.mobile_car_sync_push_switch);
        qrImageView = mRootView.findViewById(R.id.iv_scan_code);
        tipTextView = mRootView.findViewById(R.id.tv_scan_code);
        androidIdText = mRootView.findViewById(R.id.tv_android_id);
        initData();
    }

    public final void initData() {
        // One try block covers all setup, so an exception at any step (for example a null user
        // info) is only logged, and every later step, including the QR request, is skipped.
        try {
            // The push switch shows the stored debug flag and writes every change straight back to
            // it through the method reference.
            pushSwitch.setChecked(SettingManager.DebugConfigSettings.isMobileZenmeVioPushServer());
            pushSwitch.setOnCheckedChangeListener(SettingManager.DebugConfigSettings::setMobileZenmeVioPushServer);
            MapAccountService accountService = TSDM.getInstance().getService(MapAccountService.class);
            UserInfo info = ServiceManager.getInstance().getPartnerService().getUserInfo();
            // The Android ID serves as the userId both in the on-screen text and in the
            // AccountInfo built below.
            String uid = PhoneUtils.getAndroidId(getContext());
            String deviceId = info.getWecarId();
            androidIdText.setText("userId : " + uid + "\n" + "deviceId : " + deviceId);
            // The listener is registered here and is unregistered in onDestroyView.
            accountService.registerAccountListener(accountListener);
            //测试环境
            if (SettingManager.DebugConfigSettings.isMobileConnectSwitch()) {
                // With the connect switch on, the service is pointed at the debug-configured
                // server; otherwise test mode is turned off with an empty server string.
                accountService.setTestEnvironment(true, SettingManager.DebugConfigSettings.getMobileConnectServer());
            } else {
                accountService.setTestEnvironment(false, "");
            }
            AccountInfo accountInfo = new AccountInfo();
            accountInfo.bid = "bmw";
            accountInfo.userId = uid;
            accountInfo.deviceId = deviceId;
            TLog.i(TAG, "AccountService = " + accountInfo.toString());
            // init comes before requestQRCodeLogin so the request carries this bid, userId and
            // deviceId; the answer comes back later through accountListener.
            accountService.init(accountInfo);
            accountService.requestQRCodeLogin();
            androidIdText.setOnLongClickListener(this::onAndroidIdLongClick);
        } catch (Exception e) {
            TLog.e(TAG, "", e);
        }
    }

    /**
     * Long-press handler: copies the ID text to the clipboard only while the fragment has a
     * context, always shows the text as a toast, and returns true so the long press is consumed.
     */
    private boolean onAndroidIdLongClick(View v) {
        if (getContext() != null) {
            PhoneUtils.copyToClipboard(androidIdText.getText().toString(), getContext());
        }
        ToastUtil.show(getContext(), androidIdText.getText().toString());
        return true;
    }

    /**
     * All view work is posted with runOnUiThread because the callback may arrive off the main
     * thread. errorCode 0 with non-null data shows the decoded image, and 0 with null data leaves
     * the view unchanged. 3017 and every other code both show the refresh image, each with its own
     * tip text.
     */
    public final IAccountListener accountListener = new IAccountListener() {
        @Override
        public void onQRCodeLogin(final ReturnMessage ret, final QRCodeLoginResult result) {
            ThreadUtils.runOnUiThread(() -> {
                TLog.i(TAG, "ret.errorCode " + ret.errorCode);
                if (ret.errorCode == 0) {
                    if (result.data != null) {
                        TLog.i(TAG, "IAccountListener 解码前：url = " + result.data);
                        Bitmap bitmap = decodeBase64Bitmap(result.data);
                        qrImageView.setImageBitmap(bitmap);
                    }
                } else if (ret.errorCode == 3017) {
                    tipTextView.setText("获取二维码失败\n请检查是否车机已绑定手图");
                    qrImageView.setImageDrawable(ResourceUtil.getDrawable(getContext(),R.drawable.scan_code_refresh));
                } else {
                    tipTextView.setText("获取二维码失败\n请检查网络或者尝试刷新");
                    qrImageView.setImageDrawable(ResourceUtil.getDrawable(getContext(),R.drawable.scan_code_refresh));
                }
            });
        }
    };

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onDestroyView() {
        try {
            // Unregistering before super.onDestroyView keeps the callback from reaching views that
            // are being torn down; a failure here is logged so super still runs.
            TSDM.getInstance().getService(MapAccountService.class).unRegisterAccountListener(accountListener);
        } catch (Exception e) {
            TLog.e(TAG, "", e);
        }
        super.onDestroyView();
    }


    /**
     * Takes the text after the first comma as Base64: for "head,body" only "body" is decoded, and
     * anything after a second comma is dropped. Null input, input without a comma, bad Base64, or
     * bytes BitmapFactory cannot read all end in a null return.
     */
    public static Bitmap decodeBase64Bitmap(String base64Image) {
        Bitmap bitmap = null;
        try {
            String imgPureBase64Encoded = base64Image.split(",")[1];
            byte[] bitmapArray = Base64.decode(imgPureBase64Encoded, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
