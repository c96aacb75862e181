package com.tencent.selritra.core.widget;

/**
 * Marks a widget that reports no path in the dumped widget tree (card.WidgetTreeConverter).
 */
public interface NoPathWidget {
}
