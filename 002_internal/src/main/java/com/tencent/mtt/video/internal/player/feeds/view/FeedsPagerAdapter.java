/*
 * Pages feeds videos: the adapter keeps an appended list of FeedsRecommendedVideo and a parallel
 * itemViews cache of PagerVideoItem views that instantiateItem builds lazily. Each view is
 * returned as its own page object and is detached, but kept cached, on destroyItem. setVideos
 * replaces the whole cache. The last page shows the item's lower block and gets a taller share of
 * the pager.
 */
package com.tencent.mtt.video.internal.player.feeds.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.internal.bubble.LayoutUtils;
import com.tencent.mtt.video.internal.resource.ResourceUtils;
import com.tencent.mtt.video.internal.jce.MTT.FeedsRecommendedVideo;
import com.tencent.mtt.video.internal.player.ui.widget.CustomPagerAdapter;
import com.tencent.mtt.video.internal.player.ui.widget.QBViewPager;

import java.util.ArrayList;

public class FeedsPagerAdapter extends CustomPagerAdapter {

    private Context context = null;
    private LayoutInflater inflater = null;
    QBViewPager viewPager = null;
    private View.OnClickListener clickListener = null;
    private ArrayList<FeedsRecommendedVideo> videos;

    public FeedsPagerAdapter(Context ctx, QBViewPager pager, View.OnClickListener clickListener) {
        super();

        context = ctx;
        videos = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        viewPager = pager;
        this.clickListener = clickListener;
    }

    @Override
    public float getPageHeight(int position) {
    	float actualHeight = 0f;

        float retValues = 0f;
        if (position == getCount() - 1){
            retValues = (float)(ResourceUtils.getDimen("video_dp_266") + viewPager.getPaddingBottom() + ResourceUtils.getDimen("video_dp_8")) / (float)(viewPager.getMeasuredHeight() - viewPager.getPaddingTop() - viewPager.getPaddingBottom());
        } else {
            int videoHeight = ResourceUtils.getDimen("video_dp_256");
            int screenWidth = ResourceUtils.getResources().getDisplayMetrics().widthPixels;
            actualHeight = screenWidth * 272 / 480;

            LogUtils.d("Bubble", String.format("videoHeight = %s, viewPager.getHeight = %s, viewPager.getPaddingTop = %s, viewPager.getPaddingBottom = %s", 
                videoHeight, viewPager.getMeasuredHeight(), viewPager.getPaddingTop(), viewPager.getPaddingBottom()));

            retValues = (float)(ResourceUtils.getDimen("video_dp_202") + LayoutUtils.dip2px(24)) / (float) (viewPager.getMeasuredHeight() - viewPager.getPaddingTop() - viewPager.getPaddingBottom());
        }

        return retValues;
    }

    @Override    
    public int getCount() {
        return videos.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public int getItemPosition(Object object) {
        int index = -2;
        for (int i=0; i<itemViews.length; i++) {
            if (object == itemViews[i]) {
                index = i;
                break;
            }
        }
        
        return index;
    }

    private View [] itemViews;
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // Returns null for positions outside the data or the cache, including before the first
        // setVideos, when itemViews is still null.
        if (position >= getCount() || itemViews == null || position >= itemViews.length) {
            return view;
        }

        view = itemViews[position];
        if (view == null && videos.size() > 0) {
            FeedsRecommendedVideo video = videos.get(position);
            PagerVideoItem videoItem = new PagerVideoItem(context, clickListener);
            videoItem.setPosition(position);
            videoItem.setVideo(video);

            if (position == getCount() - 1){
                videoItem.showFakeContainer();
            }
            
            itemViews[position] = videoItem;
            view = videoItem;
        }

        // A cached view left detached by destroyItem is added back, while one that is still
        // attached is not added twice.
        if (view != null && view.getParent() == null) {
        	container.addView(view);
        }

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (position >= getCount() || itemViews == null || position >= itemViews.length) {
            return;
        }

        // Only detaches the view; its itemViews entry stays so the same view is reused.
        View view = (View) object;
        if ( view != null && view.getParent() == container){
            container.removeView(view);
        }
	}

    /**
     * Appends rather than replaces, then drops every cached view so pages are rebuilt with current
     * positions and last-page state, e.g. 3 videos then 3 more give 6 entries and a new 6-slot
     * cache.
     */
    public void setVideos(ArrayList<FeedsRecommendedVideo> videos) {
        this.videos.addAll(videos);
        itemViews = new View[this.videos.size()];
        notifyDataSetChanged();
    }

}
