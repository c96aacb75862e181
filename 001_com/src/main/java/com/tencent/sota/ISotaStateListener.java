package com.tencent.sota;

public interface ISotaStateListener {
    void onSotaStateNotify(int currentState);
}
