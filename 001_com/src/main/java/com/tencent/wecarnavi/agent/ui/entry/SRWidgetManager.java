/*
 * Shows voice-search results as a dialog on the agent's current activity and routes the user's
 * choice back to the caller. A POI search result becomes NaviSRData, with its list tidied by
 * DataDisplayHelper on the calling thread. A Poi becomes ContactsSRData through PhoneCallManager.
 * Both are then handed to the UI thread, turned into a View by SRWidgetMaker and wrapped in an
 * SRWidgetDialog. The singleton keeps the latest dialog in srWidgetDialog, which the no-argument
 * dismiss methods and the POI selection listener read. A selection dismisses the dialog and
 * invokes the callback, each after a 600 ms delay.
 */
package com.tencent.wecarnavi.agent.ui.entry;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.tencent.wecarnavi.agent.TMapAutoAgent;
import com.tencent.wecarnavi.agent.listener.PoiItemSelectCallback;
import com.tencent.wecarnavi.agent.ui.model.ContactsSRData;
import com.tencent.wecarnavi.agent.ui.model.NaviSRData;
import com.tencent.wecarnavi.agent.ui.skin.SkinResources;
import com.tencent.wecarnavi.agent.ui.srwidget.NaviSRWidget;
import com.tencent.wecarnavi.agent.ui.srwidget.PhoneCallWidget;
import com.tencent.wecarnavi.agent.ui.tel.PhoneCallManager;
import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchCity;
import com.tencent.wecarnavi.navisdk.business.poisearch.PoiSearchResult2;
import com.tencent.wecarnavi.navisdk.utils.common.ThreadUtils;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.ContextHolder;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchPoi;

import java.util.ArrayList;

public class SRWidgetManager {

    /**
     * The most recently shown dialog; replaced on every show and read, but never cleared, by the
     * dismiss methods.
     */
    private SRWidgetDialog srWidgetDialog;
    /**
     * The last NaviSRWidget shown; only the POI path sets it, so showing a phone widget leaves it
     * pointing at the earlier one.
     */
    private NaviSRWidget naviSRWidget;

    /**
     * Private so the holder's instance is the only one; skin resources are initialized with the
     * context from ContextHolder before any widget is built.
     */
    private SRWidgetManager() {
        SkinResources.getInstance().init(ContextHolder.getContext());
    }

    /**
     * Holder idiom: the JVM creates srWidgetManager when InnerHolder is first loaded, that is on
     * the first getInstance call, and class initialization makes that happen exactly once even
     * across threads.
     */
    private static class InnerHolder {
        private final static SRWidgetManager srWidgetManager = new SRWidgetManager();
    }

    public static SRWidgetManager getInstance() {
        return InnerHolder.srWidgetManager;
    }

    /**
     * Works on the caller's thread up to the UI hand-off: poiList is cast to ArrayList, which
     * throws ClassCastException for another List type, and is optimized in place, while cityList
     * is passed through unchanged.
     */
    @SuppressWarnings("ALL")
    public void showSRWidget(PoiSearchResult2 searchResult, PoiItemSelectCallback poiItemSelectCallback, String text, String sessionId) {
        NaviSRData naviSRData = new NaviSRData();
        ArrayList<NaviSearchPoi> poiList = optimizeData((ArrayList<NaviSearchPoi>) searchResult.poiList);
        naviSRData.setPoiList(poiList);
        ArrayList<SearchCity> searchCities = searchResult.cityList;
        naviSRData.setSearchCities(searchCities);
        showNaviSRWidgetInUiThread(naviSRData, poiItemSelectCallback, text, sessionId);
    }

    /**
     * Builds the contact data for poi through PhoneCallManager on the calling thread, then shows
     * it on the UI thread.
     */
    public void showSRWidget(Poi poi, NaviSRWidget.PhoneItemSelectListener phoneItemSelectListener, String text, String sessionId) {
        ContactsSRData contactsSRData = PhoneCallManager.getContactSRData(poi);
        showPhoneSRWidgetInUiThread(contactsSRData, phoneItemSelectListener, text, sessionId);
    }


