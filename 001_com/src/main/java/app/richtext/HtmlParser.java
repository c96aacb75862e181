/*
 * Turns an HTML string into styled text. When the config allows and the string has no '<', it is
 * returned unchanged. Otherwise a new TagSoup parser is given the shared schema and handed to
 * HtmlToSpannedConverter, which does the conversion.
 */
package app.richtext;

import android.text.TextUtils;

import com.tencent.tdf.css.ITDFHtmlTextStyleParser;

import config.HtmlConfig;

import org.ccil.cowan.tagsoup.HTMLSchema;
import org.ccil.cowan.tagsoup.Parser;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;

public class HtmlParser {
    
    /**
     * Retains all of the known HTML elements and attributes; no reason to create new
     * objects every time.
     */
    public static class ParserHolder {
        public static final HTMLSchema parser = new HTMLSchema();
        
        public static HTMLSchema getParser() {
            return parser;
        }
    }
    
    public static CharSequence fromHtml(String html, ITDFHtmlTextStyleParser textStyleParser) {
        if (HtmlConfig.skipPlainTextParsing() && !containsHtmlTags(html)) {
            return html;
        }
        // A new Parser is made for each call; only the schema object is shared through
        // ParserHolder.
        Parser xmlReader = new Parser();
        try {
            // Either SAX exception is rethrown unchecked if TagSoup refuses the schema property.
            xmlReader.setProperty("http://www.ccil.org/~cowan/tagsoup/" + "properties/schema", ParserHolder.getParser());
        } catch (SAXNotRecognizedException e) {
            throw new RuntimeException(e);
        } catch (SAXNotSupportedException e) {
            throw new RuntimeException(e);
        }
        HtmlToSpannedConverter c = new HtmlToSpannedConverter(html, xmlReader, textStyleParser);
        return c.convert();
    }
    
    /**
     * Any '<' counts as markup, so text like "a < b" still goes through the parser; null or empty
     * gives false.
     */
    public static boolean containsHtmlTags(String html) {
        return !TextUtils.isEmpty(html) && html.contains("<");
    }
    
}
