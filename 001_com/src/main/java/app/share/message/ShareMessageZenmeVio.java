/*
 * Shared message variant carrying a plate number and its synced info.
 */
package app.share.message;

import com.tencent.pangu.mapbase.common.sync.MobileZenmeVioInfo;

public class ShareMessageZenmeVio extends ShareMessageBean {
    public String plateNumber;
    public MobileZenmeVioInfo syncInfo;
}
