/**
 * Stand-in for the offline TTS SDK's engine base class: an engine the SDK drives. It keeps whether
 * the engine finished initializing; the work itself is the subclass's.
 */
package tts.sdk.core.engine;

import android.content.Context;

import tts.sdk.core.SpeakTask;

public abstract class TtsEngine {
    private volatile boolean initialized;

    public abstract int initialize(Context context, String resourcePath, String absoluteLibPath);

    public abstract int setVoice(String voice);

    public abstract int getState();

    public abstract int synthesize(SpeakTask task, Object params, SynthesisCallback callback);

    public abstract int setOption(int key, long value);

    public abstract void release();

    public abstract void stop();

    public boolean isInitialize() {
        return initialized;
    }

    public void setState(boolean initialized) {
        this.initialized = initialized;
    }
}
