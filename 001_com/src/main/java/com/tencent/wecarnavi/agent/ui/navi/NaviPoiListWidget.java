/*
 * Renders POI search results as list rows, each showing a sequence number, name, address,
 * distance, phone button, rating, category tag and an optional grid of sub-POIs. The base
 * ListWidgetView asks getItemLayoutResID for the row layout and calls renderItem to fill each row.
 * Each row's sub-POI grid is driven by a GridAdapter kept in the SubPoiLayout's tag, so the
 * adapter is reused along with the row view. setSelection(position, subIdx) stores the sub index
 * in mSelectedSubIdx, and renderItem passes it only to the adapter of the selected row. Skin
 * changes arrive through the SkinStyleListener, registered in onViewCreated and removed in
 * onDetachedFromWindow, and re-render all rows through notifyDataSetChanged.
 */
package com.tencent.wecarnavi.agent.ui.navi;

import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.agent.ui.adapter.NaviPoiListPagerAdapter;
import com.tencent.wecarnavi.agent.ui.common.baseview.BaseViewHolder;
import com.tencent.wecarnavi.agent.ui.common.baseview.IRatingView;
import com.tencent.wecarnavi.agent.ui.common.baseview.ListWidgetView;
import com.tencent.wecarnavi.agent.ui.common.baseview.SubPoiLayout;
import com.tencent.wecarnavi.agent.ui.common.baseview.SubPoiView;
import com.tencent.wecarnavi.agent.ui.skin.SkinResources;
import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.api.skin.SkinStyleListener;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.NaviCore;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarnavi.navisdk.utils.common.SkinStyle;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchPoi;
import com.tencent.wecarspeech.utils.SearchPoiUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@Keep
public class NaviPoiListWidget extends ListWidgetView<NaviSearchPoi> implements SkinStyleListener  {

    private final String TAG = NaviPoiListWidget.class.getSimpleName();
    /**
     * These resources are public static, so other code can replace them; getItemLayoutResID,
     * GridAdapter.getView and the sub-POI press listener read them each time they run.
     */
    public static int sItemLayout = R.layout.layout_navi_list_item;
    public static int sSubPoiItemLayout = R.layout.layout_navi_subpoi_item;
    public static int sSubPoiItemBg = R.drawable.bg_sub_poi;
    public static int sSubPoiItemPressedBg = R.drawable.bg_sub_poi_pressed;

    private NaviPoiListPagerAdapter.SubPoiClickListener mSubPoiClickListener;
    private NaviPoiListPagerAdapter.PhoneCallListener mPhoneCallListener;

    /**
     * One callback is shared by every instance; it is called with true for each sub-POI cell and
     * with false for each whole row.
     */
    public static ListWidgetView.DayNightModelChangeCallBack sDayNightModelChangeCallBack;

    /**
     * -1 means no sub-POI is selected; renderItem also treats -10 as no selection.
     */
    private int mSelectedSubIdx = -1;
    /**
     * "0.##" keeps at most two decimals and drops trailing zeros, so 1234 / 1000f shows as "1.23"
     * and 2000 / 1000f shows as "2".
     */
    private DecimalFormat distanceFormat = new DecimalFormat("0.##");


    /**
     * Second-level class names for which the category tag is shown. The static block fills the
     * list once, and renderItem tests it with an exact-string contains.
     */
    private static final List<String> POI_CLS = new ArrayList<>();

    /**
     * Indexed by mapLevelToIdx, which returns 0 to 5; entry 0 holds resource id 0 and is only
     * reached when the level truncates to 0.
     */
    private int[] poiLevelIcons = new int[]{
            0,
            R.drawable.tag_price_1,
            R.drawable.tag_price_2,
            R.drawable.tag_price_3,
            R.drawable.tag_price_4,
            R.drawable.tag_price_5
    };

    static {
        POI_CLS.add("综合医院");
        POI_CLS.add("专科医院");
        POI_CLS.add("诊所");
        POI_CLS.add("急救中心");
        POI_CLS.add("药房药店");
        POI_CLS.add("疾病预防");
        POI_CLS.add("综合商场");
        POI_CLS.add("便利店");
        POI_CLS.add("超市");
        POI_CLS.add("数码家电");
        POI_CLS.add("花鸟鱼虫");
        POI_CLS.add("家具家居建材");
        POI_CLS.add("农贸市场");
        POI_CLS.add("小商品市场");
        POI_CLS.add("旧货市场");
        POI_CLS.add("体育户外");
        POI_CLS.add("服饰鞋包");
        POI_CLS.add("图书音像");
        POI_CLS.add("眼镜店");
        POI_CLS.add("母婴儿童");
        POI_CLS.add("珠宝饰品");
        POI_CLS.add("化妆品");
        POI_CLS.add("商业步行街");
        POI_CLS.add("礼品");
        POI_CLS.add("摄影器材");
        POI_CLS.add("钟表店");
        POI_CLS.add("拍卖典当行");
        POI_CLS.add("古玩字画");
        POI_CLS.add("自行车专卖");
        POI_CLS.add("烟酒专卖");
        POI_CLS.add("文化用品");

    }

