/*
 * Shows a detail card for one map point (its alias or name, distance from the current location and
 * address) and lets the user edit an alias of at most 28 characters. The point first comes from
 * the fragment arguments and later from marker taps on the free track record layer or the track
 * history layer, and both paths go through loadData. Edit mode swaps the title row for an input
 * row, and finishEditing writes the trimmed alias back into poiInfo, which returnResult hands back
 * through popBackView. Layout work is posted to the root view, so the measured card height can
 * drive the main view padding and the visible map rect centered on the point. Edit mode and the
 * alias are saved to instance state and rebuilt after recreation.
 */
package com.tencent.naviusercenter.recordtrack;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.display.DisplayUtil;
import app.share.util.ViewConfig;

import com.tencent.mapsdk2.api.models.overlays.Marker;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.mvvm.BaseMVVMFragment;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.naviusercenter.R;
import com.tencent.naviusercenter.databinding.UserFragmentMarkLocationBinding;
import com.tencent.pangu.mapbase.common.GeoCoordinate;
import com.tencent.pangu.searchbiz.PoiInfo;
import com.tencent.wecarnavi.business.bean.MarkerPoiInfo;
import com.tencent.wecarnavi.business.map.controller.customlayer.listener.IMarkerClickListener;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.FreeTrackRecordLayer;
import com.tencent.wecarnavi.business.map.controller.customlayer.marker.TrackHistoryLayer;
import com.tencent.wecarnavi.business.scenemap.SceneMap;

import userassets.UserAssetsRepository;

/**
 * The same click listener serves the back, action and edit-alias buttons; onClick tells them apart
 * by view identity.
 */
public class MarkLocationFragment extends BaseMVVMFragment<UserFragmentMarkLocationBinding> implements View.OnClickListener {

    private static final String TAG = "MarkLocationFragment";

    /**
     * The point on screen. A marker tap replaces it, and finishEditing changes its aliasName in
     * place, so the caller gets the edited object back.
     */
    private PoiInfo poiInfo;
    /**
     * Read from the "from" argument only when loadData runs without a point. It decides follow
     * mode in onStart and whether the record layer is cleared in onDestroy.
     */
    private String fromPage;
    /**
     * Stays null when the map service or scene map is missing, so every use checks for null first.
     */
    private FreeTrackRecordLayer trackRecordLayer;

    /**
     * 编辑模式状态
     */
    private boolean isInEditMode = false;

    /**
     * 地址别名（用于显示和保存）
     */
    private String nickName = "";

    /**
     * 是否已添加文本监听器（防重复添加）
     */
    private boolean mTextWatcherAdded = false;

    /**
     * 标题原始底部内边距（首次调整前记录）
     */
    private int mTitleBottomPadding = -1;

    /**
     * 轨迹覆盖物相关
     */
    private TrackHistoryLayer trackHistoryLayer;
    /**
     * Kept for updateMapRect. It is null when initTrackLayers found no map service, and then map
     * updates are skipped.
     */
    private IMapApiManager mapApiManager;

    /**
     * With a null bundle no arguments are set, so loadData finds no point and closes the page.
     */
    public static MarkLocationFragment newInstance(Bundle bundle) {
        MarkLocationFragment fragment = new MarkLocationFragment();
        if (bundle != null) {
            fragment.setArguments(bundle);
        }
        return fragment;
    }

