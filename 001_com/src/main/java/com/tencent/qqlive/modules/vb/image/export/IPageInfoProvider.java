package com.tencent.qqlive.modules.vb.image.export;

import com.tencent.qqlive.imagelib.view.TXImageView;
import java.util.Map;

public interface IPageInfoProvider {
    Map getPageInfo(TXImageView arg0);
}
