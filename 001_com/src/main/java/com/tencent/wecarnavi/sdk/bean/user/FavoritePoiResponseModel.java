package com.tencent.wecarnavi.sdk.bean.user;

/**
 * Description: 协议层回复手机标识
 */
public class FavoritePoiResponseModel {
}
