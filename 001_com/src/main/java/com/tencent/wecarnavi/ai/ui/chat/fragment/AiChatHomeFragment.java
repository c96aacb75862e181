/*
 * Hosts an AiChatHomePage as a full-height chat card and forwards back presses, new bundles,
 * route-line taps and dialog closes to that page. The page is attached through newInstance, and
 * onCreateView installs it as mRootView before handing off to the base class. onCreate fetches the
 * main and map API managers. hideConflictingLayers then uses them when the view is created and
 * after each configuration change. When the fragment leaves without opening a new page, the page
 * is told it is hidden, whether or not there is an exit animation.
 */
package com.tencent.wecarnavi.ai.ui.chat.fragment;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.base.animation.FragmentAnimationHelper;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.wecarnavi.ai.ui.chat.AiChatHomePage;

public class AiChatHomeFragment extends BaseNewFragment {

    /**
     * Set only by newInstance. onBackKeyPressed, onNewBundleReceived, onTapRouteLine and
     * onDialogClosed use it without a null check, so it must be set before the fragment receives
     * those calls.
     */
    public AiChatHomePage homePage;
    /**
     * Fetched in onCreate; hideConflictingLayers skips it when the service returned null.
     */
    public IMainApiManager mainApiManager;
    public IMapApiManager mapApiManager;

    /**
     * A fragment built with the no-arg constructor has a null homePage, and onCreateView then
     * leaves mRootView unset.
     */
    public static AiChatHomeFragment newInstance(AiChatHomePage page) {
        AiChatHomeFragment fragment = new AiChatHomeFragment();
        fragment.homePage = page;
        return fragment;
    }
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public String getFragmentTag() {
        return "AIChatHomeFragment";
    }

    @Override
    public boolean isEnableScreenChange() {
        return false;
    }

    @Override
    public int getAnimationRes(boolean enter) {
        return -1;
    }

    /**
     * The page's onHidden runs only when isOpenNewPage is false; when another page is opened on
     * top, the chat page is not told anything here.
     */
    @Override
    public void beforeOutAnimation(boolean isOpenNewPage, Animation nextAnimation) {
        super.beforeOutAnimation(isOpenNewPage, nextAnimation);
        if (homePage != null && !isOpenNewPage) {
            homePage.onHidden();
        }
    }

    @Override
    public void initView(View view) {
        setCardWidthType(CardWidthType.buildFullHeightCard()
                .addDefaultCardEdgeSpace(false)
                .addAutoGlobalShadow(false)
                .build());
    }


    // Hides the main map buttons and layers that would overlap the chat page
    public final void hideConflictingLayers() {
        if (null != mainApiManager) {
            mainApiManager.setMainBtnVisible(4, false, null);
            mainApiManager.setMainBtnVisible(2, false, null);
            mainApiManager.setMainBtnVisible(3, false, null);
            mainApiManager.setMainBtnVisible(5, false, null);
            mainApiManager.setMainBtnVisible(6, false, null);
            mainApiManager.setMainBtnVisible(7, false, null);
        }
        if (null != mapApiManager) {
            mapApiManager.hideMarkersLayer("Favorite");
            // Besides the favourites markers, the map is asked to snapshot and hide its layers for
            // the AI scene; the group chat fragment hides only the favourites markers.
            mapApiManager.snapshotAndHideLayersForAiScene();
        }
    }

    @Override
    public boolean onBackKeyPressed() {
        // The back key is always consumed; whether the page actually closes is up to finishIfIdle.
        homePage.finishIfIdle();
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fetched here, before onViewCreated runs hideConflictingLayers, so the null checks there
        // only matter when the service itself returns null.
        mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
        mapApiManager = ServiceManager.getInstance().getNaviBizService().getMapApiManager();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hideConflictingLayers();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The buttons and layers are hidden again after every configuration change, not only when
        // the view is created.
        hideConflictingLayers();
    }

    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        homePage.handleNewBundle(bundle);
    }

    @Override
    public void onTapRouteLine(String query) {
        homePage.postQuery(query);
    }

    @Override
    public void onDialogClosed() {
        homePage.refresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater view, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Runs only while no root view exists and a page was supplied: the page becomes mRootView,
        // goes through initView and accessibility setup, and the current screen mode is recorded.
        // Later calls find mRootView set and skip all of this.
        if (mRootView == null && homePage != null) {
            mRootView = homePage;
            handlerShowAreaType(homePage);
            initView(mRootView);
            initAccessibility(mRootView);
            mCurrentScreenMode = getCurrentScreenMode();
        }
        return super.onCreateView(view, container, savedInstanceState);
    }



    @Nullable
    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // When the base class gives no exit animation, beforeOutAnimation is called directly so
        // the page still gets its hidden notification. The open-new-page flag is read from
        // FragmentAnimationHelper, and the next animation is null.
        Animation animation = super.onCreateAnimation(transit, enter, nextAnim);
        if (!enter && animation == null) {
            boolean isOpenFragment = FragmentAnimationHelper.getInstance().isOpenFragment();
            beforeOutAnimation(isOpenFragment, null);
        }
        return animation;
    }
}
