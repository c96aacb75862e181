package com.tencent.rmonitor.sla;

public class AttaReportImpl {
}