    /**
     * Feeds the sub-POI grid of one row. A cell is drawn as selected when its index matches a
     * highlighted ItemPosition or the tapped selection index.
     */
    private static class GridAdapter extends BaseAdapter {
        private List<Poi> pois;
        private String TAG = GridAdapter.this.getClass().getSimpleName();
        private Set<ItemPosition> mHighlightPositions;
        private int mSelectPosition = -1;

        public void setData(List<Poi> pois) {
            this.pois = pois;
            notifyDataSetChanged();
        }

        /**
         * Copies the entries into a set owned by the adapter, which is created on first use, so
         * later changes to the caller's set have no effect here.
         */
        public void setHighlightPositions(Set<ItemPosition> highlightPositions) {
            if (mHighlightPositions == null) {
                mHighlightPositions = new HashSet<>();
            }
            mHighlightPositions.clear();
            mHighlightPositions.addAll(highlightPositions);
        }

        /**
         * Only stores the index; callers invalidate the layout afterwards so the new state is
         * drawn.
         */
        public void setSelect(int pos) {
            mSelectPosition = pos;
        }

        public int getSelection() {
            return mSelectPosition;
        }

        public void clearSelection() {
            mSelectPosition = -1;
        }

        @Override
        public int getCount() {
            return pois == null ? 0 : pois.size();
        }

        @Override
        public Object getItem(int position) {
            return pois == null ? 0 : pois.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            // A recycled cell is reused as a TextView, and a new one is inflated from
            // sSubPoiItemLayout only when none is passed in.
            TextView view = (TextView) convertView;
            if (view == null) {
                view = (TextView) LayoutInflater.from(parent.getContext()).inflate(sSubPoiItemLayout, parent, false);
            }
            SearchPoi poi = (SearchPoi) getItem(pos);
            view.setText(poi.getAlias());
            // a sub poi is shown selected when it is highlighted or currently selected
            boolean selected = false;
            if (mHighlightPositions != null) {
                for (ItemPosition p : mHighlightPositions) {
                    // Only subIndex is compared, because renderItem already kept just the
                    // highlights that belong to this row.
                    if (p.subIndex == pos) {
                        selected = true;
                        break;
                    }
                }
            }
            selected |= mSelectPosition == pos;
            NaviPoiListWidget.setSubPoiBg(view, selected);
            // Runs before setSubPoiItemStyle, so the fixed text colour set there is applied last.
            if (NaviPoiListWidget.sDayNightModelChangeCallBack != null) {
                NaviPoiListWidget.sDayNightModelChangeCallBack.onDayNightModelChange(view, true);
            }
            NaviPoiListWidget.setSubPoiItemStyle(view);
            return view;
        }
    }

    /**
     * Sets the pressed state as well as the background, so the selected look holds even when the
     * cell is not touched.
     */
    private static void setSubPoiBg(View view, boolean isSelected) {
        view.setPressed(isSelected);
        if (isSelected) {
            view.setBackground(FastUiUtils.getDrawable(R.drawable.bg_sub_poi_pressed));
        } else {
            view.setBackground(FastUiUtils.getDrawable(R.drawable.bg_sub_poi));
        }
    }

    public static void setSubPoiItemStyle(View view){
        ((TextView)view).setTextColor(FastUiUtils.getColor(R.color.navigation_poi_color_address));
    }

    @Override
    public void onViewCreated(View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        NaviCore.getSkinManager().registerSkinStyleListener(this);
    }

    /**
     * The sub index is stored before the base call, so the next renderItem of the selected row
     * applies it to that row's grid.
     */
    public void setSelection(int position, int subIdx) {
        mSelectedSubIdx = subIdx;
        super.setSelection(position);
    }

    @Override
    public void setSelection(int position) {
        // A plain row selection resets the sub index, so a sub-POI chosen earlier does not stay
        // selected.
        mSelectedSubIdx = -1;
        super.setSelection(position);
    }

    @Override
    public void clearSelection() {
        mSelectedSubIdx = -1;
        super.clearSelection();
    }

    public void setSubPoiClickListener(NaviPoiListPagerAdapter.SubPoiClickListener subPoiClickListener) {
        mSubPoiClickListener = subPoiClickListener;
    }

    public void setPhoneCallListener(NaviPoiListPagerAdapter.PhoneCallListener phoneCallListener) {
        mPhoneCallListener = phoneCallListener;
    }

    @Override
    public int getItemLayoutResID(int index) {
        return sItemLayout;
    }

