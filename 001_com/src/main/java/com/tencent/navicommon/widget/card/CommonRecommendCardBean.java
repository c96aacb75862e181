/*
 * Carries the data for one recommendation card. This covers the layout and view type the adapter
 * inflates, resource ids for the background, icon, title and button, and the detail and tip texts.
 * It also holds optional ExtraInfo, which QR and destination cards use.
 */
package com.tencent.navicommon.widget.card;

import com.tencent.pangu.mapbase.RouteVisitor;

public class CommonRecommendCardBean implements Comparable<CommonRecommendCardBean>{
    protected ExtraInfo extraInfo;
    public int cardLayoutResId;
    public int priority;
    public int cardType;
    protected int iconResId;
    protected int gradientBgResId;
    protected int titleResId;
    protected int btnTvResId;
    protected String detailStr;
    protected String tipStr;

    /**
     * Overwrites all ten fields in place, so this object keeps its identity. The extraInfo
     * reference is shared rather than copied, and null data changes nothing.
     */
    public void update(CommonRecommendCardBean data){
        if(data != null) {
            this.gradientBgResId = data.gradientBgResId;
            this.priority = data.priority;
            this.cardLayoutResId = data.cardLayoutResId;
            this.cardType = data.cardType;
            this.iconResId = data.iconResId;
            this.titleResId = data.titleResId;
            this.btnTvResId = data.btnTvResId;
            this.extraInfo = data.extraInfo;
            this.detailStr = data.detailStr;
            this.tipStr = data.tipStr;
        }
    }

    public CommonRecommendCardBean(int gradientBgResId, int priority, int cardLayoutResId, int cardType, int iconResId, int titleResId, String detailStr, String tipStr, int btnTvResId, ExtraInfo extraInfo) {
        this.gradientBgResId = gradientBgResId;
        this.priority = priority;
        this.cardLayoutResId = cardLayoutResId;
        this.cardType = cardType;
        this.iconResId = iconResId;
        this.titleResId = titleResId;
        this.btnTvResId = btnTvResId;
        this.extraInfo = extraInfo;
        this.detailStr = detailStr;
        this.tipStr = tipStr;
    }

    public CommonRecommendCardBean() {
    }

    /**
     * Orders the two beans by their card type.
     */
    @Override
    public int compareTo(CommonRecommendCardBean o) {
        // Sorts ascending by cardType, so type 1 comes before type 8 whatever their priority.
        return Integer.compare(cardType, o.cardType);
    }

    /**
     * A non-static inner class, so each instance is created through a bean, as in bean.new
     * ExtraInfo(). qrCodeUrl feeds type 3 cards, and recommendPoiType with routeVisitor feed type
     * 8 cards.
     */
    public class ExtraInfo{
        public String qrCodeUrl;
        public int recommendPoiType;
        public RouteVisitor routeVisitor;
    }
}
