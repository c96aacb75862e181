/*
 * Holds a resource id and mode pair and resolves a drawable for skinning.
 */
package app.skin;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

import app.skin3.ResourceUtils2;

@Deprecated
public class ColorfulResource {

    public int colorfulRes;
    public int colorfulMode;

    public ColorfulResource(int colorfulRes, int colorfulMode) {
        this.colorfulRes = colorfulRes;
        this.colorfulMode = colorfulMode;
    }

    /**
     * Returns null for any resource type other than drawable, and also when the lookup finds
     * nothing. Nine-patch, bitmap and all other drawables are returned unchanged.
     */
    public Drawable resolveDrawable(String attrResEntryName, int attrValueRefId) {
        if (!"drawable".equals(attrResEntryName)) {
            return null;
        }

        Drawable drawable = ResourceUtils2.getDrawable(attrValueRefId);
        if (drawable == null) {
            return null;
        }

        if (drawable instanceof NinePatchDrawable) {
            // 暂不处理
        } else if (drawable instanceof BitmapDrawable) {
            // 暂不处理
        }

        return drawable;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The newline before colorfulMode splits the output over two lines.
        sb.append("[colorfulRes=").append(colorfulRes)
                .append(", \ncolorfulMode=").append(colorfulMode)
                .append("]");
        return sb.toString();
    }
}
