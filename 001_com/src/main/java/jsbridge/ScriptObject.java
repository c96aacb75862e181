package jsbridge;

import com.tencent.selritra.easyscript.ScriptContext;

import org.json.JSONObject;

import java.util.Map;

import app.script.ScriptValue;
import jallera.VLBundleDataSource;
import script.api.DataStorage;
import selritra.keypath.KeyPath;

/**
 * The card's data object as scripts see it: reads and writes go to the card's data source.
 */
public class ScriptObject implements DataStorage {
    public final VLBundleDataSource dataSource;
    public final ScriptContext context;

    public ScriptObject(VLBundleDataSource dataSource, ScriptContext context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    @Override
    public Object get(String key) {
        return dataSource.getValue(new KeyPath(key));
    }

    /**
     * A script value is copied into plain JSON first, since the caller releases it after set.
     */
    @Override
    public void set(String key, Object value) {
        Object data = value instanceof ScriptValue ? ScriptContext.toJavaValue((ScriptValue) value) : value;
        dataSource.updateData(new KeyPath(key), data);
    }

    @Override
    public boolean has(String key) {
        return dataSource.hasData(new KeyPath(key));
    }

    @Override
    public Object ownKeys() {
        ScriptValue keys = context.newArray();
        for (String key : dataSource.getKeys()) {
            keys.push(key);
        }
        return keys;
    }

    @Override
    public Object toJSON() {
        JSONObject json = dataSource.getJsonData();
        return ScriptContext.evalObject(context.getEngine(), json != null ? json.toString() : null);
    }

    @Override
    public void loadData(JSONObject data) {
        dataSource.applyJson(data);
    }

    /**
     * Writes each field of data into the data source and hands self back to the script.
     */
    @Override
    public ScriptValue dispatch(ScriptValue self, ScriptValue data) {
        for (Map.Entry<String, Object> entry : ScriptContext.toMap(data).entrySet()) {
            dataSource.updateData(new KeyPath(entry.getKey()), entry.getValue());
        }
        return self;
    }

    /**
     * Drops the bindings the data source holds in the script engine.
     */
    @Override
    public void release() {
        dataSource.bindScript(context);
    }
}
