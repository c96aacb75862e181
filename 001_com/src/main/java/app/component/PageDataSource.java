/*
 * Backs a component page's data with a JSON store that the enclosing node writes into. Values
 * passed as raw observable hosts are stored as they are. Their keys are remembered so bindScript
 * can drop them from the JSON before the script binds. Values passed as JSON are converted before
 * they are stored.
 */
package app.component;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.selritra.easyscript.ScriptContext;
import com.tencent.selritra.vnutil.tool.FloatUtil;
import com.tencent.selritra.vnutil.tool.LogUtil;

import java.util.HashSet;
import java.util.Set;

import observable.ObservableHost;
import observable.ObservableJsonObject;
import observable.ObserverRegistry;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import vl.data.json.KeyPathDataSource;
import jallera.VLBundleDataSource;
import jallera.VLChildDataSource;

public class PageDataSource extends VLBundleDataSource {

    /**
     * Keys whose current value was stored as a raw ObservableHost. A later JSON write of the same
     * key takes it out again.
     */
    public final Set<String> removedKeys = new HashSet<>();

    public PageDataSource(
            ObserverRegistry observerRegistry,
            KeyPathDataSource jsonDataProvider,
            @Nullable VLChildDataSource childDataProvider,
            VLBundleDataSource initialDataProvider
    ) {
        super(observerRegistry, jsonDataProvider, childDataProvider);
    }

    /**
     * Keys are removed before super.bindScript runs. The store from getJsonData must be an
     * ObservableJsonObject.
     */
    @Override
    public void bindScript(ScriptContext scriptContext) {
        //移除以原始可观察对象存放的数据
        JSONObject jsonObject = ((ObservableJsonObject) getJsonData()).getJson();
        for (String key : removedKeys) {
            jsonObject.remove(key);
        }

        super.bindScript(scriptContext);
    }

    public final Object toJsonCompatible(Object value) {
        // Callbacks are suspended during the conversion and resumed afterwards. Values that are
        // neither arrays nor objects come back unchanged.
        dataProvider.getCallback().suspend();

        Object res;
        if (value instanceof JSONArray) {
            res = FloatUtil.convertArray((JSONArray) value);
        } else if (value instanceof JSONObject) {
            res = FloatUtil.convertObject((JSONObject) value);
        } else res = value;

        dataProvider.getCallback().resume();
        return res;
    }

    public void putPageData(String key, Object value, boolean asJson) {
        // Empty or null keys are ignored, and a JSONException from the store is logged, not
        // thrown.
        if (TextUtils.isEmpty(key)) return;

        if (value instanceof ObservableHost && !asJson) {
            removedKeys.add(key);
        } else {
            removedKeys.remove(key);
        }

        Object putValue = asJson ? toJsonCompatible(value) : value;
        try {
            getJsonData().put(key, putValue);
        } catch (JSONException e) {
            LogUtil.errorWithException("VLComponentPageDataSource", "", e);
        }
    }

}
