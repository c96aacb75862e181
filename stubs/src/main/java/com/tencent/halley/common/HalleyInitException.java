/**
 * Stand-in for the maker's access scheduler SDK: HalleyInitException, a failed initialisation.
 */
package com.tencent.halley.common;

public class HalleyInitException extends Exception {
    public HalleyInitException(String message) {
        super(message);
    }
}
