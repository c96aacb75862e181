/*
 * Wraps a KeyPathDataSource, forwards key-path reads, writes and JSON access to it, and caches the
 * set of top-level keys. The constructor uses a JsonDataSource built with null when no source is
 * given. It installs the registry as the source's callback, which getContext later returns. Writes
 * go through checkField, which uses setValue, or through the updateData chain, which ends in
 * replaceValue inside a trace section.
 */
package jallera;

import trace.TraceSection;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import observable.ObservableJsonObject;
import observable.ObserverRegistry;
import selritra.keypath.KeyPath;
import vl.data.json.JsonDataSource;
import vl.data.json.KeyPathDataSource;
import com.tencent.selritra.easyscript.ScriptContext;

public class JalleRa {
    public Set<String> cachedKeys;
    public final KeyPathDataSource dataProvider;

    public JalleRa(ObserverRegistry registry, KeyPathDataSource dataSource) {
        // Replacing a null source keeps the final dataProvider non-null for every later call.
        if (dataSource == null) {
            dataSource = new JsonDataSource(null);
        }
        this.dataProvider = dataSource;
        dataSource.setCallback(registry);
    }

    public boolean isValid(KeyPath path) {
        return hasData(path);
    }

    /**
     * A path counts as present only when the source returns a non-null value for it; isValid gives
     * the same answer.
     */
    public boolean hasData(KeyPath keyPath) {
        return dataProvider.getValue(keyPath) != null;
    }

    public ObserverRegistry getContext() {
        return dataProvider.getCallback();
    }

    public JSONObject getJsonData() {
        return dataProvider.getJson();
    }

    /**
     * Returns the modified flag of setValue's result, or false when the source returns no result.
     */
    public boolean checkField(KeyPath keyPath, Object obj) {
        KeyPathDataSource.KeyPathResult resultF = dataProvider.setValue(keyPath, obj);
        if (resultF == null) {
            return false;
        }
        return resultF.modified;
    }

    public Object getValue(KeyPath keyPath) {
        return dataProvider.getValue(keyPath);
    }

    public List<Object> getValues(KeyPath keyPath, int i, int i2) {
        return dataProvider.getValues(keyPath, i, i2);
    }

    public Object optValue(String key) {
        JSONObject json = getJsonData();
        return json.opt(key);
    }

    public void bindScript(ScriptContext scriptContext) {
        dataProvider.bindWidget(scriptContext);
    }

    public void onReady(KeyPath path) {
    }

    public void applyJson(JSONObject json) {
        dataProvider.setJson(json);
    }

    public Set<String> getKeys() {
        // Assumes the root value, read with a null path, is an ObservableJsonObject; any other
        // type fails the cast.
        ObservableJsonObject observable = (ObservableJsonObject) dataProvider.getValue(null);
        // consumeChange runs first on every call, so a pending change is consumed even when the
        // cache is still empty. The same Set instance is returned until the next change, and
        // VLBundleDataSource compares these instances by identity to skip re-merging.
        if (observable.consumeChange(true) || cachedKeys == null) {
            Set<String> keys = new HashSet<>();
            Iterator<String> keysItor = observable.keys();
            while (keysItor.hasNext()) {
                keys.add(keysItor.next());
            }
            cachedKeys = keys;
        }
        return cachedKeys;
    }

    public boolean updateData(KeyPath keyPath, Object data){
        return updateDataWithExtra(keyPath, data, null);
    }

    /**
     * The extra argument is ignored; both update entry points end in doUpdateData.
     */
    public boolean updateDataWithExtra(KeyPath keyPath, Object data, Object object2) {
        return doUpdateData(keyPath, data);
    }

    public boolean doUpdateData(KeyPath keyPath, Object data) {
        // The begin and end calls bracket replaceValue, and its result is passed back unchanged.
        TraceSection.beginSection("JalleRa UpdateData");
        boolean bindm = dataProvider.replaceValue(keyPath,data);
        TraceSection.endSection();
        return  bindm;
    }
}
