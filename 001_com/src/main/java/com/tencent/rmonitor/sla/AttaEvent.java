package com.tencent.rmonitor.sla;

public class AttaEvent {
    public void setParam0(String event) {
    }

    public void setParam1(String param2) {
    }

    public void setParam2(String param3) {
    }

    public void setParam3(String param4) {
    }

    public void setParam7(String param7) {
    }
}
