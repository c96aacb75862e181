package com.tencent.rmonitor.asan;

/**
 * Stand-in for the maker's performance monitoring SDK: AddressSanitizer, with the members the app calls.
 */
public class AddressSanitizer {
}
