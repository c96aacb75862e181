package com.tencent.vectorlayout.vnutil.trace;

/**
 * Constants of the card engine's trace reports.
 */
public class TraceConstants {

    /**
     * Engine generation a report comes from.
     */
    public enum BigVersion {
        V1,
        V2
    }
}
