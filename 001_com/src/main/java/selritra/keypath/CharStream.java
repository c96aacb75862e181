/*
 * Cursor over a string for KeyPath parsing: advance moves one character, and mark plus
 * getMarkedText return the span read since the mark.
 */
package selritra.keypath;

public class CharStream {
    public final String source;
    public int position;
    public int markStart;
    public final int length;

    public CharStream(String source) {
        this.source = source;
        this.length = source.length();
    }

    public boolean isAtEnd() {
        return position >= length;
    }

    public void mark() {
        this.markStart = position;
    }

    public String getMarkedText() {
        // Returns an empty string when nothing was read since the mark.
        return markStart < position ? source.substring(markStart, position) : "";
    }

    public char peekChar() {
        // There is no bounds check here, so callers test isAtEnd first.
        return source.charAt(position);
    }

    public void advance() {
        position++;
    }
}