    //-------------------- 页面展示相关的接口 --------------------

    private void showNaviSRWidgetInUiThread(final NaviSRData naviSRData, final PoiItemSelectCallback poiItemSelectCallback, final String text, final String sessionId) {
        // The parameters are final so the anonymous Runnable can capture them; building the widget
        // and showing the dialog are done on the UI thread.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showSRWidget(naviSRData, poiItemSelectCallback, text, sessionId);
            }
        });
    }

    private void showPhoneSRWidgetInUiThread(final ContactsSRData contactsSRData, final NaviSRWidget.PhoneItemSelectListener phoneItemSelectListener, final String text, final String sessionId) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showPhoneSRWidget(contactsSRData, phoneItemSelectListener, text, sessionId);
            }
        });
    }

    /**
     * Only a PhoneCallWidget receives the listener; any other view returned by SRWidgetMaker is
     * shown without one.
     */
    private void showPhoneSRWidget(ContactsSRData contactsSRData, NaviSRWidget.PhoneItemSelectListener phoneItemSelectListener, String text, String sessionId) {
        View srWidget = makeSRWidget(contactsSRData, text, sessionId);
        if (srWidget instanceof PhoneCallWidget) {
            ((PhoneCallWidget) srWidget).setPhoneItemSelectListener(phoneItemSelectListener);
        }
        // Any earlier dialog is dismissed before srWidgetDialog is overwritten, so the no-argument
        // dismiss methods always reach the one on screen.
        srWidgetDialog = displaySRWidgetInDialog(srWidget);
    }


    /**
     * The listener reads srWidgetDialog when a selection happens, not when the listener is built,
     * so it dismisses whatever dialog is current at that moment.
     */
    private void showSRWidget(NaviSRData naviSRData, final PoiItemSelectCallback poiItemSelectCallback, String text, final String sessionId) {

        NaviSRWidget.PoiItemSelectListener poiItemSelectListener = new NaviSRWidget.PoiItemSelectListener() {
            @Override
            public void onSelected(final NaviSearchPoi searchPoi, final String actionId) {
                DataDisplayHelper.logCurrentTime("Animation Selected");
                // Dismissal and the callback are scheduled separately, each 600 ms out, so the
                // caller learns of the choice only after the delay.
                dialogDismissDelay(srWidgetDialog);
                dealPoiSelectedDelay(searchPoi, actionId, poiItemSelectCallback);
            }

            @Override
            public void onSearchCitySelected(SearchCity searchCity, String actionId) {
                dialogDismissDelay(srWidgetDialog);
                dealCitySelectedDelay(searchCity, actionId, poiItemSelectCallback);
            }
        };

        View srWidget = makeSRWidget(naviSRData, text, sessionId);
        // naviSRWidget and the listener are set only for a NaviSRWidget; any other view is shown
        // with no selection handling.
        if (srWidget instanceof NaviSRWidget) {
            naviSRWidget = (NaviSRWidget) srWidget;
            naviSRWidget.setPoiItemSelectListener(poiItemSelectListener);
        }
        srWidgetDialog = displaySRWidgetInDialog(srWidget);
    }

    private SRWidgetDialog displaySRWidgetInDialog(View srWidget) {

        if (this.srWidgetDialog != null && this.srWidgetDialog.isShowing()) {
            this.srWidgetDialog.dismiss();
        }
        // The dialog is built on the activity that TMapAutoAgent reports as current, and
        // SRWidgetDialog gets that activity as its context.
        Activity topActivity = TMapAutoAgent.getInstance().getActivity();
        SRWidgetDialog srWidgetDialog = new SRWidgetDialog(topActivity, srWidget);
        srWidgetDialog.show();
        DataDisplayHelper.logCurrentTime("Animation Dialog Show");

        return srWidgetDialog;
    }

    private void dealCitySelectedDelay(final SearchCity searchPoi, final String actionId, final PoiItemSelectCallback poiItemSelectCallback) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The Handler is created inside the UI-thread runnable, so it posts to the looper
                // of the thread that runs it; the 600 ms matches the listener's dismiss delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dealCitySelected(searchPoi, actionId, poiItemSelectCallback);
                    }
                }, 600);
            }
        });
    }

    private void dealCitySelected(SearchCity searchCity, String actionId, PoiItemSelectCallback poiItemSelectCallback) {
        // A null city or a null callback drops the selection silently.
        if (searchCity == null || poiItemSelectCallback == null) return;

        LogUtils2.log("Agent", "poiItemSelectCallback");
        poiItemSelectCallback.onSearchCitySelected(searchCity, actionId);
    }

    private void dealPoiSelectedDelay(final NaviSearchPoi searchPoi, final String actionId, final PoiItemSelectCallback poiItemSelectCallback) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dealPoiSelected(searchPoi, actionId, poiItemSelectCallback);
                    }
                }, 600);
            }
        });
    }

    private void dealPoiSelected(NaviSearchPoi searchPoi, String actionId, PoiItemSelectCallback poiItemSelectCallback) {
        // A null POI or a null callback drops the selection silently.
        if (searchPoi == null || poiItemSelectCallback == null) return;

        poiItemSelectCallback.onPoiSelected(searchPoi, actionId);
    }

    /**
     * Waits 600 ms and works for any dialog passed in, not only srWidgetDialog.
     */
    public void dialogDismissDelay(Dialog dialog) {
        dialogDismissDelay(dialog, 600, null);
    }

    /**
     * The overloads without a Dialog parameter read srWidgetDialog at call time. If a new dialog
     * replaces it within the delay, the old reference is already dismissed and fails the isShowing
     * check, so the new dialog stays up.
     */
    public void dialogDismissDelay() {
        dialogDismissDelay(srWidgetDialog, 600, null);
    }

    public void dialogDismiss() {
        dialogDismissDelay(srWidgetDialog, 0, null);
    }

    public void dialogDismissDelay(DialogDismissLister dialogDismissLister) {
        dialogDismissDelay(srWidgetDialog, 600, dialogDismissLister);
    }

    public void dialogDismiss(DialogDismissLister dialogDismissLister) {
        dialogDismissDelay(srWidgetDialog, 0, dialogDismissLister);
    }

    /**
     * dismiss and the listener run only if the dialog is non-null and still showing when the delay
     * ends, so the listener is never told of a dismissal that did not happen. A delay of 0 is
     * still posted, so even dialogDismiss returns before the dialog closes.
     */
    private void dialogDismissDelay(final Dialog dialog, final long delayMillis, final DialogDismissLister dialogDismissLister) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                            if (dialogDismissLister != null) {
                                dialogDismissLister.onDismiss();
                            }
                        }
                    }
                }, delayMillis);
            }
        });
    }

    /**
     * Both overloads delegate to SRWidgetMaker, which chooses the concrete view type.
     */
    private View makeSRWidget(NaviSRData naviSRData, String text, String sessionId) {
        return SRWidgetMaker.makeSRWidget(naviSRData, text, sessionId);
    }

    private View makeSRWidget(ContactsSRData contactsSRData, String text, String sessionId) {
        return SRWidgetMaker.makeSRWidget(contactsSRData, text, sessionId);
    }


    //-------------------- 页面展示相关的接口 - END --------------------


    //-------------------- 其它 --------------------

    private static int dp2px(Context context, float dp) {
        // Converts dp to pixels and rounds to the nearest value: 10 dp at density 2.25 gives 22.5
        // + 0.5 = 23.0, which is cast to 23.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * The list is optimized in place and the same reference is returned, so searchResult.poiList
     * shows the change as well.
     */
    private ArrayList<NaviSearchPoi> optimizeData(ArrayList<NaviSearchPoi> poiList) {
        DataDisplayHelper dataDisplayHelper = new DataDisplayHelper();
        dataDisplayHelper.optimize(poiList);
        return poiList;
    }

    //-------------------- 其它 - END --------------------


    public interface DialogDismissLister {
        /**
         * Called only after a delayed dismiss has actually closed the dialog.
         */
        void onDismiss();
    }
}
