/*
 * Creates Litho component builders for a styled node, then sets or reads flex-box layout
 * properties on them across several builder and component types. Call getBuilder first and apply
 * the setters to the builder it returns. Each setter checks the builder's runtime type, and every
 * setter except setMainLength throws a RuntimeException for a type it does not handle. The getters
 * work on built components: VLViewComponent exposes its values directly, Row and Column values are
 * read from private fields by reflection, and other types give null, except in getChildren, which
 * reflects on any component.
 */
package com.tencent.selritra.vlcomponent.layout

import app.units.Fraction
import com.facebook.litho.Column
import com.facebook.litho.Component
import com.facebook.litho.ComponentContext
import com.facebook.litho.Row
import com.facebook.vlyoga.YogaAlign
import com.facebook.vlyoga.YogaDirection
import com.facebook.vlyoga.YogaFlexDirection
import com.facebook.vlyoga.YogaJustify
import com.facebook.vlyoga.YogaWrap
import com.tencent.tdf.core.attribute.TDFLithoAttributesVisitor
import com.tencent.tdf.core.node.render.litho.TDFLithoEventCallback
import com.tencent.tdf.core.property.litho.parseYogaFlexDirection
import com.tencent.tdf.css.value.TDFTransitionValue
import layout.tile.TileCell
import selritra.litho.VLViewComponent
import selritra.litho.VLViewUtils
import elrenor.ListCellComponent

object ViewFlatterHelper {

    /**
     * A VLViewComponent builder is used when there is an event callback or an applied transition,
     * because only it takes the listeners. Otherwise the result is a plain directional layout. For
     * example, a null callback with no transition gives the directional layout, oriented by the
     * applied flex direction.
     */
    fun getBuilder(
        componentContext: ComponentContext,
        lithoEventCallback: TDFLithoEventCallback?,
        attributesVisitor: TDFLithoAttributesVisitor
    ): Component.Builder<*> {
        return if (lithoEventCallback != null
            || getTransition(attributesVisitor) != null
        ) {
            VLViewComponent.newBuilder(componentContext)
                .setListeners(lithoEventCallback)
        } else {
            VLViewUtils.createDirectionalLayout(
                componentContext,
                createFlexDirection(attributesVisitor)
            )
        }
    }

    /**
     * A fixed direction value uses its stored executedValue; any other value is executed against
     * the node's CSS context with -1 as the second argument.
     */
    private fun createFlexDirection(attributesVisitor: TDFLithoAttributesVisitor): YogaFlexDirection {
        val direction = attributesVisitor.applied?.flexBox?.direction
        val value = direction?.let {
            val cssContext = attributesVisitor.getCssContext()
            val executedValue = if (it.isFixed()) {
                it.executedValue
            } else {
                it.execute(cssContext, -1)
            }
            (executedValue as? Number)?.toInt()
        }
        // A missing direction, or a result that is not a Number, reaches the parser as null.
        return parseYogaFlexDirection(value)
    }


    private fun getTransition(visitor: TDFLithoAttributesVisitor): TDFTransitionValue? {
        return visitor.applied?.other?.transition
    }

    /**
     * VLViewComponent builders take the shadow as a nested component, and container builders
     * receive it through W0.
     */
    fun addInsetShadow(builder: Component.Builder<*>, insetShadow: Component.Builder<*>) {
        if (builder is VLViewComponent.Builder) {
            builder.setNestedComponent(insetShadow)
        } else if (builder is Component.ContainerBuilder) {
            builder.W0(insetShadow)
        } else {
            throw RuntimeException("insetShadow error, builder = $builder")
        }
    }

    fun setChildren(
        builder: Component.Builder<*>,
        children: List<Component.Builder<*>>?
    ) {
        // A null list returns before the type check, so it never throws, even for an unsupported
        // builder.
        children ?: return
        if (builder is VLViewComponent.Builder) {
            // VLViewComponent takes the whole list in one call, while container builders get each
            // child added in list order.
            builder.setChildren(children)
        } else if (builder is Component.ContainerBuilder) {
            if (children.isNotEmpty()) {
                children.forEach {
                    builder.child(it)
                }
            }
        } else {
            throw RuntimeException("children error, builder = $builder")
        }
    }

    fun setAlignContent(builder: Component.Builder<*>, yogaAlign: YogaAlign) {
        if (builder is VLViewComponent.Builder) {
            builder.setAlignContent(yogaAlign)
        } else if (builder is Component.ContainerBuilder) {
            builder.alignContent(yogaAlign)
        } else if (builder is ListCellComponent.Builder) {
            builder.setAlignContent(yogaAlign)
        } else if (builder is TileCell.TileCellBuilder) {
            builder.setAlignContent(yogaAlign)
        } else {
            throw RuntimeException("alignContent error, builder = $builder")
        }
    }

    /**
     * Only VLViewComponent and Row are read back. A Column, or any other component, yields null
     * even when its builder accepted a value.
     */
    fun getAlignContent(component: Component): YogaAlign? {
        return when (component) {
            is VLViewComponent -> {
                component.alignContent
            }
            is Row -> {
                // The nullable cast lets an unset field come back as null instead of failing.
                getPrivateProp(component, "alignContent") as YogaAlign?
            }
            else -> null
        }
    }

    fun setAlignItems(builder: Component.Builder<*>, yogaAlign: YogaAlign) {
        if (builder is VLViewComponent.Builder) {
            builder.setAlignItems(yogaAlign)
        } else if (builder is Component.ContainerBuilder) {
            builder.alignItems(yogaAlign)
        } else if (builder is ListCellComponent.Builder) {
            builder.setAlignItems(yogaAlign)
        } else if (builder is TileCell.TileCellBuilder) {
            builder.setAlignItems(yogaAlign)
        } else {
            throw RuntimeException("alignItems error, builder = $builder")
        }
    }

