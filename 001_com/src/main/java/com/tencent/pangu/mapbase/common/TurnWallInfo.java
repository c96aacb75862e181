package com.tencent.pangu.mapbase.common;

/**
 * Turn wall shown ahead of a turn.
 */
public class TurnWallInfo {
}
