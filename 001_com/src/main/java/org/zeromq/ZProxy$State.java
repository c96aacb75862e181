/*
 * Proxy lifecycle states, from alive and started through paused, stopped, exited.
 */
package org.zeromq;

public enum ZProxy$State {
   ALIVE,
   STARTED,
   PAUSED,
   STOPPED,
   EXITED;
}
