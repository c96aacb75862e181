package com.tencent.tsdapm.apmcore.common.util;

public class AsyncSPEditor {
}
