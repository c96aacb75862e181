/*
 * Shows the parking pre-payment QR code as recommend card type 3 when the shared pre-pay manager
 * reports new info, and routes taps on that card to the pre-pay page. Creating the presenter
 * starts the manager and registers the presenter as a listener. unInit releases the manager and
 * detaches the card listener and host. A flag set by the page pauses card updates while the QR
 * code page is open.
 */
package app.prepay;

import android.text.TextUtils;

import com.tencent.navibiz.R;
import com.tencent.navibiz.bean.ParkPrePayInfo;
import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.widget.card.CommonRecommendCardBean;
import com.tencent.navicommon.widget.card.RecommendCardManager;

import app.util.EventReportManager;

import java.util.concurrent.atomic.AtomicBoolean;

import zalreMex.NaviPageView;
import zalreMex.PrePayStateListener;

public class PrePayInParkPresenter implements NaviPageView, PrePayStateListener {
    private static final String TAG_SUB = "PrePayInParkPresenter";
    public MainNaviViewApi host;
    public PrePayInParkManager prePayManager;

    public AtomicBoolean continueNaviDialogShown = new AtomicBoolean(false);
    /**
     * Set through showQRCodePage; while it is true, info updates add no card.
     */
    public AtomicBoolean qrCodeShowing = new AtomicBoolean(false);

    public PrePayInParkPresenter(MainNaviViewApi host) {
        this.host = host;
        prePayManager = PrePayInParkManager.getInstance();
        // Each new presenter calls start again, which posts a fresh 60 s countdown and registers
        // the indoor listener.
        prePayManager.start();
        prePayManager.addListener(this);
    }

    @Override
    public void onPrePayInfoUpdated() {
        //new query pre pay info
        if (qrCodeShowing.get()) {
            TLog.d(TAG_SUB, "[PrePay] showPrePayQRCodePage isShowQRCodePage=" + qrCodeShowing.get());
            return;
        }
        // getPrePayInfo returns the debug or the normal result, depending on the manager's debug
        // mode.
        ParkPrePayInfo parkPrePayInfo = prePayManager.getPrePayInfo();
        if (parkPrePayInfo == null) {
            TLog.e(TAG_SUB, "[PrePay] showPrePayQRCodePage parkPrePayInfo is null");
            return;
        }
        TLog.d(TAG_SUB, "[PrePay] showPrePayQRCodePage parkPrePayInfo=" + parkPrePayInfo);
        // Info without a QR code URL is logged and shows no card.
        if (!TextUtils.isEmpty(parkPrePayInfo.getQrCodeUrl())) {
            CommonRecommendCardBean.ExtraInfo prePayExtraInfo = new CommonRecommendCardBean().new ExtraInfo();
            prePayExtraInfo.qrCodeUrl = parkPrePayInfo.getQrCodeUrl();
            RecommendCardManager.getInstance().addRecommendCard(
                    RecommendCardManager.getInstance().generatePrePayCodeRecommendCard(R.drawable.bg_entry_recommend,
                            1,
                            R.layout.common_recommend_with_qrcode_layout,
                            3,
                            R.drawable.ic_common_prepay_card_fabulous,
                            R.string.entry_fragment_pre_pay_code_card_title,
                            host.getActivity().getString(R.string.entry_fragment_pre_pay_code_card_sub_title),
                            host.getActivity().getString(R.string.entry_fragment_pre_pay_code_card_tips),
                            prePayExtraInfo)
            );

            // The click listener is replaced on every update, so only the latest one is active.
            RecommendCardManager.getInstance().setRecommendCardCardClickListener(new RecommendCardManager.RecommendCardCardClickListener() {
                @Override
                public void onRecommendCardContainerClick(int cardType) {
                    TLog.d(TAG_SUB, "onRecommendCardContainerClick type=" + cardType);
                    if (cardType == 3) {
                        if (host != null) {
                            // The info is read from the singleton at click time, so a tap opens
                            // the latest result rather than the one used to build the card. The
                            // host check keeps a tap after unInit from using a cleared host.
                            host.openPrepayFragment(PrePayInParkManager.getInstance().getPrePayInfo());
                        }
                    }
                }

                @Override
                public void onRecommendCardRemove(int cardType) {
                    TLog.d(TAG_SUB, "onRecommendCardContainerClick type=" + cardType);
                    if (cardType == 3) {
                        // Passing false leaves the manager's removed flag unset, so later indoor
                        // events can still fetch.
                        PrePayInParkManager.getInstance().removePrePayCardView(false);
                    }
                }
            });

            EventReportManager.getInstance().reportEvent(false, "parking_payment_qrcode_show_homepage", null, null);
        } else {
            TLog.e(TAG_SUB, "[PrePay] showPrePayQRCodePage qrCodeUrl is empty");
        }
    }

    @Override
    public void notifyHasShowedContinueLastNaviDialog(boolean shown) {
        TLog.d(TAG_SUB, "[PrePay] notifyHasShowedContinueLastNaviDialog isShow=" + shown);
        continueNaviDialogShown.set(shown);
    }

    @Override
    public void unInit() {
        if (prePayManager != null) {
            // release clears the manager's listener list and drops the singleton, so later
            // getInstance calls return a new manager.
            prePayManager.release();
            prePayManager.removeListener(this);
        }

        RecommendCardManager.getInstance().setRecommendCardCardClickListener(null);
        continueNaviDialogShown.set(false);
        host = null;
        prePayManager = null;
        qrCodeShowing.set(false);
    }

    @Override
    public void showQRCodePage(boolean shown) {
        TLog.d(TAG_SUB, "[PrePay] isShowQRCodePage isShow=" + shown);
        qrCodeShowing.set(shown);
    }
}
