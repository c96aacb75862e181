package com.facebook.drawee.generic;

import android.graphics.drawable.Drawable;

/**
 * Stands in for the image-pipeline fork's open drawee hierarchy: a GenericDraweeHierarchy that
 * views can build and subclass (Fresco 2.6 keeps its constructor package-private), and that
 * answers the placeholder it was last given.
 */
public class OpenDraweeHierarchy extends GenericDraweeHierarchy {
    private Drawable placeholderImage;

    public OpenDraweeHierarchy(GenericDraweeHierarchyBuilder builder) {
        super(builder);
        placeholderImage = builder.getPlaceholderImage();
    }

    @Override
    public void setPlaceholderImage(Drawable drawable) {
        placeholderImage = drawable;
        super.setPlaceholderImage(drawable);
    }

    public Drawable getPlaceholderImage() {
        return placeholderImage;
    }
}
