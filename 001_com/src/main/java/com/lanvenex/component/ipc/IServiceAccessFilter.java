package com.lanvenex.component.ipc;

import android.content.Intent;

/**
 * Access checks by intent, uid or process name; the router service uses the intent form on bind
 * and the uid form on each transaction.
 */
public interface IServiceAccessFilter {
  /**
   * 鉴权，过滤掉非法访问的进程，入参为待访问的服务对应的intent
   *
   * @return 返回true 表明待访问的进程是安全可信的；false 表明该访问待拦截
   */
  boolean isLegalAccess(Intent intent);

  /**
   * 鉴权，过滤掉非法访问的进程，入参为调用方的uid
   *
   * @return 返回true 表明待访问的进程是安全可信的；false 表明该访问待拦截
   */
  boolean isLegalAccess(int uid);

  /**
   * 鉴权，过滤掉非法访问的进程，入参为进程名
   *
   * @return 返回true 表明待访问的进程是安全可信的；false 表明该访问待拦截
   */
  boolean isLegalAccess(String processName);
}
