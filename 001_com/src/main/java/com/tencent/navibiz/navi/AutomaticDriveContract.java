/*
 * Declares the transition-message table and the two callback interfaces that connect the
 * driver-assist status source, the presenter and the button view.
 */
package com.tencent.navibiz.navi;

public interface AutomaticDriveContract {
    /**
     * A ten-by-ten table indexed by [previous mode][new mode], using the 0 to 9 modes from
     * computeMode. Diagonal cells are blank because no transition happens there, and the presenter
     * reads this table only when the mode changes.
     */
    String[][] tipTable = new String[][]{
            {"        ", "ACC可开启", "LCC可开启", "NOA可开启", "ACC已开启", "ACC已开启", "ACC已开启", "LCC已开启", "LCC已开启", "NOA已开启"},
            {"        ", "        ", "LCC可开启", "NOA可开启", "ACC已开启", "ACC已开启", "ACC已开启", "LCC已开启", "LCC已开启", "NOA已开启"},
            {"        ", "        ", "        ", "NOA可开启", "ACC已开启", "ACC已开启", "ACC已开启", "LCC已开启", "LCC已开启", "NOA已开启"},
            {"        ", "        ", "        ", "       ", "ACC已开启", "ACC已开启", "ACC已开启", "LCC已开启", "LCC已开启", "NOA已开启"},
            {"ACC已退出", "ACC已退出", "ACC已退出", "ACC已退出", "        ", "LCC可开启", "NOA可开启", "LCC已开启", "LCC已开启", "NOA已开启"},
            {"ACC已退出", "ACC已退出", "ACC已退出", "ACC已退出", "        ", "        ", "NOA可开启", "LCC已开启", "LCC已开启", "NOA已开启"},
            {"ACC已退出", "ACC已退出", "ACC已退出", "ACC已退出", "        ", "        ", "       ", "LCC已开启", "LCC已开启", "NOA已开启"},
            {"LCC已退出", "LCC已退出", "LCC已退出", "LCC已退出", "LCC已退出", "LCC已退出", "LCC已退出", "         ", "NOA可开启", "NOA已开启"},
            {"LCC已退出", "LCC已退出", "LCC已退出", "LCC已退出", "LCC已退出", "LCC已退出", "LCC已退出", "        ", "        ", "NOA已开启"},
            {"NOA已退出", "NOA已退出", "NOA已退出", "NOA已退出", "NOA已退出", "NOA已退出", "NOA已退出", "NOA已退出", "NOA已退出", "         "},
    };

    /**
     * Implemented by the presenter. A status source reports each raw status triple plus the prompt
     * stage and voice mode, and calls reset to clear the remembered state.
     */
    interface AdStatusListener {
        void onStatusChanged(final int accStatus, final int laneChangeStatus,
                             final int noaStatus, final int cnoaStageType, final int cnoaTTsMode);

        void reset();
    }

    /**
     * Implemented by the button UI. updateView calls the tip methods, and showToast receives the
     * configured transition text.
     */
    interface AutomaticDriveView {
        void showToast(String tips);

        void resetTips();

        void showLccTip();

        void showAccTip();

        void showNoaTip();

        void showAccRemovedTip();

        void showNoaRemovedTip();
    }
}
