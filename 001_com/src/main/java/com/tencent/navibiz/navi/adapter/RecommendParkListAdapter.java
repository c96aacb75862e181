/*
 * Drives a RecyclerView of recommended parking lots, where one lot is highlighted as selected and
 * taps are reported to a ParkActionListener. refreshData stores the parks, their dynamic-data map
 * and the list mode, picks a default selection, then refreshes the list. getItemViewType turns the
 * mode into one of three holders. An optional area header row can sit at position 0, and
 * onBindViewHolder skips over it when mapping positions to items. On every bind the holders read
 * the adapter's shared fields (selection, dynamic map, tag map, master park), write selectedPark
 * back when their row is the selected one, and inflate ViewStub sections lazily and keep them for
 * reuse. Card taps change the selection and rebind the whole list, while action taps only notify
 * the listener.
 */
package com.tencent.navibiz.navi.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayout;
import com.tencent.navibiz.R;
import com.tencent.navibiz.common.CommonConstans;
import com.tencent.navibiz.databinding.ItemRecommendParkingViewstubBinding;
import com.tencent.navibiz.databinding.LayoutRecommendParkChargeInfoBinding;
import com.tencent.navibiz.databinding.LayoutRecommendParkInfoBinding;
import com.tencent.navibiz.databinding.LayoutRecommendParkWaitInfoBinding;
import com.tencent.navibiz.label.CustomLabelTextView;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.navicommon.log.TLog;
import com.tencent.navicommon.utils.DistanceUtils;
import com.tencent.pangu.searchbiz.PoiDynamic;
import com.tencent.pangu.searchbiz.PoiParkInfo;
import com.tencent.wecarnavi.business.util.ParkUtils;

import app.util.AppUtils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.skin3.ResourceUtils2;

/**
 * 推荐停车位适配器
 */
