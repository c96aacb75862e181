/*
 * Parses a key path string into a list of elements, each either a name or a numeric index, and
 * supports editing and comparing such paths. parse walks a CharStream: identifier runs become
 * names, bracketed numbers become index elements, and quoted bracket text becomes names, while
 * dots are skipped. Example: a.b[0] yields the name a, the name b and the index 0. removeAt,
 * appendAll and appendForContext clear the cached parent, which getParent otherwise builds once
 * from all but the last element. equals and startsWith compare elements through FloatUtil.isEqual.
 */
package selritra.keypath;

import com.tencent.selritra.data.keypath.KeyPathWrapper;
import com.tencent.selritra.data.keypath.VLKeyPathElement;
import com.tencent.selritra.vnutil.tool.FloatUtil;
import com.tencent.selritra.vnutil.tool.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class KeyPath {
    public List<VLKeyPathElement> elements = new ArrayList<>();
    /**
     * Cached result of getParent; every edit sets it back to null so that a parent built from
     * older elements is not returned.
     */
    public KeyPath parent = null;
    /**
     * Only the string constructor sets this field.
     */
    public String keyPathString;

    public KeyPath() {
    }

    public KeyPath(String str) {
        this.keyPathString = str;
        parse(str);
    }

    public KeyPath(List<VLKeyPathElement> elements) {
        // Stores the given list reference itself, so later changes to that list show up in this
        // path.
        this.elements = elements;
    }

    public final List<VLKeyPathElement> getElements() {
        return elements;
    }

    public final VLKeyPathElement createElement(String name, boolean isIndex) {
        VLKeyPathElement vlKeyPathElement = null;
        if (isIndex) {
            // Integer.parseInt throws NumberFormatException for non-digit text, such as the x in
            // [x].
            vlKeyPathElement = new VLKeyPathElement(Integer.parseInt(name));
        } else {
            vlKeyPathElement = new VLKeyPathElement(name);
        }
        return vlKeyPathElement;
    }

    public final boolean isOutOfBounds(int index) {
        // Example: with 3 elements the valid indexes are 0 to 2, and both 3 and -1 count as out of
        // bounds.
        return index < 0 || index > elements.size() - 1;
    }

    public VLKeyPathElement getElement(int index) {
        if (isOutOfBounds(index)) {
            return null;
        }
        return elements.get(index);
    }

    public int size() {
        return elements.size();
    }

    public VLKeyPathElement first() {
        if (isEmpty()) {
            return null;
        }
        return getElement(0);
    }

    public VLKeyPathElement last() {
        if (isEmpty()) {
            return null;
        }
        return getElement(elements.size() - 1);
    }

    public boolean isLast(int index) {
        return index == elements.size() - 1;
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    public boolean removeAt(int index) {
        if (isOutOfBounds(index)) {
            return false;
        }
        elements.remove(index);
        parent = null;
        return true;
    }

    public final void parse(String value) {
        // Blank input leaves the path with no elements.
        if (FloatUtil.isBlank(value)) {
            return;
        }
        CharStream charStream = new CharStream(value);
        while (!charStream.isAtEnd()) {
            char c = charStream.peekChar();
            // A letter, digit, underscore or dollar sign starts a name; readUntil in '\0' mode
            // stops at a quote, dot or bracket without consuming it.
            if (Character.isJavaIdentifierPart(c)) {
                String name = readUntil(charStream, '\0');
                addElement(name, false);
                continue;
            }
            switch (c) {
                case '.':
                    charStream.advance();
                    break;
                case '[':
                    charStream.advance();
                    // Quoted form ["key"] or ['key']: the closing quote is consumed with the name,
                    // and then readUntil moves past the ']'.
                    char quote = charStream.peekChar();
                    if (quote == '"' || quote == '\'') {
                        charStream.advance();
                        String name = readUntil(charStream, quote);
                        addElement(name, false);
                        readUntil(charStream, ']');
                    } else {
                        String index = readUntil(charStream, ']');
                        addElement(index, true);
                    }
                    break;
                // Any other character, such as a space, ends parsing and keeps the elements read
                // so far: "a b" yields only a.
                default:
                    charStream.advance();
                    if (LogUtil.level <= 0) {
                        LogUtil.error("VLKeyPath", "Invalid KeyPath: " + value);
                    }
                    return;
            }
        }
    }

    public final void addElement(String name, boolean isIndex) {
        int length = name.length();
        // Empty names, such as the one produced by "[]", add no element.
        if (length == 0) {
            return;
        }

        VLKeyPathElement vlKeyPathElement = createElement(name, isIndex);
        elements.add(vlKeyPathElement);
    }

    public final String readUntil(CharStream charStream, char delimiter) {
        charStream.mark();
        while (!charStream.isAtEnd()) {
            char c = charStream.peekChar();
            // '\0' marks identifier mode, in which the stopping character stays unread so that the
            // switch in parse can handle it.
            if (delimiter == '\0') {
                if (c == '"' || c == '\'' || c == '.' || c == '[' || c == ']') {
                    return charStream.getMarkedText();
                }
            } else if (c == delimiter) {
                String result = charStream.getMarkedText();
                charStream.advance(); // 跳过分隔符
                return result;
            }
            charStream.advance();
        }
        // When the input ends before the delimiter, the rest of the string is returned.
        return charStream.getMarkedText();
    }

    public KeyPath appendAll(KeyPath elements) {
        getElements().addAll(elements.getElements());
        parent = null;
        return this;
    }

    public KeyPath appendForContext(ForContextInfo forContext) {
        // Wraps the loop context as one element; ForContextStack.mergePath places it between the
        // loop's own path and the rest of the path.
        VLKeyPathElement element = new KeyPathWrapper(forContext);
        elements.add(element);
        parent = null;
        return this;
    }

    public KeyPath getParent() {
        if (parent != null) {
            return parent;
        }
        int size = elements.size();
        int newSize = size - 1;
        // Example: [a, b, c] gives the parent [a, b], while [a] or an empty path gives an empty
        // parent.
        if (size <= 1) {
            parent = new KeyPath();
        } else {
            // subList is a view backed by this path's list, not a separate copy.
            parent = new KeyPath(elements.subList(0, newSize));
        }

        return parent;
    }

    public boolean startsWith(KeyPath keyPath) {
        // Returns false for a null prefix or one longer than this path; an empty prefix always
        // matches.
        if (keyPath == null || keyPath.size() > this.size()) {
            return false;
        }
        int size = keyPath.size();
        for (int i = 0; i < size; i++) {
            if (!FloatUtil.isEqual(keyPath.elements.get(i), this.elements.get(i))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof KeyPath) {
            KeyPath keyPath = (KeyPath) object;
            return FloatUtil.isEqual(elements, keyPath.elements);
        }
        return false;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (VLKeyPathElement elem : elements) {
            // Example: a.b[0] prints as "a|b|0|".
            builder.append(elem.isIndex() ? elem.getIndex() : elem.getName()).append("|");
        }
        return builder.toString();
    }
}
