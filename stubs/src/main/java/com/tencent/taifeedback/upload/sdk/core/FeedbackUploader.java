package com.tencent.taifeedback.upload.sdk.core;

/**
 * Stand-in for the maker's feedback upload SDK: FeedbackUploader, with the members the app calls.
 */
public class FeedbackUploader {
}
