/*
 * Estimates a list's pixel height from its adapter data alone, without measuring any views: each
 * item counts as one or two fixed-height blocks, and one divider gap is added per item.
 */
package com.tencent.wecarnavi.agent.ui.common.sr;

import android.widget.ListAdapter;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchPoi;

public class ListViewSizeHelper {

    /**
     * Example: three items, one of which has sub-POIs, give 4 blocks, so the result is 4 × tp120 +
     * 3 × tp8 pixels. An empty adapter gives 0.
     */
    public static int measureByData(ListAdapter adapter) {

        final int singleItemBlockHeight = FastUiUtils.getDimensionPixelSize(R.dimen.tp120);
        final int dividerHeight = FastUiUtils.getDimensionPixelSize(R.dimen.tp8); // 间距

        int page = 0;
        int count = adapter.getCount();
        for (int i = 0; i < adapter.getCount(); i++) {
            page += getItemBlockSizeByDataType(adapter.getItem(i));
        }

        return page * singleItemBlockHeight + count * dividerHeight;
    }

    /**
     * 获取List显示列表的每一项占的块数，一般情况1块，有子列表2块
     * @param data 数据项
     * @return 占的块数
     */
    private static int getItemBlockSizeByDataType(Object data) {
        // Only NaviSearchPoi items with a non-empty sub-list count as two blocks. Null items and
        // every other type fall through to one block.
        if (data instanceof  NaviSearchPoi) {
            NaviSearchPoi poi = (NaviSearchPoi) data;
            //这里类型判断不具体，先以是否有子列表为判断标准计算占几块
            if (poi.getSubPoiList() != null && !poi.getSubPoiList().isEmpty()) {

                return 2;
            }
        }

        return 1;
    }
}
