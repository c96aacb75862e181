package voice;

/**
 * A user-created voice chosen for speech: its name and display color, the voice name and
 * introduction page, the background image (url, or a resource while it loads) and the audition
 * audio url.
 */
public class TtsConfig2 {
    public String name;
    public String color;
    public String voiceName;
    public String introduceUrl;
    public String bgResUrl;
    public int bgResId;
    public String audioTestUrl;

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getAudioTestUrl() {
        return audioTestUrl;
    }
}
