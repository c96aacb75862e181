/*
 * Passes each double received through SubPathViewGroup.ValueCallback.accept unchanged to setEndDis
 * on the AutoScaleConfig.SubPath fixed at construction, with no range checks.
 */
package autoscale2;

import com.tencent.navibiz.partner.kit.AutoScaleConfig;
import com.tencent.navibiz.partner.kit.autoscale.view.SubPathViewGroup;

public final class TiltListener implements SubPathViewGroup.ValueCallback {
    private final AutoScaleConfig.SubPath target;

    @Override
    public final void accept(double d) {
        this.target.setEndDis(d);
    }

    public TiltListener(AutoScaleConfig.SubPath subPath) {
        this.target = subPath;
    }
}
