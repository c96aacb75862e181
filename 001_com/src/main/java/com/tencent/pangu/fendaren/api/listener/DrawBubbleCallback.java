/*
 * Abstract adapter for the bubble-drawing callback: subclasses must supply drawBubble, and
 * onAnimationResource returns null, matching the interface default, unless a subclass overrides
 * it.
 */
package com.tencent.pangu.fendaren.api.listener;

import com.tencent.pangu.fendaren.api.resource.AnimationResource;
import com.tencent.pangu.fendaren.api.resource.BubbleDrawDescriptor;
import com.tencent.pangu.fendaren.api.resource.MapResourceContentDescriptor;

import java.util.ArrayList;

public abstract class DrawBubbleCallback implements IDrawBubbleCallback {
    @Override
    public abstract MapResourceContentDescriptor drawBubble(BubbleDrawDescriptor drawDescriptor);

    @Override
    public ArrayList<AnimationResource> onAnimationResource(ArrayList<BubbleDrawDescriptor> bubbles) {
        return null;
    }
}
