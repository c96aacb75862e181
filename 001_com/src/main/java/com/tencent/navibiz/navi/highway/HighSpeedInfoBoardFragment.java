/*
 * Builds the highway information board when its view is made. initView wires the back button,
 * gives the list a vertical layout, then fills the adapter once from guidance's latest navigation
 * snapshot, wrapping each highway instruction as a ChargeAwareInstruction.
 */
package com.tencent.navibiz.navi.highway;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.map.navigation.guidance.data.HighwayInstructionInfo;
import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.common.CommonConstans;
import com.tencent.wecarnavi.business.scenemap.bean.NaviInfoSnapshot;

import java.util.ArrayList;

import app.navi.guide.NaviSceneManager;
import servicearea.ChargeAwareInstruction;

/**
 * Highway information board page, opened by its tag from guidance's highway card: the service
 * areas and toll gates ahead, as guidance last heard them; its back returns to guidance.
 */
public class HighSpeedInfoBoardFragment extends BaseNavibizFragment {

    public ImageView backView;
    public RecyclerView listView;
    public final HighwayInfoAdapter adapter = new HighwayInfoAdapter();

    @Override
    public String getFragmentTag() {
        return "HighSpeedInfoBoardFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_navi_highway_info;
    }

    @Override
    public void initView(View view) {
        backView = view.findViewById(R.id.iv_back);
        // The bundle's from entry names this page to whoever handles the pop, so the returning
        // screen can tell where it came back from.
        backView.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("from", CommonConstans.FROM_HIGH_SPEED_INFO_BOARD_FRAGMENT);
            popBackView(bundle);
        });
        listView = view.findViewById(R.id.recycler_view);
        listView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        listView.setAdapter(adapter);
        // The adapter binds a service area's energy service as a ChargeAwareInstruction.
        ArrayList<HighwayInstructionInfo> items = new ArrayList<>();
        NaviInfoSnapshot snapshot = NaviSceneManager.getInstance().getNaviInfoSnapshot2();
        // A missing snapshot or a missing instruction list leaves the item list empty, so the
        // board shows no rows instead of failing.
        if (snapshot != null && snapshot.highwayInstructionInfos != null) {
            for (HighwayInstructionInfo info : snapshot.highwayInstructionInfos) {
                items.add(new ChargeAwareInstruction(info));
            }
        }
        // The list is built fresh on each initView, so a recreated view reads the current snapshot
        // rather than keeping older rows.
        adapter.setItems(items);
    }
}
