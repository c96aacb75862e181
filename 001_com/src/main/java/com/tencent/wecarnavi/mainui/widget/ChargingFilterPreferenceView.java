/*
 * Full-screen dialog where the user toggles charging-type filters laid out two per row; the
 * choices are written to NaviCore settings only when the confirm button is pressed. init inflates
 * the layout, handleRoutePreference builds the item list from resource arrays, and onInitData
 * turns each item into a clickable icon-and-label cell whose ViewHolder is stored by item id. Cell
 * clicks and the reset action change only the in-memory items and their cell styling, and
 * saveChargingFilterPreference copies them to settings. Every dismiss reloads the saved state, so
 * unconfirmed edits are dropped and the next show starts from the saved values.
 */
package com.tencent.wecarnavi.mainui.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.mainui.dialog.BaseDialog2;
import com.tencent.wecarnavi.mainui.fragment.h5.view.PoiTitleBar;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.fastui.model.preference.ChargingPreferenceItem;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 充电站偏好设置弹窗
 */
public class ChargingFilterPreferenceView extends BaseDialog2 implements View.OnClickListener, PoiTitleBar.OnTitleClickListener {

    private static final int ROW_ITEM_COUNT = 2;
    /**
     * Icon tables are indexed by a cell's position in the list, not by its item id, and
     * setBackground reads one table or the other. The list may therefore hold at most six items.
     */
    private static final int[] CHARGING_TYPE_IMG_NORMAL = {R.drawable.n_ic_charging_1_normal, R.drawable.n_ic_charging_2_normal, R.drawable.n_ic_charging_3_normal,
            R.drawable.n_ic_charging_4_normal, R.drawable.n_ic_charging_5_normal, R.drawable.n_ic_charging_6_normal};
    private static final int[] CHARGING_TYPE_IMG_SELECT = {R.drawable.n_ic_charging_1_normal_select, R.drawable.n_ic_charging_2_normal_select,
            R.drawable.n_ic_charging_3_normal_select, R.drawable.n_ic_charging_4_normal_select, R.drawable.n_ic_charging_5_normal_select, R.drawable.n_ic_charging_6_normal_select};

    private Context mContext;
    private View mRootView;
    // 左侧主界面
    private RelativeLayout mPreferenceLeftLayout;
    // 左侧标题
    private PoiTitleBar mTitleBar;
    //确定选项
    private TextView mSureTv;
    // 充电站偏好设置容器
    private TableLayout mPreferenceContainer;
    // 阴影
    private View mShadowView;

    /**
     * Items built by handleRoutePreference. Their selected flags are the working copy that clicks
     * and reset edit, kept apart from the saved settings until confirm.
     */
    private List<ChargingPreferenceItem> mChargingPreferenceList;
    /**
     * Cell holders keyed by item id, so any step that knows only the item can restyle its cell. A
     * repeated id would keep only the last cell's holder.
     */
    private HashMap<Integer, ViewHolder> mChargingPrefViewMap = new HashMap<>();

    private ChargingFilterPreferenceListener mListener = null;


    /**
     * 偏好选中监听器
     */
    public interface ChargingFilterPreferenceListener {

        /**
         * 充电站偏好设置界面关闭（执行了确认操作）
         */
        void onChargingFilterPrefClose();
    }

    public ChargingFilterPreferenceView(Context context, int theme) {
        super(context, theme);
        mContext = context;
        init(context);
    }

    /**
     * 设置监听器
     */
    public void setChargingFilterPreferenceListener(ChargingFilterPreferenceListener listener) {
        mListener = listener;
    }

    /**
     * Side 1 closes without saving, because dismiss reloads the saved choices. Side 2 clears every
     * selection on screen only; that is kept only if the user then confirms. Any other value is
     * ignored.
     */
    @Override
    public void onTitleClicked(View view, int leftOrRight, boolean b) {
        switch (leftOrRight) {
            case 1: //返回
                dismiss();
                break;
            case 2: //重置选项
                resetToAllUnslect();
                break;

        }

    }

    /**
     * Runs on every close path: back key, title back, shadow and confirm. Confirm saves before
     * calling this, so the reload here reads the new values instead of undoing them.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        resetToPreferenceSelect(); //关闭偏好设置弹窗将偏好重置回已保存的状态
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Content and full-screen window size are set after super.show(), on every show. The mRootView
     * inflated once in init is set as content each time the dialog opens.
     */
    @Override
    public void show() {
        super.show();

        setContentView(mRootView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().setWindowAnimations(R.style.Dialog_Anim);
    }

    /**
     * The back key behaves like the shadow and the title back: it closes and discards unconfirmed
     * edits.
     */
    @Override
    public void onBackPressed() {
        dismiss();
    }


    /**
     * The views must be looked up before onInitData, which wires listeners on them and fills
     * mPreferenceContainer. Skins are applied last.
     */
    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        /* 加载主界面 */
        mRootView = inflater.inflate(R.layout.n_charging_filter_pref_view, null);
        mPreferenceLeftLayout = (RelativeLayout) mRootView.findViewById(R.id.preference_container_left);
        mTitleBar = (PoiTitleBar) mRootView.findViewById(R.id.left_title_bar);
        mSureTv = (TextView) mRootView.findViewById(R.id.preference_sure_btn_tv);
        mPreferenceContainer = (TableLayout) mRootView.findViewById(R.id.charging_filter_pref_container);
        mShadowView = mRootView.findViewById(R.id.shadow_view);
        onInitData();
        onInitSkins();
    }

