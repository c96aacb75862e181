/*
 * Builds styled text from HTML as a SAX ContentHandler. convert registers this object with the
 * reader; characters appends text, and each supported start tag drops a zero-length marker span at
 * the current end. The matching end tag finds the newest marker of its kind and replaces it with
 * real style spans over everything appended since. A font tag places one marker per attribute plus
 * a FontMarker listing them, and a link places a LinkMarker holding its href and colors. Colors,
 * sizes and gradients are resolved through the supplied style parser, and paragraph spans are
 * tidied before the text is returned.
 */
package app.richtext;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ParagraphStyle;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.text.style.UnderlineSpan;

import com.tencent.tdf.css.ITDFHtmlTextStyleParser;
import com.tencent.selritra.vnutil.tool.LogUtil;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * This class processes HTML strings into displayable styled text.
 * Not all HTML tags are supported.
 */
public class HtmlToSpannedConverter implements ContentHandler {
    
    /**
     * Six size multipliers, falling by 0.1 from 1.5 to 1.
     */
    public static final float[] HEADING_SCALES = {
            1.5f, 1.4f, 1.3f, 1.2f, 1.1f, 1f,
    };
    public String html;
    /**
     * Output buffer; markers live here during parsing and are swapped for style spans at end tags.
     */
    public SpannableStringBuilder spannedText;
    public XMLReader xmlReader;
    /**
     * Each pattern is compiled by its getter on first use and then shared by every converter.
     */
    public static Pattern colorPattern;
    public static Pattern backgroundColorPattern;
    public static Pattern activeColorPattern;
    public static Pattern activeBackgroundColorPattern;
    /**
     * Supplies color parsing, unit conversion and gradient parsing.
     */
    public ITDFHtmlTextStyleParser styleParser;

    public HtmlToSpannedConverter(String source, Parser parser, ITDFHtmlTextStyleParser textStyleParser) {
        html = source;
        spannedText = new SpannableStringBuilder();
        xmlReader = parser;
        styleParser = textStyleParser;
    }

    public Spanned convert() {
        xmlReader.setContentHandler(this);
        try {
            // TagSoup calls back into this object for every element and text chunk, filling
            // spannedText.
            xmlReader.parse(new InputSource(new StringReader(html)));
        } catch (IOException e) {
            // We are reading from a string. There should not be IO problems.
            throw new RuntimeException(e);
        } catch (SAXException e) {
            // A parse failure aborts the whole conversion instead of returning partial text.
            throw new RuntimeException(e);
        }

        // Fix flags and range for paragraph-type markup.
        Object[] obj = spannedText.getSpans(0, spannedText.length(), ParagraphStyle.class);
        for (int i = 0; i < obj.length; i++) {
            int start = spannedText.getSpanStart(obj[i]);
            int end = spannedText.getSpanEnd(obj[i]);

            // If the last line of the range is blank, back off by one.
            if (end - 2 >= 0) {
                // Example: a span ending just after "text\n\n" is cut to end after the first
                // newline, leaving the blank line out.
                if (spannedText.charAt(end - 1) == '\n' && spannedText.charAt(end - 2) == '\n') {
                    end--;
                }
            }

            // A span that has shrunk to zero width is removed instead of being set again.
            if (end == start) {
                spannedText.removeSpan(obj[i]);
            } else {
                // SPAN_PARAGRAPH requires the range to sit on line boundaries, which is why the
                // end was trimmed first.
                spannedText.setSpan(obj[i], start, end, Spannable.SPAN_PARAGRAPH);
            }
        }

        return spannedText;

    }

