/*
 * Fits a result list into pages of four display blocks, where an entry with sub-POIs takes two
 * blocks and one without takes one. optimize trims or drops sub-POI lists so that the first page
 * fits and every later entry takes one block. getIndexRange then splits the list into pages using
 * the same block counts. Timestamps are logged along the way.
 */
package com.tencent.wecarnavi.agent.ui.entry;

import com.tencent.wecarnavi.navisdk.api.base.struct.Poi;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;
import com.tencent.wecarspeech.protocols.wecar.poisearch.struct.NaviSearchPoi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataDisplayHelper {
    public final static  int BLOCK_WITHOUT_SUB_POI = 1;
    public final static  int BLOCK_WITH_SUB_POI = 2;
    public  final static  int MAX_SUB_POI_SIZE = 4;
    public final static  int BLOCK_SIZE_IN_ONE_PAGE = 4;

    public List<NaviSearchPoi> optimize(List<NaviSearchPoi> data) {
        logCurrentTime("Animation data optimize Start");
        if(data == null) {
            return null;
        }
        int blockSize = 0;
        for(NaviSearchPoi poi : data){
          int dataDisplaySize = dataDisplaySize(poi);
          // Example with block sizes 1, 2, 2, 2: the running total goes to 1, then 3. The third
          // entry would reach 5, so its sub-POIs are dropped and it counts as 1, filling the page.
          // The fourth also loses its sub-POIs.
          if(blockSize >= BLOCK_SIZE_IN_ONE_PAGE) {
              //超过4个，后面的搜索项都去掉子点
              clearSubPoiList(poi);
          } else if( blockSize + dataDisplaySize <= BLOCK_SIZE_IN_ONE_PAGE) {
              optimizeSubPoiListSize(poi);
              blockSize += dataDisplaySize;
          } else{
              //当前一个占2个但放不下，去掉子点后按1个计
              dataDisplaySize = BLOCK_WITHOUT_SUB_POI;
              clearSubPoiList(poi);
              blockSize += dataDisplaySize;
          }
          // Keeps the count in step with the list just trimmed or cleared, because dataDisplaySize
          // and the paging read the count, not the list.
          updateSubPoiCount(poi);
        }
        logCurrentTime("Animation data optimize End");
        return data;
    }

    private int dataDisplaySize(NaviSearchPoi poi) {
        return poi.getSubPoiCount() > 0 ? 2 : 1;
    }

    private void updateSubPoiCount(NaviSearchPoi poi) {
        int subPoiCount = poi.getSubPoiList() == null? 0 : poi.getSubPoiList().size();
        poi.setSubPoiCount(subPoiCount);
    }

    private NaviSearchPoi optimizeSubPoiListSize(NaviSearchPoi poi) {
        int subPoiListSize = poi.getSubPoiCount();
        int displaySize = 0;
        if(subPoiListSize > MAX_SUB_POI_SIZE){
            List<Poi> subPoiList = poi.getSubPoiList();
            for (Iterator<Poi> iterator = subPoiList.iterator();iterator.hasNext();){
                iterator.next();
                // Keeps the first four entries and removes every later one. The check uses the
                // stored count, so trimming runs only when that count exceeds four.
                if(displaySize >= MAX_SUB_POI_SIZE){
                    iterator.remove();
                }
                displaySize++;
            }
        }
        return poi;
    }
    private NaviSearchPoi clearSubPoiList(NaviSearchPoi poi) {
        poi.setSubPoiList(null);
        return poi;
    }

    private ArrayList<Integer> indexDivider(List<NaviSearchPoi> poiList){

        ArrayList<Integer> blockDivider = new ArrayList<>();
        int totalSize = 0;
        for(int i = 0; i < poiList.size(); i++) {
            // A page starts wherever the running block total is a multiple of four. For example,
            // sizes 2, 2, 1, 1 give dividers 0 and 2 plus the end marker 4.
            if (totalSize % BLOCK_SIZE_IN_ONE_PAGE == 0) {
                blockDivider.add(i);
            }
            if ( i == poiList.size() - 1) {
                blockDivider.add(i+1);
            }
            totalSize += dataDisplaySize(poiList.get(i));
        }
           return blockDivider;
    }

    public int[] getIndexRange(List<NaviSearchPoi> searchPois,int pageIndex){
        logCurrentTime("Animation getIndexRange Start");
        ArrayList<Integer> ranges = indexDivider(searchPois);
        // Page n needs dividers n and n+1. An empty list or a page past the end returns null.
        // Otherwise the result is a start-inclusive, end-exclusive index pair.
        if(ranges == null || ranges.size() < pageIndex +2){
        return null;
        }
        int[] range =  new int[]{ranges.get(pageIndex),ranges.get(pageIndex+1)};
        logCurrentTime("Animation getIndexRange Start");

        return range;
    }


    public static void logCurrentTime(String key) {
        LogUtils2.e(key,"" + System.currentTimeMillis());
    }
}
