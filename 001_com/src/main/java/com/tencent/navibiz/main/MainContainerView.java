package com.tencent.navibiz.main;

/**
 * The main screen as its presenters and fragments see it.
 */
public interface MainContainerView extends MainNaviViewApi {
}
