/*
 * Reads an XML resource into a map from wording keys to texts. Each element's name attribute is
 * paired with the first text event that follows it. Parse errors are logged, and the entries read
 * up to that point are still returned. The parser is always closed.
 */
package com.tencent.wecarnavi.navisdk.fastui.asr.wording;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 解析语音文案xml：每个带name属性的元素为一条文案，键为前缀加name，值为元素文本
 */
public final class WordingXmlParser {
    private static final String TAG = "WordingXmlParser";

    private WordingXmlParser() {
    }

    public static Map<String, String> parseXml(Context context, int xmlResId, String keyPrefix) {
        Map<String, String> wordings = new HashMap<>();
        XmlResourceParser parser = context.getResources().getXml(xmlResId);
        try {
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getAttributeValue(null, "name");
                    // Every start tag sets the key again, so an unnamed tag drops a pending name.
                    key = name == null ? null : keyPrefix + name;
                } else if (event == XmlPullParser.TEXT && key != null) {
                    // Text is trimmed, e.g. "  Turn left \n" is stored as "Turn left". A later
                    // element with the same key overwrites the earlier one.
                    wordings.put(key, parser.getText().trim());
                    key = null;
                }
            }
        } catch (Exception e) {
            LogUtils2.logException(TAG, "parseXml " + xmlResId, e);
        } finally {
            parser.close();
        }
        return wordings;
    }
}
