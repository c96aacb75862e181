package com.tencent.wecarintraspeech.fusionadapter.fusion.textengine;

/**
 * Handles the text engine commands another app sent; the answer may be empty.
 */
public interface ITextEngineHandler {

    byte[] onCommand(String packageName, String command, byte[] data);
}
