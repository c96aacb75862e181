/*
 * Defines the four link states, from connecting to timed out, as an enum nested in a holder class.
 */
package com.tencent.libwecarlink.utils;

public class Constants
{
    public enum LINK_STATUS {
        LINK_STATE_CONNECTTING,
        LINK_STATE_CONNECTTED,
        LINK_STATE_DISCONNECTTED,
        LINK_STATE_TIMEOUT
    }
}
