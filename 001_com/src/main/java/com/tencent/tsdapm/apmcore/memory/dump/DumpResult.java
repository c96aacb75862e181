package com.tencent.tsdapm.apmcore.memory.dump;

public class DumpResult {
}
