/*
 * Wraps an inflated charge-card layout and decides which of its parts are visible for one highway
 * instruction. bind expects a ChargeAwareInstruction: with any nonzero charger count it fills a
 * horizontal list through bindCharge; otherwise it scans the instruction's POI types and may show
 * a no-charging or no-refuelling notice. A final check hides the whole card when neither the list
 * nor the notice is visible. showRecentCharge turns a timestamp in seconds into an elapsed-time
 * label.
 */
package servicearea;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.device3.ScreenAdapter2;
import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.map.navigation.guidance.data.SAPOIInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.navi.highspeed.HighwayChargePileInfoAdapter;
import com.tencent.navibiz.newenergy.NewEnergyManager;
import com.tencent.pangu.searchbiz.ChargeRich;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 该类描述：充电桩卡片 View
 */
public class ChargeCardView {

    public final TextView recentChargeText;
    public final TextView noEnergyText;
    public Context context;

    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    public LinearLayout recentChargeLayout;
    public LinearLayout noEnergyLayout;

    public final HighwayChargePileInfoAdapter adapter;

    /**
     * The passed view must be a ConstraintLayout, or the cast throws. Every child view is looked
     * up once here.
     */
    public ChargeCardView(View rootView) {
        this.context = rootView.getContext();
        this.rootLayout = (ConstraintLayout) rootView;
        this.recyclerView = rootLayout.findViewById(R.id.rv_highway_charge_pile_info);
        this.recentChargeLayout = rootLayout.findViewById(R.id.ll_highway_recent_charge);
        this.noEnergyLayout = rootLayout.findViewById(R.id.ll_highway_no_energy_service);
        this.recentChargeText = rootLayout.findViewById(R.id.tv_highway_recent_charge);
        this.noEnergyText = rootLayout.findViewById(R.id.tv_highway_no_energy_service);
        this.adapter = new HighwayChargePileInfoAdapter();

    }

    public int getVisibility() {
        return this.rootLayout.getVisibility();
    }

    public void hideChargeList() {
        this.recyclerView.setVisibility(View.GONE);
        this.recentChargeLayout.setVisibility(View.GONE);
    }

    public void hideAll() {
        this.rootLayout.setVisibility(View.GONE);
        hideChargeList();
        hideNoEnergy();
    }

    public void hideNoEnergy() {
        this.noEnergyLayout.setVisibility(View.GONE);
    }

    public void bindCharge(ChargeRich chargeRich, boolean is3DService) {

        this.rootLayout.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.VISIBLE);

