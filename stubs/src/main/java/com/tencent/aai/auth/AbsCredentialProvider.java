package com.tencent.aai.auth;

/**
 * Stand-in for the maker's speech-recognition SDK: AbsCredentialProvider, with the members the app calls.
 */
public class AbsCredentialProvider {
}
