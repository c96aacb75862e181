package com.tencent.aai.audio.utils;

/**
 * Stand-in for the maker's speech-recognition SDK: WavCache, with the members the app calls.
 */
public class WavCache {
}
