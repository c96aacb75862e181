/*
 * Groups one chat turn: text, a command flag, and optional extension and scene data.
 */
package com.tencent.tsdm.ai.bean;

public class ChatContent {

    public String text;
    public boolean isCommand;
    public ExtParam extParam;
    public SceneData sceneData;
}
