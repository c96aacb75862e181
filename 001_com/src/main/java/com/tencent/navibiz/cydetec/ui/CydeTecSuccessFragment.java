/*
 * Fills a result card once, in bindViews, with the plate number, a type line, the valid day count
 * and a date range. The data comes from the Activity-scoped CydeTecViewModel, the fragment
 * arguments and a locally created SettingModel. bindViews and resolveBindTypeText dereference
 * viewModel without a null check, so they rely on onCreate having run first. The close icon, the
 * done button and the back key all end in returnToRouteList, which resets the shared ViewModel
 * before leaving. The root view is sized as a fixed-width side card in landscape and as a
 * half-screen card in portrait.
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

import com.tencent.navibiz.R;
import com.tencent.navibiz.databinding.FragmentCydeTecSuccessBinding;
import com.tencent.navibiz.main.MainContainerView;
import com.tencent.navibiz.cydetec.vm.CydeTecViewModel;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.log.TLog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.display.DisplayUtil;
import app.dratalin.SettingModel;
import app.passport.CityPassport;
import app.skin3.ResourceUtils2;

/**
 * 绑定通行证成功页。
 * <p>
 * 展示车牌号、通行证类型、有效天数与有效时间段；关闭、完成或返回时通过
 * {@code popBackViewToTag("RouteListFragment", bundle)} 回到路线页。
 */
