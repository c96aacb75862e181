package com.tencent.tsdapm.apmcore.common.logger;

public class DefaultLoggerImpl {
}
