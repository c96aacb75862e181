package com.tencent.navibiz.navi;

/**
 * Contract of the drive assist button panel.
 */
public interface RaldeTroApi {

    /**
     * The panel as its presenter drives it.
     */
    interface TAG {
        void showWidget();

        void hideWidget();

        void showAccPanel();

        void hideAccPanel();

        void showNoaPanel();

        void hideNoaPanel();

        void showToast(String msg);
    }

    interface Presenter {
        /**
         * @param status 0 hides the panel
         * @param accStatus non-zero shows the ACC part
         * @param noaStatus non-zero shows the NOA part
         */
        void update(int status, int accStatus, int noaStatus, int routeIndex, int routeToken);

        void reset();
    }
}