    @Override
    public void initSkin(boolean forceInit) {
        // After the base skin update, every row is re-rendered so renderItem and setPoiItemStyle
        // apply the new resources.
        super.initSkin(forceInit);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void initDayNightSkin(boolean forceInit) {
        super.initDayNightSkin(forceInit);
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void renderItem(final int position, final NaviSearchPoi item, final View view, BaseViewHolder holder) {
        holder.setBackground(R.id.main_item, SkinResources.getInstance().getDrawable(sItemBg));
        // Sequence numbers start at 1: position 0 shows "1".
        holder.setText(R.id.seq, Integer.toString(position + 1));
        // If a converted class exists it is added to the name in parentheses, as "Name(cls)";
        // otherwise only the name is shown.
        String cls = SearchPoiUtils.convertPoiClass(item.getClasses());
        if (TextUtils.isEmpty(cls)) {
            holder.setText(R.id.name, item.getName());
        } else {
            holder.setText(R.id.name, item.getName() + "(" + cls + ")");
        }
        holder.setText(R.id.address, item.getAddress());
        // A negative distance hides the field. Otherwise the value is divided by 1000 and
        // formatted into the agent_poi_distance string.
        if (item.getDistanceToCenter() >= 0) {
            holder.setText(R.id.distance, String.format(getContext().getString(R.string.agent_poi_distance), String.valueOf(distanceFormat.format(item.getDistanceToCenter() / 1000f))));

            holder.getView(R.id.distance).setVisibility(View.VISIBLE);
        } else {

            holder.getView(R.id.distance).setVisibility(View.GONE);
        }
        String phone = item.getPhone();
        // The number is trimmed, so a phone made only of spaces counts as empty. The button then
        // becomes INVISIBLE (its space is kept) and gets no click listener.
        if (phone != null) {
            phone = phone.trim();
        }
        holder.getView(R.id.btn_phone).setVisibility(TextUtils.isEmpty(phone) ? View.INVISIBLE : View.VISIBLE);
        holder.getView(R.id.btn_phone).setOnClickListener(TextUtils.isEmpty(phone) ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d("Agent", "on tel btn click. " + (item) + ", mPhoneCallListener = " + (mPhoneCallListener));
                if (mPhoneCallListener != null) {
                    // Reports the row position, not the number; the listener looks up the POI
                    // itself.
                    mPhoneCallListener.onPhoneCall(position);
                }
            }
        });

        // Rating is shown only when commentLevel is non-zero and the first class is one of six
        // fixed top-level names.
        boolean showRating = item.commentLevel != 0.0 && ("美食".equals(item.getClass(0)) || "酒店宾馆".equals(item.getClass(0))
                 || "医疗保健".equals(item.getClass(0)) || "购物".equals(item.getClass(0)) || "娱乐休闲".equals(item.getClass(0)) || "运动健身".equals(item.getClass(0)));
        if (showRating) {
            try {
                View v = holder.getView(R.id.rating);
                // A rating view that implements IRatingView gets a star count. Any other view gets
                // the matching background from poiLevelIcons.
                if (v instanceof IRatingView) {
                    ((IRatingView)v).setNumStars(mapLevelToIdx((int)item.commentLevel));
                } else {
                    holder.setBackgroundResource(R.id.rating, poiLevelIcons[mapLevelToIdx((int)item.commentLevel)]);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If setting the rating throws, the rating is hidden instead of the row failing to
                // render.
                showRating = false;
            }
        }
        holder.getView(R.id.rating).setVisibility(showRating ? View.VISIBLE : View.GONE);
        
        // The tag needs a non-empty second class listed in POI_CLS and one of two first-class
        // names. It is hidden with INVISIBLE, so the row layout keeps its place.
        boolean showCls = !TextUtils.isEmpty(item.getClass(1)) && POI_CLS.contains(item.getClass(1))
                && ("医疗保健".equals(item.getClass(0)) || "购物".equals(item.getClass(0))) ;
        if (showCls) {
            holder.setText(R.id.cls, item.getClass(1));
        }
        holder.getView(R.id.cls).setVisibility(showCls ? View.VISIBLE : View.INVISIBLE);

        List<Poi> subPois = item.getSubPoiList();
        if (subPois == null || subPois.size() == 0) {
            holder.getView(R.id.sub_poi_layout).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.sub_poi_layout).setVisibility(View.VISIBLE);
            SubPoiLayout subPoiLayout = (SubPoiLayout) holder.getView(R.id.sub_poi_layout);
            // A reused row brings back its own adapter, including the selection it had before,
            // which the branch below keeps or clears.
            GridAdapter adapter = (GridAdapter) subPoiLayout.getTag();
            if (adapter == null) {
                adapter = new GridAdapter();
            }

            adapter.setData(subPois);

            // Only the currently selected row takes mSelectedSubIdx. Any other reused row that
            // still carries a selection is cleared, so the sub-POI highlight does not move to
            // another row.
            if (mSelectedSubIdx != -1 && mSelectedSubIdx != -10 && getSelection() == position) {
                adapter.setSelect(mSelectedSubIdx);
                subPoiLayout.postInvalidate();
            } else if (adapter.getSelection() != -1 && adapter.getSelection() != -10) {
                adapter.clearSelection();
                subPoiLayout.postInvalidate();
            }

            // Keeps only the highlights for this row that point at a specific sub-POI; row-level
            // highlights with INVALID_IDX are skipped.
            Set<ItemPosition> poss = getHighlights();
            Set<ItemPosition> highlightPositions = new HashSet<>();
            if (poss != null) {
                for (ItemPosition p : poss) {
                    if (isPosition(position, p)) {
                        if (p.subIndex != ListWidgetView.ItemPosition.INVALID_IDX) {
                            highlightPositions.add(p);
                        }
                    }
                }
            }
            adapter.setHighlightPositions(highlightPositions);

            long st = SystemClock.elapsedRealtime();
            subPoiLayout.setAdapter(adapter);
            long t = SystemClock.elapsedRealtime() - st;
            // Stored in the tag so the next render of this row view gets the same adapter back.
            subPoiLayout.setTag(adapter);
            subPoiLayout.setOnItemClickListener(new SubPoiLayout.OnItemClickListener() {
                @Override
                public void onItemClick(SubPoiLayout layout, int pos) {
                    if (layout.getAdapter() instanceof GridAdapter) {
                        ((GridAdapter)layout.getAdapter()).setSelect(pos);
                        layout.invalidate();
                        if (mSubPoiClickListener != null) {
                            mSubPoiClickListener.onSubPoiClick(position, pos);
                        }
                    }
                }
            });

            subPoiLayout.setOnItemPressChangedListener(new SubPoiView.OnPressChangedListener() {
                @Override
                public void onPressStatusChanged(View subView, boolean pressed) {
                    // While a sub-POI is pressed, the whole row is marked activated, and the cell
                    // swaps between the pressed and normal skin backgrounds.
                    view.setActivated(pressed);
                    if (pressed) {
                        subView.setBackground(SkinResources.getInstance().getDrawable(NaviPoiListWidget.sSubPoiItemPressedBg));
                    } else {
                        subView.setBackground(SkinResources.getInstance().getDrawable(NaviPoiListWidget.sSubPoiItemBg));
                    }
                    view.invalidate();
                }
            });
        }

        if (NaviPoiListWidget.sDayNightModelChangeCallBack != null) {
            NaviPoiListWidget.sDayNightModelChangeCallBack.onDayNightModelChange(view, false);
        }

        // Runs after the day/night callback, so these fixed colours and the tag background win
        // over anything the callback set.
        setPoiItemStyle(view);
    }

