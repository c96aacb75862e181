/*
 * Full-screen image viewer card that pages through picture URLs with a ViewPager2 and, when
 * restaurant recommend menus are supplied, shows each menu's name and recommendation count under
 * the picture. onCreate reads the menus, the URL list and the starting index from the arguments.
 * initView then rebuilds the URL list from the menus when there are any, so menu and picture
 * positions line up one to one. A page-change callback keeps currentIndex, the "n/total" counter
 * and the recommendation block in step with the visible page, and updateCardLayout sizes the root
 * view for the current orientation.
 */
package com.tencent.navibiz.poidetail;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.diagnosis.DiagnosisManager;

import com.tencent.navibiz.R;
import com.tencent.navibiz.base.BaseNavibizFragment;
import com.tencent.navibiz.poidetail.richdata.RestaurantRichData;
import com.tencent.navibiz.poidetail.richinfoview.ImageViewPagerAdapter;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.common.UserOperation;

import java.util.ArrayList;

public class ImageCheckFragment extends BaseNavibizFragment implements View.OnClickListener {
    public View backButton;
    public ViewPager2 viewPager;
    /**
     * Starts empty, but onCreate overwrites it with the argument list, which is null when the
     * arguments carry no "recommendMenuList" key; the readers in initView and the page callback
     * check for null first.
     */
    public ArrayList<RestaurantRichData.RecommendMenu> recommendMenus = new ArrayList<>();
    public ArrayList<String> picUrls;

    /**
     * Zero-based page index, taken from "imageIndex" and updated on every page change.
     */
    public int currentIndex = 0;
    public ViewGroup recommendContainer;
    public TextView imageNameText;
    public TextView recommendText;

    @Override
    public String getFragmentTag() {
        return "ImageCheckFragment";
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_image_check;
    }


    @Override
    public void initView(View view) {
        backButton = view.findViewById(R.id.iv_back);
        imageNameText = view.findViewById(R.id.tv_image_name);
        recommendText = view.findViewById(R.id.tv_recommend);
        recommendContainer = view.findViewById(R.id.recommend_container);
        backButton.setOnClickListener(this);
        viewPager = view.findViewById(R.id.view_pager);

        if (recommendMenus != null && !recommendMenus.isEmpty()) {
            showRecommendMenu(currentIndex);

            // When menus exist they win over any passed URL list: the existing list is emptied and
            // refilled, or a new one is made, so index i of picUrls is the picture of
            // recommendMenus.get(i).
            if (picUrls != null && !picUrls.isEmpty()) {
                picUrls.clear();
            } else {
                picUrls = new ArrayList<>();
            }
            for (int i = 0; i < recommendMenus.size(); i++) {
                picUrls.add(recommendMenus.get(i).getPicUrl());
            }
        }

        // 设置适配器
        ImageViewPagerAdapter adapter = new ImageViewPagerAdapter(getContext(), picUrls);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(currentIndex, false);

        // 更新图片计数
        TextView countText = view.findViewById(R.id.tv_image_count);
        // The counter is one-based, so with currentIndex 2 and five pictures it reads "3/5".
        countText.setText((currentIndex + 1) + "/" + picUrls.size());

        // 监听页面变化，更新计数文本和推荐信息
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentIndex = position;
                countText.setText((position + 1) + "/" + picUrls.size());

                // The same position indexes both lists, which stay aligned because picUrls was
                // built from the menus above.
                if (recommendMenus == null || recommendMenus.isEmpty()) {
                    recommendContainer.setVisibility(View.GONE);
                } else {
                    recommendContainer.setVisibility(View.VISIBLE);
                    imageNameText.setText(recommendMenus.get(position).getName());
                    recommendText.setText(recommendMenus.get(position).getGoodNum() + "人推荐");
                }
            }
        });
        updateCardLayout();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            DiagnosisManager.getInstance2().logOperationSummary(UserOperation.BACK);
            onBackKeyPressed();
        }
    }

    /**
     * Fills the recommendation block for menu i and makes it visible; callers must keep i within
     * recommendMenus, and initView calls it only once the list is known to be non-empty.
     */
    public final void showRecommendMenu(int i) {
        recommendContainer.setVisibility(View.VISIBLE);
        imageNameText.setVisibility(View.VISIBLE);
        RestaurantRichData.RecommendMenu recommendMenu = recommendMenus.get(i);
        imageNameText.setText(recommendMenu.getName());
        recommendText.setText(recommendMenu.getGoodNum() + "人推荐");
    }

    @Override
    public int getShowAreaType() {
        // Reports 1 while isPortraitBottomCard() holds and 0 otherwise.
        return isPortraitBottomCard() ? 1 : 0;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The main view's navigation button is set hidden each time the configuration changes.
        mainView.getMainBtnViewApi().setNaviBtnVisibility(false);
    }

    /**
     * Both orientations use the same full-screen card style without edge space, and only the root
     * size differs: landscape gets the fixed skin_card_width_5 width at full height, while
     * portrait gets full width at the fixed dp_840 height. refreshCardHeightWidth is called after
     * both the card type and the params are set.
     */
    public final void updateCardLayout() {
        ViewGroup.LayoutParams layoutParams = mRootView.getLayoutParams();
        if (isLandScape()) {
            setCardWidthType(CardWidthType.buildFullScreenCard()
                            .addDefaultCardEdgeSpace(false)
                            .addAutoGlobalShadow(true, true)
                            .build()
            );
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.skin_card_width_5);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            setCardWidthType(CardWidthType.buildFullScreenCard()
                            .addDefaultCardEdgeSpace(false)
                            .addAutoGlobalShadow(true, true)
                            .build()
            );
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen.dp_840);
        }
        refreshCardHeightWidth();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // These values land in fields before initView reads them; a missing "imageIndex" falls
            // back to page 0.
            recommendMenus = getArguments().getParcelableArrayList("recommendMenuList");
            picUrls = getArguments().getStringArrayList("richInfoPicList");
            currentIndex = getArguments().getInt("imageIndex", 0);
        }
    }

}
