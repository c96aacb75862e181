/*
 * A Litho component that mounts an InnerShadowDrawable. Its Builder records widthPixel,
 * heightPixel and shadowData, D1 obtains the drawable from InnerShadowHelper.createDrawable, and
 * Q1 hands the three props to InnerShadowHelper.bindDrawable.
 */
package shadow;

import android.content.Context;

import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.ResType;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;

import java.util.BitSet;

import render.style.BoxShadowOptions;

public final class InnerShadowComponent extends Component {
  @Comparable(type = 3)
  @Prop(resType = ResType.NONE)
  public int heightPixel;
  @Comparable(type = 13)
  @Prop(resType = ResType.NONE)
  public BoxShadowOptions shadowData;
  @Comparable(type = 3)
  @Prop(resType = ResType.NONE)
  public int widthPixel;

  public InnerShadowComponent() {
    super("InnerShadow");
  }

  /**
   * Equal only to another object of exactly this class whose heights and widths match and whose
   * shadowData is equal by equals; two null shadowData values count as equal.
   */
  @Override
  public boolean n(Component other) {
    if (this == other) {
      return true;
    } else if (other == null) {
      return false;
    } else if (InnerShadowComponent.class != other.getClass()) {
      return false;
    } else {
      InnerShadowComponent component = (InnerShadowComponent)other;
      if (this.heightPixel != component.heightPixel) {
        return false;
      } else {
        BoxShadowOptions data = this.shadowData;
        if (data != null) {
          if (!data.equals(component.shadowData)) {
            return false;
          }
        } else if (component.shadowData != null) {
          return false;
        }

        return this.widthPixel == component.widthPixel;
      }
    }
  }

  public static InnerShadowComponent.Builder create(ComponentContext context) {
    return createWithSize(context, 0, 0);
  }

  /**
   * The two ints reach initBuilder as defStyleAttr and defStyleRes; create passes 0 for both.
   */
  public static InnerShadowComponent.Builder createWithSize(ComponentContext context, int defStyleAttr, int defStyleRes) {
    InnerShadowComponent.Builder builder = new InnerShadowComponent.Builder();
    InnerShadowComponent.Builder.init(builder, context, defStyleAttr, defStyleRes, new InnerShadowComponent());
    return builder;
  }

  @Override
  public ComponentLifecycle.MountType B0() {
    return ComponentLifecycle.MountType.DRAWABLE;
  }

  @Override
  public Object D1(Context context) {
    return InnerShadowHelper.createDrawable(context);
  }

  @Override
  public boolean L() {
    return false;
  }

  @Override
  public void Q1(ComponentContext context, Object content) {
    InnerShadowHelper.bindDrawable(context, (InnerShadowDrawable)content, this.widthPixel, this.heightPixel, this.shadowData);
  }

  @Override
  public boolean h1() {
    return true;
  }

  @Override
  public int h2() {
    return 3;
  }

  public static final class Builder extends Component.Builder<InnerShadowComponent.Builder> {
    /**
     * Bit positions in mRequired index this array: 0 heightPixel, 1 shadowData, 2 widthPixel.
     */
    public final String[] REQUIRED_PROP_NAMES = new String[]{"heightPixel", "shadowData", "widthPixel"};
    public final int REQUIRED_PROPS_COUNT = 3;
    public ComponentContext context;
    public InnerShadowComponent mInnerShadowComponent;
    public final BitSet mRequired = new BitSet(3);

    public static void init(InnerShadowComponent.Builder builder, ComponentContext context, int defStyleAttr, int defStyleRes, InnerShadowComponent component) {
      builder.initBuilder(context, defStyleAttr, defStyleRes, component);
    }

    @Override
    public void C0(Component component) {
      this.mInnerShadowComponent = (InnerShadowComponent)component;
    }

    @Override
    public InnerShadowComponent.Builder I() {
      return this;
    }

    /**
     * Passes the required count, the set bits and the names to k, then returns the component being
     * built.
     */
    @Override
    public InnerShadowComponent j() {
      Component.Builder.k(3, this.mRequired, this.REQUIRED_PROP_NAMES);
      return this.mInnerShadowComponent;
    }

    /**
     * Clearing mRequired means each init starts with no props recorded as set.
     */
    public final void initBuilder(ComponentContext context, int defStyleAttr, int defStyleRes, InnerShadowComponent component) {
      super.O(context, defStyleAttr, defStyleRes, component);
      this.mInnerShadowComponent = component;
      this.context = context;
      this.mRequired.clear();
    }

    /**
     * Each setter writes straight into the held component and sets its own bit.
     */
    public InnerShadowComponent.Builder shadowData(BoxShadowOptions shadowData) {
      this.mInnerShadowComponent.shadowData = shadowData;
      this.mRequired.set(1);
      return this;
    }

    public InnerShadowComponent.Builder heightPixel(int heightPixel) {
      this.mInnerShadowComponent.heightPixel = heightPixel;
      Builder.this.mRequired.set(0);
      return this;
    }

    public InnerShadowComponent.Builder widthPixel(int widthPixel) {
      this.mInnerShadowComponent.widthPixel = widthPixel;
      Builder.this.mRequired.set(2);
      return this;
    }
  }
}
