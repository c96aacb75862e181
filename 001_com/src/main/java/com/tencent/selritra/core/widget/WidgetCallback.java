/*
 * Hook set through setListener that maps a name and an attribute to a PropertyValue.
 */
package com.tencent.selritra.core.widget;

import elvotor.PropertyValue;

public interface WidgetCallback {
    PropertyValue resolveAttribute(String name, String attribute);
}
