/*
 * Maps an image view to a raw, untyped Map of page details.
 */
package com.tencent.qqlive.modules.vb.image.export;

import android.view.View;

import java.util.Map;

/**
 * 提供图片所在页面的信息，随图片加载上报
 */
public interface IPageInfoProvider {
    Map getPageInfo(View imageView);
}
