package com.tencent.rdelivery.reshub.api

/**
 * 资源配置刷新监听
 */
interface IResRefreshListener
