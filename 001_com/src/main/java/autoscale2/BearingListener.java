/*
 * Passes each double received through SubPathViewGroup.ValueCallback.accept unchanged to
 * setMinSkew on the AutoScaleConfig.SubPath fixed at construction, with no range checks or
 * conversion.
 */
package autoscale2;

import com.tencent.navibiz.partner.kit.AutoScaleConfig;
import com.tencent.navibiz.partner.kit.autoscale.view.SubPathViewGroup;

public final class BearingListener implements SubPathViewGroup.ValueCallback {
    private final AutoScaleConfig.SubPath target;

    @Override
    public final void accept(double d) {
        this.target.setMinSkew(d);
    }

    public BearingListener(AutoScaleConfig.SubPath subPath) {
        this.target = subPath;
    }
}
