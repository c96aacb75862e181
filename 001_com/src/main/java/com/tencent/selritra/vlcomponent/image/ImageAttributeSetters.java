/*
 * Maps CSS style properties to setters that copy one value from a StyleNode into a
 * VLImageComponentBuilder, layered over the setters inherited from CommonAttributeSetters.
 * getSetters builds one shared PropertyStore on its first call. It copies the parent's table, then
 * registers six image setters, so an image key replaces any parent entry for the same property.
 * Every setter reads its property as a number, writes it to the builder and returns 0.
 * blurRadiusSetter and tintColorSetter also log the value when LogUtil.level is 2 or lower.
 */
package com.tencent.selritra.vlcomponent.image;

import com.tencent.selritra.core.anim.MutableStates;
import com.tencent.selritra.vnutil.tool.LogUtil;

import lorvorix.CssProperty;
import lorvorix.StyleNode;
import attribute.AttributeSetter;
import ui.style.PropertyStore;
import selritra.drawable.CommonAttributeSetters;

/**
 * Litho Image属性处理类
 */
public class ImageAttributeSetters extends CommonAttributeSetters {

  /**
   * Stays null until the first getSetters call fills it under the class lock; every later call, on
   * any instance, returns this same store.
   */
  public static PropertyStore<AttributeSetter> attributeSetters = null;

  // 处理图片滤镜， 添加高斯模糊等
  public static final AttributeSetter<VLImageComponent.VLImageComponentBuilder> blurRadiusSetter =
          new AttributeSetter<VLImageComponent.VLImageComponentBuilder>() {
            @Override
            public int apply(VLImageComponent.VLImageComponentBuilder builder, MutableStates states, StyleNode styleNode) {
              // The filter value is read as a whole number and passed on as the blur radius with
              // no range check.
              int value = styleNode.get(CssProperty.filter).intValue();
              builder.setBlurRadius(value);
              // The message string is only built when LogUtil.level is at most 2, so higher levels
              // skip the concatenation.
              if(LogUtil.level <= 2) LogUtil.verbose("LithoImageAttributeSetter", "setBlurRadius: " + value);
              return 0;
            }
          };

  // 处理图片镀色Tint
  public static final AttributeSetter<VLImageComponent.VLImageComponentBuilder> tintColorSetter =
          new AttributeSetter<VLImageComponent.VLImageComponentBuilder>() {
            @Override
            public int apply(VLImageComponent.VLImageComponentBuilder builder, MutableStates states, StyleNode styleNode) {
              int value = styleNode.get(CssProperty.tintColor).intValue();
              // Unlike the blur setter this logs before applying the value; the order does not
              // change what the builder receives.
              if(LogUtil.level <= 2) LogUtil.verbose("LithoImageAttributeSetter", "setTintColor: " + value);
              builder.setTintColor(value);
              return 0;
            }
          };

  // 处理图片圆角属性
  public static final AttributeSetter<VLImageComponent.VLImageComponentBuilder> cornerRadiusSetter =
          new AttributeSetter<VLImageComponent.VLImageComponentBuilder>() {
            @Override
            public int apply(VLImageComponent.VLImageComponentBuilder builder, MutableStates states, StyleNode styleNode) {
              // The corner radius is taken from the CssProperty.mode entry, the same key
              // getSetters registers this setter under.
              builder.setCornerRadius(styleNode.get(CssProperty.mode).intValue());
              return 0;
            }
          };

  // 处理图片缩放中心mFocusX属性
  public static final AttributeSetter<VLImageComponent.VLImageComponentBuilder> focusXSetter =
          new AttributeSetter<VLImageComponent.VLImageComponentBuilder>() {
            @Override
            public int apply(VLImageComponent.VLImageComponentBuilder builder, MutableStates states, StyleNode styleNode) {
              // Read as a float rather than an int, so a fractional focus position is kept.
              builder.setFocusX(styleNode.get(CssProperty.focusPointX).floatValue());
              return 0;
            }
          };

  // 处理图片缩放中心mFocusY属性
  public static final AttributeSetter<VLImageComponent.VLImageComponentBuilder> focusYSetter =
          new AttributeSetter<VLImageComponent.VLImageComponentBuilder>() {
            @Override
            public int apply(VLImageComponent.VLImageComponentBuilder builder, MutableStates states, StyleNode styleNode) {
              builder.setFocusY(styleNode.get(CssProperty.focusPointY).floatValue());
              return 0;
            }
          };

  // 处理图片旋转属性
  public static final AttributeSetter<VLImageComponent.VLImageComponentBuilder> rotationSetter =
          new AttributeSetter<VLImageComponent.VLImageComponentBuilder>() {
            @Override
            public int apply(VLImageComponent.VLImageComponentBuilder builder, MutableStates states, StyleNode styleNode) {
              // The rotation comes from the CssProperty.shape entry, which matches its
              // registration key in getSetters.
              builder.setRotation(styleNode.get(CssProperty.shape).intValue());
              return 0;
            }
          };

  @Override
  public PropertyStore<AttributeSetter> getSetters() {
    // Locking on the class object means concurrent first calls build the table only once, instead
    // of each thread building and assigning its own store.
    synchronized (ImageAttributeSetters.class) {
      if (attributeSetters == null) {
        attributeSetters = new PropertyStore<>();
        // Parent setters are copied first so the setValue calls below override any parent entry
        // for the same property, rather than being overwritten by it.
        attributeSetters.copyFrom(super.getSetters());
        attributeSetters.setValue(CssProperty.filter, blurRadiusSetter);
        attributeSetters.setValue(CssProperty.tintColor, tintColorSetter);
        attributeSetters.setValue(CssProperty.mode, cornerRadiusSetter);
        attributeSetters.setValue(CssProperty.focusPointX, focusXSetter);
        attributeSetters.setValue(CssProperty.focusPointY, focusYSetter);
        attributeSetters.setValue(CssProperty.shape, rotationSetter);
      }
    }
    // Read outside the lock; once it is set it is never reassigned here, so all callers receive
    // the same store object.
    return attributeSetters;
  }

}
