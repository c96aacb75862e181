/*
 * A NoticeView subclass that holds a SearchModel as its SearchService2 helper and binds its views
 * just as the base class does.
 */
package com.tencent.navibiz.newenergy;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.navibiz.main.MainNaviViewApi;
import com.tencent.navibiz.navi.laneline.LaneLineView;
import com.tencent.navibiz.widget.NoticeView;

import search3.SearchModel;
import search3.SearchService2;

public class NewEnergyNoticeTips extends NoticeView {
    public final SearchService2 helper = new SearchModel();

    public NewEnergyNoticeTips(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindViews(MainNaviViewApi tNaviMainView, LaneLineView laneLineView, ConstraintLayout constraintLayout) {
        // Adds no binding of its own; all three views pass straight to NoticeView.
        super.bindViews(tNaviMainView, laneLineView, constraintLayout);
    }
}
