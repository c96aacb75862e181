package com.tencent.rdelivery.reshub.api;

/**
 * Extra parameters of one hub instance, handed to getResHub; none are set yet.
 */
public class ResHubInstanceExtraParams {
}