    @Override
    public UserFragmentMarkLocationBinding getViewBinding(LayoutInflater inflater, ViewGroup container, boolean attachToRoot) {
        // Always inflates with attachToRoot false, whatever the parameter says, and leaves
        // attaching to the base fragment.
        return UserFragmentMarkLocationBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView(View view) {
        // Layers come first so marker taps are hooked up. updateCardLayout posts its card-position
        // pass before initData posts the map-rect pass, so the card height is stored before the
        // map rect uses it.
        initTrackLayers();
        updateCardLayout();
        initData();
        //标题
        binding.titleLayout.titleText.setText("详情");
        binding.titleLayout.backButton.setOnClickListener(this);
        binding.actionButton.setOnClickListener(this);
        binding.btnEditAlias.setOnClickListener(this);
    }

    private void updateCardLayout() {
        IMainApiManager mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
        // Landscape fills the full height and clears main view slot 0 with an empty rect. Portrait
        // wraps the height and spans the full width.
        if (isLandScape()) {
            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.getRoot().setLayoutParams(layoutParams);
            setCardWidthType(CardWidthType.buildWrapMatchCard().addDefaultCardEdgeSpace(false).build());
            mainApiManager.setMainViewPosition(0, new Rect());
        } else {
            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            binding.getRoot().setLayoutParams(layoutParams);
            setCardWidthType(CardWidthType.buildFullScreenCard().addDefaultCardEdgeSpace(false).build());
        }
        // In landscape refreshLayout returns at once, so only portrait repositions the card.
        refreshLayout();
    }

    /**
     * 初始化轨迹图层
     */
    private void initTrackLayers() {
        mapApiManager = ServiceManager.getInstance().getNaviBizService().getMapApiManager();
        if (mapApiManager == null) {
            TLog.e(TAG, "initTrackRecordLayer error: mMapApiManager = null");
            return;
        }
        // If the service or scene map is missing, both layers stay null and no marker taps reach
        // this page.
        SceneMap mSceneMap = mapApiManager.get(SceneMap.class);
        if (mSceneMap == null || mSceneMap.getMap() == null) {
            TLog.e(TAG, "initTrackRecordLayer error: mSceneMap = null");
            return;
        }
        trackRecordLayer = mSceneMap.getMap().getCustomLayerController().getCustomLayer(FreeTrackRecordLayer.class);
        trackHistoryLayer = mSceneMap.getMap().getCustomLayerController().getCustomLayer(TrackHistoryLayer.class);
        if (trackRecordLayer != null) {
            // One listener instance is registered on both layers. Its layerId argument tells which
            // layer raised the tap.
            trackRecordLayer.addMarkerClickListener(markerClickListener);
        }
        if (trackHistoryLayer != null) {
            trackHistoryLayer.addMarkerClickListener(markerClickListener);
        }
    }

    /**
     * A field initializer, so it already exists when initView registers it during initTrackLayers.
     */
    private IMarkerClickListener markerClickListener = new IMarkerClickListener() {
        @Override
        public void onMarkerSelected(Marker marker, MarkerPoiInfo poiInfo, String layerId) {
            if (poiInfo == null || poiInfo.getPoiInfo() == null) {
                return;
            }
            // Editing is finished before the point is swapped, so the typed alias is written into
            // the previous poiInfo, not the new one.
            if (isInEditMode) {
                finishEditing();
            }
            PoiInfo currentPoiInfo = poiInfo.getPoiInfo();
            TLog.i(TAG, "onMarkerSelected: poiInfo = " + currentPoiInfo.getPoiName() + " " + currentPoiInfo.aliasName);

            // A non-null point skips the arguments, so fromPage and the argument layerType are not
            // read again. Button visibility then follows the tapped layer.
            loadData(currentPoiInfo);
            updateButtonVisibility(layerId);
            refreshLayout();
            // Posted after refreshLayout, so this pass runs after updateCardPosition has stored
            // the new card height. The pass that loadData posted runs before it.
            scheduleMapRectUpdate();
            // The highlight is reset on the layer that did not raise the tap. For example, a
            // "trackPoi" tap clears the record layer's highlight, so only one marker stays
            // highlighted across both layers.
            if (trackRecordLayer != null && !"freeTrackRecord".equals(layerId)) {
                trackRecordLayer.resetHighLightMarker();
            }
            if (trackHistoryLayer != null && !"trackPoi".equals(layerId)) {
                trackHistoryLayer.resetHighLightMarker();
            }
        }

        @Override
        public void onMarkerActionButtonClick(Marker marker, String s) {

        }
    };

    private void initData() {
        loadData(null);
    }

    /**
     * A null argument means the first load from arguments. If the bundle is null, poiInfo keeps
     * its previous value. When no point results, the page logs an error and goes back.
     */
    private void loadData(PoiInfo info) {
        if (info != null) {
            poiInfo = info;
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                poiInfo = bundle.getParcelable("poiInfo");
                fromPage = bundle.getString("from");
                updateButtonVisibility(bundle.getString("layerType"));
            }
        }
        if (poiInfo == null) {
            TLog.e(TAG, "loadData error:poiInfo = null");
            back();
            return;
        }
        GeoCoordinate currentLocation = ServiceManager.getInstance().getNaviBizService().getNaviApiManager().getCurrentLocation();
        // nickName is reset from every new point, so an alias from the previous point never
        // carries over to one without an alias.
        if (!TextUtils.isEmpty(poiInfo.aliasName)) {
            nickName = poiInfo.aliasName;
        } else {
            nickName = "";
        }
        updateTitleText();
        if (poiInfo != null) {
            // Distance is measured from the current location to the point's coordinate.
            binding.distanceText.setText(DistanceUtils.getMyLocationDistanceString(currentLocation, poiInfo.coordinate));
            binding.addressText.setText(poiInfo.getAddress());
            // 只有在View完全显示后，才开始计算地图可见区域，确保计算准确无误
            scheduleMapRectUpdate();
        }
    }


