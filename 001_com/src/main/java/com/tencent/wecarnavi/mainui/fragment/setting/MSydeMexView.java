/*
 * Vehicle settings panel with a sync button in the title bar, a plate line with an edit button,
 * one on/off switch and a three-state power-type selector. User actions reach an
 * MCarSettingPresenter as numeric setting ids. The presenter sends state back through the
 * MCarSettingCallback methods, which find views by the same ids (3 for the switch, 4 for power
 * type) in two SparseArrays filled in bindViews. The switch, selector and edit-button listeners
 * use the presenter without a null check, so setPresenter must run before the user can touch them;
 * only the reload and title handlers check for null.
 */
package com.tencent.wecarnavi.mainui.fragment.setting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.fragment.h5.view.PoiTitleBar;
import com.tencent.wecarnavi.mainui.widget.SyncView;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.common.button.MultiStateSwitchView;
import com.tencent.wecarnavi.navisdk.fastui.common.button.SwitchView;
import com.tencent.wecarnavi.navisdk.fastui.setting.presenter.MCarSettingPresenter;
import com.tencent.wecarnavi.navisdk.fastui.setting.view.MCarSettingCallback;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;

import java.util.Observable;

public class MSydeMexView extends RelativeLayout implements PoiTitleBar.OnTitleClickListener, MCarSettingCallback {
    Context context;

    private PoiTitleBar titleBar;
    private SyncView syncView; // 同步按钮，放在标题栏右侧
    private TextView titleText;
    private TextView plateText; // 车牌
    private Button editPlateButton; // 车牌按钮
    private TextView switchTitleText; // 控件名称
    private SwitchView switchView; // 开关
    private TextView powerTypeTitleText; // 动力类型
    private MultiStateSwitchView powerTypeSwitchView; // 动力类型-多状态开关

    private MCarSettingPresenter presenter;

    // 控件列表
    private final SparseArray<View> switchViews = new SparseArray<>();
    /**
     * Holds the label for each setting id, using the same keys as switchViews, so setItemEnabled
     * can switch a control and its title together.
     */
    private final SparseArray<View> switchTitleViews = new SparseArray<>();

    /**
     * Mirrors the chosen position into the selector and reports it as setting 4, with the position
     * itself as the value: 0 oil, 1 electric, 2 hybrid, matching the labels set in
     * setupTitleAndPowerType.
     */
    private MultiStateSwitchView.StateChangeListener powerTypeItemListener = new MultiStateSwitchView.StateChangeListener() {

        @Override
        public void onStateChanged(int position, boolean isManual) {
            powerTypeSwitchView.setState(position);
            presenter.onValueChanged(4, position);
        }
    };

    /**
     * The setting id is the Integer tag given in bindViews; a view without an Integer tag is
     * ignored.
     */
    private SwitchView.OnSwitchChangeListener switchChangeListener = new SwitchView.OnSwitchChangeListener() {

        @Override
        public void onSwitchChanged(View view, boolean isOn) {
            Object tag = view.getTag();
            if (tag instanceof Integer) {
                int settingId = (int) tag;
                presenter.onSwitchChanged(settingId, isOn);
            }
        }
    };

