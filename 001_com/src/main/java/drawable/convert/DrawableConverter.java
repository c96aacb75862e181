/*
 * Subclasses supply a primary and a secondary conversion, and either may return null when a
 * drawable can't be converted.
 */
package drawable.convert;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.data.SampleRecord;

/** 将 Drawable 转换为 SampleRecord */
public abstract class DrawableConverter {

    /** 返回转换器的全类名 */
    @NonNull
    public String getTypeName() {
        // getClass resolves to the concrete subclass, so each converter reports its own name.
        return getClass().getName();
    }

    @Nullable
    public abstract SampleRecord toPrimaryInfo(@Nullable Drawable drawable);

    @Nullable
    public abstract SampleRecord toSecondaryInfo(@Nullable Drawable drawable);
}
