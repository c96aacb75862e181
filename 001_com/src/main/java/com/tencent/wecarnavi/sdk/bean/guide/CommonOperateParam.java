/*
 * Bundles the arguments of a generic operation request: an operate string, a page type, an item
 * index and a flag for the auto-start countdown. The defaults are true for the flag, 0 for both
 * ints and null for operate, so a caller only sets what differs.
 */
package com.tencent.wecarnavi.sdk.bean.guide;

public class CommonOperateParam {

    public boolean needCountDownAutoStartNavi = true;

    private String operate ;

    private int pageType = 0;

    private int itemIndex = 0;

    public int getItemIndex() {
        return itemIndex;
    }

    public String getOperate() {
        return operate;
    }

    public int getPageType() {
        return pageType;
    }

    public boolean isNeedCountDownAutoStartNavi() {
        return needCountDownAutoStartNavi;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setNeedCountDownAutoStartNavi(boolean needCountDownAutoStartNavi) {
        this.needCountDownAutoStartNavi = needCountDownAutoStartNavi;
    }

    public void setOperate(String operate) {
        this.operate = operate;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }
}
