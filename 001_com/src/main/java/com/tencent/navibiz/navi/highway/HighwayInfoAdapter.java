/*
 * Binds a list of highway instruction items into cards in a RecyclerView, each showing a name, a
 * formatted distance, a horizontal row of facility icons, a reminder hook/add toggle and, for some
 * items, a pop indicator and an energy card. Items with type 1 take the service background and
 * service icons. All other items take the pay background and toll icons. onBindViewHolder resets
 * each recycled holder: it sets the background, the bottom margin, the text and icons, the
 * reminder state, and then the pop and energy views. Height and title line count are worked out
 * last, because both read the visibility that the earlier steps set. The day/night flag is read
 * from the skin manager whenever the list is set or the theme is refreshed, and it is passed down
 * to every icon lookup.
 */
package com.tencent.navibiz.navi.highway;

import static com.tencent.navibiz.navi.highway.HighwayInfoAdapter.HighwayInfoAdapterViewHolder.*;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.highspeed.HideSpeedInfoBoardIconAdapter;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.taes.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import app.skin3.ResourceUtils2;

import org.json.JSONObject;

import servicearea.ChargeAwareInstruction;
import servicearea.ChargeCardView;
import servicearea.ServiceAreaReminderManager;

import app.util.AppUtils2;
import app.util.NaviIconUtils;

/**
 * 高速公路信息大面板的adapter
 */

public class HighwayInfoAdapter extends RecyclerView.Adapter<HighwayInfoAdapter.HighwayInfoAdapterViewHolder> {

    /**
     * Kept by reference, not copied, so changes to the caller's list show on the next rebind. A
     * null list counts as empty.
     */
    public List<HighwayInstructionInfo> items;
    public boolean isDay;      // 日夜模式

    // 高速公路的item
    public static class HighwayInfoAdapterViewHolder extends RecyclerView.ViewHolder {
        public View rootView;
        public ConstraintLayout rootLayout;
        public TextView titleView;
        public TextView distanceView;
        public TextView distanceUnitView;
        public RecyclerView iconList;
        public ImageView popView;
        public ConstraintLayout titleContainer;
        public View hookView;
        /**
         * Shown when the item has no reminder; hookView is shown when it has one. bindDetail and
         * the click listener always set the two views opposite to each other.
         */
        public final View addView;
        public ChargeCardView energyView;
        /**
         * One adapter per holder, reused across binds; only its icon list is replaced.
         */
        public HideSpeedInfoBoardIconAdapter speedIconAdapter;

