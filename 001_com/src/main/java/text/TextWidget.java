/*
 * A text widget that creates a TextComponent builder carrying itself as delegate, along with the
 * widget's event listener. It also acts as the HTML style parser, holds the link span pressed
 * during a touch, and forwards link clicks to the event listener as URLs.
 */
package text;

import androidx.annotation.NonNull;

import app.richtext.LinkSpan2;
import cardview.CardHost;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.tencent.tdf.core.render.litho.ITDFTextLithoDelegate;
import com.tencent.tdf.css.ITDFHtmlTextStyleParser;
import com.tencent.selritra.core.widget.VLBaseWidget;
import com.tencent.selritra.css.attri.impl.VNRichCssAttrParsers;
import layoutnode.BaseLayoutNode;
import selritra.keypath.ForContextStack;
import event.ViewEventTarget;
import lorvorix.StyleNode;

import java.util.List;

public class TextWidget extends VLBaseWidget implements ViewEventTarget,
        LinkSpan2.OnLinkClickListener, ITDFHtmlTextStyleParser, ITDFTextLithoDelegate {

    /**
     * Static and shared by all text widgets, so its setter registry is built only once.
     */
    public static final TextAttributeSetters attributeSetters = new TextAttributeSetters();

    /**
     * Set on a touch down and cleared on up or cancel by TextLayoutUtils.updateUrlSpanTouch.
     */
    public LinkSpan2 urlSpan;

    public TextWidget(BaseLayoutNode layoutNode, CardHost cardHost, ForContextStack forContextStack, String type) {
        super(layoutNode, cardHost, forContextStack, type);
    }

    @Override
    public TextAttributeSetters getAttributeSetters() {
        return attributeSetters;
    }

    @Override
    public Component.Builder<?> createComponent(ComponentContext vlContext, StyleNode styleNode, List<Component.Builder<?>> list) {
        TextComponent.Builder component = TextComponent.create(vlContext);
        component.delegate(this);
        component.eventListener(getEventListener());
        return component;
    }

    @Override
    public int convertUnitToPx(@NonNull String unit) {
        // Returns 0 for every unit string.
        return 0;
    }

    @NonNull
    @Override
    public ITDFHtmlTextStyleParser getHtmlTextStyleParser() {
        return this;
    }

    @Override
    public LinkSpan2 getUrlSpan() {
        return urlSpan;
    }

    @Override
    public void onClick(LinkSpan2 span) {
        // Only the span's URL reaches the listener.
        getEventListener().onClick(span.getUrl());
    }

    @Override
    public int parseColor(@NonNull String color) {
        // Colors are parsed against this widget's style document CSS context.
        return VNRichCssAttrParsers.colorBlack.parse(color, getStyleDocument().getCssContext()).intValue();
    }

    @Override
    public void setUrlSpan(LinkSpan2 span) {
        urlSpan = span;
    }

}
