package app.pager2;

import com.tencent.selritra.core.node.render.VLScalableNode;

public class SmartPagerNode extends VLScalableNode {
    public SmartPagerNode(xo.e_2 cardHost, qp.d forContextStack, uo.a_2 cardNode, to.a_2 layoutNode) {
        super(cardHost, forContextStack, cardNode, layoutNode);
    }

    @Override
    public com.tencent.selritra.core.widget.j_2 r() {
        return new ViewPagerWidget(this, this.h, this.i, p.getType());
    }
}
