/*
 * Card-level business delegate type; it adds nothing to the interface it extends.
 */
package cardview;

import com.tencent.tdf.core.node.ITDFCardBusinessDelegate;

public interface CardBusinessDelegate extends ITDFCardBusinessDelegate {
}
