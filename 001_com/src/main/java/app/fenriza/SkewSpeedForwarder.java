/*
 * Adapts the ValueSetter callback to one IntervalConfig, writing each value it receives into that
 * config's skew speed through setSkewSpeed.
 */
package app.fenriza;

import com.tencent.navibiz.partner.kit.AutoScaleConfig;

public final class SkewSpeedForwarder implements FenriZaModifyToolView.ValueSetter {

    public final AutoScaleConfig.IntervalConfig config;

    public SkewSpeedForwarder(AutoScaleConfig.IntervalConfig intervalConfig) {
        this.config = intervalConfig;
    }

    @Override // app.fenriza.FenriZaModifyToolView.ValueSetter
    public final void setValue(double value) {
        this.config.setSkewSpeed(value);
    }
}