    /**
     * Cells fill rows left to right, two per row: an even index opens a new TableRow, and an odd
     * index joins the open row with a left margin. Rows after the first get a top margin. Example
     * with five items: indexes 0-1 fill row one, 2-3 fill row two with a top margin, and 4 sits
     * alone in row three.
     */
    private void onInitData() {
        mTitleBar.setTitle(ResourceUtils.getString(R.string.n_chargingfilter));
        mTitleBar.setTitleClickListener(this);
        mTitleBar.showRightView(true,ResourceUtils.getString(R.string.n_chargingfilter_reset));

        mSureTv.setOnClickListener(this);
        mShadowView.setOnClickListener(this);
        // 设置偏好列表
        handleRoutePreference();
        mPreferenceContainer.setVisibility(View.VISIBLE);
        int count = mChargingPreferenceList.size();
        mChargingPrefViewMap.clear();
        int leftMargin = ResourceUtils.getDimen(R.dimen.tp_24);
        int topMargin = ResourceUtils.getDimen(R.dimen.tp_24);
        int prefWidth = ResourceUtils.getDimen(R.dimen.tp_180);
        int prefHeight = ResourceUtils.getDimen(R.dimen.tp_72);
        TableRow tableRow = null;
        for (int i = 0; i < count; i++) {
            ChargingPreferenceItem preference = mChargingPreferenceList.get(i);
            boolean isSecondLineFirstColumn = i < 2;
            boolean isLastColumn = i % 2 == 0;
            LinearLayout view = new LinearLayout(getContext());
            ViewHolder holder = new ViewHolder();
            holder.layout = view;
            holder.index = i;
            TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(prefWidth, prefHeight);
            // Even index: start a new row. Only the row opened at index 0 skips the top margin,
            // since i < 2 holds for no other even index.
            if (isLastColumn) {
                tableRow = new TableRow(mContext);
                TableLayout.LayoutParams layoutParams1 = new TableLayout.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, prefHeight, 1);
                layoutParams1.gravity = Gravity.LEFT;
                layoutParams1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                if (!isSecondLineFirstColumn) {
                    layoutParams1.topMargin = topMargin;
                }
                tableRow.setLayoutParams(layoutParams1);
                mPreferenceContainer.addView(tableRow, layoutParams1);
            } else {
                // Odd index: this is the second cell of the current row, spaced from the first by
                // leftMargin.
                layoutParams.leftMargin = leftMargin;
            }

            // 偏好按钮图标
            ImageView imageView = new ImageView(mContext);
            view.addView(imageView);
            holder.icon = imageView;

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT);
            params.width = ResourceUtils.getDimen(R.dimen.tp_90);
            TextView textView = new TextView(mContext);
            textView.setLayoutParams(params);
            textView.setGravity(Gravity.CENTER);

            textView.setText(preference.getName());
            // Names longer than four characters get the smaller text size. For example, a
            // five-character name uses tp_18 and a four-character one uses tp_20.
            if (preference.getName().length() > 4) {
                FastUiUtils.setTextSize(textView, R.dimen.tp_18);
            } else {
                FastUiUtils.setTextSize(textView, R.dimen.tp_20);
            }
            textView.setIncludeFontPadding(false);
            view.addView(textView);
            holder.text = textView;

            // Initial styling uses the selected flag the item was constructed with.
            setBackground(holder, preference.isSelected());

            // The tag lets onClick and onUpdateStyle get from a cell back to its item.
            view.setTag(preference);
            view.setGravity(Gravity.CENTER);
            view.setClickable(true);
            layoutParams.gravity = Gravity.CENTER_VERTICAL;

