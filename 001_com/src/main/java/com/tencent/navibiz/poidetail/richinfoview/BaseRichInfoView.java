/*
 * Abstract LinearLayout base for detail-page info cards that also listens for theme updates.
 * Subclasses must implement bind, which receives the parent layout, the rich data and a sub-POI
 * click listener, and must accept a mini-program click listener.
 */
package com.tencent.navibiz.poidetail.richinfoview;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.navibiz.poidetail.SubPoiAdapter;
import com.tencent.navibiz.poidetail.richdata.BaseRichData;

import theme.ThemeUpdateListener;

/**
 * 信息卡-基类
 * 详情页使用
 * 所有的信息卡子类必须继承BaseRichInfoView
 */
public abstract class BaseRichInfoView extends LinearLayout implements ThemeUpdateListener {
    public BaseRichInfoView(Context context) {
        // Passes a null AttributeSet because cards are created in code with only a Context.
        super(context,null);
    }

    /**
     * 绑定BaseRichData数据。
     * 子View需要自己实现这个方法
     *
     * @param infoLayout bind的时候有一些共用的逻辑，需要在这里处理
     * @param richData 富数据
     */
    public abstract void bind(ViewGroup infoLayout,BaseRichData richData, SubPoiAdapter.OnSubPoiClickListener onSubPoiClickListener);

    /**
     * 设置小程序点击事件
     * @param miniProgramClickListener 小程序点击监听
     */
    public abstract void setMiniProgramClickListener(MiniProgramClickListener miniProgramClickListener);
    /**
     * Declares no methods, so it only serves as a type for setMiniProgramClickListener.
     */
    public interface MiniProgramClickListener {
    }
}
