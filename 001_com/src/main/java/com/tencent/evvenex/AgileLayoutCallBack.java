/*
 * Registered through AgileLayout.setLayoutCallBack; each call passes a layer keyword, id and type.
 */
package com.tencent.evvenex;

import androidx.annotation.Keep;

@Keep
public interface AgileLayoutCallBack {

    /**
     * 获取图片描述信息,用于排版
     */
    String OnImageLoad(String layerKeyWord, String id, String type);
}