    /**
     * Tag names match case-insensitively; any other tag adds no marker, and its text stays
     * unstyled.
     */
    public final void handleStartTag(String tag, Attributes attributes) {
        if (tag.equalsIgnoreCase("b")) {
            appendSpan(spannedText, new BoldMarker());
        } else if (tag.equalsIgnoreCase("i")) {
            appendSpan(spannedText, new ItalicMarker());
        } else if (tag.equalsIgnoreCase("font")) {
            handleFontTag(spannedText, attributes);
        } else if (tag.equalsIgnoreCase("u")) {
            appendSpan(spannedText, new UnderlineMarker());
        } else if (tag.equalsIgnoreCase("s")) {
            appendSpan(spannedText, new StrikethroughMarker());
        } else if (tag.equalsIgnoreCase("a")) {
            handleLinkTag(spannedText, attributes);
        }
    }
    
    public static <T> T getLastSpan(Spanned text, Class<T> kind) {
        // This knows that the last returned object from getSpans()
        // will be the most recently added.
        T[] objs = text.getSpans(0, text.length(), kind);
        // Null when no marker of this kind is open, so a stray end tag does nothing.
        if (objs.length == 0) {
            return null;
        } else {
            return objs[objs.length - 1];
        }
    }
    
    /**
     * Replaces a marker with real spans from the marker's position to the current end; e.g. a
     * marker at 3 with text length 8 gives spans over 3..8. If no text was added since the marker,
     * only the marker is removed. All spans passed share the same range.
     */
    public static void setSpans(Spannable text, Object mark, Object... spans) {
        int where = text.getSpanStart(mark);
        text.removeSpan(mark);
        int len = text.length();
        if (where != len) {
            for (Object span : spans) {
                text.setSpan(span, where, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }
    
    /**
     * Getting the newest marker means nested tags of the same kind close innermost first.
     */
    public static void applySpan(Editable text, Class kind, Object repl) {
        int len = text.length();
        Object obj = getLastSpan(text, kind);
        if (obj != null) {
            setSpans(text, obj, repl);
        }
    }

    public final void applyLinkSpan(Editable text) {
        LinkMarker marker = getLastSpan(text, LinkMarker.class);
        // A link without an href gets no span.
        if (marker == null || marker.href == null) {
            return;
        }
        // Only colors that were given are applied: the Integer colors are null when unset, and the
        // background colors use 0 for unset.
        SelectableLinkSpan span = new LinkSpan2(marker.href);
        if (marker.color != null) {
            span.setLinkColor(marker.color);
        }
        if (marker.backgroundColor != 0) {
            span.setBgColor(marker.backgroundColor);
        }
        if (marker.activeColor != null) {
            span.setSelectedLinkColor(marker.activeColor);
        }
        if (marker.activeBackgroundColor != 0) {
            span.setSelectedBgColor(marker.activeBackgroundColor);
        }
        setSpans(text, marker, span);
    }

    /**
     * SPAN_MARK_MARK keeps the zero-length marker at its position while text is appended after it,
     * so setSpans later reads the start of the tagged text.
     */
    public static void appendSpan(Editable text, Object mark) {
        int len = text.length();
        text.setSpan(mark, len, len, Spanned.SPAN_MARK_MARK);
    }
    
    /**
     * Closes only the markers that the innermost open font tag opened; each of them becomes its
     * own span, so one font tag can produce several spans over the same range.
     */
    public static void applyFontSpans(Editable text) {
        FontMarker font = getLastSpan(text, FontMarker.class);
        if (font == null) {
            return;
        }
        // The FontMarker is removed first; each marker it lists is then closed on its own.
        text.removeSpan(font);
        FontFaceMarker fontFace = font.get(FontFaceMarker.class);
        if (fontFace != null) {
            Typeface typeface = TypefaceRegistry.getTypeface(fontFace.fontFace);
            Object returnVal = null;
            // TypefaceSpan accepts a Typeface object only from API 28; otherwise, or when no
            // provider resolves the name, the face string is used as a family name.
            if (typeface != null && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.P) {
                returnVal = new TypefaceSpan(typeface);
            } else {
                returnVal = new TypefaceSpan(fontFace.fontFace);
            }
            setSpans(text, fontFace, returnVal);
        }
        ForegroundColorMarker fg = font.get(ForegroundColorMarker.class);
        if (fg != null) {
            setSpans(text, fg, new ForegroundColorSpan(ForegroundColorMarker.getColor(fg)));
        }
        BackgroundColorMarker bg = font.get(BackgroundColorMarker.class);
        if (bg != null) {
            setSpans(text, bg, new BackgroundColorSpan(BackgroundColorMarker.getColor(bg)));
        }
        AbsoluteSizeMarker absoluteSize = font.get(AbsoluteSizeMarker.class);
        if (absoluteSize != null) {
            setSpans(text, absoluteSize, new AbsoluteSizeSpan(AbsoluteSizeMarker.getSize(absoluteSize)));
        }
        
        ColorStateMarker colorStateMarker = font.get(ColorStateMarker.class);
        if (colorStateMarker != null) {
            int start = ColorStateMarker.getStart(colorStateMarker);
            // The gradient span is given the text it covers, from the length recorded when the tag
            // opened up to the current end.
            CharSequence content = text.subSequence(start, text.length());
            LinearGradientSpan span = ColorStateMarker.getColorState(colorStateMarker);
            span.setText(content);
            setSpans(text, colorStateMarker, ColorStateMarker.getColorState(colorStateMarker));
        }
    }
    
    public static Pattern getColorPattern() {
        if (colorPattern == null) {
            // The whitespace-or-start prefix keeps this from matching inside "background-color" or
            // "active-color". Example: " color: #ff0000" captures "#ff0000".
            colorPattern = Pattern.compile("(?:\\s+|\\A)color\\s*:\\s*(\\S*)\\b");
        }
        return colorPattern;
    }
    
    public static Pattern getBackgroundColorPattern() {
        if (backgroundColorPattern == null) {
            backgroundColorPattern = Pattern.compile("(?:\\s+|\\A)background-color\\s*:\\s*(\\S*)\\b");
        }
        return backgroundColorPattern;
    }
    
    public static Pattern getActiveColorPattern() {
        if (activeColorPattern == null) {
            activeColorPattern = Pattern.compile("(?:\\s+|\\A)active-color\\s*:\\s*(\\S*)\\b");
        }
        return activeColorPattern;
    }
    
    public static Pattern getActiveBackgroundColorPattern() {
        if (activeBackgroundColorPattern == null) {
            activeBackgroundColorPattern = Pattern.compile("(?:\\s+|\\A)active-background-color\\s*:\\s*(\\S*)\\b");
        }
        return activeBackgroundColorPattern;
    }
    
    /**
     * The style is split on ';' and each declaration is tried against the patterns in turn, first
     * match winning; a later declaration of the same property overwrites an earlier one. A missing
     * href still gets a marker.
     */
    public final void handleLinkTag(Editable text, Attributes attributes) {
        String href = attributes.getValue("", "href");
        LinkMarker marker = new LinkMarker(href);
        String style = attributes.getValue("", "style");
        if (style != null) {
            String[] styleAttributes = style.split(";", 0);
            for (String attribute : styleAttributes) {
                Matcher colorMatcher = getColorPattern().matcher(attribute);
                if (colorMatcher.find()) {
                    String color = colorMatcher.group(1);
                    // Example: the declaration "color:red" captures "red", which the style parser
                    // turns into an int.
                    marker.color = parseColor(color);
                } else {
                    Matcher backgroundColorMatcher = getBackgroundColorPattern().matcher(attribute);
                    if (backgroundColorMatcher.find()) {
                        String bgColor = backgroundColorMatcher.group(1);
                        marker.backgroundColor = parseColor(bgColor);
                    } else {
                        Matcher activeColorMatcher = getActiveColorPattern().matcher(attribute);
                        if (activeColorMatcher.find()) {
                            String activeColor = activeColorMatcher.group(1);
                            marker.activeColor = parseColor(activeColor);
                        } else {
                            Matcher activeBgColorMatcher = getActiveBackgroundColorPattern().matcher(attribute);
                            if (activeBgColorMatcher.find()) {
                                String activeBgColor = activeBgColorMatcher.group(1);
                                marker.activeBackgroundColor = parseColor(activeBgColor);
                            }
                        }
                    }
                }
            }
        }
        appendSpan(text, marker);
    }
    
    /**
     * Each non-empty attribute gets its own zero-length marker at the current end and is listed in
     * a FontMarker appended last. Closing the tag therefore finds exactly these markers, even when
     * font tags nest.
     */
    public final void handleFontTag(Editable spannedText, Attributes attributes) {
        String color = attributes.getValue("", "color");
        String bgColor = attributes.getValue("", "background-color");
        String fontSize = attributes.getValue("", "size");
        String fontFace = attributes.getValue("", "face");
        FontMarker font = new FontMarker();
        
        if (!TextUtils.isEmpty(color)) {
            // A value the style parser reads as a gradient becomes a ColorStateMarker; for
            // anything else parse gives null and the value is read as one color.
            LinearGradientSpan colorState = LinearGradientSpan.parse(color, styleParser);
            if (colorState != null) {
                ColorStateMarker marker = new ColorStateMarker(spannedText.length(), colorState);
                appendSpan(spannedText, marker);
                font.markers.add(marker);
            } else {
                int action = parseColor(color);
                ForegroundColorMarker marker = new ForegroundColorMarker(action);
                appendSpan(spannedText, marker);
                font.markers.add(marker);
            }
        }
        if (!TextUtils.isEmpty(bgColor)) {
            int action = parseColor(bgColor);
            BackgroundColorMarker marker = new BackgroundColorMarker(action);
            appendSpan(spannedText, marker);
            font.markers.add(marker);
        }
        if (!TextUtils.isEmpty(fontSize)) {
            // The size is converted to pixels here, so AbsoluteSizeSpan later gets a pixel value.
            int size = toPixels(fontSize);
            AbsoluteSizeMarker marker = new AbsoluteSizeMarker(size);
            appendSpan(spannedText, marker);
            font.markers.add(marker);
        }
        
        if (!TextUtils.isEmpty(fontFace)) {
            FontFaceMarker marker = new FontFaceMarker(fontFace);
            appendSpan(spannedText, marker);
            font.markers.add(marker);
        }
        appendSpan(spannedText, font);
    }
    
    /**
     * A bare number is taken as dp: e.g. "14" is sent on as "14dp", while "14sp" passes unchanged.
     * Null or empty gives 0.
     */
    public final int toPixels(String fontSize) {
        int px = 0;
        if (fontSize != null && fontSize.length() != 0) {
            char lastChar = fontSize.charAt(fontSize.length() - 1);
            if (Character.isDigit(lastChar)) {
                fontSize = fontSize + "dp";
                LogUtil.debug("HtmlToSpannedConverter", "convertUnitToPx input=" + fontSize);
            }
            
            px = styleParser.convertUnitToPx(fontSize);
        }
        return px;
    }
    
    public final int parseColor(String color) {
        return styleParser.parseColor(color);
    }
    
    /**
     * Each supported end tag swaps the newest open marker of its kind for a real span; an end tag
     * with no open marker does nothing.
     */
    public final void handleEndTag(String tag) {
        if (tag.equalsIgnoreCase("b")) {
            applySpan(spannedText, BoldMarker.class, new StyleSpan(Typeface.BOLD));
        } else if (tag.equalsIgnoreCase("i")) {
            applySpan(spannedText, ItalicMarker.class, new StyleSpan(Typeface.ITALIC));
        } else if (tag.equalsIgnoreCase("font")) {
            applyFontSpans(spannedText);
        } else if (tag.equalsIgnoreCase("u")) {
            applySpan(spannedText, UnderlineMarker.class, new UnderlineSpan());
        } else if (tag.equalsIgnoreCase("s")) {
            applySpan(spannedText, StrikethroughMarker.class, new StrikethroughSpan());
        } else if (tag.equalsIgnoreCase("a")) {
            applyLinkSpan(spannedText);
        }
    }
    
    public void setDocumentLocator(Locator locator) {
    }
    
    public void startDocument() throws SAXException {
    }
    
    public void endDocument() throws SAXException {
    }
    
    public void startPrefixMapping(String prefix, String uri)
            throws SAXException {
    }
    
    public void endPrefixMapping(String prefix)
            throws SAXException {
    }
    
    public void startElement(String uri, String localName, String qName, Attributes attributes)
            throws SAXException {
        // Only the local name is used, so namespace prefixes play no part in matching.
        handleStartTag(localName, attributes);
    }
    
    public void endElement(String uri, String localName, String qName)
            throws SAXException {
        handleEndTag(localName);
    }
    
    public void characters(char ch[], int start, int length)
            throws SAXException {
        // Each appended chunk widens the range that any still-open marker will cover when its tag
        // closes.
        StringBuilder sb = new StringBuilder();
        sb.append(ch, start, length);
        spannedText.append(sb);
    }
    
    /**
     * Whitespace the parser reports as ignorable is dropped, not appended.
     */
    public void ignorableWhitespace(char ch[], int start, int length)
            throws SAXException {
    }
    
    public void processingInstruction(String target, String data)
            throws SAXException {
    }
    
    public void skippedEntity(String name)
            throws SAXException {
    }
    
    /**
     * Empty marker classes serve only as types for getLastSpan to search by.
     */
    public static class BoldMarker {
    }
    
    public static class ItalicMarker {
    }
    
    public static class UnderlineMarker {
    }
    
    public static class StrikethroughMarker {
    }
    
    public static class BackgroundColorMarker {
        public int color;
        
        public BackgroundColorMarker(int color) {
            this.color = color;
        }
        
        public static int getColor(BackgroundColorMarker marker) {
            return marker.color;
        }
    }
    
    public static class ForegroundColorMarker {
        public int color;
        
        public ForegroundColorMarker(int color) {
            this.color = color;
        }
        
        public static int getColor(ForegroundColorMarker marker) {
            return marker.color;
        }
    }
    
    public static class AbsoluteSizeMarker {
        /**
         * Already in pixels, converted by toPixels.
         */
        public int size;
        
        public AbsoluteSizeMarker(int size) {
            this.size = size;
        }
        
        public static int getSize(AbsoluteSizeMarker marker) {
            return marker.size;
        }
    }
    
    public static class FontFaceMarker {
        
        public String fontFace;
        
        public FontFaceMarker(String fontFace) {
            this.fontFace = fontFace;
        }
    }
    
    /**
     * Zero-width marker of one font tag, holding the markers that this tag opened.
     */
    public static class FontMarker {
        /**
         * Filled in order: color, background color, size, face.
         */
        public List<Object> markers = new ArrayList<>();

        /**
         * Returns the first marker of the requested type or null; handleFontTag adds at most one
         * of each type per tag.
         */
        public <T> T get(Class<T> kind) {
            for (Object marker : markers) {
                if (kind.isInstance(marker)) {
                    return kind.cast(marker);
                }
            }
            return null;
        }
    }
    
    public static class ColorStateMarker {
        /**
         * Text length when the font tag opened, the same position as the marker itself.
         */
        public int start;
        public LinearGradientSpan colorState;
        
        public ColorStateMarker(int start, LinearGradientSpan colorState) {
            this.start = start;
            this.colorState = colorState;
        }
        
        public static int getStart(ColorStateMarker marker) {
            return marker.start;
        }
        
        public static LinearGradientSpan getColorState(ColorStateMarker marker) {
            return marker.colorState;
        }
    }
    
    public static class LinkMarker {
        
        /**
         * The Integer colors are null when not set; the int background colors use 0 for unset.
         */
        public Integer color;
        
        public Integer activeColor;
        
        public int backgroundColor;
        
        public int activeBackgroundColor;
        
        public String href;
        
        public LinkMarker(String href) {
            this.href = href;
        }
    }

}
