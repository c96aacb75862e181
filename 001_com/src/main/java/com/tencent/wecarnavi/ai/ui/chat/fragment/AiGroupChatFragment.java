/*
 * Hosts an AiGroupChatPage as a full-height card and relays fragment lifecycle events and
 * callbacks to that page. groupChatPage must be assigned before onCreate, which fetches the map
 * services and tells the page the fragment was created; onDestroy tells the page the fragment is
 * gone. When the view is created, six main map buttons and the favourites marker layer are hidden,
 * and when the view is destroyed, buttons 4 and 7 are shown again. Pause and resume each call into
 * the user-center scout mobile manager.
 */
package com.tencent.wecarnavi.ai.ui.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.base.BaseNewFragment;
import com.tencent.navicommon.base.CardWidthType;
import com.tencent.navicommon.service.ServiceManager;
import com.tencent.navicommon.service.navibiz.IMainApiManager;
import com.tencent.navicommon.service.navibiz.IMapApiManager;
import com.tencent.wecarnavi.ai.ui.chat.AiGroupChatPage;

public class AiGroupChatFragment extends BaseNewFragment {

    public IMainApiManager mainApiManager;
    public IMapApiManager mapApiManager;

    /**
     * Assigned by the caller, since nothing in this class sets it. onCreate and onDestroy check it
     * for null, but onBackKeyPressed, onDialogClosed, onNewBundleReceived and onTapRouteLine call
     * it directly.
     */
    public AiGroupChatPage groupChatPage;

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
    public void initView(View view) {
        setCardWidthType(CardWidthType.buildFullHeightCard()
                .addDefaultCardEdgeSpace(false)
                .addAutoGlobalShadow(false)
                .build());
    }

    @Override
    public boolean onBackKeyPressed() {
        // The back key is always consumed; closing is left to the page.
        groupChatPage.closeGroupPage();
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainApiManager = ServiceManager.getInstance().getNaviBizService().getMainApiManager();
        mapApiManager = ServiceManager.getInstance().getNaviBizService().getMapApiManager();
        // The page receives this fragment only if it was attached before onCreate; attaching it
        // later misses this call.
        if (groupChatPage != null) {
            groupChatPage.onFragmentCreate(this);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

            // Hide the main map buttons that would overlap the group chat page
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
            }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater view, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(view, container, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Called on every pause; the matching onResume call goes to the same manager.
        ServiceManager.getInstance().getUserCenterService().getScoutMobileNewManger().shutdownZendaRaShare();
    }

    @Override
    public void onResume() {
        super.onResume();
        ServiceManager.getInstance().getUserCenterService().getScoutMobileNewManger().releaseDetailFragmentLock();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (null != mainApiManager) {
            // Only buttons 4 and 7 of the six hidden in onViewCreated are made visible again, and
            // this fragment never re-shows the favourites marker layer.
            mainApiManager.setMainBtnVisible(4, true, null);
            mainApiManager.setMainBtnVisible(7, true, null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (groupChatPage != null) {
            groupChatPage.onFragmentDestroy();
        }
    }

    @Override
    public void onDialogClosed() {
        groupChatPage.onFragmentReady();
    }

    @Override
    public void onNewBundleReceived(Bundle bundle) {
        super.onNewBundleReceived(bundle);
        // A newly received bundle is passed to the page's onFragmentSaveState.
        groupChatPage.onFragmentSaveState(bundle);
    }

    @Override
    public void onTapRouteLine(String routeLine) {
        // The tapped route-line string reaches the page as changed card text.
        groupChatPage.onCardTextChanged(routeLine);
    }
}
