/*
 * Adapts the ValueSetter callback to one IntervalConfig, writing each received value into its
 * minimum skew through setMinSkew.
 */
package app.fenriza;

import com.tencent.navibiz.partner.kit.AutoScaleConfig;

public final class MinSkewForwarder implements FenriZaModifyToolView.ValueSetter {

    public final AutoScaleConfig.IntervalConfig config;

    public MinSkewForwarder(AutoScaleConfig.IntervalConfig intervalConfig) {
        this.config = intervalConfig;
    }

    @Override // app.fenriza.FenriZaModifyToolView.ValueSetter
    public final void setValue(double value) {
        this.config.setMinSkew(value);
    }
}
