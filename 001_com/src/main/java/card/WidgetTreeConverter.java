/*
 * Converts a laid-out widget tree into a WidgetNode tree by recursing through the children. Each
 * node records its type, vlr-id, path, text content and screen bounds, shifted so that the first
 * widget with bounds sits at the origin.
 */
package card;

import android.graphics.Rect;

import com.tencent.selritra.core.widget.NoPathWidget;
import com.tencent.selritra.core.widget.VLWidget;
import com.tencent.selritra.core.widget.WidgetNode;
import layoutnode.LayoutNode;
import selritra.litho.FlexLayoutComponent;

import java.util.ArrayList;
import java.util.List;

public class WidgetTreeConverter {

    public static WidgetNode convertRoot(LayoutNode node) {
        if (node == null) {
            return null;
        }
        VLWidget widget = node.getView();
        if (widget == null) {
            return null;
        }
        return convertNode(widget, null, null);
    }

    public static WidgetNode convertNode(VLWidget widget, String pathProp, Rect offset) {
        if (widget == null) {
            return null;
        }
        String type = widget.getType();
        String flag = widget.getAttribute("vlr-id");
        String path = widget.getAttribute("vlr-path");
        Rect bounds = widget.getBoundsToScreen(null);
        // Bounds are made relative to the first widget that has bounds
        if (offset == null) {
            if (bounds != null) {
                offset = new Rect(bounds);
            }
        }
        if (bounds != null) {
            bounds.offsetTo(bounds.left - offset.left, bounds.top - offset.top);
        }
        List<VLWidget> children = widget.getChildren();
        // This stays null, not an empty list, for a widget with no children.
        List<WidgetNode> childNodes = null;
        if (children.size() > 0) {
            childNodes = new ArrayList<>();
            for (VLWidget child : children) {
                // Children receive this widget's own vlr-path, read before the overrides below, so
                // a FlexLayoutComponent passes down its attribute value, not the path it
                // inherited.
                WidgetNode childNode = convertNode(child, path, offset);
                if (childNode != null) {
                    childNodes.add(childNode);
                }
            }
        }
        String caption = null;
        if ("text".equalsIgnoreCase(type)) {
            caption = widget.getAttribute("content");
        }
        // A NoPathWidget drops its path, and a FlexLayoutComponent takes its parent's path instead
        // of its own.
        if (widget instanceof NoPathWidget) {
            path = null;
        } else if (widget instanceof FlexLayoutComponent) {
            path = pathProp;
        }
        return new WidgetNode(type, caption, bounds, flag, path, childNodes);
    }
}
