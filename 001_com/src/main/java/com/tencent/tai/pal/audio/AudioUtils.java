/*
 * Builds AudioAttributes for an integer stream key by choosing a usage and a content type from a
 * fixed switch. Keys that are not listed, such as 0 or 999, get USAGE_UNKNOWN with
 * CONTENT_TYPE_UNKNOWN.
 */
package com.tencent.tai.pal.audio;

import android.media.AudioAttributes;
import android.os.Build;

import androidx.annotation.RequiresApi;

public final class AudioUtils {

    /**
     * AudioAttributes first exists in API 21, which is why this method requires that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public static AudioAttributes getAudioAttributes(int streamType) {
        // These defaults apply to any key the switch does not list.
        int audioUsage = AudioAttributes.USAGE_UNKNOWN;
        int contentType = AudioAttributes.CONTENT_TYPE_UNKNOWN;
        switch (streamType) {
            case 10:
            case 122:
                audioUsage = AudioAttributes.USAGE_VOICE_COMMUNICATION;
                contentType = AudioAttributes.CONTENT_TYPE_SPEECH;
                break;
            case 20:
            case 100:
                // USAGE_ASSISTANT exists only from API 26, so keys 20 and 100 fall back to the
                // accessibility usage on older releases. For example, key 20 on API 25 gives
                // USAGE_ASSISTANCE_ACCESSIBILITY with speech content.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    audioUsage = AudioAttributes.USAGE_ASSISTANT;
                } else {
                    audioUsage = AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY;
                }
                contentType = AudioAttributes.CONTENT_TYPE_SPEECH;
                break;
            case 30:
                audioUsage = AudioAttributes.USAGE_ASSISTANCE_ACCESSIBILITY;
                contentType = AudioAttributes.CONTENT_TYPE_SPEECH;
                break;
            case 50:
            case 60:
                audioUsage = AudioAttributes.USAGE_ASSISTANCE_NAVIGATION_GUIDANCE;
                contentType = AudioAttributes.CONTENT_TYPE_SPEECH;
                break;
            case 80:
                audioUsage = AudioAttributes.USAGE_NOTIFICATION;
                contentType = AudioAttributes.CONTENT_TYPE_SONIFICATION;
                break;
            case 110:
            case 120:
            case 121:
                audioUsage = AudioAttributes.USAGE_MEDIA;
                contentType = AudioAttributes.CONTENT_TYPE_MUSIC;
                break;
            case 123:
                audioUsage = AudioAttributes.USAGE_ASSISTANCE_SONIFICATION;
                contentType = AudioAttributes.CONTENT_TYPE_SONIFICATION;
                break;
            case 1000:
                audioUsage = AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_REQUEST;
                contentType = AudioAttributes.CONTENT_TYPE_SONIFICATION;
                break;
            default:
                break;

        }
        // A new Builder is made on every call, so each caller gets its own AudioAttributes
        // instance.
        return new AudioAttributes.Builder()
                .setContentType(contentType)
                .setUsage(audioUsage)
                .build();

    }
}
