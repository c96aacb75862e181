/**
 * Stand-in for the offline speech synthesizer's native library (libsynthesizer behind
 * com.tencent.btts.jni.SynthesizerNative, the larklite engine), as a Robolectric shadow on
 * 001_com's test class path.
 */
package com.tencent.wecarnavi;

import com.tencent.btts.jni.SynthesizerCallback;
import com.tencent.btts.jni.SynthesizerNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The engine starts on a model folder that exists, takes the speakers of the speaker resources
 * (speaker_ID_btts.trf) in a folder appended to it, and synthesizes a text as one end chunk with
 * no audio to the callback it was started with, so playback completes at once.
 */
public final class EngineTtsShadows {

    private EngineTtsShadows() {
    }

    @Implements(value = SynthesizerNative.class, isInAndroidSdk = false)
    public static class ShadowSynthesizerNative {
        private static final Pattern SPEAKER = Pattern.compile("speaker_(.+)_btts\\.trf");
        private SynthesizerCallback callback;
        private final List<String> speakers = new ArrayList<>();

        @Implementation
        protected static boolean isLibLoaded() {
            return true;
        }

        @Implementation
        protected int initialize(String path, SynthesizerCallback callback) {
            this.callback = callback;
            return new File(path).isDirectory() ? 0 : -3;
        }

        @Implementation
        protected synchronized int appendSpeakers(String path) {
            File[] files = new File(path).listFiles();
            if (files == null) {
                return -3;
            }
            for (File file : files) {
                Matcher speaker = SPEAKER.matcher(file.getName());
                if (speaker.matches() && !speakers.contains(speaker.group(1))) {
                    speakers.add(speaker.group(1));
                }
            }
            return 0;
        }

        @Implementation
        protected synchronized String[] getAvailableSpeaker() {
            return speakers.toArray(new String[0]);
        }

        @Implementation
        protected int synthesize(String text, int language, int speaker, int speed, int volume, String msgId) {
            return callback.onCallback(new byte[0], true, true, msgId);
        }

        @Implementation
        protected int synthesizeByName(String text, int language, String speaker, int speed, int volume, String msgId) {
            return callback.onCallback(new byte[0], true, true, msgId);
        }
    }
}
