/*
 * Adapts the ValueSetter callback to one IntervalConfig, writing each value it receives into that
 * config's scale speed through setScaleSpeed.
 */
package app.fenriza;

import com.tencent.navibiz.partner.kit.AutoScaleConfig;

public final class ScaleSpeedForwarder implements FenriZaModifyToolView.ValueSetter {

    public final AutoScaleConfig.IntervalConfig config;

    public ScaleSpeedForwarder(AutoScaleConfig.IntervalConfig intervalConfig) {
        this.config = intervalConfig;
    }

    @Override // app.fenriza.FenriZaModifyToolView.ValueSetter
    public final void setValue(double value) {
        this.config.setScaleSpeed(value);
    }
}
