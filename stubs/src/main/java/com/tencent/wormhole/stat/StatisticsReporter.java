package com.tencent.wormhole.stat;

/**
 * Stand-in for the maker's log upload SDK: StatisticsReporter, with the members the app calls.
 */
public class StatisticsReporter {
}
