/*
 * Flat description of one mini app entry, with public fields that callers read directly or through
 * getters, plus static converters from the searchbiz MiniApp and MiniAppInfo types. The
 * single-item converters produce one entry from the first button or first service. The list
 * converter produces one entry per service, each built through getBasicItem so that shared fields
 * are copied the same way. The converters fill only appId, appName, appLogo, title, action, path
 * and, for searchbiz MiniAppInfo, isBrand; the navi intro fields and richSource stay null.
 */
package com.tencent.navicommon.service.adapter.bean;

import androidx.annotation.Keep;

import com.tencent.pangu.searchbiz.AppService;
import com.tencent.pangu.searchbiz.MiniApp;

import java.util.ArrayList;
import java.util.List;

@Keep
public class MiniAppInfo {

    public String appId;
    public String appName;
    public String title;
    public String appLogo;
    public String path;
    public String action;
    public String naviIntro;
    public String naviBeforeIntro;
    public String naviEndingIntro;
    public String[] richSource;
    public int isBrand = 0; //是否为品牌小程序

    public String getAction() {
        return action;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppLogo() {
        return appLogo;
    }

    public String getAppName() {
        return appName;
    }

    public String getNaviBeforeIntro() {
        return naviBeforeIntro;
    }

    public String getNaviEndingIntro() {
        return naviEndingIntro;
    }

    public String getNaviIntro() {
        return naviIntro;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setNaviBeforeIntro(String naviBeforeIntro) {
        this.naviBeforeIntro = naviBeforeIntro;
    }

    public void setNaviEndingIntro(String naviEndingIntro) {
        this.naviEndingIntro = naviEndingIntro;
    }

    public void setNaviIntro(String naviIntro) {
        this.naviIntro = naviIntro;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    //按钮直接取首个
    public static MiniAppInfo convertMiniAppInfo(MiniApp item) {
        // Requires getAppButton to return a non-empty list, since get(0) on an empty list throws.
        // isBrand keeps its default of 0 on this path.
        MiniAppInfo appInfo = new MiniAppInfo();
        appInfo.appId = item.getAppId();
        appInfo.appName = item.getAppName();
        appInfo.appLogo = item.getIcon();
        appInfo.path = item.getUrl();
        appInfo.action = item.getAppButton().get(0).getButtonName();
        appInfo.title = item.getAppDescribe();
        return appInfo;
    }

    //服务直接取首个
    public static MiniAppInfo convertMiniAppInfo(com.tencent.pangu.searchbiz.MiniAppInfo item) {
        // A null or empty service list is allowed; in that case action and path stay null.
        MiniAppInfo appInfo = getBasicItem(item);
        if (item.getServiceList() != null && item.getServiceList().size() > 0) {
            appInfo.action = item.getServiceList().get(0).getName();
            appInfo.path = item.getServiceList().get(0).getPath();
        }
        return appInfo;
    }

    public static MiniAppInfo getBasicItem(com.tencent.pangu.searchbiz.MiniAppInfo item) {
        // Each call creates a new object, so entries produced by the list converter never share
        // state with each other.
        MiniAppInfo appInfo = new MiniAppInfo();
        appInfo.appId = item.getAppId();
        appInfo.appName = item.getAppName();
        appInfo.appLogo = item.getIconUrl();
        appInfo.title = item.getIntro();
        appInfo.isBrand = item.getIsBrand();
        return appInfo;
    }

    //每个服务生成一项
    public static ArrayList<MiniAppInfo> convertMiniAppInfo(List<com.tencent.pangu.searchbiz.MiniAppInfo> item) {
        // For two apps, one with three services and one with a null service list, the result holds
        // three entries, all carrying the first app's basic fields. The input list itself must be
        // non-null.
        ArrayList<MiniAppInfo> miniAppInfoArrayList = new ArrayList<>();
        for (com.tencent.pangu.searchbiz.MiniAppInfo info : item) {
            if (info.getServiceList() != null) {
                for (AppService button : info.getServiceList()) {
                    MiniAppInfo appInfo = getBasicItem(info);
                    appInfo.action = button.getName();
                    appInfo.path = button.getPath();
                    miniAppInfoArrayList.add(appInfo);
                }
            }
        }
        return miniAppInfoArrayList;
    }
}
