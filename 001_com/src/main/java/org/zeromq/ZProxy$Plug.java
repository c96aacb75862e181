/*
 * Names the three proxy sockets: front, back and capture.
 */
package org.zeromq;

public enum ZProxy$Plug {
   FRONT,
   BACK,
   CAPTURE;
}