            view.setLayoutParams(layoutParams);
            view.setOnClickListener(this);
            // tableRow is never null here, because index 0 is even and always opens the first row
            // before any cell is added.
            tableRow.addView(view);
            mChargingPrefViewMap.put(preference.getId(), holder);
        }
    }

    /**
     * 设置页面皮肤
     */
    public void onInitSkins() {
        mTitleBar.onInitSkins();
        mTitleBar.setRightBackground(R.drawable.drawable_bottom_menu_item_bg);
        mTitleBar.setRightTextColorSelector(2130837997);
        ResourceUtils.setBackgroundColor(mPreferenceLeftLayout, R.color.common_new_ui_bg_card_color);
        ResourceUtils.setTextColor(mSureTv, R.color.common_new_ui_text_blue_color);
        ResourceUtils.setBackground(mSureTv, R.drawable.n_common_new_ui_btn_blue_selector);
        ResourceUtils.setBackgroundColor(mPreferenceContainer,R.color.sdk_mr_preference_bg_color);
    }

    /**
     * Reapplies each cell's look from the item stored in its tag, so the resources are read again
     * without changing any selection.
     */
    public void onUpdateStyle() {
        for (ViewHolder viewHolder : mChargingPrefViewMap.values()) {
            ChargingPreferenceItem preference = (ChargingPreferenceItem) viewHolder.layout.getTag();
            setBackground(viewHolder, preference.isSelected());
        }
    }

    /**
     * Switches background, text colour and icon together. The icon comes from the table that
     * matches the state, at the cell's list position.
     */
    private void setBackground(ViewHolder viewHolder, boolean chosen) {
        if (chosen) {
            ResourceUtils.setBackground(viewHolder.layout, R.drawable.n_route_pref_item_bg_selected);
            ResourceUtils.setTextColor(viewHolder.text, R.color.sdk_routepreference_text_color_selected);
            ResourceUtils.setImageResource(viewHolder.icon, CHARGING_TYPE_IMG_SELECT[viewHolder.index]);
        } else {
            ResourceUtils.setBackground(viewHolder.layout, R.drawable.n_route_pref_item_bg_normal);
            ResourceUtils.setTextColor(viewHolder.text, R.color.sdk_routepreference_text_color);
            ResourceUtils.setImageResource(viewHolder.icon, CHARGING_TYPE_IMG_NORMAL[viewHolder.index]);
        }
        viewHolder.layout.setClickable(true);
    }

    /**
     * 所有偏好选项重置
     */
    private void resetToAllUnslect() {
        int prefSize = mChargingPreferenceList.size();
        for (int i = 0; i < prefSize; i++) {
            ChargingPreferenceItem preference = mChargingPreferenceList.get(i);
            preference.setSelected(false);
            setBackground(mChargingPrefViewMap.get(preference.getId()), preference.isSelected());
        }
    }

    /**
     * Copies each item's saved flag from NaviCore settings by id and restyles its cell, which
     * undoes any unconfirmed toggles.
     */
    private void resetToPreferenceSelect() {
        int prefSize = mChargingPreferenceList.size();
        for (int i = 0; i < prefSize; i++) {
            ChargingPreferenceItem preference = mChargingPreferenceList.get(i);
            // 从已保存的设置中读取选中状态
            preference.setSelected(NaviCore.getSettings().isChargingFilterSelected(preference.getId()));
            setBackground(mChargingPrefViewMap.get(preference.getId()), preference.isSelected());
        }
    }

    /**
     * Writes every item's current flag, selected or not, so deselected items are stored as false
     * too.
     */
    private void saveChargingFilterPreference() {
        int prefSize = mChargingPreferenceList.size();
        for (int i = 0; i < prefSize; i++) {
            ChargingPreferenceItem preference = mChargingPreferenceList.get(i);
            NaviCore.getSettings().setChargingFilterSelected(preference.getId(), preference.isSelected());

        }
    }

    /**
     * Confirm saves, then dismisses, then notifies. Saving must come first because dismiss reloads
     * from settings. The shadow dismisses without saving. Any other click is a cell, recognised by
     * its LinearLayout type and item tag, and it flips that item's flag.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.preference_sure_btn_tv) {
            saveChargingFilterPreference();
            dismiss();
            if (mListener != null) {
                mListener.onChargingFilterPrefClose();
            }
        } else if (view.getId() == R.id.shadow_view) {
            dismiss();
        } else {
            Object object = view.getTag();
            if (view instanceof LinearLayout && object instanceof ChargingPreferenceItem) {
                ChargingPreferenceItem preference = (ChargingPreferenceItem) object;
                preference.setSelected(!preference.isSelected());

                setBackground(mChargingPrefViewMap.get(preference.getId()), preference.isSelected());
            }
        }
    }


    /**
     * 处理偏好设置列表
     */
    private void handleRoutePreference() {
        if (mChargingPreferenceList == null) {
            mChargingPreferenceList = new ArrayList<>();
        }

        mChargingPreferenceList.clear();

        int[] strType = mContext.getResources().getIntArray(R.array.charging_type_id);
        String[] strDesc = mContext.getResources().getStringArray(R.array.charging_type_desc);
        String[] strName = mContext.getResources().getStringArray(R.array.charging_type_name);
        for (int i = 0; i < strType.length; i++) {
            mChargingPreferenceList.add(new ChargingPreferenceItem(strType[i], strName[strType[i] - 1], strDesc[strType[i] - 1]));

        }
    }

    /**
     * Holds one cell's views plus its list position, and that position indexes the icon tables.
     */
    private class ViewHolder {
        int index;
        LinearLayout layout;
        ImageView icon;
        TextView text;
    }
}
