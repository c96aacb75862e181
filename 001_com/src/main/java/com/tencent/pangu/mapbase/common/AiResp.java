package com.tencent.pangu.mapbase.common;

/**
 * Text that the AI service gave for a route scene.
 */
public class AiResp {
    private String desc;

    public String getDesc() {
        return desc;
    }
}
