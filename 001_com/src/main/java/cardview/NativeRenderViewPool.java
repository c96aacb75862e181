/*
 * Card-level native render view pool type with no members of its own.
 */
package cardview;

import com.tencent.tdf.core.node.ITDFNativeRenderViewPool;

public interface NativeRenderViewPool extends ITDFNativeRenderViewPool {

}
