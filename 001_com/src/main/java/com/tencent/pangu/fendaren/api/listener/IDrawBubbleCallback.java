/*
 * Callback contract for drawing bubbles into resource content and, optionally, supplying animation
 * resources for bubbles outside the animated and static sets.
 */
package com.tencent.pangu.fendaren.api.listener;

import com.tencent.pangu.fendaren.api.resource.AnimationResource;
import com.tencent.pangu.fendaren.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;

import java.util.ArrayList;

public interface IDrawBubbleCallback {
    /**
     * 根据气泡绘制参数描述绘制气泡
     * @return 气泡图片资源描述
     */
    MapResourceContentDescriptor drawBubble(BubbleDrawDescriptor drawDescriptor);

    /**
     * 动画资源参数
     * @param bubbles 动画和静态资源之外的气泡
     * @return 动画资源参数
     */
    default ArrayList<AnimationResource> onAnimationResource(ArrayList<BubbleDrawDescriptor> bubbles) {
        // Without an override the result is null, not an empty list.
        return null;
    }
}
