/*
 * Callback that reports two flags together, lost and handPhoto, in one call.
 */
package com.tencent.wecarnavi.business.location.listener;

public interface LocationPosGuardianInfoIdsListener {

    void onPosGuardianInfoIds(boolean lost, boolean handPhoto);
}
