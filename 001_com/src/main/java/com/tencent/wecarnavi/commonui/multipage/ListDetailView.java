/*
 * Combines a paged result list and a point detail pane in one layout that implements
 * ListDetailView2, and passes most interface calls straight to one of the two child views.
 * setPresenter(ListDetailPresenter) gives the shared presenter to both children. It also gives
 * them one PoiOperatePresenter, and builds a DefaultPoiOperateModel around the detail view when
 * the presenter offers none. initWithFragment must follow it for that default model to be
 * initialised, and setFrom must precede it for the voice tip callback to be attached. Map taps and
 * PoiSearchPresenter messages become data reports and presenter calls that open a detail page or
 * go back.
 */
package com.tencent.wecarnavi.commonui.multipage;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.fragment.h5.presenter.DefaultPoiOperateModel;
import com.tencent.wecarnavi.mainui.fragment.h5.presenter.PoiSearchPresenter;
import com.tencent.wecarnavi.mainui.fragment.h5.view.CombinedMultiPageListView;
import com.tencent.wecarnavi.mainui.fragment.h5.view.PoiDetailPageView;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.api.routeplan.RoutePlanEvent;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.presenter.ListDetailPresenter;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.presenter.PoiDetailPresenter;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.presenter.PoiOperatePresenter;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.AsrTipView;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.AsrInteractor;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailViewListener;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListDetailView2;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListPageView;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListPresenter;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.ListViewPresenter;
import com.tencent.wecarnavi.navisdk.fastui.listdetail.view.PoiDetailUiListener;
import com.tencent.wecarnavi.navisdk.utils.common.DensityUtil;
import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;

public class ListDetailView extends RelativeLayout implements View.OnClickListener, ListDetailView2 {
    /**
     * Created only by setPresenter(ListDetailPresenter) when the presenter has no operate model;
     * while it stays null, initWithFragment does nothing.
     */
    DefaultPoiOperateModel defaultPoiOperateModel;
    /**
     * Null until setPresenter(ListDetailPresenter) runs; onMapPoiClicked(SearchPoi, int),
     * onInitData and update dereference it without a check.
     */
    ListDetailPresenter presenter = null;
    /**
     * Compared with "from_ASR" in setPresenter to decide whether tip words from the list are
     * routed to asrTipView.
     */
    private String from;
    private Context context;
    private ViewGroup container;
    private PoiDetailPageView detailView;
    private CombinedMultiPageListView listView;
    /**
     * Injected by setAsrTryView; every use is null-guarded, so the tip methods have no effect
     * until it is set.
     */
    private AsrTipView asrTipView;
    /**
     * Takes tip words from the inner multi-page list and forwards them to asrTipView, dropping
     * them while no tip view is set.
     */
    private MultiPageListView.AsrTipCallback listener = new MultiPageListView.AsrTipCallback() {

        @Override
        public void onTipWordsUpdated(ArrayList<String> tipWordList) {
            if (asrTipView != null) {
                asrTipView.setTipWords(tipWordList);
            }
        }
    };

    /**
     * Unlike the other two constructors, this one does not inflate the layout, so detailView and
     * listView stay null.
     */
    public ListDetailView(Context context) {
        super(context);
    }

