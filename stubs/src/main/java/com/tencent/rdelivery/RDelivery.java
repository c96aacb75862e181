/**
 * Stand-in for the maker's RDelivery remote-config SDK instance. The app only hands the instance
 * around (ResHub returns it), so it carries no state of its own here.
 */
package com.tencent.rdelivery;

public class RDelivery {
}
