/*
 * Adds nothing to DobbySRResult; only its runtime type sets it apart.
 */
package com.tencent.wecarspeech.model.srresult.dobby;

public class DobbySpeedLimitSRResult extends DobbySRResult {
}
