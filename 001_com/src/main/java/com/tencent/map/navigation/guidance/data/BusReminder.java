package com.tencent.map.navigation.guidance.data;

/**
 * Bus reminder carried by a TTS event; the guidance engine fills it.
 */
public class BusReminder {
}
