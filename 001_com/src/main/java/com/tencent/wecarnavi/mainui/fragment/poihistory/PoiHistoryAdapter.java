/*
 * Adapts one list that can hold three kinds of rows: an optional grid of shortcut cells at
 * position 0, one row per history record, and an optional footer with "more" and "clear" buttons.
 * Position-to-row mapping comes from getCount, getItemViewType and getRecord, which offset record
 * indexes by headerCount and place the footer after the last record. getView inflates or recycles
 * the row view for each type, and the inner holders read the adapter's shared state (records,
 * shortcutTypes, columns, historyFull, historyEmpty) when they bind. The header appears only after
 * setShortcutsWithColumns has set headerCount, shortcutTypes and columns together, because the
 * grid builder divides by columns and reads the type array.
 */
package com.tencent.wecarnavi.mainui.fragment.poihistory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.business.common.database.object.HistoryRecord;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.ResourceUtils;

import java.util.ArrayList;

/**
 * Row views are cached through View tags, so a recycled view must always come back for the same
 * view type it was built for.
 */
public class PoiHistoryAdapter extends BaseAdapter {

    /**
     * Called from a shortcut cell's click handler with the Type that was assigned to that cell
     * when the grid was built.
     */
    public interface ShortcutClickListener {
        void onShortcutClick(Type type);
    }

    /**
     * Receives clicks from the footer's "more" and "clear" buttons, dispatched by the button's
     * view id.
     */
    public interface HistoryActionListener {
        void onMoreClick();
        void onClearClick();
    }

    /**
     * Each constant maps to one title, icon and text color in the grid binder. Empty pads the
     * final grid row when the type count is not a multiple of columns.
     */
    public enum Type {
        Home,
        Company,
        GasStation,
        Park,
        WashCar,
        WashRoom,
        More,
        MyPosition,
        Position,
        Favorite,
        Bank,
        Repair,
        Maintain,
        Hotel,
        Attraction,
        Food,
        Charging,
        Store,
        Hospital,
        ATM,
        Empty;
    }

    private Context context;
    private ArrayList<HistoryRecord> records;
    private Type[] shortcutTypes;
    /**
     * Number of cells per grid row. A header can only be rendered after setShortcutsWithColumns
     * gives this a non-zero value.
     */
    private int columns = 0;
    /**
     * Controls whether the footer's clear button is shown. It is recomputed from the record count
     * on every records update, which replaces any value set earlier through setHistoryFull.
     */
    private boolean historyFull;
    /**
     * When true, the footer shows the clear button as disabled, with a dimmed icon and the
     * empty-state text.
     */
    private boolean historyEmpty;
    /**
     * Either 0 or 1, and added straight into the row count. It is counted only when there is at
     * least one record.
     */
    private int footerVisible;
    /**
     * Either 0 or 1, and it is the offset between list positions and record indexes. Only
     * setShortcutsWithColumns sets it to 1.
     */
    private int headerCount;

    private ShortcutClickListener shortcutListener;
    private HistoryActionListener actionListener;

    public PoiHistoryAdapter(Context context, ArrayList<HistoryRecord> records) {
        super();
        this.context = context;
        this.records = records;
        // records must not be null here. For example, 50 or more records start the adapter as
        // full, while 49 do not.
        this.historyFull = this.records.size() >= 50;
    }

    /**
     * Enables the header row. No notification is sent here, so the list picks up the change on its
     * next refresh.
     */
    public void setShortcutsWithColumns(Type[] types, int columns) {
        this.shortcutTypes = types;
        this.columns = columns;
        headerCount = 1;
    }

    /**
     * Like the header setter, this only flips state and sends no notification.
     */
    public void showFooter() {
        this.footerVisible = 1;
    }

    public void setShortcutListener(ShortcutClickListener listener) {
        this.shortcutListener = listener;
    }

