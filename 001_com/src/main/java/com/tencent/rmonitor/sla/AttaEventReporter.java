package com.tencent.rmonitor.sla;

public class AttaEventReporter {
    public static int Companion;
}
