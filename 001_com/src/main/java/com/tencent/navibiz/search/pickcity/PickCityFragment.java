/*
 * Screen for picking an offline city. It shows a 4-column grid of districts with a search box and
 * shows a placeholder when nothing matches. JalvaTiaPresenter loads or filters the rows and hands
 * them back through showCities, which fills OfflineCityAdapter. Picking a downloaded city stores
 * it as the user's district in LocationController and leaves the page. A city with no downloaded
 * data only shows a toast. The searching flag links the search button and back handling: after a
 * search, back clears the query instead of leaving.
 */
package com.tencent.navibiz.search.pickcity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;
import com.tencent.navicommon.config.AppFeatureConfigManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.offlinedata.DownloadDataItem;

import java.util.List;

import app.jalvatia.CityListItem;
import app.jalvatia.JalvaTiaView;
import app.jalvatia.CityPresenter;
import app.jalvatia.JalvaTiaPresenter;

import app.location2.LocationController;

import app.diagnosis.DiagnosisManager;

import app.util.AppUtils2;

import app.display.UiUtil;

public class PickCityFragment extends BaseNavibizFragment implements JalvaTiaView , View.OnClickListener, OfflineCityAdapter.OnCityItemClickListener, TextWatcher {
    public static final String TAG = "PickCityFragment";
    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pick_city;
    }

    public EditText searchInput;
    public View searchButton;
    public View clearButton;
    public View backButton;
    public RecyclerView cityList;
    public View noResultView;
    public OfflineCityAdapter cityAdapter;

    /**
     * Built with this fragment as its view, so loading or searching reports results to showCities.
     */
    public CityPresenter presenter = new JalvaTiaPresenter(this);
    /**
     * Set true by the search button and false by resetSearch. While true, back clears the search
     * instead of closing the page.
     */
    public boolean searching = false;

    @Override
    public void initView(View rootView) {
        searchInput = rootView.findViewById(R.id.et_search);
        searchButton = rootView.findViewById(R.id.btn_search);
        clearButton = rootView.findViewById(R.id.iv_input_clear);
        backButton = rootView.findViewById(R.id.iv_back);
        cityList = rootView.findViewById(R.id.rv_city_list);
        noResultView = rootView.findViewById(R.id.ll_no_result_placeholder);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this.getContext(), 4);
        // Each grid position spans as many of the 4 columns as the presenter's item type for that
        // position.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return presenter.getItemType(position);
            }
        });
        cityAdapter = new OfflineCityAdapter(getContext());
        cityAdapter.setListener(this);
        cityList.setLayoutManager(gridLayoutManager);
        cityList.setAdapter(cityAdapter);

        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        searchInput.addTextChangedListener(this);
        // Runs after the adapter is attached, so rows the presenter delivers land in a ready list.
        presenter.loadCities(getArguments());
        updateCardLayout();
    }

    @Override
    public boolean onBackKeyPressed() {
        // Returning true means the back press is consumed by clearing the search, and the page
        // stays open.
        if (searching) {
            resetSearch();
            return true;
        }
        return super.onBackKeyPressed();
    }

    public final void resetSearch() {
        // Clearing the text also fires afterTextChanged, which disables the search button and
        // hides the clear icon. The keyboard is reopened only if the field actually takes focus.
        searchInput.setText(null);
        presenter.search(null);
        if (searchInput.requestFocus()) {
            UiUtil.showKeyboard(searchInput.getContext(), searchInput);
        }
        searching = false;
    }

    public final void updateCardLayout() {
        // mRootView comes from the base fragment. In landscape the card gets the fixed
        // skin_card_width_5 width, otherwise full width. Both are full height, and
        // refreshCardHeightWidth applies the change.
        ViewGroup.LayoutParams cardRvLayoutParam = mRootView.getLayoutParams();

        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildWrapMatchCard().addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());
            cardRvLayoutParam.width = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
            cardRvLayoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard().addDefaultCardEdgeSpace(false).addAutoGlobalShadow(true, true).build());
            cardRvLayoutParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            cardRvLayoutParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        refreshCardHeightWidth();
    }

    @Override
    public void onClick(View view) {
        // All three buttons share one throttle keyed by TAG. A tap that AppUtils2.isIntervalPassed
        // rejects for the 500 interval does nothing, not even logging.
        if (!AppUtils2.isIntervalPassed(TAG, 500)) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            // Goes through onBackKeyPressed so the back icon behaves like the back key, clearing
            // an active search first.
            onBackKeyPressed();
        } else if (id == R.id.btn_search) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RUN_ACTION);
            hideKeyboard();
            // The keyboard is hidden and focus cleared after the search is sent. Marking searching
            // arms the back-key reset.
            presenter.search(searchInput.getText());
            searchInput.clearFocus();
            searching = true;
        } else if (id == R.id.iv_input_clear) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.RESET_INPUT_TEXT);
            searchInput.setText(null);
        }
    }

    public final void showResultView(boolean hasResult) {
        cityList.setVisibility(hasResult ? View.VISIBLE : View.GONE);
        noResultView.setVisibility(hasResult ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCityPicked(boolean downloaded, DownloadDataItem item) {
        DiagnosisManager.getInstance2().logOperationSummary(UserOperation.PICK_OFFLINE_CITY);
        // Cities without downloaded data cannot be picked: the user gets a toast and the page
        // stays open.
        if (!downloaded) {
            showToast("未下载城市数据，无法离线检索");
            return;
        } else {
            if (item != null && !TextUtils.isEmpty(item.getDistrictName())) {
                // The stored pick is what OfflineCityAdapter reads first when choosing the
                // highlighted cell. An empty district name is not stored, but the page still
                // closes.
                LocationController.getInstance().setUserPickDistrict(item.getDistrictName());
            }
        }
        popBackView();
    }

    @Override
    public void showCities(List<CityListItem> cities) {
        // A null or empty result only swaps in the placeholder. The adapter keeps its previous
        // rows, hidden.
        if (cities == null || cities.isEmpty()) {
            showResultView(false);
        } else {
            showResultView(true);
            cityAdapter.setCities(cities);
        }
    }

    @Override
    public void onFragmentStop() {
        super.onFragmentStop();
        hideKeyboard();
    }

    public void hideKeyboard() {
        Context ctx = AppUtils2.getAppContext();
        UiUtil.hideKeyboard(ctx, searchInput);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the keyboard on pause depends on a feature flag. Without it, focus and keyboard
        // are left as they were.
        if (AppFeatureConfigManager.getInstance().getConfigInfo().isHideKeyboardWhenPagePause()) {
            searchInput.clearFocus();
            hideKeyboard();
            TLog.d(TAG, "onPause end.");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Input of only whitespace counts as empty. For example, "  " disables search and hides
        // the clear icon.
        if (s == null || TextUtils.isEmpty(s.toString().trim())) {
            searchButton.setEnabled(false);
            clearButton.setVisibility(View.GONE);
        } else {
            searchButton.setEnabled(true);
            clearButton.setVisibility(View.VISIBLE);
        }
    }
}
