package com.tencent.taes.push.mqtt;

public class TopicParser {
}