public class RecommendParkListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Serves both as the log tag and as the key passed to AppUtils2.isThrottlePassed by every
     * click handler, so card and action taps in all holders go through the same throttle key.
     */
    private static final String TAG = "RecommendParkListAdapter";

    /**
     * Drives highlighting: every bind compares it with the item's uid. refreshData, selectUid and
     * unselected card taps are the places that change it.
     */
    public String selectedUid = null; // 当前选择停车场点
    /**
     * Written by refreshData and onCardClick, and also by any bind whose item matches selectedUid.
     * That bind path is how a uid set by selectUid becomes a park object. notifyParkSelected hands
     * this value to the listener.
     */
    public PoiParkInfo selectedPark = null; // 当前选择停车场
    public Context context;

    /**
     * onParkSelected is called from a tap on an unselected card and from notifyParkSelected.
     * onVellaVik is called from a tap on a row's action area.
     */
    public interface ParkActionListener {
        void onParkSelected(PoiParkInfo item);

        void onVellaVik(PoiParkInfo item);
    }

    /**
     * Assigned once through setListener and may stay null, so every call site checks it before
     * use.
     */
    public ParkActionListener listener;

    /**
     * Owned by the adapter. refreshData clears it and copies the caller's entries into it, so
     * later changes to the caller's list show only after another refreshData.
     */
    public ArrayList<PoiParkInfo> items = new ArrayList<>();
    /**
     * Rows whose masterUid equals this park's uid get the 附属停车场 label in RecommendParkListVH.
     */
    public PoiParkInfo masterPark; // 主停车场点
    /**
     * When non-null and listType is PARKAREAINFO, it becomes an extra header row at position 0,
     * bound by RecParkBaysHeadVH. Its dynamic data is looked up by its own uid.
     */
    public PoiParkInfo parkAreaInfo; // 停车场点域名
    /**
     * When non-null, refreshData selects it instead of the first park.
     */
    public PoiParkInfo preferredPark; // 偏好停车场
    /**
     * Chooses the holder for every non-header row and some per-row layout choices. It is set
     * together with the items in refreshData and read through ordinal() in getItemViewType, so it
     * must be set whenever items is non-empty.
     */
    public CommonConstans.RecommendParkListType listType;
    // 停车场的动态信息
    public Map<String, PoiDynamic> dynamicInfos = new HashMap<>();
    /**
     * Keyed by park uid. A value of "1" adds the 宜停车 label. updateTags replaces its contents as a
     * whole.
     */
    public Map<String, String> tagMap = new HashMap<>();
    public Map<String,Float> ratioMap = new HashMap<>();


    /**
     * The context supplies resources and inflates label views inside the holders.
     */
    public RecommendParkListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The header counts as one extra row only in PARKAREAINFO mode with parkAreaInfo set. For
        // example, 3 parks give 4 rows; in any other mode 3 parks give 3 rows.
        if (parkAreaInfo != null
                && listType == CommonConstans.RecommendParkListType.PARKAREAINFO) {
            return items.size() + 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // -1 cannot collide with an enum ordinal, which is never negative, so onCreateViewHolder
        // can pick out the header. All other rows share one type, because the whole list uses a
        // single listType.
        if (parkAreaInfo != null && position == 0
                && listType == CommonConstans.RecommendParkListType.PARKAREAINFO) {
            // 停车场域名头部
            return -1;
        }
        return listType.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The header is handled first. bindHead reads parkAreaInfo directly, so it needs no item
        // index.
        if (holder instanceof RecParkBaysHeadVH) {
            ((RecParkBaysHeadVH)holder).bindHead();
            return;
        }
        int itemPosition = position;
        // Converts the adapter position to an index into items. With a header, position 1 maps to
        // items[0] and position 0 never reaches this point.
        if (parkAreaInfo != null
                && listType == CommonConstans.RecommendParkListType.PARKAREAINFO) {
            itemPosition = position - 1;
        }
        // An out-of-range index is logged, and the holder keeps whatever it showed before.
        if ( itemPosition < 0 || itemPosition >= items.size() ) {
            TLog.e(TAG, "[Indoor] onBindViewHolder itemPosition err, P : " + itemPosition + " ,  size : " + items.size());
            return;
        }
        PoiParkInfo item = items.get(itemPosition);
        // The adapter position, not itemPosition, is passed on. The holders use it for the divider
        // check and for the spoken row numbers.
        if (holder instanceof RecommendParkListVH) {
            ((RecommendParkListVH) holder).bind(position, item);
        } else if (holder instanceof RecParkBaysListVH) {
            ((RecParkBaysListVH) holder).bind(position, item);
        }
    }

    /**
     * Looks up charging data by poiInnerInfo.subChargeUid, not by the park uid used elsewhere. It
     * returns null for a null item, missing inner info or an empty key. dynamicInfos is read
     * without a null check, so callers check the map first, as RecParkBaysListVH does before
     * calling.
     */
    public PoiDynamic getDynamicInfo(PoiParkInfo item) {
        if (item == null) {
            return null;
        }
        final PoiParkInfo.PoiInnerInfo poiInnerInfo = item.poiInnerInfo;
        if (poiInnerInfo == null) {
            TLog.e(TAG, "[Indoor] getDynamicInfo4ChargeType poiInnerInfo err");
            return null;
        }
        String mKey = poiInnerInfo.subChargeUid;
        if (TextUtils.isEmpty(mKey)) {
            TLog.e(TAG, "[Indoor] getDynamicInfo4ChargeType subChargeUid err");
            return null;
        }
        return dynamicInfos.get(mKey);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row type inflates the same layout. Each holder then shows or hides its parts and
        // inflates the ViewStubs it needs.
        ItemRecommendParkingViewstubBinding binding = ItemRecommendParkingViewstubBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // -1 gives the header and the PARKINFO ordinal gives RecommendParkListVH. Every other
        // ordinal falls through to RecParkBaysListVH.
        if (viewType == -1) {
            return new RecParkBaysHeadVH(binding);
        } else if (viewType == CommonConstans.RecommendParkListType.PARKINFO.ordinal()) {
            return new RecommendParkListVH(binding);
        }
        return new RecParkBaysListVH(binding);
    }

    public void refreshData(ArrayList<PoiParkInfo> list,
                            CommonConstans.RecommendParkListType listType,
                            Map<String, PoiDynamic> dynamicInfos,
                            PoiParkInfo masterPark,
                            PoiParkInfo parkAreaInfo, PoiParkInfo preferredPark) {

        // items is cleared before the empty check. A null or empty list therefore empties the
        // view, while listType, dynamicInfos, the park fields and the selection keep their earlier
        // values.
        items.clear();
        if (list == null || list.size() == 0) {
            TLog.d(TAG, "[UserFB] refreshData items is null");
            notifyDataSetChanged();
            return;
        }
        items.addAll(list);
        this.listType = listType;
        // The map is stored by reference, not copied, and may be null. The binds check it for null
        // before reading.
        this.dynamicInfos = dynamicInfos;
        this.masterPark = masterPark;
        this.parkAreaInfo = parkAreaInfo;
        this.preferredPark = preferredPark;
        // The default selection is the first park. A non-null preferredPark replaces it just
        // below.
        PoiParkInfo first = items.get(0);
        selectedUid = first.uid;
        selectedPark = first;
        if (preferredPark != null) {
            selectedUid = preferredPark.uid;
            selectedPark = preferredPark;
        }
        // One full refresh after every field is set, so the first bind already sees the new
        // listType and header state.
        notifyDataSetChanged();
    }

    /**
     * Only the uid changes here. selectedPark catches up when the matching row is rebound after
     * notifyDataSetChanged. An empty uid is ignored, so the current selection stays.
     */
    public void selectUid(String uid) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        selectedUid = uid;
        notifyDataSetChanged();
    }

    public void notifyParkSelected() {
        // Reports the current selection without changing it. Nothing happens if either the
        // listener or selectedPark is null.
        if (listener != null && selectedPark != null) {
            listener.onParkSelected(selectedPark);
        }
    }

    public void setListener(ParkActionListener listener) {
        // The first non-null listener wins and later calls are ignored. Passing null while none is
        // set leaves it unset, so a later call can still assign one.
        if (this.listener == null) {
            this.listener = listener;
        }
    }

    /**
     * Binds a park row for the area and floor list modes: the name, the floor label, either
     * charging counts or destination text, the divider and the click handlers. It reads the
     * adapter's shared fields and writes selectedPark.
     */
    public class RecParkBaysListVH extends RecyclerView.ViewHolder {
        public ItemRecommendParkingViewstubBinding binding;
        public View chargeInfoView;
        /**
         * A ViewStub can be inflated only once, so this flag and chargeInfoView keep the inflated
         * view for every later bind of this reused holder.
         */
        public boolean chargeInfoInflated = false;

        public RecParkBaysListVH(@NonNull ItemRecommendParkingViewstubBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public void bind(int position, PoiParkInfo item) {
            if (item == null) {
                return;
            }
            // The row is selected when its uid matches selectedUid. In that case selectedPark is
            // set to this item, which keeps it in step after selectUid.
            final boolean isSelected = TextUtils.equals(selectedUid, item.uid);
            // This row type never shows the update-time text, so it is hidden on every bind of a
            // reused holder.
            binding.explainText.setVisibility(View.GONE);
            binding.contentLayout.setSelected(isSelected);
            binding.actionText.setSelected(isSelected);
            binding.actionImage.setSelected(isSelected);
            if (isSelected) {
                selectedPark = item;
            }
            binding.recommendParkName.setText(item.shortName); // 停车场名称
            binding.recommendParkName.setVisibility(View.VISIBLE);
            PoiParkInfo.PoiInnerInfo poiInnerInfo = item.poiInnerInfo;
            // 停车场域名当前层标识
            if (listType == CommonConstans.RecommendParkListType.PARKAREASHOWWITHFLOORLIST) {
                // The floor list hides the floor label, and PARKAREAINFO shows
                // poiInnerInfo.floorName. Any other mode leaves the label as it was.
                binding.labelFloorName.setVisibility(View.GONE);
            } else if (listType == CommonConstans.RecommendParkListType.PARKAREAINFO) {
                if (poiInnerInfo != null) {
                    binding.labelFloorName.setText(poiInnerInfo.floorName); // 当前层标识
                }
                binding.labelFloorName.setVisibility(View.VISIBLE);
            }

            // 新能源及充电区域判断
            final boolean newEnergyEnable =
                    NewEnergyManager.getInstance().supportNewEnergyRouteCalculate();
            // When poiInnerInfo is null, recommendTag stays empty and chargeFlag stays false, so
            // such an item takes the parking path.
            String recommendTag = "";
            if (poiInnerInfo != null) {
                recommendTag = poiInnerInfo.recommendTag;
            }
            boolean chargeFlag = false;
            if (poiInnerInfo != null) {
                // A parkingAreaType of "1" marks a charging area. Any other value, including null,
                // counts as plain parking.
                chargeFlag = "1".equals(poiInnerInfo.parkingAreaType);
            }
            if (listType == CommonConstans.RecommendParkListType.PARKAREASHOWWITHFLOORLIST) {
                // Only the floor list shows the icon, a charge or an area icon depending on
                // chargeFlag. Other modes use INVISIBLE, which keeps the icon's space in the
                // layout.
                binding.itemImage.setVisibility(View.VISIBLE);
                final Drawable drawable = ResourceUtils2.getDrawable(chargeFlag ?
                        R.drawable.ic_recommend_parking_charge
                        : R.drawable.ic_recommend_parking_area);
                binding.itemImage.setImageDrawable(drawable);
            } else {
                binding.itemImage.setVisibility(View.INVISIBLE);
            }
            // 充电停车场
            final ViewStub chargeInfoStub = binding.chargeInfoStub;
            // The charging path needs both the new-energy route feature and a charging area. If
            // the feature is off, a charging area is shown as an ordinary parking row.
            if (newEnergyEnable && chargeFlag) {
                binding.actionText.setText("去充电");
                binding.distanceAndPriceText.setVisibility(View.GONE);
                // With no dynamic data at all, nothing is inflated, and a charging view left by an
                // earlier bind is hidden.
                if (dynamicInfos == null || dynamicInfos.isEmpty()) {
                    if (chargeInfoView != null) {
                        chargeInfoView.setVisibility(View.GONE);
                    }
                } else {
                    if (!chargeInfoInflated) {
                        chargeInfoView = chargeInfoStub.inflate();
                        chargeInfoInflated = true;
                    }
                    final LayoutRecommendParkChargeInfoBinding chargeInfoBinding
                            = LayoutRecommendParkChargeInfoBinding.bind(chargeInfoView);
                    // Looked up by subChargeUid. A null result hides both count lines and the
                    // whole charging view.
                    PoiDynamic dynamic = getDynamicInfo(item);
                    if (dynamic == null) {
                        chargeInfoBinding.fastNumLabel.setVisibility(View.GONE);
                        chargeInfoBinding.slowNumLabel.setVisibility(View.GONE);
                        chargeInfoView.setVisibility(View.GONE);
                    } else {
                        chargeInfoView.setVisibility(View.VISIBLE);
                        int slowLetfNum = dynamic.freeNormalConn;
                        int slowTotalNum = dynamic.normalConn;
                        int fastLetfNum = dynamic.freeQuickConn;
                        int fastTotalNum = dynamic.quickConn;
                        // Each count line shows only when its total is above zero. For example,
                        // quickConn 4 with freeQuickConn 1 shows 空1 and /共4, while quickConn 0
                        // hides the fast line.
                        if (fastTotalNum > 0) {
                            chargeInfoBinding.fastNumLabel.setVisibility(View.VISIBLE);
                            chargeInfoBinding.fastNumLeft.setText("空" + fastLetfNum);
                            chargeInfoBinding.fastNumTotal.setText("/共" + fastTotalNum);
                        } else {
                            chargeInfoBinding.fastNumLabel.setVisibility(View.GONE);
                        }
                        if (slowTotalNum > 0) {
                            chargeInfoBinding.slowNumLabel.setVisibility(View.VISIBLE);
                            chargeInfoBinding.slowNumLeft.setText("空" + slowLetfNum);
                            chargeInfoBinding.slowNumTotal.setText("/共" + slowTotalNum);
                        } else {
                            chargeInfoBinding.slowNumLabel.setVisibility(View.GONE);
                        }
                    }
                }
                // Decided after the branches above: a null or gone charging view means nothing
                // sits under the name.
                boolean pInfoHidden = chargeInfoView == null
                        || chargeInfoView.getVisibility() == View.GONE;
                if (binding.parkNameLayout.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    final ConstraintLayout.LayoutParams layoutParams =
                            (ConstraintLayout.LayoutParams) binding.parkNameLayout.getLayoutParams();
                    // With nothing below the name, the name block's bottom is tied to the parent's
                    // bottom and its top margin is zero. Otherwise the bottom constraint is unset
                    // and the dp_16 top margin applies. Writing the params back with
                    // setLayoutParams makes the view lay out again.
                    layoutParams.bottomToBottom = pInfoHidden ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
                    layoutParams.topMargin = pInfoHidden ? 0 : context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
                    binding.parkNameLayout.setLayoutParams(layoutParams);
                }
            } else {
                // A reused holder may still carry a charging view from an earlier charging row, so
                // it is hidden here.
                if (chargeInfoView != null) {
                    chargeInfoView.setVisibility(View.GONE);
                }
                binding.actionText.setText("去停车");

                // 目的地信息
                bindDestPois(poiInnerInfo, recommendTag);

                // Reads the distanceAndPriceText visibility that bindDestPois set just above, so
                // the two steps must stay in this order.
                if (binding.parkNameLayout.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                    final ConstraintLayout.LayoutParams layoutParams =
                            (ConstraintLayout.LayoutParams) binding.parkNameLayout.getLayoutParams();
                    boolean pInfoHidden = binding.distanceAndPriceText.getVisibility() == View.GONE;
                    layoutParams.bottomToBottom = pInfoHidden ? ConstraintLayout.LayoutParams.PARENT_ID : ConstraintLayout.LayoutParams.UNSET;
                    layoutParams.topMargin = pInfoHidden ? 0 : context.getResources().getDimensionPixelOffset(R.dimen.dp_16);
                    binding.parkNameLayout.setLayoutParams(layoutParams);
                }
            }
            // The bound position includes the header when one is shown, so the last park sits
            // at items.size(). Without a header, the last park sits at items.size() - 1. The
            // divider is hidden only there.
            int tailPosition = getItemCount() - 1;
            if (listType == CommonConstans.RecommendParkListType.PARKAREASHOWWITHFLOORLIST) {
                tailPosition = items.size() - 1;
            }
            binding.line.setVisibility(position != tailPosition ? View.VISIBLE : View.GONE);

            // 事件回调
            binding.actionLayout.setOnClickListener(v -> {
                // Holders are reused, so the listener is replaced on every bind, and the lambda
                // captures this bind's item.
                onDetailClick(item, v);
            });
            binding.contentLayout.setOnClickListener(v -> {
                // isSelected is captured as of this bind. A selection change calls
                // notifyDataSetChanged, which rebinds every row and refreshes the captured value.
                onCardClick(isSelected, item, v);
            });
            // 无障碍阅读
            binding.contentLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            // Rows are numbered from one using the bound position, so position 2 reads 查看第3个 and
            // 去第3个.
            binding.contentLayout.setContentDescription(binding.recommendParkName.getText() + ";查看第" + (position+1) + "个");
            binding.actionLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            binding.actionLayout.setContentDescription("去第" + (position+1) + "个;第" + (position+1) + "个");
        }

        /**
         * Fills distanceAndPriceText with destination text or hides it. A recommendTag of 最近 wins
         * and shows a fixed phrase even when destPois is empty. Otherwise a missing or empty list
         * hides the text and returns. Otherwise the heading string is followed by the names joined
         * with 、, so POIs named A and B give heading + "A、B".
         */
        public void bindDestPois(final PoiParkInfo.PoiInnerInfo poiInnerInfo, String recommendTag) {
            final ArrayList<PoiParkInfo.PoiShortInfo> destPois =
                    poiInnerInfo != null ? poiInnerInfo.destPois : null;
            String starDestStr = "";
            if ( TextUtils.equals(recommendTag, "最近")) {
                starDestStr = "目的地直达电梯";
            } else if (destPois == null || destPois.size() == 0) {
                binding.distanceAndPriceText.setVisibility(View.GONE);
                return;
            } else {
                StringBuffer sb = new StringBuffer();
                sb.append(context.getResources().getString(R.string.rec_park_bays_heading_2_tag));
                for (int i = 0; i < destPois.size(); i++) {
                    // The separator follows every name except the last.
                    if (i != destPois.size() -1 ){
                        sb.append(destPois.get(i).shortName + "、");
                    } else {
                        sb.append(destPois.get(i).shortName);
                    }
                }
                starDestStr = sb.toString();
            }
            binding.distanceAndPriceText.setText(starDestStr);
            binding.distanceAndPriceText.setVisibility(View.VISIBLE);
        }

        private void onDetailClick(PoiParkInfo item, View v) {
            // 防暴击
            if (!AppUtils2.isThrottlePassed(TAG)) {
                return;
            }
            if (listener != null) {
                listener.onVellaVik(item);
            }
        }

        private void onCardClick(boolean isSelected, PoiParkInfo item, View v) {
            // 防暴击
            if (!AppUtils2.isThrottlePassed(TAG)) {
                return;
            }
            // A tap on the card that is already selected does nothing, so the listener only hears
            // about changes.
            if (isSelected) {
                return;
            }
            // The listener is called before selectedUid and selectedPark change, so any read of
            // those fields inside the callback still sees the old selection.
            if (listener != null) {
                listener.onParkSelected(item);
            }
            selectedUid = item.uid;
            selectedPark = item;
            // A full refresh rebinds both the old and the new row, so the highlight moves.
            notifyDataSetChanged();
        }
    }

    /**
     * Binds a PARKINFO row: the name, walk distance and price, a row of labels, remaining spaces
     * or the total count, the wait time and the update time. Its three ViewStubs are inflated
     * lazily and kept, each guarded by its own flag.
     */
    public class RecommendParkListVH extends RecyclerView.ViewHolder {
        public ItemRecommendParkingViewstubBinding binding;
        /**
         * Set from the label stub the first time any label is needed, and null until then.
         */
        public FlexboxLayout labelLayout = null;
        // 当前是否绘制了标签
        public boolean labelInflated = false;
        // 当前是否绘制了停车场信息视图
        public boolean infoInflated = false;
        // 当前是否绘制了等待时间视图
        public boolean waitInflated = false;
        // 停车场信息视图
        public View infoView;
        // 等待时间视图
        public View waitView;

        public RecommendParkListVH(ItemRecommendParkingViewstubBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public void bind(int position, PoiParkInfo item) {
            if (item == null) {
                return;
            }
            // Same selection rule as the floor-list row: a matching uid highlights the row and
            // records it in selectedPark.
            final boolean isSelected = TextUtils.equals(selectedUid, item.uid);
            binding.contentLayout.setSelected(isSelected);
            binding.actionText.setSelected(isSelected);
            binding.actionImage.setSelected(isSelected);
            if (isSelected) {
                selectedPark = item;
            }
            binding.itemImage.setVisibility(View.VISIBLE);
            final Drawable drawable = ResourceUtils2
                    .getDrawable(R.drawable.ic_recommend_park_icon);
            binding.itemImage.setImageDrawable(drawable);
            binding.recommendParkName.setText(item.name); // 停车场名称
            binding.recommendParkName.setVisibility(View.VISIBLE);

            // poiParkRichInfo may be null, so every read of it checks for null first.
            int walkDistance = item.poiParkRichInfo != null ? item.poiParkRichInfo.walkDistance : 0; // 步行距离
            int walkTime = item.poiParkRichInfo != null ? item.poiParkRichInfo.walkTime : 0; // 步行时间
            String walkDisTag = ""; // 距终点距离
            // The distance tag needs both walk distance and walk time above zero. If either is
            // zero, only the price tag can show.
            if (walkDistance > 0 && walkTime > 0) {
                walkDisTag = "距终点" + DistanceUtils.formatDistanceWithHundredMeterRounding(walkDistance);
            }
            String disAndPriceTag = "";
            // Without a distance tag, the price tag is shown alone or the text stays empty. With
            // one, the price is appended after " | " when present, so 距终点X and price Y give 距终点X |
            // Y.
            if (TextUtils.isEmpty(walkDisTag)) {
                if (item.poiParkRichInfo == null || TextUtils.isEmpty(item.poiParkRichInfo.parkChargeAllTag)) {
                    disAndPriceTag = "";
                } else {
                    disAndPriceTag = item.poiParkRichInfo.parkChargeAllTag;
                }
            } else {
                // poiParkRichInfo is non-null here: a non-empty walkDisTag needs walkDistance
                // above zero, and only a non-null poiParkRichInfo can supply that.
                String priceStr = TextUtils.isEmpty(item.poiParkRichInfo.parkChargeAllTag) ?
                        "" : " | " + item.poiParkRichInfo.parkChargeAllTag;
                disAndPriceTag = walkDisTag  + priceStr;
            }
            if (TextUtils.isEmpty(disAndPriceTag)) {
                binding.distanceAndPriceText.setVisibility(View.GONE);
            } else {
                binding.distanceAndPriceText.setVisibility(View.VISIBLE);
                binding.distanceAndPriceText.setText(disAndPriceTag); // 距终点距离 | 停车费
            }

            // 标签 start
            if (labelLayout != null) {
                // Labels are appended on each bind, so the reused container is emptied first.
                // Otherwise labels from earlier items would pile up.
                labelLayout.removeAllViews();
            }
            // Each label branch below inflates the stub on first need and then adds one view. The
            // order of the branches is the order in which the labels appear.
            final ViewStub labelListStub = binding.labelListStub;
            // 导航状态标签
            if (item.poiParkRichInfo != null && item.poiParkRichInfo.naviStatusTag != null
                    && !item.poiParkRichInfo.naviStatusTag.isEmpty()) {
                if (!labelInflated) {
                    labelLayout = (FlexboxLayout) labelListStub.inflate();
                    labelInflated = true;
                }
                final View labelView = View.inflate(context,
                        R.layout.item_recommend_parking_label, null);
                final CustomLabelTextView contentLabel = labelView
                        .findViewById(R.id.tv_label);
                // Only the first entry of naviStatusTag is shown, in the red stroke style.
                contentLabel.setText(item.poiParkRichInfo.naviStatusTag.get(0));
                contentLabel.setBackgroundType(CustomLabelTextView.LabelType.STROKE);
                contentLabel.setVisibility(View.VISIBLE);
                contentLabel.setLabelTextColor(CustomLabelTextView.LabelColor.RED);
                labelLayout.addView(labelView);
            }
            // 可导航停车场
            if (item.poiParkRichInfo != null && !TextUtils.isEmpty(item.poiParkRichInfo.parkNavigationTag)) {
                // The navigation tag uses the plain label layout and sets its own background and
                // white text.
                if (!labelInflated) {
                    labelLayout = (FlexboxLayout) labelListStub.inflate();
                    labelInflated = true;
                }
                final View labelView = View.inflate(context,
                        R.layout.item_recommend_parking_label_normal, null);
                final TextView contentLabel = labelView
                        .findViewById(R.id.tv_label);
                contentLabel.setVisibility(View.VISIBLE);
                contentLabel.setText(item.poiParkRichInfo.parkNavigationTag);
                contentLabel.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_navi_park_area_tag));
                contentLabel.setTextColor(ResourceUtils2.getColor(R.color.text_color_white));
                labelLayout.addView(labelView);
            }
            // The 附属停车场 label appears when this park's masterUid equals masterPark's uid.
            String masterUid = item.masterUid;
            // 附属停车场
            if (masterPark != null
                    && TextUtils.equals(masterUid, masterPark.uid)) {
                if (!labelInflated) {
                    labelLayout = (FlexboxLayout) labelListStub.inflate();
                    labelInflated = true;
                }
                final View labelView = View.inflate(context,
                        R.layout.item_recommend_parking_label, null);
                final CustomLabelTextView contentLabel = labelView
                        .findViewById(R.id.tv_label);
                contentLabel.setText("附属停车场");
                contentLabel.setVisibility(View.VISIBLE);
                contentLabel.setLabelTextColor(CustomLabelTextView.LabelColor.BLUE);
                contentLabel.setBackgroundType(CustomLabelTextView.LabelType.STROKE);
                labelLayout.addView(labelView);
            }
            // 可充电停车场
            if (NewEnergyManager.getInstance().supportNewEnergyRouteCalculate()) {
                // Shows the fixed text 可充电, not chargeTag's content. chargeTag only needs to be
                // non-empty, and the new-energy feature must be on.
                if (item.poiParkRichInfo != null && !TextUtils.isEmpty(item.poiParkRichInfo.chargeTag)) {
                    if (!labelInflated) {
                        labelLayout = (FlexboxLayout) labelListStub.inflate();
                        labelInflated = true;
                    }
                    final View labelView = View.inflate(context,
                            R.layout.item_recommend_parking_label, null);
                    final CustomLabelTextView contentLabel = labelView
                            .findViewById(R.id.tv_label);
                    contentLabel.setText("可充电");
                    contentLabel.setVisibility(View.VISIBLE);
                    contentLabel.setLabelTextColor(CustomLabelTextView.LabelColor.NEW_ENERGY);
                    contentLabel.setBackgroundType(CustomLabelTextView.LabelType.STROKE);
                    labelLayout.addView(labelView);
                }
            }
            // 下发标签为"1"时显示宜停车
            String parkingService = tagMap.get(item.uid);
            // tagMap is filled by updateTags. A uid missing from it gives null, which adds no
            // label.
            if ("1".equals(parkingService)) {
                if (!labelInflated) {
                    labelLayout = (FlexboxLayout) labelListStub.inflate();
                    labelInflated = true;
                }
                final View labelView = View.inflate(context,
                        R.layout.item_recommend_parking_label, null);
                final CustomLabelTextView contentLabel = labelView
                        .findViewById(R.id.tv_label);
                contentLabel.setText("宜停车");
                contentLabel.setVisibility(View.VISIBLE);
                contentLabel.setLabelTextColor(CustomLabelTextView.LabelColor.NEW_ENERGY);
                contentLabel.setBackgroundType(CustomLabelTextView.LabelType.STROKE);
                labelLayout.addView(labelView);
            }
            // 当前停车场的位置信息
            if (item.poiParkRichInfo != null && !TextUtils.isEmpty(item.poiParkRichInfo.parkPositionTag)) {
                if (!labelInflated) {
                    labelLayout = (FlexboxLayout) labelListStub.inflate();
                    labelInflated = true;
                }
                final View labelView = View.inflate(context,
                        R.layout.item_recommend_parking_label, null);
                final CustomLabelTextView contentLabel = labelView
                        .findViewById(R.id.tv_label);
                contentLabel.setVisibility(View.VISIBLE);
                contentLabel.setText(item.poiParkRichInfo.parkPositionTag);
                contentLabel.setLabelTextColor(CustomLabelTextView.LabelColor.GRAY);
                contentLabel.setBackgroundType(CustomLabelTextView.LabelType.STROKE);
                labelLayout.addView(labelView);
            }
            if (labelLayout != null) {
                // The container stays visible only if this bind added at least one label, so a
                // reused holder hides it for an item without labels.
                labelLayout.setVisibility(
                        labelLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
            }
            // 标签 end
            String explainStr = "";
            // The info stub shows either live remaining counts or the static total tag. Live data
            // wins whenever its total is above zero.
            final ViewStub parkInfoStub = binding.parkInfoStub;
            PoiDynamic parkDynamic = null;
            // Keyed here by the park's uid, unlike getDynamicInfo, which uses subChargeUid.
            if (dynamicInfos != null) {
                parkDynamic = dynamicInfos.get(item.uid);
            }
            // 剩余车位
            if (parkDynamic != null && parkDynamic.total > 0) {
                if (!infoInflated) {
                    infoView = parkInfoStub.inflate();
                    infoInflated = true;
                }
                final LayoutRecommendParkInfoBinding parkInfoBinding
                        = LayoutRecommendParkInfoBinding.bind(infoView);
                parkInfoBinding.container.setVisibility(View.VISIBLE);
                parkInfoBinding.parkNumLabel.setVisibility(View.VISIBLE);
                parkInfoBinding.parkRichInfoLabel.setVisibility(View.GONE);

                int left = parkDynamic.left;
                int total = parkDynamic.total;

                parkInfoBinding.parkNumLeft.setText("空" + left);
                parkInfoBinding.parkNumTotal.setText("/共" + total);
                // ParkUtils maps left and total to one of four states. PARK_FULL reuses the danger
                // backgrounds and color with its own text. The update-time text is taken only when
                // a pair comes back.
                Pair<Integer, ParkUtils.RecommendParkRemainLotType> pair = ParkUtils.calculateRemainParkingLotRatio(left, total);
                if (pair != null) {
                    ParkUtils.RecommendParkRemainLotType type = pair.second;
                    switch (type) {
                        case PARK_ENOUGH:
                            parkInfoBinding.parkNumStatus.setText("车位充足");
                            parkInfoBinding.parkNumStatus.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_status_eco_success));
                            parkInfoBinding.parkNumContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_num_eco_success));
                            parkInfoBinding.parkNumLeft.setTextColor(ResourceUtils2.getColor(R.color.text_eco_success));
                            break;
                        case PARK_WARN:
                            parkInfoBinding.parkNumStatus.setText("车位较少");
                            parkInfoBinding.parkNumStatus.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_status_eco_warn));
                            parkInfoBinding.parkNumContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_num_eco_warn));
                            parkInfoBinding.parkNumLeft.setTextColor(ResourceUtils2.getColor(R.color.text_eco_warn));
                            break;
                        case PARK_DANGER:
                            parkInfoBinding.parkNumStatus.setText("车位紧张");
                            parkInfoBinding.parkNumStatus.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_status_eco_danger));
                            parkInfoBinding.parkNumContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_num_eco_danger));
                            parkInfoBinding.parkNumLeft.setTextColor(ResourceUtils2.getColor(R.color.text_eco_danger));
                            break;
                        case PARK_FULL:
                            parkInfoBinding.parkNumStatus.setText("车位已满");
                            parkInfoBinding.parkNumStatus.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_status_eco_danger));
                            parkInfoBinding.parkNumContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_num_eco_danger));
                            parkInfoBinding.parkNumLeft.setTextColor(ResourceUtils2.getColor(R.color.text_eco_danger));
                            break;
                    }
                    explainStr = ParkUtils.getParkDynamicInfoUpdateTimeStr(parkDynamic.updateTime);
                }
            } else {
                // 无剩余车位信息时显示总车位
                if (item.poiParkRichInfo != null
                        && !TextUtils.isEmpty(item.poiParkRichInfo.totalParkTag)) {
                    // The inflated view may have been hidden by an earlier bind, so it is shown
                    // again here.
                    if (!infoInflated) {
                        infoView = parkInfoStub.inflate();
                        infoInflated = true;
                    }
                    final LayoutRecommendParkInfoBinding parkInfoBinding
                            = LayoutRecommendParkInfoBinding.bind(infoView);
                    infoView.setVisibility(View.VISIBLE);
                    parkInfoBinding.parkRichInfoLabel.setVisibility(View.VISIBLE);
                    parkInfoBinding.parkRichTotal.setText(item.poiParkRichInfo.totalParkTag);
                    parkInfoBinding.parkNumLabel.setVisibility(View.GONE);
                } else {
                    // With neither live data nor a total tag, the info view is hidden if an
                    // earlier item inflated it.
                    if (infoView != null) {
                        infoView.setVisibility(View.GONE);
                    }
                }
            }

            ViewStub parkWaitInfoStub = binding.parkWaitInfoStub;
            // 等待时间
            final PoiDynamic waitDynamic = dynamicInfos != null ?  dynamicInfos.get(item.uid) : null;
            // Reads the same map entry as parkDynamic. A negative waitTimeType means no wait
            // information, and the wait view is hidden.
            if (waitDynamic != null && waitDynamic.waitTimeType >= 0) {
                if (!waitInflated) {
                    waitView = parkWaitInfoStub.inflate();
                    waitInflated = true;
                }
                final LayoutRecommendParkWaitInfoBinding parkWaitInfoBinding
                        = LayoutRecommendParkWaitInfoBinding.bind(waitView);
                int waitTimeType = waitDynamic.waitTimeType;
                final Pair<ParkUtils.ParkWaitType, Integer> statusPair = ParkUtils.getParkWaitStatusByType(waitTimeType);
                // The second value of the pair is used as a color resource id for the description
                // text.
                int statueColorId = statusPair.second;
                final String waitTimeDescStr = waitDynamic.waitTimeDesc;
                // Type 0 shows the description as it is. Every other type gets the 排队 prefix when a description is present.
                parkWaitInfoBinding.waitTimeDesc.setText(waitTimeType == 0 || TextUtils.isEmpty(waitTimeDescStr) ? waitTimeDescStr : "排队" + waitTimeDescStr);
                parkWaitInfoBinding.waitTimeDesc.setTextColor(ResourceUtils2.getColor(statueColorId));
                long updateTime = waitDynamic.timestamp;
                // The parking update time takes precedence. The wait timestamp fills explainStr
                // only when the remaining-space branch left it empty.
                explainStr = TextUtils.isEmpty(explainStr)
                        ? ParkUtils.getParkDynamicInfoUpdateTimeStr(updateTime) : explainStr;
                waitView.setVisibility(View.VISIBLE);
            } else {
                if (waitView != null) {
                    waitView.setVisibility(View.GONE);
                }
            }


            // Shows whichever update time was chosen above, and an empty result hides the text.
            if (!TextUtils.isEmpty(explainStr)) {
                binding.explainText.setVisibility(View.VISIBLE);
                binding.explainText.setText(explainStr);
            } else {
                binding.explainText.setVisibility(View.GONE);
            }
            // PARKINFO lists have no header, so the bound position equals the item index and the
            // last park sits at items.size() - 1.
            binding.line.setVisibility(position != items.size() - 1 ? View.VISIBLE : View.GONE);
            // 事件回调
            binding.actionLayout.setOnClickListener(v -> {
                // Replaced on every bind so the tap reports this bind's item.
                onDetailClick(item, v);
            });
            binding.contentLayout.setOnClickListener(v -> {
                // Uses the isSelected value captured at this bind. The full refresh after a
                // selection change rebinds every row with fresh values.
                onCardClick(isSelected, item, v);
            });
            // 无障碍阅读
            binding.contentLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            binding.contentLayout.setContentDescription(binding.recommendParkName.getText() + ";查看第" + (position+1) + "个");
            binding.actionLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            binding.actionLayout.setContentDescription("去第" + (position+1) + "个;第" + (position+1) + "个");
        }

        private void onDetailClick(PoiParkInfo item, View v) {
            // 防暴击
            if (!AppUtils2.isThrottlePassed(TAG)) {
                return;
            }
            if (listener != null) {
                listener.onVellaVik(item);
            }
        }

        private void onCardClick(boolean isSelected, PoiParkInfo item, View v) {
            // 防暴击
            if (!AppUtils2.isThrottlePassed(TAG)) {
                return;
            }
            // As in the floor-list row: an already selected card is ignored, the listener is
            // called first, then the selection fields change, then the whole list refreshes.
            if (isSelected) {
                return;
            }
            if (listener != null) {
                listener.onParkSelected(item);
            }
            selectedUid = item.uid;
            selectedPark = item;
            notifyDataSetChanged();
        }
    }

    /**
     * Binds the area header at position 0 from parkAreaInfo: no action area, the name if present,
     * and remaining spaces with the update time when dynamic data exists.
     */
    public class RecParkBaysHeadVH extends RecyclerView.ViewHolder {
        public ItemRecommendParkingViewstubBinding binding;
        // 当前是否绘制了停车场信息视图
        public boolean infoInflated = false;
        // 停车场信息视图
        public View infoView;

        public RecParkBaysHeadVH(@NonNull ItemRecommendParkingViewstubBinding itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        public final void bindHead() {
            // Returns without touching the views when there is no area.
            if (parkAreaInfo == null) {
                return;
            }
            // The header takes no action, so its action area is hidden.
            binding.actionLayout.setVisibility(View.GONE);
            PoiParkInfo item = parkAreaInfo;
            binding.itemImage.setVisibility(View.VISIBLE);
            final Drawable drawable = ResourceUtils2
                    .getDrawable(R.drawable.ic_recommend_park_icon);
            binding.itemImage.setImageDrawable(drawable);

            if (!TextUtils.isEmpty(item.name)) { // 停车场域名名称
                binding.recommendParkName.setText(item.name);
                binding.recommendParkName.setVisibility(View.VISIBLE);
            } else {
                // An empty area name hides the name view instead of showing blank text.
                binding.recommendParkName.setVisibility(View.GONE);
            }

            final ViewStub parkInfoStub = binding.parkInfoStub;
            PoiDynamic parkDynamic = null;
            // Area data is keyed by the area's uid, in the same map the park rows use.
            if (dynamicInfos != null) {
                parkDynamic = dynamicInfos.get(item.uid);
            }
            // 域名剩余车位
            if (parkDynamic != null && parkDynamic.total > 0) {
                if (!infoInflated) {
                    infoView = parkInfoStub.inflate();
                    infoInflated = true;
                }
                final LayoutRecommendParkInfoBinding parkInfoBinding
                        = LayoutRecommendParkInfoBinding.bind(infoView);
                parkInfoBinding.container.setVisibility(View.VISIBLE);
                parkInfoBinding.parkNumLabel.setVisibility(View.VISIBLE);
                parkInfoBinding.parkRichInfoLabel.setVisibility(View.GONE);
                int left = parkDynamic.left;
                int total = parkDynamic.total;
                parkInfoBinding.parkNumLeft.setText("空" + left);
                parkInfoBinding.parkNumTotal.setText("/共" + total);
                // Same mapping from left and total to status text and colors as in the park rows.
                Pair<Integer, ParkUtils.RecommendParkRemainLotType> pair = ParkUtils.calculateRemainParkingLotRatio(left, total);
                ParkUtils.RecommendParkRemainLotType type = pair.second;
                switch (type) {
                    case PARK_ENOUGH:
                        parkInfoBinding.parkNumStatus.setText("车位充足");
                        parkInfoBinding.parkNumStatus.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_status_eco_success));
                        parkInfoBinding.parkNumContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_num_eco_success));
                        parkInfoBinding.parkNumLeft.setTextColor(ResourceUtils2.getColor(R.color.text_eco_success));
                        break;
                    case PARK_WARN:
                        parkInfoBinding.parkNumStatus.setText("车位较少");
                        parkInfoBinding.parkNumStatus.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_status_eco_warn));
                        parkInfoBinding.parkNumContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_num_eco_warn));
                        parkInfoBinding.parkNumLeft.setTextColor(ResourceUtils2.getColor(R.color.text_eco_warn));
                        break;
                    case PARK_DANGER:
                        parkInfoBinding.parkNumStatus.setText("车位紧张");
                        parkInfoBinding.parkNumStatus.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_status_eco_danger));
                        parkInfoBinding.parkNumContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_num_eco_danger));
                        parkInfoBinding.parkNumLeft.setTextColor(ResourceUtils2.getColor(R.color.text_eco_danger));
                        break;
                    case PARK_FULL:
                        parkInfoBinding.parkNumStatus.setText("车位已满");
                        parkInfoBinding.parkNumStatus.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_status_eco_danger));
                        parkInfoBinding.parkNumContainer.setBackground(ResourceUtils2.getDrawable(R.drawable.bg_remain_parking_lot_num_eco_danger));
                        parkInfoBinding.parkNumLeft.setTextColor(ResourceUtils2.getColor(R.color.text_eco_danger));
                        break;
                }
                // The header has no wait time, so only the parking update time can feed
                // explainText.
                String explainStr = ParkUtils.getParkDynamicInfoUpdateTimeStr(parkDynamic.updateTime);
                if (!TextUtils.isEmpty(explainStr)) {
                    binding.explainText.setVisibility(View.VISIBLE);
                    binding.explainText.setText(explainStr);
                } else {
                    binding.explainText.setVisibility(View.GONE);
                }
            } else {
                // explainText is hidden here too, since the reused layout may still show an
                // earlier update time.
                binding.explainText.setVisibility(View.GONE);
                if (infoView != null) {
                    infoView.setVisibility(View.GONE);
                }
            }
        }
    }

    // 更新下发标签语
    public void updateTags(Map<String, String> tags) {
        // A null or empty map is ignored and the current tags stay. Otherwise every old entry is
        // replaced, so tags {uidA=1} after {uidB=1} leave only uidA labelled. The refresh then
        // rebinds rows so the 宜停车 labels follow.
        if (tags != null && !tags.isEmpty()) {
            tagMap.clear();
            tagMap.putAll(tags);
            notifyDataSetChanged();
        }
    }
}
