package com.tencent.raft.standard.log;

/**
 * The log sink handed to the SDK.
 */
public interface IRLog {
}
