/*
 * POI data for food places that adds price and score; haveRichInfo is true when either is
 * positive, and the score is formatted with one decimal, so 4 gives "4.0".
 */
package com.tencent.wecarnavi.business.bean;

import java.text.DecimalFormat;

public class FoodInfo extends BaseInfo {

    public int price;
    public float score;

    @Override
    public boolean haveRichInfo() {
        return price > 0 || score > 0;
    }


    public float getScore() {
        return score;
    }

    public String getFormatScore() {
        return new DecimalFormat("0.0").format(score);
    }
}
