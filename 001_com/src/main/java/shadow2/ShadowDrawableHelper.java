/*
 * Supplies the mount content and prop binding for the shadow component: a new TDFShadowDrawable on
 * each call, then setShadowData with the prop.
 */
package shadow2;

import android.content.Context;

import com.facebook.litho.annotations.Prop;
import com.facebook.litho.ComponentContext;
import com.tencent.tdf.core.node.shadow.TDFShadowData;
import com.tencent.tdf.core.node.shadow.TDFShadowDrawable;

public class ShadowDrawableHelper {

  /**
   * The context argument is not used.
   */
  public static TDFShadowDrawable createDrawable(Context context) {
    return new TDFShadowDrawable();
  }

  public static void bindShadowData(ComponentContext _c, TDFShadowDrawable drawable, @Prop final TDFShadowData shadowData){
    drawable.setShadowData(shadowData);
  }
}