public class CydeTecSuccessFragment
        extends BaseMVVMFragment<FragmentCydeTecSuccessBinding> {

    /**
     * Used only as the log tag, and it differs from the back-stack tag returned by getFragmentTag.
     */
    private static final String TAG = "VelsaTixSuccessFragment";
    /**
     * Cast from the attaching Context in onAttach, so attaching to a context that is not a
     * MainContainerView throws ClassCastException.
     */
    public MainContainerView host;
    public CydeTecViewModel viewModel;

    public final SimpleDateFormat dateFormat = new SimpleDateFormat(
        "yyyy/MM/dd", Locale.getDefault());
    /**
     * Renders both ends of the validity range as month/day, for example the 3rd of March becomes
     * "03/03", using the device locale.
     */
    public final SimpleDateFormat shortDateFormat = new SimpleDateFormat(
        "MM/dd", Locale.getDefault());
    /**
     * A fresh SettingModel is created per fragment instance, and bindViews reads the plate from
     * it.
     */
    public final SettingModel infoHolder = new SettingModel();

    public CydeTecSuccessFragment() {
    }

    @Override
    public String getFragmentTag() {
        return "CydeTecSuccessFragment";
    }

    @Override
    public void initView(View view) {
        applyCardLayout();
        // The top icon and the bottom button share one exit path, so the two cannot drift apart.
        binding.ivVelsaTixSuccessBack.setOnClickListener(this::onCloseClick);

        binding.btnVelsaTixSuccessBack.setOnClickListener(this::onDoneClick);

        bindViews();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        host = (MainContainerView) context;
    }

    @Override
    public boolean onBackKeyPressed() {
        // Back 等同完成：回到 RouteList
        TLog.i(TAG, "onBackKeyPressed -> redirect to RouteList");
        returnToRouteList();
        // Returning true reports the key as handled after this fragment has already navigated.
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 使用 Activity 作用域的 ViewModel，与其他通行证页面共享数据
        viewModel = new ViewModelProvider(requireActivity())
            .get(CydeTecViewModel.class);
    }

    // ==================== 数据填充 ====================

    public final void bindViews() {
        // 车牌号（加分隔点展示）
        String carNumber = infoHolder.getCarNumberPlate() == null ? "" : infoHolder.getCarNumberPlate().carNumber;
        // An empty plate shows "--". Otherwise maskCarNumber inserts a middle dot after the first
        // two characters, so "AB12345" becomes "AB·12345".
        binding.tvVelsaTixSuccessValuePlate.setText(TextUtils.isEmpty(carNumber) ? "--" : maskCarNumber(carNumber));

        // 类型（城市 + 通行证名称）
        Bundle args = getArguments();
        // Returns "" when neither source supplies both parts, and the next line turns that into
        // "--".
        String bindType = resolveBindTypeText(args);
        binding.tvVelsaTixSuccessValueType.setText(TextUtils.isEmpty(bindType) ? "--" : bindType);

        // 有效天数（缺省 7 天）
        Integer validDays = viewModel.getValidDaysLiveData().getValue();
        // A null LiveData value, meaning nothing has been posted yet, falls back to 7 days.
        int days = validDays == null ? 7 : validDays;
        binding.tvVelsaTixSuccessValueValidDays.setText(getString(R.string.pass_cert_bind_valid_days_fmt, days));

        // 有效时间段
        CydeTecViewModel.TimeRange range = viewModel.getPassportsLiveData().getValue();
        // Three sources are tried in order. First is the ViewModel's TimeRange, whose start and
        // end are epoch milliseconds. Next is the argument end time, with now as the start. If
        // neither is available, the range shows "--".
        if (range != null) {
            String start = shortDateFormat.format(new Date(range.startTime));
            String end = shortDateFormat.format(new Date(range.endTime));
            binding.dateRangeText.setText(getString(R.string.pass_cert_success_date_range_fmt, start, end));
        } else if (args != null) {
            String endTimeStr = args.getString("key_pass_cert_end_time");
            if (!TextUtils.isEmpty(endTimeStr)) {
                try {
                    // The argument must be a decimal string of epoch milliseconds. Non-numeric
                    // text is logged and shown as "--" instead of crashing the page.
                    long endTime = Long.parseLong(endTimeStr);
                    // The start shown is the moment of binding, not a start time supplied by any
                    // source.
                    String start = shortDateFormat.format(new Date(System.currentTimeMillis()));
                    String end = shortDateFormat.format(new Date(endTime));
                    binding.dateRangeText.setText(getString(R.string.pass_cert_success_date_range_fmt, start, end));
                } catch (NumberFormatException e) {
                    TLog.e(TAG, "parse endTime failed: " + endTimeStr);
                    binding.dateRangeText.setText("--");
                }
            } else {
                binding.dateRangeText.setText("--");
            }
        } else {
            binding.dateRangeText.setText("--");
        }
    }

    public final String maskCarNumber(String carNumber) {
        // Text shorter than two characters is returned unchanged, and empty or null text becomes
        // "--", so the method is usable on its own and not only after the check in bindViews.
        if (TextUtils.isEmpty(carNumber) || carNumber.length() < 2) {
            return TextUtils.isEmpty(carNumber) ? "--" : carNumber;
        }
        // 前两位 + 分隔点 + 其余字符
        return carNumber.substring(0, 2) + "\u00b7" + carNumber.substring(2);
    }

    // ==================== 交互 ====================

    private void onCloseClick(View v) {
        returnToRouteList();
    }

    private void onDoneClick(View v) {
        returnToRouteList();
    }

    /**
     * 成功页返回：重置 ViewModel 状态后出栈到 RouteListFragment。
     */
    public final void returnToRouteList() {
        TLog.i(TAG, "back to RouteList");
        // viewModel is null only before onCreate. The reset runs on the Activity-scoped instance,
        // so pages opened later in the same Activity see the reset state.
        if (viewModel != null) {
            viewModel.reset();
        }
        Bundle bundle = new Bundle();
        // Marks the bundle delivered to the route page with where the navigation came from.
        bundle.putString("from", "fromBindSuccessCertificate");
        popBackViewToTag("RouteListFragment", bundle);
    }

    // ==================== 内部工具 ====================

    /**
     * 解析"类型"行展示文案：优先使用 {@link CydeTecViewModel#getSelectedPassportLiveData()} 中已选的通行证，
     * 缺省时回退到入口 Bundle 的 {@code key_pass_cert_city_name + key_pass_cert_pass_check_name}。
     */
    public final String resolveBindTypeText(@Nullable Bundle args) {
        // The ViewModel choice wins only when both province and city are non-empty, and the
        // argument pair is used only when both of its parts are present. Both branches fill the
        // same format string: province pairs with the city-name argument and city pairs with the
        // pass-name argument. This matches how the type page writes those fields into its result
        // bundle.
        CityPassport selected = viewModel.getSelectedPassportLiveData().getValue();
        if (selected != null && !TextUtils.isEmpty(selected.province) && !TextUtils.isEmpty(selected.city)) {
            return getString(R.string.pass_cert_bind_type_fmt, selected.province, selected.city);
        }
        if (args != null) {
            String city = args.getString("key_pass_cert_city_name");
            String pass = args.getString("key_pass_cert_pass_check_name");
            if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(pass)) {
                return getString(R.string.pass_cert_bind_type_fmt, city, pass);
            }
        }
        return "";
    }

    // ==================== 卡片布局 ====================

    @Override
    public FragmentCydeTecSuccessBinding getViewBinding(
            LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        return FragmentCydeTecSuccessBinding.inflate(inflater, container, attachToRoot);
    }

    public final void applyCardLayout() {
        // In landscape, the card has a fixed width from skin_card_width_5 and full height. In
        // portrait, it is full width and half the screen height minus one page margin. For
        // example, a 1920 px screen with a 32 px margin gives 928 px, which is also stored in the
        // inherited mCardHeight.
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
