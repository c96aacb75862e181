package com.tencent.aai.task;

public class AudioChunk {
    public Object getCompressedData() {
        return null;
    }

    public Object getRawData() {
        return null;
    }

    public int buffer;
}
