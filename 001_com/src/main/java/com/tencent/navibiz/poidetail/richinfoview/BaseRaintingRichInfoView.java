/*
 * Base for rich-info cards that show a star rating, giving subclasses helpers that map a 0–100
 * score onto a 0–5 scale, as a float or as a one-decimal string.
 */
package com.tencent.navibiz.poidetail.richinfoview;

import android.content.Context;

import java.text.DecimalFormat;

/**
 * 包含评级的富信息展示基类
 * 提供的工具方法，将自定义评级转换成rating方法
 */
public abstract class BaseRaintingRichInfoView extends BaseRichInfoView {
    public BaseRaintingRichInfoView(Context context) {
        super(context);
    }

    /**
     * 将0-100的评分转换成0-5的rating
     * @param accuracy 0-100的评分
     * @return rating
     */
    public float toRating(int accuracy){
        if(accuracy>0){
            // Linear scaling with no upper clamp: 90 gives 4.5, while 120 would give 6.0.
            return accuracy/100F*5F;
        }else{
            return 0;
        }
    }

    /**
     * 将0-100的评分转换成0-5的rating的字符串格式
     * @param accuracy 0-100的评分
     * @return ratingStr 例如 4.5
     */
    public String formatRating(int accuracy) {
        if(accuracy>0){
            return new DecimalFormat("0.0").format((accuracy/100F*5F));
        }else{
            // Zero or negative scores yield null rather than "0.0", so callers must handle a
            // missing rating string.
            return null;
        }
    }
}
