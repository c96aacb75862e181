/*
 * Declares a Litho drawable component that paints a shadow from a TDFShadowData prop. A build goes
 * through create, then setShadowData, then j, and j fails the argument check unless shadowData was
 * set. At mount, onCreateMountContent makes a fresh TDFShadowDrawable through
 * ShadowDrawableHelper, and onMount binds the current shadowData to it. isEquivalentTo compares
 * only that prop.
 */
package shadow2;

import android.content.Context;

import com.facebook.litho.annotations.Comparable;
import com.facebook.litho.annotations.Prop;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.ComponentLifecycle;
import com.facebook.litho.annotations.ResType;
import com.tencent.tdf.core.node.shadow.TDFShadowData;
import com.tencent.tdf.core.node.shadow.TDFShadowDrawable;

import java.util.BitSet;

public final class InsetShadowComponent extends Component {

  @Comparable(type = 13)
  @Prop(resType = ResType.NONE)
  public TDFShadowData shadowData;

  public InsetShadowComponent() {
    super("TDFInsetShadow");
  }

  @Override
  public void onMount(ComponentContext _c, Object _output) {
    // The cast holds because onCreateMountContent returns the TDFShadowDrawable made by
    // ShadowDrawableHelper.createDrawable.
    ShadowDrawableHelper.bindShadowData(_c, (TDFShadowDrawable)_output, shadowData);
  }

  @Override
  public boolean L() {
    return false;
  }

  @Override
  public int h2() {
    return 3;
  }

  @Override
  public Object onCreateMountContent(Context _c) {
    return ShadowDrawableHelper.createDrawable(_c);
  }

  @Override
  public boolean h1() {
    return true;
  }

  @Override
  public ComponentLifecycle.MountType getMountType() {
    return ComponentLifecycle.MountType.DRAWABLE;
  }

  @Override
  public boolean isEquivalentTo(Component _o) {
    if (this == _o) return true;
    if (_o == null || getClass() != _o.getClass()) return false;

    InsetShadowComponent insetShadowComponent = (InsetShadowComponent) _o;
    // Two null props count as equal; otherwise TDFShadowData.equals decides.
    if (shadowData != null ? !shadowData.equals(insetShadowComponent.shadowData) : insetShadowComponent.shadowData != null) return false;

    return true;
  }

  public static Builder create(ComponentContext _c) {
    // Passes 0 for both ints, which initBuilder forwards to initComponent as its style arguments.
    return create(_c, 0, 0);
  }

  public static Builder create(ComponentContext _c, int _widthSpec, int _heightSpec) {
    Builder builder = new Builder();
    Builder.initBuilder(builder, _c, _widthSpec, _heightSpec, new InsetShadowComponent());
    return builder;
  }

  public static final class Builder extends Component.Builder<Builder>  {

    public ComponentContext componentContext;
    public InsetShadowComponent component;
    public final String[] propertyNames = {"shadowData"};
    /**
     * Bit 0 tracks shadowData; with requiredPropsCount 1 and one entry in propertyNames, checkArgs
     * can name the missing prop when the bit is unset.
     */
    public final BitSet requiredPropsBitSet = new BitSet(1);
    public final int requiredPropsCount = 1;

    public static void initBuilder(Builder builder,
        ComponentContext c,
        int defStyleRes,
        int defStyleAttr,
        InsetShadowComponent i) {
      builder.initComponent(c, defStyleRes, defStyleAttr, i);
    }

    @Override
    public void setComponent(Component o) {
      component = (InsetShadowComponent)o;
    }

    public Builder setShadowData(TDFShadowData shadowData) {
      this.component.shadowData = shadowData;
      requiredPropsBitSet.set(0);
      return this;
    }

    public final void initComponent(ComponentContext c,
        int defStyleRes,
        int defStyleAttr,
        InsetShadowComponent i) {
      super.init(c, defStyleRes, defStyleAttr, i);
      this.component = i;
      this.componentContext = c;
      // Clearing here makes each build start with shadowData marked unset, even when the builder
      // object is reused.
      requiredPropsBitSet.clear();
    }

    @Override
    public Builder I() {
      return this;
    }

    @Override
    public InsetShadowComponent j() {
      // Rejects the build unless every required prop bit is set, then hands out the component
      // configured by the builder.
      Component.Builder.checkArgs(requiredPropsCount, requiredPropsBitSet , propertyNames);
      return component;
    }
  }
}
