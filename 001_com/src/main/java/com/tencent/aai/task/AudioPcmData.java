package com.tencent.aai.task;

public class AudioPcmData {
}
