/**
 * Stand-in for the offline TTS SDK's synthesis callback: receives each synthesized audio chunk.
 */
package tts.sdk.core.engine;

import tts.sdk.core.PlayItem;

public interface SynthesisCallback {
    void onSynthesized(PlayItem item);
}
