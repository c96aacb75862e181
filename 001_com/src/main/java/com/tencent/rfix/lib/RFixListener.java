package com.tencent.rfix.lib;

public interface RFixListener {
}
