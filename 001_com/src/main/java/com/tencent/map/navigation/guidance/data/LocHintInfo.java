/*
 * Pairs an int location-hint type with the TTS text to speak, compared, hashed and printed by both
 * fields.
 */
package com.tencent.map.navigation.guidance.data;

public class LocHintInfo {
    public int locHintType;

    public String ttsText;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        LocHintInfo that = (LocHintInfo) object;

        if (locHintType != that.locHintType) {
            return false;
        }

        // A null ttsText matches only another null.
        return ttsText != null ? ttsText.equals(that.ttsText) : that.ttsText == null;
    }

    @Override
    public int hashCode() {
        // Example: type 1 with a null text hashes to 31; when the text is set, its hash is added
        // instead of 0.
        int hash = locHintType;
        hash = 31 * hash + (ttsText != null ? ttsText.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "LocHintInfo{" +
                "locHintType=" + locHintType +
                ", ttsText='" + ttsText + '\'' +
                '}';
    }
}
