package com.tencent.sota.utils.log;

public interface ISotaLog {
}
