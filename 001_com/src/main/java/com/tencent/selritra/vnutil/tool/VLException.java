package com.tencent.selritra.vnutil.tool;

/**
 * Unchecked error of the style engine, thrown when its setup is missing.
 */
public class VLException extends RuntimeException {
    public VLException(String message) {
        super(message);
    }
}
