/*
 * Runs a two-level picker. The loaded cities fill a collapsible CityListAdapter2, and the
 * passports of the chosen city fill a PassportAdapter below it. The current choice is held in four
 * string fields, with "" meaning no choice. Each time a city list arrives, an initial city and
 * passport are picked, preferring the CityPassport already stored in the shared ViewModel (matched
 * by code, then by note against passportID) and otherwise taking the first entries. The adapters
 * are created in initView before the observers and the load call, because every list update goes
 * through them. Back and cancel leave without touching the ViewModel, while confirm writes the
 * choice into it.
 */
package com.tencent.navibiz.cydetec.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.FragmentCydeTecTypeBinding;
import com.tencent.navibiz.main.MainContainerView;
import com.tencent.navibiz.cydetec.vm.CydeTecViewModel;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.pangu.searchbiz.LimitCity;
import com.tencent.pangu.searchbiz.PassportInfo;

import java.util.Collections;
import java.util.List;

import app.display.DisplayUtil;
import app.passport.CityPassport;
import app.skin3.ResourceUtils2;

/**
 * 通行证类型选择页。
 * <p>
 * 顶部展示当前选中城市，点击可展开/收起城市列表；下方展示该城市可选的通行证。
 * 城市列表来自 {@link CydeTecViewModel#getCityListLiveData()}，
 * 确认后将选择写回 ViewModel，并通过 {@code popBackView(bundle)} 返回上一页。
 */
