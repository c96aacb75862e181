package com.tencent.aai.config;

/**
 * Stand-in for the maker's speech-recognition SDK: ClientConfiguration, with the members the app calls.
 */
public class ClientConfiguration {
}
