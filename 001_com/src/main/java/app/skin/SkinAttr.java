/*
 * Stores one view attribute's resource reference (attribute name, entry name, type name and id)
 * along with minimum-size and drawable settings. Subclasses supply apply() to set the attribute on
 * a view. The type checks compare the type name, and the getters look up the color, color state
 * list or drawable by id through ResourceUtils2.
 */
package app.skin;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.skin3.ResourceUtils2;

/**
 * One skinnable attribute of a view: which resource it refers to, and how to apply the current
 * skin's version of that resource to the view.
 */
public abstract class SkinAttr {
    public String attrName;
    public String attrValueRefName;
    public String attrValueTypeName;
    public int attrValueRefId;
    /**
     * A value of -1 marks a size that was not set.
     */
    public int minWidth = -1;
    public int minHeight = -1;
    public int drawableSize = -1;
    public int drawableGravity;

    public void init(String attrName, String entryName, String typeName, int refId) {
        this.attrName = attrName;
        this.attrValueRefName = entryName;
        this.attrValueTypeName = typeName;
        this.attrValueRefId = refId;
    }

    public void setMinSize(int minWidth, int minHeight) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
    }

    public abstract boolean apply(View view);

    public boolean isColor() {
        return "color".equals(attrValueTypeName);
    }

    public boolean isDrawable() {
        // Mipmap resources count as drawables too.
        return "drawable".equals(attrValueTypeName) || "mipmap".equals(attrValueTypeName);
    }

    public int getColor() {
        return ResourceUtils2.getColor(attrValueRefId);
    }

    public ColorStateList getTextColor() {
        return ResourceUtils2.getColorStateList(attrValueRefId);
    }

    public Drawable getDrawable() {
        return ResourceUtils2.getDrawable(attrValueRefId);
    }
}
