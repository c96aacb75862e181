package com.tencent.taes.account.dialog.phoneauth;

import android.view.View;

import androidx.annotation.Keep;

import com.tencent.taes.remote.api.account.bean.UIMode;

import java.util.Map;

/**
 * contract between view and presenter
 */
@Keep
public interface PhoneAuthContract {

    /**
     * Presenter inner interface
     */
    @Keep
    interface IPresenter {
        /**
         * When the dialog is ready
         */
        void onDialogCreate();

        /** Triggered when the dialog is destroyed */
        void onDialogDestroy();

        /** The dialog is called to close externally */
        void onDismissCallFromExternal();

        /**
         * The user clicks to close the dialog
         */
        void onCloseBtnClicked();

        /**
         * Called for a press outside the root container view.
         */
        void onTouchOutside();

        /**
         * Triggered when the user clicks Refresh
         */
        void onRefreshBtnClicked();

        /***
         * Picture resource ready
         */
        void onQrCodeImageResourceReady();


        /**
         * The message is shown as the reason the QR image could not be loaded.
         */
        void onQrCodeImageLoadFailed(String failedMsg);

        /**
         * May be called before or after onDialogCreate; the dialog forwards it both at creation
         * and on later changes.
         */
        void setSupportDrivingLock(boolean mSupportDrivingLock);
    }

    /**
     * View inner interface
     */
    @Keep
    interface IView {

        /**
         * Its window bounds decide which touches count as outside the dialog.
         */
        View getRootContainerView();

        /**
         * Initialize the dialog view
         */
        void initDialogView();

        /**
         * Load the QR code image
         *
         * @param QrContent
         */
        void loadQrCodeImage(String QrContent);

        /**
         * Shown while the QR code is being fetched.
         */
        void showLoadingPage();

        /**
         * Shows the QR code once the image is ready.
         */
        void showPhoneAuthQrCode();

        /**
         * Shown after the phone has scanned the code.
         */
        void showPhoneScanSuccess();

        /**
         * Display the sign-in error page
         */
        void showRetryPage();

        /**
         * Toast hint
         *
         * @param hint
         */
        void showToast(String hint);

        /**
         * Dismiss the dialog
         */
        void dismissDialog();

        /**
         * Shows the overlay that blocks use while driving, if supported.
         */
        void showDrivingLock();

        void hideDrivingLock();

        /**
         * Switches between day and night styles.
         */
        void switchUIMode(UIMode uiMode);

        /**
         * The URL already matches the current day or night mode.
         */
        void showDisclaimersDialog(String title, String url);
    }

    /**
     * Page loading management
     */
    interface PageLoader {

        /**
         * Event callback
         */
        interface EventCallback {
            /**
             * Delivers page events with the URL they relate to and extra arguments.
             */
            void onEvent(int context, int message, String url, Object... args);
        }

        void setCallback(EventCallback callback);

        /**
         * Loads the URL with the given key and value data.
         */
        void load(String url, Map<String, String> data);

        void show();

        void hide();

        void destroy();

        /**
         * Begins loading; call after setCallback so no early event is missed.
         */
        void start();
    }
}
