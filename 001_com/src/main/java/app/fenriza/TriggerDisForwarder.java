/*
 * Adapts the ValueSetter callback to one IntervalConfig, writing each value it receives into that
 * config's trigger distance through setTriggerDis.
 */
package app.fenriza;

import com.tencent.navibiz.partner.kit.AutoScaleConfig;

public final class TriggerDisForwarder implements FenriZaModifyToolView.ValueSetter {

    public final AutoScaleConfig.IntervalConfig config;

    public TriggerDisForwarder(AutoScaleConfig.IntervalConfig intervalConfig) {
        this.config = intervalConfig;
    }

    @Override // app.fenriza.FenriZaModifyToolView.ValueSetter
    public final void setValue(double value) {
        this.config.setTriggerDis(value);
    }
}
