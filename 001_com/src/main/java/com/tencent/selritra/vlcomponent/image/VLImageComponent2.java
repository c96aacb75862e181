package com.tencent.selritra.vlcomponent.image;

import android.view.View;

import app.url.ImageUrl;
import cardview.CardHost;
import lorvorix.CssProperty;
import lorvorix.StyleNode;
import event.AttributeSetterProvider;
import layoutnode.BaseLayoutNode;
import selritra.keypath.ForContextStack;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.tencent.selritra.core.widget.VLBaseWidget;
import com.tencent.selritra.vnutil.tool.FloatUtil;

import java.util.List;
import com.tencent.vectorlayout.vlcomponent.image.VLImageView;

/**
 * Builds the image component from the style's src and fallbackSrc and keeps the size and measure
 * specs reported back by the image view.
 */
public class VLImageComponent2 extends VLBaseWidget implements AttributeSetterProvider
{
    /**
     * Written from sizeListener callbacks and read in createComponent, hence volatile; both stay 0
     * until the first onImageSizeChanged.
     */
    public volatile int imageWidth;
    public volatile int imageHeight;

    /**
     * Null until onSetMeasureSpec has run; onImageSizeChanged relies on that null to tell whether
     * a measure pass has happened.
     */
    public volatile Integer widthMeasureSpec;
    public volatile Integer heightMeasureSpec;
    public static final ImageAttributeSetters SPEC = new ImageAttributeSetters();

    @Override
    public ImageAttributeSetters getAttributeSetters() {
        return SPEC;
    }

    @Override
    public Component.Builder<?> createComponent(ComponentContext context, StyleNode style, List<Component.Builder<?>> children) {
        String source = style.get(CssProperty.src);
        // The main source is always resolved against the style document, whatever its form.
        String resolvedSrc = ImageUrl.resolveUrl(getStyleDocument(), source);
        String fallbackSrc = style.get(CssProperty.fallbackSrc);
        // Relative fallback paths are resolved like the main source; absolute URLs are used as they are.
        if (!FloatUtil.isEmpty(fallbackSrc) && !fallbackSrc.contains(":/")) {
            fallbackSrc = ImageUrl.resolveUrl(getStyleDocument(), fallbackSrc);
        }
        // The size passed here is whatever onImageSizeChanged last stored, so a rebuild after
        // invalidate picks up the loaded image's size.
        // VLImageComponent's props go to createImageComponent by position: width, fadeDuration, cacheKey
        // and imageSource carry the image width, height, url and event listener.
        return VLImageComponent.create(context).setWidth(imageWidth).setFadeDuration(imageHeight).setCacheKey(resolvedSrc).setFallbackUrl(fallbackSrc).setImageLoadListener(sizeListener).setImageSource(getEventListener());
    }

    public VLImageComponent2(BaseLayoutNode layoutNode, CardHost cardHost, ForContextStack forContextStack, String pathHash) {
        super(layoutNode, cardHost, forContextStack, pathHash);
    }

    public final VLImageView.ImageLoadListener sizeListener = new VLImageView.ImageLoadListener() {
        @Override
        public void onImageLoad(View view, boolean success, int width, int height) {
            // Load results, including failures, go straight to the card renderer together with the
            // reported size.
            VLImageComponent2.this.cardHost.getCardRenderer().postLoad(VLImageComponent2.this, success, width, height);
        }

        @Override
        public void onSetMeasureSpec(int widthSpec, int heightSpec) {
            VLImageComponent2.this.widthMeasureSpec = widthSpec;
            VLImageComponent2.this.heightMeasureSpec = heightSpec;
        }

        @Override
        public void onImageSizeChanged(int width, int height) {
            // The size is stored before the check below, so it is kept even when no re-layout is
            // triggered yet.
            VLImageComponent2.this.imageWidth = width;
            VLImageComponent2.this.imageHeight = height;
            // Only re-layout once a measure pass has reported its specs.
            if (VLImageComponent2.this.widthMeasureSpec != null && VLImageComponent2.this.heightMeasureSpec != null) {
                VLImageComponent2.this.invalidate(1);
            }
        }
    };
}
