/*
 * Loads a record from a file path and turns it into a CardContext. getBundle opens the file, reads
 * a RootTable through StreamUtils and then closes the stream. It returns null and writes a trace
 * entry when the file cannot be opened or the record carries a non-zero error code. On success
 * each part of the record is wrapped in its adapter: config as a CardNodeImpl tree, header as
 * CardLayoutImpl, bounds as PathInfo, size as CardPropInfo, the meta label parsed as a JSONObject,
 * and the item list flattened by readProperties.
 */
package app.card.impl;

import bundle.BundleProvider;
import card.CardContext;

import com.tencent.selritra.vnutil.tool.LogUtil;

import schema.IdTable;
import schema.KeyedNameTable;
import schema.RootTable;

import streams.StreamUtils;

import trace.TraceReporter;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CardInfoBuilder implements BundleProvider {
    @Override
    public CardContext getBundle(String path) {
        FileInputStream fileInputStream;
        try {
            fileInputStream = new FileInputStream(path);
        } catch (IOException e) {
            e.printStackTrace();
            // The open failure goes to the create-card trace with a fixed error code before
            // returning null, so callers must handle a null bundle.
            TraceReporter.getCreateCardTrace().putExtra("exception_message", e.toString()).putExtra("error_code", String.valueOf(125));
            return null;
        }
        RootTable root;
        try {
            root = StreamUtils.readRecord(fileInputStream);
        } finally {
            try {
                fileInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        int errorCode = StreamUtils.getErrorCode(root);
        if (errorCode != 0) {
            if (LogUtil.level <= 2) {
                LogUtil.info("VLFBCardInfoBuilder", "build failed, errorCode = " + errorCode);
            }
            TraceReporter.getCreateCardTrace().putExtra("error_code", String.valueOf(errorCode));
            return null;
        }
        JSONObject schem=null;
        // Schema JSON is optional: a missing meta table, a missing label or a label that fails to
        // parse all leave schem null instead of failing the build.
        try {
            IdTable idTable = root.getMeta();
            if (idTable != null) {
                String label = idTable.label();
                if (label != null) {
                    schem = new JSONObject(label);
                }
            }
        } catch (Exception e2) {
        }
        return new CardContext(new CardNodeImpl(root.getConfig()), schem, new CardLayoutImpl(root.getHeader()), new PathInfo(root.getBounds()), new CardPropInfo(root.getSize()), readProperties(root));
    }


    /**
     * Maps each item name to its label. With zero items it returns the shared empty map, which
     * cannot be modified. A repeated name keeps the label of the later item.
     */
    public final Map<String,String> readProperties(RootTable root) {
        int count=root.getItemCount();
        if (count == 0) {
            return Collections.emptyMap();
        }
        Map<String,String> map=new HashMap<>(count);
        for (int i=0; i < count; i++) {
            KeyedNameTable item = root.getItem(i);
            map.put(item.name(), item.label());
        }
        return map;
    }
}
