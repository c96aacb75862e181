/*
 * Commands a proxy accepts: start, pause, stop, restart, exit, status, config.
 */
package org.zeromq;

public enum ZProxy$Command {
   START,
   PAUSE,
   STOP,
   RESTART,
   EXIT,
   STATUS,
   CONFIG;
}
