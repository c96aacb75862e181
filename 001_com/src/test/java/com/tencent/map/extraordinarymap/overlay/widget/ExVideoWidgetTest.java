package com.tencent.map.extraordinarymap.overlay.widget;

import static org.junit.Assert.assertTrue;

import com.tencent.tdf.core.node.custom.ITDFNativeNodeDelegate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/**
 * A video widget of the special-map layer keeps the properties its template set, whatever order
 * they come in.
 */
@RunWith(RobolectricTestRunner.class)
public class ExVideoWidgetTest {

    @Test
    public void mutableStaysSetWhenAnotherPropertyChanges() {
        ExVideoWidget widget = new ExVideoWidget();
        // A template node with no CSS attributes or properties of its own.
        widget.attach((ITDFNativeNodeDelegate) Proxy.newProxyInstance(
                ITDFNativeNodeDelegate.class.getClassLoader(),
                new Class<?>[] {ITDFNativeNodeDelegate.class},
                (proxy, method, args) -> null));

        widget.updateProperty("mutable", true);
        widget.updateProperty("url", "https://example.com/video.mp4");

        assertTrue(widget.getMutable());
    }
}
