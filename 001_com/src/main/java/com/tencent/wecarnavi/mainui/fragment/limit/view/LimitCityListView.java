/*
 * Shows a list of cities for the restriction-policy screen and switches between that list and a
 * loading/error view. The presenter, a java.util.Observable, passes Message objects to update,
 * which hands them on to messageHandler. handleMessage then either shows the error state or
 * installs a new adapter and reveals the list. Tapping a row checks the network, looks up the
 * CityInfo for the row id through the presenter and tells the OnCitySelectedListener.
 */
package com.tencent.wecarnavi.mainui.fragment.limit.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.tencent.wecarnavi.mainui.util.MainHandler;
import com.tencent.wecarnavi.mainui.fragment.limit.LimitCityAdapter;
import com.tencent.wecarnavi.mainui.fragment.limit.model.LimitCityData;
import com.tencent.wecarnavi.mainui.fragment.limit.presenter.LimitCityPresenter;
import com.tencent.wecarnavi.mainui.widget.CommonLoadingErrorView;
import com.tencent.wecarnavi.navisdk.api.settings.jce.CityInfo;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarnavi.navisdk.utils.common.NetworkUtil;
import com.tencent.wecarnavi.navisdk.utils.common.ToastUtils;

import java.util.Observable;

public class LimitCityListView extends RelativeLayout implements Handler.Callback, LimitCityListContract {

    private ListView cityListView;
    private CommonLoadingErrorView loadingErrorView;

    private LimitCityPresenter presenter;
    /**
     * Built with this view, which implements Handler.Callback. Presenter messages are sent through
     * it, so the UI work happens in handleMessage rather than in update.
     */
    private MainHandler messageHandler = new MainHandler(this);

    private LimitCityAdapter adapter;

    /**
     * Called after a row tap passes the network check. It may be null, in which case a tap only
     * logs.
     */
    private OnCitySelectedListener listener;

    public interface OnCitySelectedListener {
        void onCitySelected();
    }

    public LimitCityListView(Context context) {
        super(context);
    }

    public LimitCityListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitCityListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows state 2 (the list) if the presenter already has data, otherwise state 1, then asks the
     * presenter to load again. The result comes back later as a message to handleMessage.
     */
    private void retry(){
        this.showState(presenter.isDataReady() ? 2 : 1);
        presenter.loadData();
    }

    /**
     * Only state 2 makes the list visible and every other state hides it. The same number is
     * passed to loadingErrorView to choose what it shows.
     */
    private void showState(int state) {
        LogUtils2.debug("LimitCityListView", "showState:" + state);
        this.cityListView.setVisibility(state == 2 ? VISIBLE : GONE);
        this.loadingErrorView.showState(state);
    }

    /**
     * Each result gets a new adapter instead of updating the old one. The old adapter is
     * invalidated first so its observers drop the stale rows. The item listener is set again each
     * time, but it is always the same object.
     */
    private void updateAdapter(LimitCityData.LimitCityResult result) {
        if (adapter != null) {
            adapter.notifyDataSetInvalidated();
        }
        adapter = new LimitCityAdapter(result);
        cityListView.setAdapter(adapter);
        // set callback OnItemClickListener
        cityListView.setOnItemClickListener(itemClickListener);
    }

    /**
     * Acts only on a Message sent by a LimitCityPresenter; any other notification is ignored.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof LimitCityPresenter && data instanceof Message) {
            this.messageHandler.sendMessage((Message) data);
        }
    }

    /**
     * Always reports the message as handled, even for unknown what codes. Example: what 2 with a
     * LimitCityResult in obj rebuilds the adapter, then calls showState(2); what 1 calls
     * showState(3).
     */
    @Override
    public boolean handleMessage(Message msg) {
        boolean ret = true;

        switch (msg.what) {
            case 1:
                showState(3);
                break;
            case 2:
                updateAdapter((LimitCityData.LimitCityResult) msg.obj);
                showState(2);
                break;
            default:
                break;
        }

        return ret;
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With no network the tap ends here with a toast, and the listener is not called.
            if (!NetworkUtil.isNetworkAvailable()) {
                ToastUtils.showToast(getContext(), "无网络，不支持查看限行政策");
                return;
            }
            LogUtils2.debug("LimitCityListView", "onItemClick. position=" + position + ", id=" + id);
            // The row id, narrowed to int, is the key the presenter uses to find the city; an id
            // beyond int range would wrap.
            CityInfo cityInfo = presenter.getCityInfo((int) id);
            LogUtils2.debug("LimitCityListView", "cityInfo:" + cityInfo);
            Bundle args = new Bundle();
            args.putSerializable("_city_info", cityInfo);
            if(listener!=null){
                listener.onCitySelected();
            }
        }
    };

    /**
     * Handles events from the loading/error view: event 1 runs retry and all others are ignored.
     */
    private CommonLoadingErrorView.ClickEventListener clickEventListener = new CommonLoadingErrorView.ClickEventListener() {
        @Override
        public void onEvent(int event) {
            switch (event) {
                case 1:
                    retry();
                    break;
                default:
                    break;
            }
        }
    };
}