    @Override
    public void onSkinStyleChanged(SkinStyle skinStyle) {
        // Re-renders all rows with the new skin and resets this widget's own background.
        getAdapter().notifyDataSetChanged();
        setBackground(FastUiUtils.getDrawable(R.drawable.bg_sub_poi_ca));
    }

    public void  setPoiItemStyle(View view) {
        view.findViewById(R.id.cls).setBackground(FastUiUtils.getDrawable(R.drawable.bg_navigation_poi_cls));
        ((TextView)view.findViewById(R.id.distance)).setTextColor(FastUiUtils.getColor(R.color.navigation_poi_color_km));
        ((TextView) view.findViewById(R.id.seq)).setTextColor(FastUiUtils.getColor(R.color.navigation_poi_color_seq));
        ((TextView) view.findViewById(R.id.name)).setTextColor(FastUiUtils.getColor(R.color.navigation_poi_color_black));
        ((TextView) view.findViewById(R.id.address)).setTextColor(FastUiUtils.getColor(R.color.navigation_common_color));
        ((TextView) view.findViewById(R.id.cls)).setTextColor(FastUiUtils.getColor(R.color.navigation_common_color_tag));
    }

    /**
     * Maps a 0-100 rating to an index into poiLevelIcons, one step for each 20 points: 0 gives 0,
     * 35 gives 2, 80 gives 4 and anything above 80 gives 5.
     */
    private int mapLevelToIdx(int level) {
        if (0 == level) {
            return 0;
        }
        if (20 >= level) {
            return 1;
        }
        if (40 >= level) {
            return 2;
        }
        if (60 >= level) {
            return 3;
        }
        if (80 >= level) {
            return 4;
        }
        return 5;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the registration made in onViewCreated, so the skin manager stops calling this
        // widget once it is off screen.
        NaviCore.getSkinManager().unregisterSkinStyleListener(this);
    }
}
