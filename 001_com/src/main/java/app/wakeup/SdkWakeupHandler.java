/*
 * System-added wakeup engine that also receives wakeup callbacks and takes the remote package to
 * talk to.
 */
package app.wakeup;

import com.tencent.wecarspeech.fusionsdk.sdk.wakeup.engine.IAddedSystemWakeupEngine;
import com.tencent.wecarspeech.fusionsdk.sdk.wakeup.engine.IWakeupEngine;

public interface SdkWakeupHandler extends IAddedSystemWakeupEngine, IWakeupEngine.OnWakeupListener {
    void setRemotePkg(String remotePkg);
}
