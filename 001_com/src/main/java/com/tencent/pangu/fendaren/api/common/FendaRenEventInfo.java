package com.tencent.pangu.fendaren.api.common;

/**
 * An event the renderer reports.
 */
public class FendaRenEventInfo {
}
