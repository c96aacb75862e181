/*
 * Defines a list-content section whose children come from ListContentSpec, built from a list of
 * component builders and a PageChangeListener. createStateUpdate packs a section context, the
 * listener and an index into an event handler under a fixed integer constant. When that handler
 * fires, O matches the same constant, unpacks the three values in the same order and calls
 * applyStateUpdate, which hands them to ListContentSpec.onChildBound. The Builder fills a fresh
 * instance and tracks the one required prop in a bit set.
 */
package com.tencent.selritra.vlcomponent.list;

import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.f_2;
import com.facebook.litho.EventHandler;
import com.facebook.litho.Component;
import com.facebook.litho.sections.Children;
import com.facebook.litho.sections.Section;
import com.facebook.litho.sections.SectionContext;
import com.facebook.litho.sections.SectionLifecycle;
import com.facebook.litho.x1_2;

import java.util.BitSet;
import java.util.List;

import elrenor.ListContentSpec;
import elrenor.PageChangeListener;

public final class ElreNorComponent extends Section {
    @Comparable(type = 13)
    @Prop(resType = ResType.NONE)
    public PageChangeListener listModel;

    @Comparable(type = 5)
    @Prop(resType = ResType.NONE)
    public List<Component.Builder<?>> children;

    public ElreNorComponent() {
        // The same "ElreNorContent" name is passed in createStateUpdate.
        super("ElreNorContent");
    }

    @Override
    public Children B(SectionContext c) {
        return ListContentSpec.createChildren(c, children, listModel);
    }

    /**
     * Any constant other than the one used in createStateUpdate returns null without doing
     * anything. The argument array is read by position, so its order here must match the array
     * built in createStateUpdate: context first, then the listener, then the boxed index.
     */
    @Override
    public Object O(EventHandler eventsContainer, Object state) {
        switch (eventsContainer.c) {
            case 2096925462:
                f_2 event = (f_2) state;
                applyStateUpdate(eventsContainer.b, (SectionContext) eventsContainer.d[0], (PageChangeListener) eventsContainer.d[1], ((Integer) eventsContainer.d[2]).intValue());
                return null;
            default:
                return null;
        }
    }

    public final void applyStateUpdate(x1_2 c, SectionContext context, PageChangeListener listModel, int index) {
        ElreNorComponent elreNorComponent = (ElreNorComponent) c;
        ListContentSpec.onChildBound(context, listModel, index);
    }

    /**
     * The Integer boxed here is unboxed in O, so a change to the constant or to the array layout
     * has to be mirrored there.
     */
    public static EventHandler<f_2> createStateUpdate(SectionContext c, PageChangeListener listModel, int index) {
        return SectionLifecycle.f0(ElreNorComponent.class, "ElreNorContent", c, 2096925462, new Object[]{c, listModel, Integer.valueOf(index)});
    }

    /**
     * Compares both props in a null-safe way. Two instances are equal only when the other is of
     * exactly this class and both listModel and children are equal; the same instance always
     * matches.
     */
    @Override
    public boolean n(Section other) {
        if (this == other) {
            return true;
        }
        if (other != null && ElreNorComponent.class == other.getClass()) {
            ElreNorComponent elreNorComponent = (ElreNorComponent) other;
            PageChangeListener pageChangeListener = this.listModel;
            if (pageChangeListener == null ? elreNorComponent.listModel != null : !pageChangeListener.equals(elreNorComponent.listModel)) {
                return false;
            }
            List<Component.Builder<?>> list = this.children;
            if (list == null ? elreNorComponent.children == null : list.equals(elreNorComponent.children)) {
                return true;
            }
        }
        return false;
    }

    public static Builder newBuilder(SectionContext context) {
        Builder builder = new Builder();
        Builder.initBuilder(builder, context, new ElreNorComponent());
        return builder;
    }

    public static final class Builder extends Section.a_2<Builder> {
        public final String[] REQUIRED_PROPS_NAMES = {"items"};
        public final int REQUIRED_PROPS_COUNT = 1;
        /**
         * Bit 0 stands for the children prop. setChildren sets it, and initComponent clears it so
         * a reused builder starts over; setListModel leaves it alone, so listModel is optional.
         */
        public final BitSet mRequired = new BitSet(1);
        public SectionContext componentContext;
        public ElreNorComponent component;

        public static void initBuilder(Builder builder, SectionContext context, ElreNorComponent initialComponent) {
            builder.initComponent(context, initialComponent);
        }

        public final void initComponent(SectionContext context, ElreNorComponent initialComponent) {
            super.d(context, initialComponent);
            this.component = initialComponent;
            this.componentContext = context;
            this.mRequired.clear();
        }

        public Builder setListModel(PageChangeListener listModel) {
            this.component.listModel = listModel;
            return this;
        }

        public Builder setChildren(List<Component.Builder<?>> children) {
            this.component.children = children;
            this.mRequired.set(0);
            return this;
        }

        /**
         * Passes the count, bits and names to Section.a_2.b, then returns the instance the builder
         * has been filling rather than a new one.
         */
        @Override
        public ElreNorComponent a() {
            Section.a_2.b(this.REQUIRED_PROPS_COUNT, this.mRequired, this.REQUIRED_PROPS_NAMES);
            return this.component;
        }

        @Override
        public Builder c() {
            return this;
        }
    }
}