public class CydeTecTypeFragment
        extends BaseMVVMFragment<FragmentCydeTecTypeBinding> {

    /**
     * Used only as the log tag, and it differs from the value returned by getFragmentTag.
     */
    private static final String TAG = "VelsaTixTypeFragment";

    public MainContainerView host;
    public CydeTecViewModel viewModel;

    /**
     * Both adapters are created in initView, so applyCityList and selectCity must not run before
     * it.
     */
    public CityListAdapter2 cityAdapter;
    public PassportAdapter passportAdapter;

    /**
     * Holds the last list passed to applyCityList, by reference rather than as a copy.
     * toggleExpanded checks it so that an empty or not-yet-loaded list cannot be opened.
     */
    @NonNull
    public List<LimitCity> cities = Collections.emptyList();

    /** 当前选中的城市与通行证 */
    @NonNull
    public String cityCode = "";
    @NonNull
    public String cityName = "";
    /**
     * An empty string marks "nothing chosen", and confirmSelection refuses to proceed while
     * cityCode or passportId is empty.
     */
    @NonNull
    public String passportId = "";
    @NonNull
    public String passportName = "";

    /**
     * Changed only through setExpanded, which keeps the arrow icon and both views' visibility in
     * step with this flag.
     */
    public boolean expanded = false;

    public CydeTecTypeFragment() {
    }

    @Override
    public String getFragmentTag() {
        return "CydeTecTypeFragment";
    }

    @Override
    public void initView(View view) {
        applyCardLayout();

        binding.ivVelsaTixTypeBack.setOnClickListener(this::onBackClick);
        binding.btnVelsaTixTypeCancel.setOnClickListener(this::onCloseClick);
        binding.btnVelsaTixTypeConfirm.setOnClickListener(this::onConfirmClick);
        binding.rowVelsaTixTypeCityHeader.setOnClickListener(this::onExpandClick);

        setupCityList();
        setupPassportList();
        // The observers are bound to the view lifecycle owner, so they stop with the view and are
        // registered again on each initView.
        observeViewModel();

        // 拉取城市列表
        viewModel.loadCities();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        host = (MainContainerView) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使用 Activity 作用域的 ViewModel，与其他通行证页面共享数据
        viewModel = new ViewModelProvider(requireActivity())
            .get(CydeTecViewModel.class);
    }

    // ==================== ViewModel 观察 ====================

    public final void observeViewModel() {
        viewModel.getCityListLiveData().observe(getViewLifecycleOwner(), state -> {
            if (state == null) return;
            switch (state.status) {
                case LOADING:
                    binding.statusText.setVisibility(View.VISIBLE);
                    binding.statusText.setText(R.string.pass_cert_type_loading);
                    break;
                case SUCCESS:
                    // A successful but empty result shows the empty text and still goes through
                    // applyCityList, which clears any earlier selection.
                    if (state.data == null || state.data.isEmpty()) {
                        binding.statusText.setVisibility(View.VISIBLE);
                        binding.statusText.setText(R.string.pass_cert_type_empty);
                        applyCityList(Collections.emptyList());
                    } else {
                        binding.statusText.setVisibility(View.GONE);
                        applyCityList(state.data);
                    }
                    break;
                // On error, only the status text changes, and the previously applied cities and
                // selection stay as they were.
                case ERROR:
                    binding.statusText.setVisibility(View.VISIBLE);
                    binding.statusText.setText(getString(R.string.pass_cert_type_load_fail));
                    break;
                default:
                    break;
            }
        });

        // The confirm button is disabled while a bind request is in progress so it cannot be
        // pressed again. Both success and error re-enable it, and this observer does not navigate.
        viewModel.getBindStateLiveData().observe(getViewLifecycleOwner(), state -> {
            if (state == null) return;
            switch (state.status) {
                case LOADING:
                    showLoading(getString(R.string.pass_cert_bind_loading));
                    binding.btnVelsaTixTypeConfirm.setEnabled(false);
                    break;
                case SUCCESS:
                case ERROR:
                    hideLoading();
                    binding.btnVelsaTixTypeConfirm.setEnabled(true);
                    break;
                default:
                    break;
            }
        });

        // Null and empty messages are ignored.
        viewModel.getToastLiveData().observe(getViewLifecycleOwner(), msg -> {
            if (!TextUtils.isEmpty(msg)) {
                showToast(msg);
            }
        });
    }

    // ==================== 应用城市列表数据 ====================

    public final void applyCityList(@NonNull List<LimitCity> data) {
        this.cities = data;
        cityAdapter.setData(data);

        // An empty list clears all four choice strings and both adapters' data and checks, then
        // collapses the list, so confirm will ask for a type.
        if (data.isEmpty()) {
            cityCode = "";
            cityName = "";
            passportId = "";
            passportName = "";
            binding.tvVelsaTixTypeCityName.setText("");
            passportAdapter.setData(Collections.emptyList());
            passportAdapter.setSelectedPassportId(null);
            cityAdapter.setSelectedCode(null);
            setExpanded(false);
            return;
        }

        // 默认选中 ViewModel 中已选通行证所属城市；没有则取第一项
        LimitCity initialCity = findInitialCity(data);
        selectCity(initialCity);
    }

    public final void selectCity(@NonNull LimitCity city) {
        // A null adCode or name is stored as "" to keep these fields non-null.
        this.cityCode = city.adCode == null ? "" : city.adCode;
        this.cityName = city.name == null ? "" : city.name;
        binding.tvVelsaTixTypeCityName.setText(cityName);
        cityAdapter.setSelectedCode(cityCode);

        // 更新二级列表
        List<PassportInfo> passports = city.passports;
        // The city's passport list is handed over as is, including when it is null.
        passportAdapter.setData(passports);

        // 二级默认选中：优先 viewModel 已选同 ID 的 passport，否则选第一项
        String defaultPassportId = null;
        String defaultPassportName = null;
        CityPassport preCityPassport = viewModel.getSelectedPassportLiveData().getValue();
        // The earlier choice is restored only when it belongs to this city: the stored code must
        // equal cityCode and its note must match a passportID in this city. For example, a stored
        // code "A" with note "P2" restores P2 when city A lists P1 and P2, but switching to city B
        // selects B's first passport.
        if (preCityPassport != null && cityCode.equals(preCityPassport.code)
                && !TextUtils.isEmpty(preCityPassport.note)
                && passports != null) {
            for (PassportInfo item : passports) {
                if (item != null && preCityPassport.note.equals(item.passportID)) {
                    defaultPassportId = item.passportID;
                    defaultPassportName = item.passportName;
                    break;
                }
            }
        }
        // Falls back to the first passport. If the list is empty or its first entry is null, the
        // id stays null and becomes "", which blocks confirm until the user taps a passport.
        if (defaultPassportId == null && passports != null && !passports.isEmpty()) {
            PassportInfo first = passports.get(0);
            if (first != null) {
                defaultPassportId = first.passportID;
                defaultPassportName = first.passportName;
            }
        }
        this.passportId = defaultPassportId == null ? "" : defaultPassportId;
        this.passportName = defaultPassportName == null ? "" : defaultPassportName;
        // A null id is passed through here, while the field below it holds "".
        passportAdapter.setSelectedPassportId(defaultPassportId);
    }

    @NonNull
    public final LimitCity findInitialCity(@NonNull List<LimitCity> data) {
        // data is non-empty here because applyCityList returns early on an empty list, so the
        // fallback get(0) does not go out of range.
        CityPassport preCityPassport = viewModel.getSelectedPassportLiveData().getValue();
        if (preCityPassport != null && !TextUtils.isEmpty(preCityPassport.code)) {
            for (LimitCity city : data) {
                if (city != null && preCityPassport.code.equals(city.adCode)) {
                    return city;
                }
            }
        }
        return data.get(0);
    }

    // ==================== 点击事件 ====================

    private void onBackClick(View v) {
        popBackView();
    }

    private void onCloseClick(View v) {
        popBackView();
    }

    private void onConfirmClick(View v) {
        confirmSelection();
    }

    private void onExpandClick(View v) {
        toggleExpanded();
    }

    public final void onCityItemClick(@NonNull LimitCity city) {
        // A city without an adCode cannot be selected.
        if (TextUtils.isEmpty(city.adCode)) {
            return;
        }
        if (city.adCode.equals(cityCode)) {
            // 点击已选项：收起即可，不触发重复刷新
            setExpanded(false);
            return;
        }
        TLog.i(TAG, "onCityItemClick, cityId=" + city.adCode + ", name=" + city.name);
        // Switching city also replaces the passport list and recomputes its default choice, so a
        // passport from the previous city is not kept.
        selectCity(city);
        setExpanded(false);
    }

    public final void selectPassport(@NonNull PassportInfo info) {
        // A passport without an id is ignored, so tapping it never clears the current choice.
        if (TextUtils.isEmpty(info.passportID)) {
            return;
        }
        this.passportId = info.passportID;
        this.passportName = info.passportName == null ? "" : info.passportName;
        passportAdapter.setSelectedPassportId(passportId);
    }

    public final void toggleExpanded() {
        // With no cities applied, tapping the header does nothing and the list stays collapsed.
        if (cities.isEmpty()) {
            return;
        }
        setExpanded(!expanded);
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
        binding.vVelsaTixTypeCityDivider.setVisibility(expanded ? View.VISIBLE : View.GONE);
        binding.rvVelsaTixTypeCityList.setVisibility(expanded ? View.VISIBLE : View.GONE);
        binding.ivVelsaTixTypeCityExpand.setImageResource(expanded
            ? R.drawable.ic_arrow_up
            : R.drawable.ic_arrow_down);
    }

    public final void confirmSelection() {
        // The cityName and passportName fields may be empty; only the two ids are required.
        if (TextUtils.isEmpty(cityCode) || TextUtils.isEmpty(passportId)) {
            TLog.i(TAG, "confirm click, no selection");
            showToast(getString(R.string.pass_cert_bind_toast_need_type));
            return;
        }

        // The constructor arguments are cityName, cityCode, passportName and passportId. The
        // bundle below reads them back from the fields province, code, city and note, in the same
        // pairing that resolveBindTypeText on the success page uses.
        CityPassport selected = new CityPassport(cityName, cityCode, passportName, passportId);
        TLog.i(TAG, "confirm click, write back vo & popBack: " + selected.getDisplayName());
        // Written to the Activity-scoped ViewModel before popping. findInitialCity and selectCity
        // read it back, so reopening this page restores the same city and passport.
        viewModel.setSelectedPassport(selected);

        // 将选择结果回传给上一页
        Bundle bundle = new Bundle();
        bundle.putString("key_pass_cert_city_id", selected.code);
        bundle.putString("key_pass_cert_city_name", selected.province);
        bundle.putString("key_pass_cert_pass_check_id", selected.note);
        bundle.putString("key_pass_cert_pass_check_name", selected.city);
        popBackView(bundle);
    }

    // ==================== UI 初始化 ====================

    public final void setupCityList() {
        cityAdapter = new CityListAdapter2();
        binding.rvVelsaTixTypeCityList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvVelsaTixTypeCityList.setAdapter(cityAdapter);
        // The position from the adapter is dropped, and only the tapped city is used.
        cityAdapter.setOnCityClickListener((city, position) -> onCityItemClick(city));
    }

    public final void setupPassportList() {
        passportAdapter = new PassportAdapter();
        binding.rvVelsaTixTypeList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.rvVelsaTixTypeList.setAdapter(passportAdapter);
        // Passport taps only update the local choice, and nothing is written to the ViewModel
        // until confirm.
        passportAdapter.setOnPassportClickListener((info, position) -> selectPassport(info));
    }

    @Override
    public FragmentCydeTecTypeBinding getViewBinding(
            LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentCydeTecTypeBinding.inflate(inflater, container, attachToRoot);
    }

    public final void applyCardLayout() {
        // Uses the same sizing as the success page. In landscape the card has a fixed width and
        // full height; in portrait it is full width and half the screen height minus one page
        // margin.
        if (isLandScape()) {
            ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
            int width = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.width = width;
            binding.getRoot().setLayoutParams(lp);
            CardWidthType widthType = CardWidthType.buildWrapMatchCard()
                .addDefaultCardEdgeSpace(false)
                .addAutoGlobalShadow(true, false)
                .build();
            setCardWidthType(widthType);
        } else {
            int pageMargin = (int) ResourceUtils2.getDimenPx(R.dimen.margin_page);
            mCardHeight = DisplayUtil.getScreenHeight(getContext()) / 2 - pageMargin;

            ViewGroup.LayoutParams lp = binding.getRoot().getLayoutParams();
            lp.height = mCardHeight;
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.getRoot().setLayoutParams(lp);
            CardWidthType widthType = CardWidthType.buildFullScreenCard()
                .addDefaultCardEdgeSpace(false)
                .addAutoGlobalShadow(true, false)
                .build();
            setCardWidthType(widthType);
        }
    }
}
