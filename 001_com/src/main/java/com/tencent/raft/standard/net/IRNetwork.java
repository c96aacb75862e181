package com.tencent.raft.standard.net;

public interface IRNetwork {
    public class ResultInfo {
    }
}