    /**
     * Passes null for the attribute set; initView does not read its attribute argument in either
     * case.
     */
    public ListDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, null);
    }

    public ListDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attr) {
        this.context = context;
        // With attachToRoot true the layout is added to this view and inflate returns this view,
        // so the children are looked up on it.
        container = (ViewGroup) LayoutInflater.from(this.context).inflate(2130968753, this, true);
        bindViews(container);
    }

    private void bindViews(ViewGroup parentView) {
        this.detailView = (PoiDetailPageView) parentView.findViewById(R.id.id_detail_layout);
        this.listView = (CombinedMultiPageListView) parentView.findViewById(R.id.id_list_layout);
        detailView.setListDetailView(this);
        // Pane sizes are fixed here once, from the orientation at inflation time.
        updateLayoutParams();
    }

    // Orientation 2 is landscape: list and detail sit side by side; otherwise they stack vertically
    private void updateLayoutParams() {
        // Starts as MATCH_PARENT both ways, and then only one dimension is fixed: the width in
        // landscape, the height otherwise.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if (DensityUtil.getOrientation() == 2) {
            params.width = FastUiUtils.getDimen(2131300024);
            setPadding(0, 0, FastUiUtils.getDimen(2131300205), 0);
        } else {
            params.height = FastUiUtils.getDimen(2131300023);
            setPadding(0, 0, 0, FastUiUtils.getDimen(2131300205));
        }
        listView.setLayoutParams(params);
        // The detail pane gets its own params of the same size, so both panes take the same box;
        // in orientation 1 setDetailLayoutHeight can later change the detail height.
        detailView.setLayoutParams(new RelativeLayout.LayoutParams(params.width, params.height));

    }

    public void setPresenter(ListDetailPresenter presenter) {
        this.presenter = presenter;
        listView.setPresenter(this.presenter);
        detailView.setPresenter(this.presenter);
        // The presenter's own operate model is preferred; the default one, built around
        // detailView, is used only when this returns null.
        PoiOperatePresenter poiDetailModel = this.presenter.getPoiOperateModel();
        if (poiDetailModel == null) {
            defaultPoiOperateModel = new DefaultPoiOperateModel(detailView);
            poiDetailModel = defaultPoiOperateModel.getPoiOperateModel();
        }
        // The same operate model goes to the detail view and to the list's presenter, so both act
        // on points through one object.
        detailView.setPoiSearchPresenter(poiDetailModel);
        listView.getPresenter().setPoiSearchModel(poiDetailModel);
        // Calling equals on the constant tolerates a null from, which simply skips the tip wiring.
        if ("from_ASR".equals(from)) {
            listView.getMultiPageListView().setAsrTip(listener);
        }
    }

    @Override
    public void initWithFragment(Fragment fragment) {
        if (defaultPoiOperateModel != null) {
            defaultPoiOperateModel.init(fragment);
        }
    }


    @Override
    public void setDetailLayoutHeight(int height) {
        // Applies only when the orientation value is 1; in any other orientation the request is
        // ignored and the height from updateLayoutParams stays.
        if (DensityUtil.getOrientation() == 1) {
            ViewGroup.LayoutParams layoutParams = detailView.getLayoutParams();
            layoutParams.height = height;
            detailView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void clearDataList() {
        listView.clearDataList();
    }

    @Override
    public String getAsrStringByItem(Object item) {
        return listView.getAsrStringByItem(item);
    }

    @Override
    public Class getListDataClass() {
        return listView.getListDataClass();
    }

    /**
     * Returns the list view's presenter, not the ListDetailPresenter stored in this view.
     */
    public ListPresenter getPresenter() {
        return listView.getPresenter();
    }

    @Override
    public void startDataReport(String pageId, String resultId, Map<String, String> extras) {
        listView.startDataReport(pageId, resultId, extras);
    }

    public int getPageNumber() {
        return listView.getPageNumber();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public ListPageView getListView() {
        return listView;
    }

    @Override
    public ListDetailViewListener getDetailView() {
        return detailView;
    }

    @Override
    public void setMainTitle(String title) {
        listView.setMainTitle(title);
    }

    @Override
    public void setRightViewSelected(boolean isRightSelected) {
        listView.setRightViewSelected(isRightSelected);
    }

    @Override
    public void showNoResultView(boolean isShow, String noResultHint) {
        listView.showNoResultView(isShow, noResultHint);
    }

    @Override
    public void showNoDataView(String emptyStr) {
        listView.showNoDataView(emptyStr);
    }

    @Override
    public void setAsrTipVisible(boolean isVisible) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        if (asrTipView != null) {
            asrTipView.setVisibility(visibility);
        }
    }

    @Override
    public void setAsrTipState(boolean isVisible, String text) {
        int visibility = isVisible ? View.VISIBLE : View.GONE;
        if (asrTipView != null) {
            asrTipView.setVisibility(visibility);
            // A null or empty text keeps the current label.
            if (!TextUtils.isEmpty(text)) {
                asrTipView.setText(text);
            }
        }
        // Hiding resets the label to the default tip string, so a later show without text displays
        // that default.
        if (!isVisible && asrTipView != null) {
            asrTipView.setText(FastUiUtils.getString(R.string.n_asr_tip_text));
        }
    }

    @Override
    public void showSearchLoading() {
        listView.showSearchLoading();
    }

    /**
     * Each of the single-child setPresenter overloads reaches only one child; none of them sets
     * this.presenter or the operate model.
     */
    public void setPresenter(ListViewPresenter presenter) {
        listView.setPresenter(presenter);
    }

    @Override
    public void showSearchOptionBar(String[] arrayTitle, boolean[] arrayStatus) {
        listView.showSearchOptionBar(arrayTitle, arrayStatus);
    }

    @Override
    public void showSearchPreferenceView(List<Pair<String, List<String>>> data) {
        listView.showSearchPreferenceView(data);
    }

    public void setPresenter(PoiDetailPresenter poiDetailModel) {
        detailView.setPresenter(poiDetailModel);
    }

    @Override
    public void setUiListener(PoiDetailUiListener listener) {
        detailView.setUiListener(listener);
    }

    @Override
    public void updateDataList(ArrayList datasList, boolean isFromUI, Class dataClass, String requestId) {
        listView.updateDataList(datasList, isFromUI, dataClass, requestId);
    }

    @Override
    public ArrayList getPageData(int pageId) {
        return listView.getPageData(pageId);
    }

    @Override
    public void setAsrInteractor(AsrInteractor interactor) {
        listView.setAsrInteractor(interactor);
    }

    public void setPresenter(ListPresenter listPresenter) {
        listView.setPresenter(listPresenter);
    }

    public void setNeedShowWebView(boolean isNeedShow) {
        detailView.setNeedShowWebView(isNeedShow);
    }

    @Override
    public void showAntiGeoLoading(boolean isShow) {
        detailView.showAntiGeoLoading(isShow);
    }

    @Override
    public void onMapPoiClicked(SearchPoi poi, String poiId) {
        detailView.onMapPoiClicked(poi, poiId);
    }

    @Override
    public void onMapPoiClicked(SearchPoi poi, int index) {
        // Report extras are three values taken from the presenter's report parameters, plus the
        // point name and a page-index pair.
        Map<String, String> extras = new HashMap<>();
        extras.put("requestid", this.presenter.getDataReportParam("requestid"));
        extras.put("city", this.presenter.getDataReportParam("city"));
        extras.put("uid", this.presenter.getDataReportParam("uid"));
        extras.put("pname", poi.getName());
        int pageNumber = getPageNumber();
        // A negative page number is clamped to 0: page -1 with tap index 3 reports "0-3", and page
        // 2 reports "2-3".
        pageNumber = pageNumber < 0 ? 0 : pageNumber;
        extras.put("index", pageNumber + "-" + index);
        // A tap while the detail pane is on screen is reported as page richinfo with result 1002,
        // otherwise as poiresult with 1006.
        boolean visible = detailView.isShown();
        startDataReport(visible ? "richinfo" : "poiresult", visible ? "1002" : "1006", extras);
        presenter.showDetailPage(poi, index, false);
    }

    @Override
    public boolean webviewGoBack() {
        return detailView.webviewGoBack();
    }

    @Override
    public void onInitData(boolean isRefresh, Bundle setting) {
        // Every initial load or refresh goes to the presenter with the fixed page argument 2 and
        // the caller's refresh flag and settings.
        presenter.showPage(2, isRefresh, setting);
    }

    @Override
    public void setPoiForPurpose(SearchPoi poi, String type) {
        detailView.setPoiForPurpose(poi, type);
    }

    @Override
    public void update(Observable observable, Object arg) {
        // Only PoiSearchPresenter notifications are handled: list message type 2 goes back, and
        // type 1 opens the detail page for the point in obj at position arg. Other types and
        // RoutePlanEvent arguments do nothing.
        if (observable instanceof PoiSearchPresenter) {
            if (arg instanceof PoiSearchPresenter.PoiSearchListMsg) {
                PoiSearchPresenter.PoiSearchListMsg poiMsg = (PoiSearchPresenter.PoiSearchListMsg) arg;
                if (poiMsg.msgType == 2) {
                    presenter.onBackPressed();
                } else if (poiMsg.msgType == 1) {
                    int position = poiMsg.arg;
                    // For type 1, obj must be a SearchPoi, otherwise the cast throws
                    // ClassCastException.
                    SearchPoi poi = (SearchPoi) poiMsg.obj;
                    presenter.showDetailPage(poi, position, false);
                }
            } else if (arg instanceof RoutePlanEvent) {
            }
        }
    }

    /**
     * Reapplies skins to both children, passes the day or night state to the detail view and picks
     * the background by orientation; call it after a skin change.
     */
    public void refreshSkin() {
        listView.onInitSkins();
        detailView.onInitSkins();
        // isDay is true only for SkinStyle.day; every other style is treated as night.
        boolean isDay = NaviCore.getSkinManager().getCurrentStyle() == SkinStyle.day;
        detailView.updateStyle(isDay);
        if (DensityUtil.getOrientation() == 2) {
            FastUiUtils.setBackground(this, 2130838470);
        } else {
            FastUiUtils.setBackground(this, R.drawable.n_common_ui_bg_shadow_port);
        }
    }

    public void setAsrTryView(AsrTipView mAsrTryView) {
        this.asrTipView = mAsrTryView;
    }

    public void setFrom(String from) {
        this.from = from;
    }
}