        // The layout manager is set only on the first bind, so later binds reuse the horizontal
        // manager.
        if (this.recyclerView.getLayoutManager() == null) {
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this.rootLayout.getContext(), LinearLayoutManager.HORIZONTAL, false));
        }

        // Up to three items are built, in the order super, fast, slow, each only when its count is
        // above zero. When both provider and its key are non-null, the key replaces the default
        // name.
        List<ChargeItem> itemList = new ArrayList<>();

        if (chargeRich.superChargeNum > 0) {
            ChargeItem item = new ChargeItem();
            item.name = "superCharge";
            if (chargeRich.provider != null) {
                if (chargeRich.provider.key != null) {
                    item.name = chargeRich.provider.key;
                }
            }
            item.freeCount = chargeRich.freeSuperChargeNum;
            item.count = chargeRich.superChargeNum;
            item.type = "superCharge";
            itemList.add(item);
        }

        if (chargeRich.fastChargeNum > 0) {
            ChargeItem item = new ChargeItem();
            item.name = "fastCharge";
            if (chargeRich.provider != null) {
                if (chargeRich.provider.key != null) {
                    item.name = chargeRich.provider.key;
                }
            }
            item.freeCount = chargeRich.freeFastChargeNum;
            item.count = chargeRich.fastChargeNum;
            item.type = "fastCharge";
            itemList.add(item);
        }

        if (chargeRich.slowChargeNum > 0) {
            ChargeItem item = new ChargeItem();
            item.name = "slowCharge";
            if (chargeRich.provider != null) {
                if (chargeRich.provider.key != null) {
                    item.name = chargeRich.provider.key;
                }
            }
            item.freeCount = chargeRich.freeSlowChargeNum;
            item.count = chargeRich.slowChargeNum;
            item.type = "slowCharge";
            itemList.add(item);
        }

        //3D 服务下最多展示两个类型
        if (is3DService && itemList.size() > 2) {
            // Only the last item is dropped. With all three present in 3D mode, slow is removed,
            // and super and fast remain.
            itemList.remove(itemList.size() - 1);
        }

        adapter.setData(itemList);
        recyclerView.setAdapter(adapter);
        // Hidden first, so the recent-charge row appears only when the checks below call
        // showRecentCharge.
        recentChargeLayout.setVisibility(View.GONE);

        if (!is3DService) {
            // Outside 3D mode, the row shows for fewer than three items, and for exactly three
            // only when not landscape. For example, three items in landscape leave it hidden.
            if (itemList.size() < 3) {
                showRecentCharge(chargeRich.lastModified);
            } else if (itemList.size() == 3 && !ScreenAdapter2.isLandscape()) {
                showRecentCharge(chargeRich.lastModified);
            }
        }
    }

    public void bind(HighwayInstructionInfo data, boolean is3DService) {
        // Callers must pass a ChargeAwareInstruction; any other HighwayInstructionInfo throws
        // ClassCastException here.
        ChargeAwareInstruction guide = (ChargeAwareInstruction) data;
        ChargeRich chargeRich = guide.chargeRich;
        // Any nonzero count of the three charger kinds takes the list path. A null chargeRich or
        // all-zero counts takes the notice path.
        if (chargeRich != null && (chargeRich.superChargeNum != 0 || chargeRich.fastChargeNum != 0 || chargeRich.slowChargeNum != 0)) {

            bindCharge(chargeRich, is3DService);
            hideNoEnergy();

        } else {
            hideNoEnergy();
            boolean hasCharge = false;
            boolean hasRefuel = false;
            // poiInfo must be non-null here. Type 6 sets hasRefuel, type 7 sets hasCharge, and
            // other types are ignored.
            for (SAPOIInfo poiInfo : guide.poiInfo) {
                if (poiInfo.type == 6) {
                    hasRefuel = true;
                } else if (poiInfo.type == 7) {
                    hasCharge = true;
                }
            }
            // powerType 2 checks only hasCharge, and 1 checks only hasRefuel. Any other value
            // reports a missing charging service first, and a missing refuelling service only when
            // charging exists, so at most one notice is shown.
            int powerType = NewEnergyManager.getInstance().getNewSelvoFenInfo().powerType;
            if (powerType == 2) {
                if (!hasCharge) {
                    showNoChargeService();
                }
            } else if (powerType == 1) {
                if (!hasRefuel) {
                    showNoRefuelService();
                }
            } else {
                if (!hasCharge) {
                    showNoChargeService();
                } else if (!hasRefuel) {
                    showNoRefuelService();
                }
            }

            // Runs after the notice step, so this branch always ends with the list and the recent
            // row hidden.
            hideChargeList();
        }

        // Example: on the notice path with both POI types present, the list and the notice are
        // both gone, so the card is hidden. On the list path, the list is visible and the card
        // stays.
        if (recyclerView.getVisibility() == View.GONE && noEnergyLayout.getVisibility() == View.GONE) {
            rootLayout.setVisibility(View.GONE);
        }
    }

    public void showNoChargeService() {
        this.rootLayout.setVisibility(View.VISIBLE);
        this.noEnergyLayout.setVisibility(View.VISIBLE);
        this.noEnergyText.setText("无充电服务");
    }

    public void showNoRefuelService() {
        this.rootLayout.setVisibility(View.VISIBLE);
        this.noEnergyLayout.setVisibility(View.VISIBLE);
        this.noEnergyText.setText("无加油服务");
    }

    public void showRecentCharge(long timestamp) {
        recentChargeLayout.setVisibility(View.VISIBLE);
        // Elapsed seconds, since the timestamp is taken as seconds. For example, 90 s gives the
        // one-hour label, and 5400 s gives (5400 + 3600) / 3600 = 2 hours. A future timestamp
        // gives a negative value and the one-minute label.
        long curr = System.currentTimeMillis() / 1000 - timestamp;
        String text = "";
        if (curr < 60) {
            text = "1分钟内有人充电";
        } else if (curr < 60 * 60) {
            text = "1小时内有人充电";
        } else {
            long hour = (curr + 60 * 60) / (60 * 60);
            text = hour + "小时内有人充电";
        }
        recentChargeText.setText(text);
    }

}