    public void setActionListener(HistoryActionListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Notified through the overridden notifyDataSetChanged. Every setter below that refreshes the
     * list also reaches this listener.
     */
    private DataChangeListener dataChangeListener;
    public interface DataChangeListener {
        void onDataChanged();
    }

    public void setDataChangeListener(DataChangeListener dataChangeListener) {
        this.dataChangeListener = dataChangeListener;
    }

    /**
     * Re-derives historyFull from the new list using the same threshold of 50 as the constructor.
     */
    public void setRecords(ArrayList<HistoryRecord> records) {
        this.records = records;
        historyFull = this.records.size() >= 50;
        notifyDataSetChanged();
    }

    /**
     * The header keeps its column count and headerCount. The grid is rebuilt from the new types
     * the next time the header row is bound.
     */
    public void setShortcuts(Type[] types) {
        this.shortcutTypes = types;
        notifyDataSetChanged();
    }

    /**
     * 同时设置常用地、历史记录就会同时收到通知，调用者无需再手动调用notifyDataSetChanged();
     */
    public void setRecordsAndShortcuts(ArrayList<HistoryRecord> records, Type[] types){
        this.records = records;
        this.shortcutTypes = types;
        historyFull = this.records.size() >= 50;
        notifyDataSetChanged();
    }

    /**
     * Overrides the size-based value until the records are next replaced.
     */
    public void setHistoryFull(boolean full) {
        this.historyFull = full;
        notifyDataSetChanged();
    }

    public void setHistoryEmpty(boolean empty) {
        this.historyEmpty = empty;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Example: 3 records with header and footer on gives 3+1+1 = 5 rows, with the header at 0,
        // records at 1 to 3 and the footer at 4. With no records the footer is dropped and only
        // the header, if any, is counted, so the result is 1 or 0.
        return records.size() > 0 ? records.size() + headerCount + footerVisible : headerCount;
    }

    @Override
    public Object getItem(int i) {
        return getRecord(i);
    }

    public HistoryRecord getRecord(int i) {
        // Converts a list position to a record index. The header position and the footer position
        // fall outside 0..size-1 and yield null.
        int index = i - headerCount;
        if (index >= 0 && index < records.size()) {
            return records.get(index);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 2 for the header at position 0, 1 for the footer at records.size()+headerCount,
        // and 0 for everything else. With 3 records and a header, position 4 is the footer.
        return headerCount == 1 && position == 0 ? 2 : (footerVisible == 1 && position == records.size() + headerCount) ? 1 : 0;
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the three codes 0, 1 and 2 returned above, or the list could hand a view
        // built for one type to another.
        return 3;
    }

    @Override
    public void notifyDataSetChanged() {
        // The base notification runs first so the list refreshes before the extra listener is
        // told.
        super.notifyDataSetChanged();
        if (dataChangeListener != null) {
            dataChangeListener.onDataChanged();
        }
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Each case reuses the holder stored in the view tag and builds a new one only when no
        // view is passed in.
        switch (getItemViewType(i)) {
            case 0:
                PoiItemHolder holder;
                if (view == null) {
                    view = FastUiUtils.inflate(R.layout.carsear_history_item, viewGroup, false);
                    holder = new PoiItemHolder(view);
                    view.setTag(holder);
                } else {
                    holder = (PoiItemHolder) view.getTag();
                }

                HistoryRecord record = getRecord(i);
                if (record != null) {
                    // A null record would come from a position outside the record range. In that
                    // case the recycled row keeps whatever it showed before.
                    holder.bind(record);
                }
                break;

            case 1:
                ActionHolder actionHolder;
                if (view == null) {
                    view = FastUiUtils.inflate(R.layout.car_radius_search_result_footer, viewGroup, false);
                    actionHolder = new ActionHolder(view);
                    view.setTag(actionHolder);
                } else {
                    actionHolder = (ActionHolder) view.getTag();
                }

                actionHolder.bind();
                break;

            case 2:
                ShortcutGridHolder shortcutHolder;
                if (view == null) {
                    view = FastUiUtils.inflate(R.layout.carsearch_shortcut_layout, viewGroup, false);
                    shortcutHolder = new ShortcutGridHolder(view);
                    view.setTag(shortcutHolder);
                } else {
                    shortcutHolder = (ShortcutGridHolder) view.getTag();
                }

                // The grid is rebuilt on every bind, not just on creation, so changed
                // shortcutTypes or columns are reflected. A freshly created holder therefore
                // builds twice, once in its constructor and once here.
                shortcutHolder.buildGrid();
                shortcutHolder.bindItems();
                break;
        }
        return view;
    }

    /**
     * Caches the three child views of a history row so binding does not look them up again.
     */
    static class PoiItemHolder {
        private View root;

        private TextView nameText;
        private TextView addressText;
        private ImageView iconView;

        public PoiItemHolder(View view) {
            this.root = view;
            this.nameText = (TextView) view.findViewById(R.id.search_item_name);
            this.addressText = (TextView) view.findViewById(R.id.search_item_address);
            this.iconView = (ImageView) view.findViewById(R.id.search_item_icon);
        }

        public void bind(HistoryRecord record) {
            FastUiUtils.setBackground(root, R.drawable.n_carsearch_item_1st_bg);
            // A null name leaves the title view unchanged, keeping the text and color from
            // whatever this recycled row last showed.
            if (record.getName() != null) {
                nameText.setText(record.getName());
                FastUiUtils.setTextColor(nameText, R.color.n_main_title_color);
            }

            // Empty or null addresses collapse the address line entirely instead of leaving a
            // blank gap.
            if (!TextUtils.isEmpty(record.getAddress())) {
                addressText.setText(record.getAddress());
                addressText.setVisibility(View.VISIBLE);
                FastUiUtils.setTextColor(addressText, R.color.n_sub_title_color);
            } else {
                addressText.setVisibility(View.GONE);
            }

            if (iconView != null) {
                // This default resource applies to history type 2 and to type 0 records whose data
                // type is "poi".
                int icon = 2130839013;
                iconView.setVisibility(View.VISIBLE);
                // The icon depends on the record's history type; unknown types hide it
                switch (record.getHistoryType()) {
                    case 0:
                        if (!"poi".equals(record.getDataType())) {
                            icon = 2130839011;
                        }
                        break;

                    case 1:
                        icon = 2130839018;
                        break;

                    case 2:
                        break;

                    default:
                        iconView.setVisibility(View.GONE);
                        break;
                }

                // The background is set even in the default case, where the icon has just been
                // hidden.
                FastUiUtils.setBackground(iconView, icon);
            }
        }
    }

    /**
     * An inner (non-static) class, because it reads the adapter's context, shortcutTypes, columns
     * and shortcutListener.
     */
    private class ShortcutGridHolder {
        private LinearLayout gridContainer;
        private View[] cells;

        private ShortcutGridHolder(View view) {
            this.gridContainer = (LinearLayout) view;
            // Builds the grid once at creation. The grid is built again on each bind.
            buildGrid();
        }

        private void buildGrid() {
            // Old rows are removed first so that a rebuild does not stack new rows under the
            // previous ones.
            gridContainer.removeAllViews();
            // Example: 5 types with 3 columns gives ceil(5/3) = 2 rows and 6 cells, and the sixth
            // cell is padded with Type.Empty.
            int rows = (int) Math.ceil((double) shortcutTypes.length / columns);
            cells = new View[rows * columns];
            int cellIndex = 0;
            for (int r = 0; r < rows; r++) {
                LinearLayout rowLayout = new LinearLayout(context);
                rowLayout.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        ResourceUtils.getDimensionPixelSize(R.dimen.tp_152)));

                for (int c = 0; c < columns; c++) {
                    LinearLayout item = (LinearLayout) FastUiUtils.inflate(R.layout.carsearch_shortcut_item, rowLayout, false);
                    item.setLayoutParams(new LinearLayout.LayoutParams(
                            0, ResourceUtils.getDimensionPixelSize(R.dimen.tp_152), 1));
                    cells[cellIndex] = item;

                    // The type is fixed per cell at build time and captured by the click handler,
                    // so Empty padding cells are still clickable and report Type.Empty.
                    final Type shortcutType = cellIndex < shortcutTypes.length ? shortcutTypes[cellIndex] : Type.Empty;
                    // shortcutListener is read when the click happens, so a listener set after the
                    // grid is built still receives clicks.
                    item.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (shortcutListener != null) {
                                shortcutListener.onShortcutClick(shortcutType);
                            }
                        }
                    });
                    cellIndex++;
                    rowLayout.addView(item);
                }
                gridContainer.addView(rowLayout);
            }
        }

        private void bindItems() {
            // Cells are bound by the same flat index used when building, so each cell gets the
            // same type its click handler reports.
            for (int c = 0; c < cells.length; c++) {
                ImageView icon = (ImageView) cells[c].findViewById(R.id.shotcut_item_icon);
                TextView title = (TextView) cells[c].findViewById(R.id.shotcut_item_title);
                // Non-empty types fall back to the shared header text color. Only Favorite,
                // Position and MyPosition choose their own color.
                int icon_res = 0, title_res = 0, tcolor = R.color.n_poi_search_header_text;
                Type type = c < shortcutTypes.length ? shortcutTypes[c] : Type.Empty;
                switch (type) {
                    case Home:
                        title_res = R.string.n_home_address;
                        icon_res = R.drawable.n_common_my_home;
                        break;

                    case Company:
                        title_res = R.string.n_company_address;
                        icon_res = R.drawable.n_common_my_company;
                        break;

                    case GasStation:
                        title_res = R.string.sdk_road_search_gas_station_name;
                        icon_res = R.drawable.n_oilgun;
                        break;

                    case Park:
                        title_res = R.string.sdk_road_search_park_name;
                        icon_res = R.drawable.n_parking;
                        break;

                    case WashCar:
                        title_res = R.string.n_carsearch_category_carwash;
                        icon_res = R.drawable.n_carwash;
                        break;

                    case WashRoom:
                        title_res = R.string.sdk_road_search_washroom_name;
                        icon_res = R.drawable.n_wc;
                        break;

                    case More:
                        title_res = R.string.sdk_road_search_more_name;
                        icon_res = R.drawable.n_more;
                        break;

                    case Favorite:
                        title_res = R.string.sdk_road_search_favorite_name;
                        icon_res = R.drawable.n_favorite;
                        tcolor = R.color.n_poi_search_favorite;
                        break;

                    case Position:
                        title_res = R.string.sdk_road_search_position_name;
                        icon_res = R.drawable.n_position;
                        tcolor = R.color.n_poi_search_position;
                        break;

                    case MyPosition:
                        title_res = R.string.sdk_road_search_myposition_name;
                        icon_res = R.drawable.n_myposition;
                        tcolor = R.color.n_poi_search_myposition;
                        break;

                    case Bank:
                        // Bank shares its icon with ATM but uses a different title string.
                        title_res = R.string.sdk_road_search_atm_name;
                        icon_res = R.drawable.n_atm;
                        break;

                    case Repair:
                        title_res = R.string.sdk_road_search_repair_name;
                        icon_res = R.drawable.n_repair;
                        break;

                    case Charging:
                        title_res = R.string.sdk_road_search_charging_station_name;
                        icon_res = R.drawable.n_charging;
                        break;

                    case Store:
                        title_res = R.string.sdk_road_search_store_name;
                        icon_res = R.drawable.n_store;
                        break;

                    case Maintain:
                        title_res = R.string.sdk_road_search_maintain_name;
                        icon_res = R.drawable.n_maintain;
                        break;

                    case Hotel:
                        title_res = R.string.sdk_road_search_hotel_name;
                        icon_res = R.drawable.n_hotel;
                        break;

                    case Food:
                        title_res = R.string.sdk_road_search_food_name;
                        icon_res = R.drawable.n_food;
                        break;

                    case Attraction:
                        title_res = R.string.sdk_road_search_attraction_name;
                        icon_res = R.drawable.n_attraction;
                        break;

                    case Hospital:
                        title_res = R.string.sdk_road_search_hospital_name;
                        icon_res = R.drawable.n_hospital;
                        break;

                    case ATM:
                        title_res = R.string.sdk_nearby_search_atm_display_name;
                        icon_res = R.drawable.n_atm;
                        break;

                    // Padding cells keep resource id 0 for the title, the icon and the color
                    // alike.
                    case Empty:
                        tcolor = 0;
                        break;

                    default:
                        break;
                }

                // Images, text color and title are set on every bind, because cells are recreated
                // by buildGrid on each bind.
                FastUiUtils.setImageResource(icon, icon_res);
                FastUiUtils.setTextColor(title, tcolor);
                title.setText(ResourceUtils.getString(title_res));
            }
        }
    }

    /**
     * Binds the footer's two buttons and sends their clicks to actionListener. One holder serves
     * as the click listener for both buttons.
     */
    private class ActionHolder implements View.OnClickListener {

        private TextView moreLabel;
        private ImageView moreIcon;
        private TextView clearLabel;
        private ImageView clearIcon;
        private RelativeLayout clearButton;
        private RelativeLayout moreButton;

        private ActionHolder(View view) {
            moreLabel = (TextView) view.findViewById(R.id.action_more_tip_text);
            moreIcon = (ImageView) view.findViewById(R.id.action_more_imgview);
            clearLabel = (TextView) view.findViewById(R.id.action_clear_tip_text);
            clearIcon = (ImageView) view.findViewById(R.id.action_clear_imgview);
            clearButton = (RelativeLayout) view.findViewById(R.id.action_clear_layout);
            moreButton = (RelativeLayout) view.findViewById(R.id.action_more_layout);

            moreButton.setOnClickListener(this);
            clearButton.setOnClickListener(this);
        }

        @SuppressLint("ClickableViewAccessibility")
        private void bind() {
            // The clear button is visible only when the history is full. It is hidden entirely
            // otherwise, whatever the empty state is.
            clearButton.setVisibility(historyFull ? View.VISIBLE : View.GONE);

            FastUiUtils.setImageResource(clearIcon, R.drawable.n_clear_history);
            FastUiUtils.setBackground(clearButton, R.drawable.n_common_history_btn_selector);
            FastUiUtils.setTextColorList(clearLabel, R.drawable.n_common_history_btn_color_selector);

            FastUiUtils.setImageResource(moreIcon, R.drawable.n_more_history);
            FastUiUtils.setBackground(moreButton, R.drawable.n_common_history_btn_selector);
            FastUiUtils.setTextColorList(moreLabel, R.drawable.n_common_history_btn_color_selector);

            if (historyEmpty) {
                clearLabel.setText(R.string.car_clear_empty_text);
                FastUiUtils.setTextColor(clearLabel, R.color.n_common_sub_text_color);
                // The image alpha is 127 when disabled and fully opaque (255) when enabled, so the
                // empty state shows a half-transparent icon.
                clearIcon.setImageAlpha(127);
                clearButton.setEnabled(false);
            } else {
                clearLabel.setText(R.string.car_clear_history_text);
                FastUiUtils.setTextColor(clearLabel, R.color.n_common_main_text_color);
                clearIcon.setImageAlpha(255);
                clearButton.setEnabled(true);
            }
        }

        @Override
        public void onClick(View v) {
            if (actionListener != null) {
                // Routing is by view id. A null listener makes both buttons do nothing.
                switch (v.getId()) {
                    case R.id.action_more_layout:
                        actionListener.onMoreClick();
                        break;

                    case R.id.action_clear_layout:
                        actionListener.onClearClick();
                        break;
                }
            }
        }
    }
}