        public HighwayInfoAdapterViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            rootLayout = (ConstraintLayout) itemView.findViewById(R.id.item_highway_root);
            titleView = itemView.findViewById(R.id.tv_title);
            distanceView = itemView.findViewById(R.id.tv_distance);
            distanceUnitView = itemView.findViewById(R.id.tv_distance_unit);
            iconList = itemView.findViewById(R.id.rv_icon);
            popView = itemView.findViewById(R.id.iv_highway_pop);
            titleContainer = itemView.findViewById(R.id.cl_title_container);
            hookView = itemView.findViewById(R.id.hook_view);
            addView = itemView.findViewById(R.id.add_view);
            energyView = new ChargeCardView(itemView.findViewById(R.id.highway_energy_service_view));
            iconList.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                    LinearLayoutManager.HORIZONTAL, /*reverseLayout*/false));
            DividerItemDecoration divider = new DividerItemDecoration(itemView.getContext(), /*orientation*/RecyclerView.HORIZONTAL);
            divider.setDrawable(itemView.getContext().getResources().getDrawable(R.drawable.rv_item_divider_6));
            iconList.addItemDecoration(divider);
            speedIconAdapter = new HideSpeedInfoBoardIconAdapter();
        }

        public void setDistance(int distance) {
            // formatDistance returns the number text at index 0 and the unit text at index 1, so
            // the two parts can be styled in separate views.
            String[] result = StringUtils.formatDistance(distance, StringUtils.UnitLangEnum.ZH);
            distanceView.setText(result[0]);
            distanceUnitView.setText(result[1]);
        }

        /**
         * remind selects the reminder-aware icon set. The adapter is set again on every call so
         * the row redraws with the new list.
         */
        public void bindIcons(HighwayInstructionInfo item, boolean remind, boolean isDay) {
            ArrayList<Integer> iconIds;
            if (item.type == 1) {
                iconIds = NaviIconUtils.getServiceIcons(item.poiInfo, remind, isDay);
            } else {
                iconIds = NaviIconUtils.getTollIcons(item.channelsType, remind, isDay);
            }
            speedIconAdapter.setIcons(iconIds);
            iconList.setAdapter(speedIconAdapter);
        }

        public void bindName(HighwayInstructionInfo item) {
            titleView.setText(item.name);
        }

        public void bindEnergy(HighwayInstructionInfo item) {
            if (item.type == 1) {
                energyView.bind(item, false);
            } else {
                energyView.hideAll();
            }
        }

        /**
         * A null detailJson hides the indicator. Otherwise the "pop" value picks one of three
         * drawables. A value of 60 or less, including a missing key (which optInt reads as 0),
         * gives empty. A value of 61 to 80 gives middle, for example 75. Anything above 80 gives
         * full.
         */
        public void bindPop(JSONObject detailJson) {
            if (detailJson != null) {
                popView.setVisibility(View.VISIBLE);
                int pop = detailJson.optInt("pop");
                if (pop <= 60) {
                    popView.setBackground(ResourceUtils2.getDrawable(R.drawable.ic_highway_service_pop_empty));
                } else if (pop <= 80) {
                    popView.setBackground(ResourceUtils2.getDrawable(R.drawable.ic_highway_service_pop_middle));
                } else {
                    popView.setBackground(ResourceUtils2.getDrawable(R.drawable.ic_highway_service_pop_full));
                }
            } else {
                popView.setVisibility(View.GONE);
            }
        }

        /**
         * isAdd is whether a reminder already exists. The text colours and background are
         * reapplied only in the not-added branch. The click listener replaces any earlier one on
         * the recycled root, and it captures this item and isDay.
         */
        public final void bindDetail(boolean isAdd, HighwayInstructionInfo item, boolean isDay) {
            boolean isService = item.type == 1;
            if (isAdd) {
                hookView.setVisibility(View.VISIBLE);
                addView.setVisibility(View.GONE);
            } else {
                hookView.setVisibility(View.GONE);
                addView.setVisibility(View.VISIBLE);
                if (isService) {
                    setServiceBackground();
                } else {
                    setPayBackground();
                }
                // 主行为
                titleView.setTextColor(ResourceUtils2.getColor(R.color.skin_text_highway));
                // 距离
                distanceView.setTextColor(ResourceUtils2.getColor(R.color.skin_text_highway));
                // 公里
                distanceUnitView.setTextColor(ResourceUtils2.getColor(R.color.skin_text_highway));
            }


            // 高速公路-更多图标
            ArrayList<Integer> iconIds;
            if (isService) {
                iconIds = NaviIconUtils.getServiceIcons(item.poiInfo, isAdd, isDay);
            } else {
                iconIds = NaviIconUtils.getTollIcons(item.channelsType, isAdd, isDay);
            }
            speedIconAdapter.setIcons(iconIds);

            // 高速公路-点击事件 (点小锁扣)
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The key is built before the toggle, so cancel and add both use the same key
                    // for the item.
                    String key = ServiceAreaReminderManager.getInstance().buildKey(item);
                    // The reminder state is read before the toggle. The hook/add views flip to the
                    // new state, and the manager is updated to match.
                    if (ServiceAreaReminderManager.getInstance().hasReminder(item)) {
                        getHookView(HighwayInfoAdapterViewHolder.this).setVisibility(View.GONE);
                        getAddView(HighwayInfoAdapterViewHolder.this).setVisibility(View.VISIBLE);
                        ServiceAreaReminderManager.getInstance().cancelReminder(key);
                    } else {
                        getHookView(HighwayInfoAdapterViewHolder.this).setVisibility(View.VISIBLE);
                        getAddView(HighwayInfoAdapterViewHolder.this).setVisibility(View.GONE);
                        ServiceAreaReminderManager.getInstance().addReminder(key, item);
                    }
                    // The reminder state is read again after the toggle, so the icons reflect the
                    // new state rather than the old one.
                    HighwayInfoAdapterViewHolder.this.bindIcons(item,
                            ServiceAreaReminderManager.getInstance().hasReminder(item), isDay);
                    if (item instanceof ChargeAwareInstruction) {
                        ChargeAwareInstruction item1 = (ChargeAwareInstruction)item;
                        HighwayInfoAdapterViewHolder.this.bindPop(item1.detailJson);
                    }
                }
            });
        }


        /**
         * Static accessors let the outer adapter reach holder fields through the static import at
         * the top of the file.
         */
        public static ConstraintLayout getRootLayout(HighwayInfoAdapterViewHolder HighwayInfoAdapterViewHolder) {
            return HighwayInfoAdapterViewHolder.rootLayout;
        }

        public static void bindItem(HighwayInfoAdapterViewHolder HighwayInfoAdapterViewHolder, boolean isAdded, HighwayInstructionInfo item, boolean isDay) {
            HighwayInfoAdapterViewHolder.bindDetail(isAdded, item, isDay);
        }

        public static void refreshHeight(HighwayInfoAdapterViewHolder HighwayInfoAdapterViewHolder) {
            HighwayInfoAdapterViewHolder.updateHeight();
        }

        public static View getRootView(HighwayInfoAdapterViewHolder HighwayInfoAdapterViewHolder) {
            return HighwayInfoAdapterViewHolder.rootView;
        }

        public static RecyclerView getIconList(HighwayInfoAdapterViewHolder HighwayInfoAdapterViewHolder) {
            return HighwayInfoAdapterViewHolder.iconList;
        }

        public static View getHookView(HighwayInfoAdapterViewHolder HighwayInfoAdapterViewHolder) {
            return HighwayInfoAdapterViewHolder.hookView;
        }

        public static View getAddView(HighwayInfoAdapterViewHolder HighwayInfoAdapterViewHolder) {
            return HighwayInfoAdapterViewHolder.addView;
        }

        /**
         * The root height depends on which optional parts are visible. Pop and energy together
         * give dp_233, and energy alone gives dp_199. Pop alone or neither gives dp_189, because
         * pop visibility only counts when energy is also visible. Call this after bindPop and
         * bindEnergy.
         */
        public final void updateHeight() {
            if (popView.getVisibility() == View.VISIBLE && energyView.getVisibility() == View.VISIBLE) {
                rootLayout.getLayoutParams().height = rootView.getResources().getDimensionPixelSize(R.dimen.dp_233);
                rootLayout.requestLayout();
            } else if (energyView.getVisibility() == View.VISIBLE) {
                rootLayout.getLayoutParams().height = rootView.getResources().getDimensionPixelSize(R.dimen.dp_199);
                rootLayout.requestLayout();
            } else {
                rootLayout.getLayoutParams().height = rootView.getResources().getDimensionPixelSize(R.dimen.dp_189);
                rootLayout.requestLayout();
            }
        }

        /**
         * Any visible pop or energy view limits the title to one ellipsized line; otherwise the
         * title may use two lines.
         */
        public void updateTitleLines() {
            if (popView.getVisibility() == View.VISIBLE
                    || energyView.getVisibility() == View.VISIBLE) {
                if (titleView != null) {
                    titleView.setMaxLines(1);
                    titleView.setEllipsize(TextUtils.TruncateAt.END);
                }
            } else {
                if (titleView != null) {
                    titleView.setMaxLines(2);
                    titleView.setEllipsize(TextUtils.TruncateAt.END);
                }
            }
        }

        public void setServiceBackground() {
            rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_bg_highway_service));
        }

        public void setPayBackground() {
            rootView.setBackground(ResourceUtils2.getDrawable(R.drawable.skin_bg_highway_pay));
        }
    }

    /**
     * Out-of-range positions, including any position while items is null, return null so that
     * callers can skip the bind.
     */
    public HighwayInstructionInfo getItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            return items.get(position);
        }
        return null;
    }

    /**
     * Pop is bound only for ChargeAwareInstruction items. Other items have the pop icon hidden.
     */
    public final void bindPopInfo(HighwayInstructionInfo item, HighwayInfoAdapterViewHolder holder) {
        if (item instanceof ChargeAwareInstruction) {
            ChargeAwareInstruction item1 = (ChargeAwareInstruction) item;
            holder.bindPop(item1.detailJson);
        } else {
            holder.bindPop(null);
        }
        holder.bindEnergy(item);
    }

    @Override
    public void onBindViewHolder(@NonNull HighwayInfoAdapterViewHolder holder, int position) {
        HighwayInstructionInfo item = getItem(position);
        if (item == null) {
            return;
        }
        // 重置item
        if (item.type == 1) {
            holder.setServiceBackground();
        } else {
            holder.setPayBackground();
        }
        // 最后一个item需要更新间隔高度
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getRootLayout(holder).getLayoutParams();
        // The last card gets a dp_32 bottom margin and every other card dp_18. Both branches
        // assign the margin, so a holder recycled from the last position does not keep the larger
        // gap. When the app context is null the margin is left as it was.
        if (position == getItemCount() - 1) {
            if (AppUtils2.getAppContext() != null) {
                layoutParams.bottomMargin = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_32);
            }
        } else {
            if (AppUtils2.getAppContext() != null) {
                layoutParams.bottomMargin = AppUtils2.getAppContext().getResources().getDimensionPixelOffset(R.dimen.dp_18);
            }
        }
        getRootLayout(holder).setLayoutParams(layoutParams);

        // item基础信息
        holder.bindName(item);
        holder.setDistance(item.distance);
        // The reminder state is looked up from the manager on each bind rather than stored on the
        // item.
        holder.bindIcons(item, ServiceAreaReminderManager.getInstance().hasReminder(item), isDay);

        // item的详细信息（icon&锁扣&距离）
        bindItem(holder, ServiceAreaReminderManager.getInstance().hasReminder(item), item, isDay);
        // 绑定pop
        bindPopInfo(item, holder);
        // 更新item高度
        refreshHeight(holder);
        holder.updateTitleLines();


        // item的icon可以直接点击，直接传递给给其父View(getRootView(holder)) 处理
        getIconList(holder).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return getRootView(holder).onTouchEvent(event);
            }
        });
    }

    @NonNull
    @Override
    public HighwayInfoAdapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_highway_info, parent, /*attachToRoot*/false);
        return new HighwayInfoAdapterViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Rebinds every card so that icons chosen by isDay are fetched again for the current theme.
     */
    public void refreshDayNight() {
        isDay = ServiceManager.getInstance().getAdapterService()
                .getSkinUpdateManager().isDay();
        notifyDataSetChanged();
    }

    public void setItems(List<HighwayInstructionInfo> items) {
        this.items =  items;
        isDay = ServiceManager.getInstance().getAdapterService()
                .getSkinUpdateManager().isDay();
        notifyDataSetChanged();
    }
}
