package com.tencent.rfix.lib.engine;

public class TinkerResultService {
}
