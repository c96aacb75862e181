package com.tencent.aai.model;

/**
 * Stand-in for the maker's speech-recognition SDK: ContextPrompt, with the members the app calls.
 */
public class ContextPrompt {
    public String toJson() {
        return null;
    }
}
