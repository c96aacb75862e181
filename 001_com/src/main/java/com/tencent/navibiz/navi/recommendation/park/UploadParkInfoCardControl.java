/*
 * Declares how a host drives the parking-lot upload prompt card: attaching it to a container and
 * UI handler, passing in its title and answer listener, showing or hiding it, and tearing it down.
 */
package com.tencent.navibiz.navi.recommendation.park;

import android.view.ViewGroup;

import com.tencent.navibiz.main.MainContainerView;
import com.tencent.navibiz.navi.NaviGuideFragment;
import com.tencent.navicommon.utils.UIHandler;

public interface UploadParkInfoCardControl {
    void bind(MainContainerView mainHost, UIHandler uiHandler);

    void setNaviView(NaviGuideFragment fragment);

    void updateWidth();

    void setOnUploadParkInfoListener(UploadParkInfoCardView.OnUploadParkInfoListener listener);

    void setSflViewGroup(ViewGroup sflViewGroup);

    void postTitle(String title);

    void show();

    void hide();

    void detach();

    void reset();
}
