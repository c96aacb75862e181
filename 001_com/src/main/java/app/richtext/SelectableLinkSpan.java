/*
 * Link span whose text and background colors switch with a selected flag. Selected colors fall
 * back to the normal ones when never set.
 */
package app.richtext;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * 链接Span，可设置选中状态的不同链接文字颜色与背景颜色
 */
abstract public class SelectableLinkSpan extends ClickableSpan {
    public boolean selected = false;
    /**
     * Defaults are blue link text on a transparent background until the setters change them.
     */
    public int linkColor = Color.BLUE;
    public int bgColor = Color.TRANSPARENT;
    /**
     * Boxed so that null means not set, letting the selected getters fall back to linkColor and
     * bgColor.
     */
    public Integer selectedLinkColor, selectedBgColor;

    public int getBgColor() {
        return bgColor;
    }

    public int getLinkColor() {
        return linkColor;
    }

    public int getSelectedBgColor() {
        return selectedBgColor == null ? bgColor : selectedBgColor;
    }

    public int getSelectedLinkColor() {
        return selectedLinkColor == null ? linkColor : selectedLinkColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public void setLinkColor(int linkColor) {
        this.linkColor = linkColor;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectedBgColor(int selectedBgColor) {
        this.selectedBgColor = selectedBgColor;
    }

    public void setSelectedLinkColor(int selectedLinkColor) {
        this.selectedLinkColor = selectedLinkColor;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.bgColor = selected ? getSelectedBgColor() : getBgColor();
        tp.linkColor = selected ? getSelectedLinkColor() : getLinkColor();
        // Links draw without an underline, and the text color follows whichever link color was
        // chosen above.
        tp.setUnderlineText(false);
        tp.setColor(tp.linkColor);
    }
}
