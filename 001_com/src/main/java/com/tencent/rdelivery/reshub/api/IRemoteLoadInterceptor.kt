package com.tencent.rdelivery.reshub.api

/**
 * 远程加载拦截器
 */
interface IRemoteLoadInterceptor