    fun getAlignItems(component: Component): YogaAlign? {
        return when (component) {
            is VLViewComponent -> {
                component.alignItems
            }
            is Row -> {
                getPrivateProp(component, "alignItems") as YogaAlign?
            }
            else -> null
        }
    }

    /**
     * For container builders the call changes nothing. The direction of a built Row or Column is
     * instead read back by getFlexDirection from its reverse field.
     */
    fun setFlexDirection(builder: Component.Builder<*>, flexDirection: YogaFlexDirection) {
        if (builder is VLViewComponent.Builder) {
            builder.setFlexDirection(flexDirection)
        } else if (builder is Component.ContainerBuilder) {
            // do nothing
        } else if (builder is ListCellComponent.Builder) {
            builder.setFlexDirection(flexDirection)
        } else if (builder is TileCell.TileCellBuilder) {
            builder.setFlexDirection(flexDirection)
        } else {
            throw RuntimeException("flexDirection error, builder = $builder")
        }
    }

    fun getFlexDirection(component: Component): YogaFlexDirection? {
        return when (component) {
            is VLViewComponent -> {
                component.flexDirection
            }
            is Row -> {
                // This is a non-null cast, so a missing or null reverse value throws instead of
                // returning null. For example, a Row with reverse set to true reports ROW_REVERSE.
                val reverse = getPrivateProp(component, "reverse") as Boolean
                if (reverse) {
                    YogaFlexDirection.ROW_REVERSE
                } else {
                    YogaFlexDirection.ROW
                }
            }
            is Column -> {
                val reverse = getPrivateProp(component, "reverse") as Boolean
                if (reverse) {
                    YogaFlexDirection.COLUMN_REVERSE
                } else {
                    YogaFlexDirection.COLUMN
                }
            }
            else -> null
        }
    }

    fun setJustifyContent(builder: Component.Builder<*>, yogaJustify: YogaJustify) {
        if (builder is VLViewComponent.Builder) {
            builder.setJustifyContent(yogaJustify)
        } else if (builder is Component.ContainerBuilder) {
            builder.justifyContent(yogaJustify)
        } else if (builder is ListCellComponent.Builder) {
            builder.setJustifyContent(yogaJustify)
        } else if (builder is TileCell.TileCellBuilder) {
            builder.setJustifyContent(yogaJustify)
        } else {
            throw RuntimeException("alignItems error, builder = $builder")
        }
    }

    fun getJustifyContent(component: Component): YogaJustify? {
        return when (component) {
            is VLViewComponent -> {
                component.justifyContent
            }
            is Row -> {
                getPrivateProp(component, "justifyContent") as YogaJustify?
            }
            else -> null
        }
    }

    /**
     * ListCellComponent names this setter setFlexWrap; the other builder types use setWrap or
     * wrap.
     */
    fun setWrap(builder: Component.Builder<*>, yogaWrap: YogaWrap) {
        if (builder is VLViewComponent.Builder) {
            builder.setWrap(yogaWrap)
        } else if (builder is Component.ContainerBuilder) {
            builder.wrap(yogaWrap)
        } else if (builder is ListCellComponent.Builder) {
            builder.setFlexWrap(yogaWrap)
        } else if (builder is TileCell.TileCellBuilder) {
            builder.setWrap(yogaWrap)
        } else {
            throw RuntimeException("wrap error, builder = $builder")
        }
    }

    fun getWrap(component: Component): YogaWrap? {
        return when (component) {
            is VLViewComponent -> {
                component.wrap
            }
            is Row -> {
                getPrivateProp(component, "wrap") as YogaWrap?
            }
            else -> null
        }
    }

    /**
     * VLViewComponent stores child builders, so every child is built again on each call. Any other
     * component must declare a private children field, or the reflective lookup throws.
     */
    fun getChildren(component: Component): List<Component> {
        return when (component) {
            is VLViewComponent -> {
                // The list is newly created by map, so changes to it do not reach the component.
                component.children.map { it.build() }
            }
            else -> {
                getPrivateProp(component, "children") as List<Component>
            }
        }
    }

    /**
     * layoutDirection is a method every builder has. The type check limits it to the four builder
     * types the other setters handle.
     */
    fun setLayoutDirection(builder: Component.Builder<*>, layoutDirection: YogaDirection) {
        if (builder is VLViewComponent.Builder
            || builder is Component.ContainerBuilder
            || builder is ListCellComponent.Builder
            || builder is TileCell.TileCellBuilder
        ) {
            builder.layoutDirection(layoutDirection)
        } else {
            throw RuntimeException("layoutDirection error, builder = $builder")
        }
    }

    /**
     * Only TileCell and ListCellComponent builders are affected, and any other builder is silently
     * ignored.
     */
    fun setMainLength(builder: Component.Builder<*>, fraction: Fraction) {
        if (builder is TileCell.TileCellBuilder) {
            builder.setSpan(fraction)
        } else if (builder is ListCellComponent.Builder) {
            // The fraction is truncated toward zero, so a fraction worth 2.7 sets position 2.
            builder.setPosition(fraction.toDouble().toInt())
        }
    }

    // Reads a private field of a Litho component through reflection
    private fun getPrivateProp(component: Component, propName: String): Any? {
        // getDeclaredField searches only the exact runtime class, not its superclasses, so a
        // subclass of Row or Column that does not redeclare the field throws NoSuchFieldException.
        val field = component.javaClass.getDeclaredField(propName)
        // Without this, reading a private field throws IllegalAccessException.
        field.isAccessible = true
        return field.get(component)
    }
}