    /**
     * 更新按钮显示状态，根据图层类型判断是否为轨迹点，轨迹点隐藏操作按钮
     */
    private void updateButtonVisibility(String layerType) {
        // Only "trackPoi" hides both buttons. A null or any other layer type shows them.
        if ("trackPoi".equals(layerType)) {
            binding.actionButton.setVisibility(View.GONE);
            binding.btnEditAlias.setVisibility(View.GONE);
        } else {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.btnEditAlias.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 配置变化时确保输入限制监听器已添加
        setupEditListeners();
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    /**
     * 刷新布局，适应横竖屏变化
     */
    private void refreshLayout() {
        if (isLandScape()) {
            TLog.d(TAG, "updateGPSEtaViewInPortrait: isLandScape");
            return;
        }
        // Posting defers the work until after layout, so mRootView.getHeight() returns the card's
        // new measured height.
        mRootView.post(this::updateCardPosition);
    }

    @Override
    public int getShowAreaType() {
        // 1 means the card sits at the bottom, 0 means it does not.
        return isCardOnBottom() ? 1 : 0;
    }


    /**
     * Before binding exists the arguments decide: any layerType other than "trackPoi" gives false,
     * while "trackPoi" or a null bundle falls through. With binding, a shown edit button gives
     * false. Otherwise the card is at the bottom only in portrait when no fragment is on top.
     * Example: a track point in portrait with no fragment on top returns true.
     */
    private boolean isCardOnBottom() {
        if (binding == null) {
            Bundle bundle = getArguments();
            if (bundle != null && !"trackPoi".equals(bundle.getString("layerType"))) {
                return false;
            }
        }
        else if (binding.btnEditAlias.isShown()) {
            return false;
        }
        return !isLandScape() && !ViewConfig.isFragmentOnTop();
    }

    @Override
    public void onClick(View v) {
        if (v == binding.titleLayout.backButton) {
            back();
        } else if (v == binding.actionButton) {
            returnResult();
        } else if (v == binding.btnEditAlias) {
            enterEditMode();
        }
    }

    /**
     * 处理返回结果
     * 从编辑页面返回时，先退出编辑模式并显示最新昵称
     */
    private void returnResult() {
        // 如果正在编辑模式，先退出编辑
        if (isInEditMode) {
            // Editing is finished first so the returned poiInfo carries the latest alias and the
            // keyboard is closed.
            finishEditing();
        }

        Bundle bundle = new Bundle();
        // The caller gets this fragment's tag under "from" and the possibly edited point under
        // "poiInfo".
        bundle.putString("from", TAG);
        bundle.putParcelable("poiInfo", poiInfo);
        popBackView(bundle);
    }

    /**
     * 进入编辑模式
     */
    private void enterEditMode() {
        // Listeners are attached before setText, so the count and nickName update from the
        // prefilled text too.
        setupEditListeners();
        isInEditMode = true;
        // 输入框填入已有的地址别名
        if (!TextUtils.isEmpty(nickName)) {
            binding.etAlias.setText(nickName);
            // The cursor goes after the existing alias so typing appends to it.
            binding.etAlias.setSelection(nickName.length());
        } else {
            binding.etAlias.setText("");
        }
        binding.nickNameContent.setVisibility(View.VISIBLE);
        // 隐藏标题
        binding.tvTitle.setVisibility(View.GONE);
        // 顶部显示地址名称
        binding.tvPoiName.setText(poiInfo.getPoiName());
        binding.tvPoiName.setVisibility(View.VISIBLE);
        // 隐藏编辑按钮
        binding.btnEditAlias.setVisibility(View.GONE);
        // 初始化字数统计显示
        showTextCount(binding.etAlias.getText().length());

        // 获取焦点并显示软键盘
        binding.etAlias.requestFocus();
        // The keyboard is requested 100 ms after the focus request, posted on the input view
        // itself.
        binding.etAlias.postDelayed(this::showSoftKeyboard, 100);
        // The card grew with the input row, so its height and the main view padding are measured
        // again.
        refreshLayout();
    }

    /**
     * 设置编辑监听器
     * <p>
     * 功能说明：
     * 1. 限制输入最多28个字符
     * 2. 实时显示字数统计（已输入字数 / 总字数28）
     * 3. 当超过28个字符时，自动截断
     * 4. 处理键盘完成事件
     * 5. 处理焦点变化事件
     */
    private void setupEditListeners() {
        // The flag is never reset, so each fragment instance attaches these listeners only once,
        // however often edit mode or a configuration change calls this.
        if (mTextWatcherAdded) {
            return;
        }
        mTextWatcherAdded = true;

        // EditText内容变化监听器，用于字数限制和文字计数
        binding.etAlias.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 实时更新字数显示（s.length() = 已输入字数）
                showTextCount(s.length());
                // nickName mirrors the raw, untrimmed text. Pasting 30 characters first shows
                // 30/28. The delete in afterTextChanged then fires this again with 28, so the
                // count and nickName end at 28.
                nickName = s.toString(); // 更新实例级别的昵称
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 如果超过预设字数则截取
                if (s.length() > 28) {
                    // Length counts UTF-16 units, so a character outside the basic plane uses two
                    // of the 28.
                    s.delete(28, s.length());
                }
            }
        });

