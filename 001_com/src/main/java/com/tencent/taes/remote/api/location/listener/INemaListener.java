package com.tencent.taes.remote.api.location.listener;

public interface INemaListener {
    void onNemaChange(String nema);
}
