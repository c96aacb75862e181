/*
 * Answers whether a url falls in one of the host's video domain lists, each chosen by a numeric
 * list type passed to the shared DomainListDataProvider, and whether a url can be shared.
 */
package com.tencent.mtt.video.internal.bubble;

import com.tencent.common.utils.UrlUtils;
import com.tencent.tbs.common.baseinfo.DomainListDataProvider;

/**
 * Page checks against the host's cloud domain lists.
 */
public class UrlChecker
{
  static final int LIST_TARGET_PAGE = 301;
  static final int LIST_RESTRICTED_PAGE = 302;
  static final int LIST_WIFI_ADV_PAGE = 303;
  static final int LIST_PORTRAIT_BLOCKED = 304;
  static final int LIST_LANDSCAPE_BLOCKED = 305;
  static final int LIST_CUSTOM_PAGE = 306;

  private static boolean inList(int type, String url)
  {
    // A null url gives false without asking the provider.
    return (url != null) && DomainListDataProvider.getVideoInstance().isUrlInDomainList(type, url);
  }

  public static boolean isTargetPage(String url)
  {
    return inList(LIST_TARGET_PAGE, url);
  }

  public static boolean isRestrictedPage(String url)
  {
    return inList(LIST_RESTRICTED_PAGE, url);
  }

  public static boolean isWifiAdvPage(String url)
  {
    return inList(LIST_WIFI_ADV_PAGE, url);
  }

  public static boolean isPortraitBlockedUrl(String url)
  {
    return inList(LIST_PORTRAIT_BLOCKED, url);
  }

  public static boolean isLandscapeBlockedUrl(String url)
  {
    return inList(LIST_LANDSCAPE_BLOCKED, url);
  }

  public static boolean isCustomUrl(String url)
  {
    return inList(LIST_CUSTOM_PAGE, url);
  }

  /**
   * Only web pages can be shared or recommended for.
   */
  public static boolean checkUrl(String url)
  {
    // Only http and https urls pass, so a file or about url is refused here.
    return UrlUtils.isHttpUrl(url) || UrlUtils.isHttpsUrl(url);
  }

  public static boolean isShareableUrl(String url)
  {
    // A url is shareable when it is a web url that is not on the restricted list; checkUrl runs
    // first, so a non-web url never reaches the provider.
    return checkUrl(url) && !isRestrictedPage(url);
  }
}
