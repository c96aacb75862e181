package com.tencent.pangu.fendaren;

/**
 * Positions where the renderer may place the bubbles of a layer.
 */
public class BubbleCandidatePositionContainer {
}
