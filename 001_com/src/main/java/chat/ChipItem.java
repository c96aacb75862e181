/*
 * Mutable chip model with label text and selected and enabled flags; select marks it selected and
 * returns the same object for chaining, and enabled starts false.
 */
package chat;

import androidx.annotation.Nullable;

public class ChipItem {
    public String text;
    public boolean selected;
    public boolean enabled;

    public ChipItem(String text) {
        this.text = text;
    }

    public ChipItem select() {
        selected = true;
        return this;
    }

    @Nullable
    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
