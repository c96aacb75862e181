/*
 * Drives the pass binding page, which shows the car plate, the selected pass type, a valid-days
 * slider and a date range, and holds no page state of its own beyond view helpers. Page state
 * lives in an activity-scoped CydeTecViewModel, whose LiveData values are pushed into the views by
 * observers registered in onViewCreated. Right after registering them, the current values are also
 * copied in by hand. User input goes back into the ViewModel as slider days, the confirm action or
 * a selection. Alternatively it opens the plate editor or type page, and their results come back
 * through onNewBundleReceived. Bind progress, toasts and navigation events all return through the
 * same observers.
 */
package com.tencent.navibiz.cydetec.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.FragmentCydeTecBindBinding;
import com.tencent.navibiz.main.MainContainerView;
import com.tencent.navibiz.cydetec.model.LoadState;
import com.tencent.navibiz.cydetec.model.CydeTecNavEvent;
import com.tencent.navibiz.cydetec.vm.CydeTecViewModel;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.log.TLog;

import app.passport.CityPassport;
import app.dratalin.SettingModel;
import app.display.DisplayUtil;
import app.skin3.ResourceUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CydeTecBindFragment extends BaseMVVMFragment<FragmentCydeTecBindBinding> {

    private static final String LOG_TAG = "VelsaTixBindFragment";

    /**
     * Sent under the "from" key when opening the plate editor or popping back. A returning bundle
     * whose "from" equals this value is treated as coming back from plate editing; any other value
     * is read as a type-page result.
     */
    public static final String BIND_TYPE_CHANGED_OPENED_FROM_PASS_CERT_BIND = "fromVelsaTixBind";

    /**
     * Set in onAttach by casting the attaching Context, so attaching to any other kind of context
     * throws ClassCastException.
     */
    @Nullable
    public MainContainerView host;

    /**
     * Taken from the activity's ViewModelProvider, so the instance outlives this fragment's view
     * and is shared with any fragment of the same activity that requests CydeTecViewModel.
     */
    public CydeTecViewModel viewModel;
    /**
     * Source of the plate number read by refreshCarNumber each time the page needs it.
     */
    public final SettingModel carInfoProvider = new SettingModel();
    /**
     * Built lazily on the first tooltip tap and reused afterwards. It is dismissed and dropped in
     * onDestroyView, so a recreated view builds a new one.
     */
    @Nullable
    public PopupWindow tooltipPopup;

    /**
     * Set true only while refreshValidDays moves the slider in code, so the change listener does
     * not feed that value back into the ViewModel.
     */
    public boolean ignoreSeekChange = false;

    /**
     * Used only for the log line in refreshDateRange; the views show the shorter month/day form
     * below.
     */
    public final SimpleDateFormat fullDateFormat =
            new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
    public final SimpleDateFormat shortDateFormat =
            new SimpleDateFormat("MM/dd", Locale.getDefault());

    @Override
    public String getFragmentTag() {
        return "CydeTecBindFragment";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.host = (MainContainerView) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(requireActivity()).get(CydeTecViewModel.class);
    }

    @Override
    public FragmentCydeTecBindBinding getViewBinding(LayoutInflater inflater,
                                                            ViewGroup container,
                                                            boolean attachToParent) {
        return FragmentCydeTecBindBinding.inflate(inflater, container, attachToParent);
    }

    @Override
    public void initView(View view) {
        updateCardLayout();

        // 刷新车牌号
        refreshCarNumber();

        binding.rowVelsaTixBindPlate.setOnClickListener(this::onPlateRowClick);
        binding.ivVelsaTixBindBack.setOnClickListener(this::onBackClick);
        binding.rowVelsaTixBindType.setOnClickListener(this::onTypeRowClick);
        binding.btnVelsaTixBindConfirm.setOnClickListener(this::onConfirmClick);
        setupTooltipButton();

        // 设置有效期滑块监听
        binding.sbVelsaTixBindValidDays.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags reach the ViewModel, and the slider progress is passed directly
                // as the day count.
                if (fromUser && !ignoreSeekChange) {
                    viewModel.selectDays(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observers go in first. The manual calls below then fill the views at once from whatever
        // values the ViewModel already holds, so a page reopened within the same activity shows
        // the earlier selection.
        observeViewModel();

        // 初始化时手动将 VM 当前数值同步到 UI 视图。
        refreshDateRange(viewModel.getPassportsLiveData().getValue());
        refreshTypeText(viewModel.getSelectedPassportLiveData().getValue());
        refreshValidDays(viewModel.getValidDaysLiveData().getValue());

        // 拉取城市列表数据
        viewModel.loadCities();

        // If the city list has not loaded yet, the city-list observer retries this on each SUCCESS
        // that arrives while nothing is selected.
        applyArgumentsSelection();
    }

    @Override
    public void onNewBundleReceived(@Nullable Bundle newBundle) {
        super.onNewBundleReceived(newBundle);
        // A null bundle carries no result, so nothing is refreshed.
        if (newBundle == null) {
            return;
        }
        final String from = newBundle.getString("from");
        TLog.i(LOG_TAG, "onNewBundleReceived from=" + from);

        // A plate-edit return only needs the plate re-read. Any other source is read as a
        // type-page result carrying city and pass ids.
        if (BIND_TYPE_CHANGED_OPENED_FROM_PASS_CERT_BIND.equals(from)) {
            // 如果是从更换车牌页面返回，读取车牌号刷新即可
            refreshCarNumber();
        } else {
            // 如果是从更换类型页面返回，读取城市和通行证信息选中该城市该通行证
            String cityId = newBundle.getString("key_pass_cert_city_id");
            String cityName = newBundle.getString("key_pass_cert_city_name");
            String passCheckId = newBundle.getString("key_pass_cert_pass_check_id");
            String passCheckName = newBundle.getString("key_pass_cert_pass_check_name");

            // 若城市和通行证信息都不为空
            if (!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(passCheckId)) {
                TLog.i(LOG_TAG, "onNewBundleReceived from Type, cityID=" + cityId + ", passCheckID=" + passCheckId);
                // Both ids must be non-empty to get here, while missing display names fall back to
                // "". A result lacking either id is ignored and the old selection stays.
                CityPassport cityPassport = new CityPassport(
                        cityName == null ? "" : cityName,
                        cityId,
                        passCheckName == null ? "" : passCheckName,
                        passCheckId);
                // The selected-passport observer then redraws the type text, so nothing is set on
                // the views here.
                viewModel.setSelectedPassport(cityPassport);
            }
        }
    }

    @Override
    public void onDestroyView() {
        TLog.i(LOG_TAG, "onDestroyView");
        // Dismissing before dropping the reference keeps the popup from staying on screen after
        // its anchor view is gone.
        dismissTooltip();
        tooltipPopup = null;
        super.onDestroyView();
    }

    public final void updateCardLayout() {
        // In landscape, the root fills the height at a fixed card width. In portrait, it spans the
        // width and takes half the screen height minus one page margin, so a 1920 px screen with a
        // 24 px margin gives 960 - 24 = 936 px.
        if (isLandScape()) {
            // 横屏时，卡片高度铺满，宽度固定
            ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
            int cardWidth = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = cardWidth;
            binding.getRoot().setLayoutParams(params);

            setCardWidthType(CardWidthType.buildWrapMatchCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, false)
                    .build());
        } else {
            int cardInterval = (int) ResourceUtils2.getDimenPx(R.dimen.margin_page);
            mCardHeight = DisplayUtil.getScreenHeight(getContext()) / 2 - cardInterval;
            ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
            params.height = mCardHeight;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.getRoot().setLayoutParams(params);

            setCardWidthType(CardWidthType.buildFullScreenCard()
                    .addDefaultCardEdgeSpace(false)
                    .addAutoGlobalShadow(true, false)
                    .build());
        }
    }

    public final void observeViewModel() {
        // 城市列表加载成功且尚未有选中项时，应用参数中的选择
        viewModel.getCityListLiveData().observe(getViewLifecycleOwner(), new Observer<LoadState>() {
            @Override
            public void onChanged(LoadState result) {
                // Fires only on SUCCESS while nothing is selected, so a reload never overrides a
                // choice the user already made.
                if (result != null && result.status == LoadState.Status.SUCCESS
                        && viewModel.getSelectedPassportLiveData().getValue() == null) {
                    applyArgumentsSelection();
                }
            }
        });

        // 选中项变化时，刷新类型文字
        viewModel.getSelectedPassportLiveData().observe(getViewLifecycleOwner(), new Observer<CityPassport>() {
            @Override
            public void onChanged(CityPassport result) {
                refreshTypeText(result);
            }
        });

        // 有效期天数变化时，同步滑块和文字
        viewModel.getValidDaysLiveData().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer result) {
                refreshValidDays(result);
            }
        });

        // 有效日期范围
        viewModel.getPassportsLiveData().observe(getViewLifecycleOwner(), new Observer<CydeTecViewModel.TimeRange>() {
            @Override
            public void onChanged(CydeTecViewModel.TimeRange result) {
                refreshDateRange(result);
            }
        });

        // 绑定状态：加载中显示加载框，成功或失败时隐藏
        viewModel.getBindStateLiveData().observe(getViewLifecycleOwner(), new Observer<LoadState>() {
            @Override
            public void onChanged(LoadState result) {
                // IDLE falls through to the default branch and leaves the loading dialog as it is.
                if (result == null) {
                    return;
                }
                switch (result.status) {
                    case LOADING:
                        showLoading(getString(R.string.pass_cert_bind_loading));
                        break;
                    case SUCCESS:
                    case ERROR:
                        hideLoading();
                        break;
                    default:
                        break;
                }
            }
        });

        // 统一订阅页面跳转事件
        viewModel.getNavEventLiveData().observe(getViewLifecycleOwner(), new Observer<CydeTecNavEvent>() {
            @Override
            public void onChanged(CydeTecNavEvent nav) {
                // Null events are skipped; every non-null event goes through dispatchNavEvent.
                if (nav == null) {
                    return;
                }
                dispatchNavEvent(nav);
            }
        });

        viewModel.getToastLiveData().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String message) {
                // Null or empty messages are dropped rather than shown as blank toasts.
                if (!TextUtils.isEmpty(message)) {
                    showToast(message);
                }
            }
        });
    }

    /**
     * Pre-selects the city and pass given in the fragment arguments. It does nothing without
     * arguments or when the ViewModel already has a selection, so a type-page choice is never
     * replaced. It may run twice: once from onViewCreated and again when the city list loads.
     */
    public final void applyArgumentsSelection() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        if (viewModel.getSelectedPassportLiveData().getValue() != null) {
            TLog.i(LOG_TAG, "applyArgumentsSelection skipped, VM already has selection");
            return;
        }
        String cityId = bundle.getString("key_pass_cert_city_id");
        String passCheckId = bundle.getString("key_pass_cert_pass_check_id");
        if (!TextUtils.isEmpty(cityId) && !TextUtils.isEmpty(passCheckId)) {
            TLog.i(LOG_TAG, "applyArgumentsSelection cityID=" + cityId + ", passCheckID=" + passCheckId);
            // Only the ids are passed on; the ViewModel resolves the rest, and names in the
            // arguments are not read.
            viewModel.setTargetCity(cityId, passCheckId);
        }
    }

    /**
     * Refuses to bind until a selection exists whose code and note are both non-empty, showing a
     * toast otherwise. Binding progress and its result then arrive through the bind-state, toast
     * and navigation observers.
     */
    public final void confirmBind() {
        // 检查是否已选择通行证类型
        CityPassport selected = viewModel.getSelectedPassportLiveData().getValue();

        // 如果还没选中
        if (selected == null || TextUtils.isEmpty(selected.code) || TextUtils.isEmpty(selected.note)) {
            TLog.i(LOG_TAG, "confirm click, no selection");
            showToast(getString(R.string.pass_cert_bind_toast_need_type));
            return;
        }
        TLog.i(LOG_TAG, "confirm click, doBind: " + selected.getDisplayName());
        // 让 ViewModel 执行绑定
        viewModel.bindCydeTec();
    }

    /**
     * Does nothing when the popup was never built or is already hidden.
     */
    public final void dismissTooltip() {
        if (tooltipPopup != null && tooltipPopup.isShowing()) {
            tooltipPopup.dismiss();
        }
    }

    /**
     * Only OPEN_SUCCESS is acted on here; every other event type falls to the default branch and
     * is ignored.
     */
    public final void dispatchNavEvent(@NonNull CydeTecNavEvent event) {
        switch (event.type) {
            case OPEN_SUCCESS: {
                TLog.i(LOG_TAG, "dispatchNavEvent OPEN_SUCCESS");
                CydeTecSuccessFragment fragment = new CydeTecSuccessFragment();
                // The event bundle is never null, so it can be handed over without a check.
                fragment.setArguments(event.bundle);
                openFragment(fragment);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Does nothing for a null range. Otherwise the start and end times are read as epoch
     * milliseconds and shown as month/day in the device's time zone.
     */
    public final void refreshDateRange(@Nullable final CydeTecViewModel.TimeRange timeRange) {
        // 更新有效日期范围
        if (timeRange == null) {
            return;
        }
        String startDate = shortDateFormat.format(new Date(timeRange.startTime));
        String endDate = shortDateFormat.format(new Date(timeRange.endTime));
        binding.tvVelsaTixBindStartDate.setText(startDate);
        binding.tvVelsaTixBindEndDate.setText(endDate);
        TLog.d(LOG_TAG, "refreshDateRange " + fullDateFormat.format(new Date(timeRange.startTime)) + "~"
                + fullDateFormat.format(new Date(timeRange.endTime)));
    }

    public final void refreshCarNumber() {
        // 设置车牌号，如果没有设置过，显示 --
        String carNumber = carInfoProvider.getCarNumberPlate() == null ? "" :
                carInfoProvider.getCarNumberPlate().carNumber;
        binding.tvVelsaTixBindValuePlate.setText(TextUtils.isEmpty(carNumber) ? "--" : carNumber);
    }

    public final void refreshTypeText(@Nullable CityPassport selected) {
        // 根据选中项渲染类型文字
        if (selected == null || TextUtils.isEmpty(selected.province)
                || TextUtils.isEmpty(selected.city)) {
            binding.tvVelsaTixBindValueType.setText(R.string.pass_cert_bind_type_placeholder);
        } else {
            binding.tvVelsaTixBindValueType.setText(getString(R.string.pass_cert_bind_type_fmt,
                    selected.province, selected.city));
        }
    }

    public final void refreshValidDays(@Nullable Integer validDays) {
        // 显示有效期天数提示
        if (validDays == null) {
            return;
        }
        // The slider is moved only when it differs, with the guard flag raised around the call.
        // SeekBar clamps progress to its range, so a value above the maximum leaves the thumb at
        // the end while the text still shows the full number of days.
        if (binding.sbVelsaTixBindValidDays.getProgress() != validDays) {
            ignoreSeekChange = true;
            binding.sbVelsaTixBindValidDays.setProgress(validDays);
            ignoreSeekChange = false;
        }
        binding.tvVelsaTixBindValueValidDays.setText(getString(R.string.pass_cert_bind_valid_days_fmt,
                validDays));
    }

    public final void setupTooltipButton() {
        binding.ivVelsaTixBindTooltip.setOnClickListener(this::onTooltipIconClick);
    }

    public final void showTooltip(@NonNull View anchor) {
        // The fourth constructor argument makes the popup focusable. Together with the transparent
        // background and outside-touchable setting, this lets a tap outside close it.
        if (tooltipPopup == null) {
            View content = LayoutInflater.from(anchor.getContext())
                    .inflate(R.layout.popup_pass_cert_bind_tooltip, null, false);
            tooltipPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            tooltipPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            tooltipPopup.setOutsideTouchable(true);
            tooltipPopup.setTouchable(true);
        }

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);

        // 测量气泡的真实高度
        View popContent = tooltipPopup.getContentView();
        // Measuring with UNSPECIFIED gives the bubble's natural height before it is shown, which
        // the vertical centering needs.
        popContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int popHeight = popContent.getMeasuredHeight();

        // x：贴在图标右侧
        int offsetX = location[0] + anchor.getWidth();
        // y：垂直居中
        int offsetY = location[1] + (anchor.getHeight() - popHeight) / 2;

        // NO_GRAVITY makes the offsets absolute screen coordinates, matching getLocationOnScreen.
        tooltipPopup.showAtLocation(anchor, Gravity.NO_GRAVITY, offsetX, offsetY);
    }

    private void onPlateRowClick(View v) {
        // 点击车牌，跳转编辑车牌页面
        TLog.i(LOG_TAG, "plate row click, open EditCarPlateFragment");
        Bundle bundle = new Bundle();
        // This marker is what lets onNewBundleReceived recognise the plate-edit return.
        bundle.putString("from", BIND_TYPE_CHANGED_OPENED_FROM_PASS_CERT_BIND);
        openFragment("EditCarPlateFragment", bundle);
    }

    private void onBackClick(View v) {
        // 点击返回按钮，携带来源参数返回上一页
        Bundle bundle = new Bundle();
        bundle.putString("from", BIND_TYPE_CHANGED_OPENED_FROM_PASS_CERT_BIND);
        // The same marker is sent back to the previous page.
        popBackView(bundle);
    }

    private void onTypeRowClick(View v) {
        // 点击类型，跳转更换类型页面
        TLog.i(LOG_TAG, "type row click, open TypeFragment");
        // The type page is opened without arguments; its result is handled by the non-plate branch
        // of onNewBundleReceived.
        openFragment(new CydeTecTypeFragment());
    }

    private void onConfirmClick(View v) {
        confirmBind();
    }

    /**
     * Toggles the bubble: a tap while it is showing closes it, and any other tap shows it or
     * builds it first.
     */
    private void onTooltipIconClick(View v) {
        // 点击提示图标显示气泡，气泡显示时再次点击则关闭
        if (tooltipPopup != null && tooltipPopup.isShowing()) {
            tooltipPopup.dismiss();
        } else {
            showTooltip(v);
        }
    }
}
