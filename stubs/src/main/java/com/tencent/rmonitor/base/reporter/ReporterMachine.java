package com.tencent.rmonitor.base.reporter;

/**
 * Stand-in for the maker's performance monitoring SDK: ReporterMachine, with the members the app calls.
 */
public class ReporterMachine {
    public static int INSTANCE;
}