        // 编辑提交事件（如点击键盘"完成"或"回车"）
        binding.etAlias.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 如果点击软键盘上的菜单项是完成，搜索，发送，等
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT ||
                        actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_SEND ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    finishEditing(); // 退出编辑模式
                    return true;
                }
                return false;
            }
        });

        // 添加焦点变化监听器，处理失焦事件
        binding.etAlias.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                TLog.i(TAG, "onFocusChange: hasFocus = " + hasFocus);
                // finishEditing clears isInEditMode before it calls clearFocus, so the focus loss
                // it causes does not run finishEditing a second time.
                if (!hasFocus && isInEditMode) {
                    // 失去焦点时自动退出编辑模式，防止用户未点击完成直接切换界面
                    finishEditing();
                }
            }
        });
    }

    /**
     * 更新输入字符计数显示
     *
     * @param length 当前已输入字数（不是还能输入的字数）
     */
    private void showTextCount(int length) {
        // 创建并格式化显示文本，格式为：已输入字数/总字数
        // 例如：3/28 表示已输入3个字，还能输入25个字
        String text = length + "/28";
        // 更新字数显示
        binding.nickNameCharsSum.setText(text);
    }

    /**
     * 退出编辑模式
     */
    private void finishEditing() {
        // Cleared first so the focus listener ignores the focus loss caused by clearFocus below.
        isInEditMode = false;
        // 收起地址别名
        binding.nickNameContent.setVisibility(View.GONE);
        binding.btnEditAlias.setVisibility(View.VISIBLE);

        // Trimming makes a whitespace-only alias empty, and "  home " becomes "home". nickName and
        // poiInfo.aliasName are set to the same value so the title and the returned point agree.
        String newAlias = binding.etAlias.getText().toString().trim();
        if (!TextUtils.isEmpty(newAlias)) {
            nickName = newAlias;
            poiInfo.aliasName = newAlias;
        } else {
            nickName = "";
            poiInfo.aliasName = "";
        }

        updateTitleText();

        // 隐藏软键盘
        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // Uses the input view's window token to close the keyboard that showSoftKeyboard
                // opened.
                imm.hideSoftInputFromWindow(binding.etAlias.getWindowToken(), 0);
            }
        }
        binding.etAlias.clearFocus();
        // The card shrank after the input row was hidden, so its position is recomputed.
        refreshLayout();
    }

    /**
     * 显示软键盘
     */
    private void showSoftKeyboard() {
        // Skipped when the fragment is detached, because getContext() returns null then.
        if (getContext() != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(binding.etAlias, InputMethodManager.SHOW_IMPLICIT);
            }
        }
    }

    /**
     * 更新标题文字
     * 有别名时标题显示别名，并显示地址名称。
     * 无别名时标题显示地址名称，隐藏地址名称行
     */
    private void updateTitleText() {
        if (poiInfo == null) {
            return;
        }

        // The alias being edited wins. poiInfo.aliasName is the fallback when nickName is empty.
        String displayTitle = !TextUtils.isEmpty(nickName) ? nickName : poiInfo.aliasName;

        // With an alias the title shows it and the point name appears on the second row. Without
        // one the title shows the point name and the second row is hidden.
        if (!TextUtils.isEmpty(displayTitle)) {
            binding.tvTitle.setText(displayTitle);
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvPoiName.setVisibility(View.VISIBLE);
            binding.tvPoiName.setText(poiInfo.getPoiName());
        } else {
            binding.tvTitle.setText(poiInfo.getPoiName());
            binding.tvTitle.setVisibility(View.VISIBLE);
            binding.tvPoiName.setVisibility(View.GONE);
        }
        adjustTitlePadding();
    }

    /**
     * 标题布局完成后调整其内边距
     */
    private void adjustTitlePadding() {
        // Posted so the title's Layout and line count exist when the padding is computed.
        binding.tvTitle.post(this::adjustTitleHeight);
    }

    /**
     * 标题为两行时，按参照视图的基线偏移标题顶部内边距
     */
    private void adjustTitleHeight() {
        // Skipped after the fragment stops being active, since the post may run later than the
        // view.
        if (!isFragmentActive()) {
            return;
        }
        if (binding.tvTitle.getLayout() == null) {
            return;
        }
        // The original bottom padding is captured once, so repeated adjustments start from the
        // same base instead of compounding.
        if (mTitleBottomPadding < 0) {
            mTitleBottomPadding = binding.tvTitle.getPaddingBottom();
        }
        // For two lines, offset = helper baseline − first-line baseline, moved from bottom padding
        // to top padding so total height is unchanged. Example: baselines 40 and 32 give top 8 and
        // bottom original − 8. Offsets outside 1..15 leave the padding as it is.
        if (binding.tvTitle.getLayout().getLineCount() == 2) {
            //标题高度和别名开始不对齐，调整title高度
            int baselineTitle = binding.titleHelperText.getBaseline();
            TLog.e(TAG, "mBaseline: " + baselineTitle);
            int baselineTitle2 = binding.tvTitle.getLayout().getLineBaseline(0);
            int offset = baselineTitle - baselineTitle2;
            TLog.d("Baseline", "mTitleView getLayout().getLineBaseline(0): " + baselineTitle2 + " baselineTitle: " + baselineTitle);
            if (offset <= 0 || offset > 15) {
                TLog.w(TAG, "adjustTitleHeight: offset invalid");
                return;
            }
            binding.tvTitle.setPadding(binding.tvTitle.getPaddingLeft(), offset, binding.tvTitle.getPaddingRight(), mTitleBottomPadding - offset);
        } else {
            // Any other line count restores zero top padding and the original bottom padding.
            binding.tvTitle.setPadding(binding.tvTitle.getPaddingLeft(), 0, binding.tvTitle.getPaddingRight(), mTitleBottomPadding);
        }
    }

    private void scheduleMapRectUpdate() {
        // Posted to the root view, so it runs after pending layout and after any
        // updateCardPosition posted before it.
        mRootView.post(this::updateMapRect);
    }

    @Override
    public void onFragmentResume() {
        super.onFragmentResume();
        // The arguments are replayed only once, and only if onViewStateRestored has not already
        // restored from saved state.
        if (!mStateRestored) {
            restoreFromBundle(getArguments());
            mStateRestored = true;
        }
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Non-null only when the fragment is being recreated, so a first launch falls back to the
        // arguments in onFragmentResume.
        if (savedInstanceState != null) {
            restoreFromBundle(savedInstanceState);
            mStateRestored = true;
        }
    }

    private boolean mStateRestored = false;
    private static final String KEY_POI_INFO = "KEY_POI_INFO";
    private static final String KEY_IS_IN_EDIT_MODE = "KEY_IS_IN_EDIT_MODE";
    private static final String KEY_EDITED_NICK_NAME = "KEY_EDITED_NICK_NAME";

    private static final String KEY_STATE_RESTORED = "KEY_STATE_RESTORED";

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存地址别名编辑模式状态
        outState.putBoolean(KEY_IS_IN_EDIT_MODE, isInEditMode);
        // 保存编辑中的昵称
        outState.putString(KEY_EDITED_NICK_NAME, nickName);

        // 恢复相关状态
        outState.putBoolean(KEY_STATE_RESTORED, mStateRestored);

        // 保存POI信息（如果有）
        if (poiInfo != null) {
            // The point is saved only when present.
            outState.putParcelable(KEY_POI_INFO, poiInfo);
        }
    }

    private void restoreFromBundle(Bundle bundle) {
        UserAssetsRepository.getInstance().getAssets("homeSetting");
        if (bundle == null) {
            return;
        }
        // Restoring reads keys that only onSaveInstanceState writes. When restoreFromBundle is given
        // getArguments(), these keys are found only if the same keys were also put into the
        // arguments.
        boolean isInEditMode = bundle.getBoolean(KEY_IS_IN_EDIT_MODE, false);
        String editedTitle = bundle.getString(KEY_EDITED_NICK_NAME, "");
        // A non-empty saved alias overrides the one loadData took from the point.
        if (!TextUtils.isEmpty(editedTitle)) {
            nickName = editedTitle;
        }
        if (isInEditMode) {
            this.isInEditMode = true;
            nickName = editedTitle;
            // Repeats enterEditMode's view changes 100 ms later on mHandler. onDestroyView removes
            // all pending mHandler callbacks, which cancels this if the view is destroyed first.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupEditListeners();
                    binding.nickNameContent.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(nickName)) {
                        binding.etAlias.setText(nickName);
                        binding.etAlias.setSelection(nickName.length());
                    } else {
                        binding.etAlias.setText("");
                    }

                    binding.tvTitle.setVisibility(View.GONE);
                    binding.tvPoiName.setVisibility(View.VISIBLE);
                    binding.tvPoiName.setText(poiInfo.getPoiName());
                    binding.btnEditAlias.setVisibility(View.GONE);

                    showTextCount(binding.etAlias.getText().length());

                    // 获取焦点并显示软键盘
                    binding.etAlias.requestFocus();
                    if (getContext() != null) {
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.showSoftInput(binding.etAlias, InputMethodManager.SHOW_IMPLICIT);
                        }
                    }
                }
            }, 100);

        }

    }

    @Override
    public void onStart() {
        super.onStart();
        // Follow mode is turned on only when the page came from "RecordTrackFragment", but onStop
        // always turns it off.
        if (trackHistoryLayer != null && "RecordTrackFragment".equals(fromPage)) {
            trackHistoryLayer.setFollowMode(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (trackHistoryLayer != null) {
            trackHistoryLayer.setFollowMode(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //移除待执行任务
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //清除覆盖物
        if ("JourneyDetailFragment".equals(fromPage) && trackRecordLayer != null) {
            trackRecordLayer.clear();
            trackRecordLayer.remove();
        }
        IMainApiManager mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
        if (mainApiManager != null) {
            // The same two slots that updateCardPosition writes are reset: slot 0 gets an empty
            // rect, slot 1 gets Rect(0, 0, 0, 1).
            mainApiManager.setMainViewPosition(0, new Rect());
            mainApiManager.setMainViewPosition(1, new Rect(0, 0, 0, 1));
        }
    }

    /**
     * 更新地图视野区域
     */
    private void updateMapRect() {
        if (!isFragmentActive()) {
            return;
        }
        // The visible map rect is set first, and then the map is centered on the point inside it.
        Rect mapRect = computeMapRect();
        if (mapApiManager != null) {
            mapApiManager.updateVisibleMapRect(null, mapRect, true);
            mapApiManager.setMapCenter(poiInfo.coordinate);
        }
    }

    /**
     * 计算地图可见区域
     *
     * @return Rect
     */
    private Rect computeMapRect() {
        // Half of dp_350 is cut from each side. If dp_350 is 350 px on a 1080 px wide screen, the
        // rect spans x 175..905. Landscape starts left of the card width plus margin. Portrait
        // leaves the card height plus dp_80 free on whichever edge holds the card.
        int width = DisplayUtil.getScreenWidth(getContext());
        int height = DisplayUtil.getScreenHeight(getContext());
        int showAreaWidth = getResources().getDimensionPixelOffset(R.dimen.dp_350);
        Rect mapRect = new Rect();
        int defaultMarginV = getResources().getDimensionPixelOffset(R.dimen.margin_page);
        if (isLandScape()) {
            int mCardWidth = getResources().getDimensionPixelOffset(R.dimen.user_travel_guide_detail_card_width) + defaultMarginV;
            mapRect.set(mCardWidth + showAreaWidth / 2, DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_80), width - defaultMarginV - showAreaWidth / 2, height - defaultMarginV);
        } else {
            // mCardHeight comes from the last updateCardPosition, so this is correct only after
            // that pass has run.
            if (isCardOnBottom()) {
                mapRect.set(showAreaWidth / 2, 0, width - showAreaWidth / 2, height - mCardHeight - defaultMarginV - DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_80));
            } else {
                mapRect.set(showAreaWidth / 2, mCardHeight + DisplayUtil.getDimensionPixelSize2(getContext(), R.dimen.dp_80), width - showAreaWidth / 2, height - defaultMarginV);
            }
        }
        return mapRect;
    }

    /**
     * 更新Card位置
     */
    private void updateCardPosition() {
        if (!isFragmentActive()) {
            return;
        }
        // The card's side gets its height plus a 16 dp gap. Example: a 400 px bottom card with a
        // 16 px gap gives Rect(0, 0, 0, 416). The other side gets 0.
        int defaultMarginV = getResources().getDimensionPixelOffset(R.dimen.dp_16);
        boolean isCardOnBottom = isCardOnBottom();
        // Read here, after layout, and stored for computeMapRect.
        mCardHeight = mRootView.getHeight();
        int paddingTop = isCardOnBottom ? 0 : mCardHeight + defaultMarginV;
        int paddingBottom = isCardOnBottom ? mCardHeight + defaultMarginV : 0;
        IMainApiManager mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
        mainApiManager.setMainViewPosition(0, new Rect(0, paddingTop, 0, paddingBottom));
        mainApiManager.setMainViewPosition(1, new Rect(0, 0, 0, 1));
    }
}
