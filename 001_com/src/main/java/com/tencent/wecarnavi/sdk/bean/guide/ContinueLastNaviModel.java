/*
 * Empty protocol model whose only content is its name, "ContinueLastNaviModel".
 */
package com.tencent.wecarnavi.sdk.bean.guide;

import com.tencent.wecarnavi.sdk.bean.ProtocolBaseModel;

public class ContinueLastNaviModel extends ProtocolBaseModel {

    public ContinueLastNaviModel() {
        super("ContinueLastNaviModel");
    }
}