    private OnClickListener editPlateClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // The edit button always reports setting 2 with the fixed value 0.
            presenter.onValueChanged(2, 0);
        }
    };

    private SyncView.OnReloadCallback reloadCallback = new SyncView.OnReloadCallback() {

        @Override
        public void onReload() {
            // A reload can come before setPresenter, hence the null check.
            if (presenter != null) {
                presenter.onReload();
            }
        }
    };

    public MSydeMexView(Context context) {
        super(context);
        initView(context, null);
    }

    public MSydeMexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        this.context = context;
        // With attachToRoot true the layout is added as children of this RelativeLayout and the
        // returned root is this view.
        View rootView = LayoutInflater.from(context).inflate(R.layout.n_mcar_setting_layout, this, true);
        // bindViews must run first, because setupTitleAndPowerType uses titleBar and
        // powerTypeSwitchView.
        bindViews(rootView);
        setupTitleAndPowerType();
    }

    private void bindViews(View rootView) {
        titleBar = (PoiTitleBar) rootView.findViewById(R.id.poi_title_bar);
        // 同步按钮，显示在标题栏右侧
        syncView = new SyncView(getContext());
        titleBar.showRightView(syncView);
        syncView.setReloadCallback(reloadCallback);

        titleText = (TextView) rootView.findViewById(R.id.title_text);
        plateText = (TextView) rootView.findViewById(R.id.plate_text);
        editPlateButton = (Button) rootView.findViewById(R.id.edit_plate_button);
        editPlateButton.setOnClickListener(editPlateClickListener);

        // 开关项
        switchTitleText = (TextView) rootView.findViewById(R.id.mcar_switch_title_text);
        switchView = (SwitchView) rootView.findViewById(R.id.mcar_switch_view);
        // Tag 3 is the id switchChangeListener reads back, and the same key in both arrays lets
        // presenter callbacks for setting 3 reach this switch.
        switchView.setTag(3);
        switchView.setOnSwitchChangeListener(switchChangeListener);
        switchViews.put(3, switchView);
        switchTitleViews.put(3, switchTitleText);
        // 动力类型
        powerTypeTitleText = (TextView) rootView.findViewById(R.id.power_type_title_text);
        powerTypeSwitchView = (MultiStateSwitchView) rootView.findViewById(R.id.power_type_switch_view);
        // The selector has no tag; its listener reports 4 directly, matching this key.
        switchViews.put(4, powerTypeSwitchView);
        switchTitleViews.put(4, powerTypeTitleText);
        editPlateButton.setSelected(true);
    }

    private void setupTitleAndPowerType() {
        titleBar.setTitle(FastUiUtils.getString(R.string.n_mcar_title_txt));
        titleBar.setTitleClickListener(this);
        // 动力类型
        String oil = FastUiUtils.getString(R.string.n_mcar_power_type_oil_txt);
        // Indices 0 to 2 are the positions later passed to the presenter and accepted by
        // setPowerType.
        powerTypeSwitchView.setItemText(0, oil);
        String electric = FastUiUtils.getString(R.string.n_mcar_power_type_electric_txt);
        powerTypeSwitchView.setItemText(1, electric);
        String hybrid = FastUiUtils.getString(R.string.n_mcar_power_type_hybrid_txt);
        powerTypeSwitchView.setItemText(2, hybrid);
        powerTypeSwitchView.setmOnItemClickListener(powerTypeItemListener);
    }

    /**
     * Example: null or "" shows the no-plate hint and the add-plate label on the button; a
     * non-empty plate is shown as given with the edit label.
     */
    private void updatePlateText(String text) {
        String plate = "";
        String plateBtnTxt = FastUiUtils.getString(R.string.n_mcar_edit_plate_txt);
        if (TextUtils.isEmpty(text)) {
            plate = FastUiUtils.getString(R.string.n_mcar_no_plate_txt); // 无车牌时的提示
            plateBtnTxt = FastUiUtils.getString(R.string.n_mcar_add_plate_txt); // 添加车牌按钮文字
        } else {
            plate = text;
        }
        plateText.setText(plate);
        editPlateButton.setText(plateBtnTxt);
    }

    public void setPresenter(MCarSettingPresenter p) {
        this.presenter = p;
    }

    /**
     * Re-applies colours, drawables and backgrounds for the current skin; the child widgets
     * refresh themselves through their own methods.
     */
    public void refreshSkin() {
        titleBar.onInitSkins();
        syncView.updateStyle();
        powerTypeSwitchView.refreshSkin();

        FastUiUtils.setTextColor(titleText, R.color.common_new_ui_text_main_color);
        FastUiUtils.setTextColor(plateText, R.color.n_setting_sub_text_color);
        FastUiUtils.setTextColor(editPlateButton, R.color.common_new_ui_text_blue_color);
        Drawable start = FastUiUtils.getDrawable(R.drawable.n_edit_icon_selector);
        int size = ResourceUtils.getDimenPx(R.dimen.tp_32);
        // setCompoundDrawables draws the drawable at its own bounds, so they are first set to a
        // tp_32 pixel square.
        start.setBounds(0, 0, size, size);
        int padding = FastUiUtils.getDimenSize(R.dimen.tp_12);
        editPlateButton.setPadding(padding, 0, padding, 0);
        editPlateButton.setCompoundDrawables(start, null, null, null);
        FastUiUtils.setBackgroundRes(editPlateButton, R.drawable.n_common_new_ui_btn_clickable_selector);

        FastUiUtils.setSkinBackground(switchTitleText, R.drawable.n_common_new_ui_color_clickable_selector);
        switchView.refreshSkin();

        FastUiUtils.setSkinBackground(powerTypeTitleText, R.drawable.n_common_new_ui_color_clickable_selector);
        powerTypeSwitchView.refreshSkin();
    }

    @Override
    public void setSwitchStatus(int setting, boolean isOn) {
        // Ids with no entry, or mapped to the power-type selector, fail the instanceof check and
        // are ignored.
        View view = switchViews.get(setting);
        if (view instanceof SwitchView) {
            // 设置Switch状态
            SwitchView sw = (SwitchView) view;
            sw.setSwitchStatus(isOn);
        }
    }

    @Override
    public void setItemEnabled(int setting, boolean enabled) {
        // Both arrays are read without null checks, so setting must be 3 or 4, the only ids put in
        // them.
        View titleView = switchTitleViews.get(setting);
        titleView.setEnabled(enabled);

        View view = switchViews.get(setting);
        view.setEnabled(enabled);
        // A disabled item is also drawn at half opacity; 1.0 restores it.
        view.setAlpha(enabled ? 1.0F : 0.5F);
    }

    @Override
    public void setPowerType(int setting, int type) {
        View view = switchViews.get(setting);
        // type is a selector position 0 to 2; ids that do not map to a MultiStateSwitchView are
        // ignored.
        if (view instanceof MultiStateSwitchView) {
            // 设置多状态开关的状态
            MultiStateSwitchView mswv = (MultiStateSwitchView) view;
            mswv.setState(type);
        }
    }

    @Override
    public void updatePlate(String plate) {
        updatePlateText(plate);
    }

    @Override
    public void update(Observable observable, Object data) {

    }

    @Override
    public void onTitleClicked(View view, int position, boolean isSelectable) {
        // Only title position 1 is handled, and the presenter may not be set yet.
        if (position == 1) {
            if (presenter != null) {
                presenter.onTitleClick();
            }
        }
    }

    @Override
    public void updateSyncStatus(int type, String text) {
        // 0 and 1 both call startSync; 2 and 3 pass true or false to updateSyncState together with
        // text; any other type changes nothing.
        switch (type) {
            case 0:
            case 1:
                syncView.startSync();
                break;
            case 2:
                syncView.updateSyncState(true, text);
                break;
            case 3:
                syncView.updateSyncState(false, text);
                break;
            default:
                break;
        }
    }
}
