/*
 * Forwards every double value received through SubPathViewGroup.ValueCallback unchanged to
 * setScaleSpeed on the AutoScaleConfig.SubPath fixed at construction, with no range checks.
 */
package autoscale2;

import com.tencent.navibiz.partner.kit.AutoScaleConfig;
import com.tencent.navibiz.partner.kit.autoscale.view.SubPathViewGroup;

public final class AltitudeListener implements SubPathViewGroup.ValueCallback {
    private final AutoScaleConfig.SubPath target;

    @Override
    public final void accept(double d) {
        this.target.setScaleSpeed(d);
    }

    public AltitudeListener(AutoScaleConfig.SubPath subPath) {
        this.target = subPath;
    }
}
