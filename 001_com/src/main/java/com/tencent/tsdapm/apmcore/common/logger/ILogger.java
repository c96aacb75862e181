package com.tencent.tsdapm.apmcore.common.logger;

public interface ILogger {
}
