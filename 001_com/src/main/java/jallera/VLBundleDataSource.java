/*
 * Extends the key-path data model so that paths under the "vlbundle" key are answered by a child
 * source, while other paths use this model's own data. getValue, getValues and optValue pick their
 * target through findChildForData or findBundleByName. They fall back to the inherited behaviour
 * when no child applies. getKeys returns this model's keys merged with the child's.
 */
package jallera;

import androidx.annotation.Nullable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

import observable.ObserverRegistry;
import selritra.keypath.KeyPath;
import vl.data.json.KeyPathDataSource;

public class VLBundleDataSource extends JalleRa {
    /**
     * These two fields hold the key sets seen at the last merge, compared by identity to detect
     * change.
     */
    public Set<String> lastChildKeys;
    public Set<String> lastSourceKeys;
    public Set<String> mergedKeys;
    /**
     * findChildForData matches this as a path prefix; findBundleByName checks the same name as a
     * plain string.
     */
    public static final KeyPath BUNDLE_KEY = new KeyPath("vlbundle");
    public final VLChildDataSource childSource;

    public VLBundleDataSource(ObserverRegistry registry, KeyPathDataSource dataSource, @Nullable VLChildDataSource childSource) {
        super(registry, dataSource);
        this.childSource = childSource;
    }

    @Override
    public Object getValue(KeyPath keyPath) {
        JalleRa bundleModel = findChildForData(keyPath);
        if (bundleModel != null) {
            return bundleModel.getValue(keyPath);
        }
        return super.getValue(keyPath);
    }

    @Override
    public List<Object> getValues(KeyPath keyPath, int i, int i2) {
        JalleRa bundleModel = findChildForData(keyPath);
        if (bundleModel != null) {
            return bundleModel.getValues(keyPath, i, i2);
        }
        return super.getValues(keyPath, i, i2);
    }

    @Override
    public Object optValue(String key) {
        JalleRa bundleModel = findBundleByName(key);
        // Only the exact key "vlbundle" reads from the child's JSON; every other key reads this
        // model's JSON.
        JSONObject json = bundleModel != null ? bundleModel.getJsonData() : getJsonData();
        return json.opt(key);
    }

    @Override
    public Set<String> getKeys() {
        Set<String> keys = super.getKeys();
        // Without a child source only this source's own keys apply.
        if (childSource == null) {
            return keys;
        }
        Set<String> childrenKeys = childSource.getKeys();
        // Both inner getKeys calls return their cached Set until data changes, so an identity
        // check tells whether the merge is stale; on the first call lastSourceKeys is null, so the
        // merge is built.
        if (keys != lastSourceKeys || childrenKeys != lastChildKeys) {
            lastSourceKeys = keys;
            lastChildKeys = childrenKeys;
            mergedKeys = new HashSet<>(keys);
            mergedKeys.addAll(childrenKeys);
        }
        return mergedKeys;
    }

    public VLChildDataSource getChildSource() {
        return childSource;
    }

    public final JalleRa findBundleByName(String key) {
        if ("vlbundle".equals(key)) {
            // A null childSource also yields null here, so callers fall back to this model's own
            // data.
            return childSource;
        }
        return null;
    }

    public final JalleRa findChildForData(KeyPath keyPath) {
        if (keyPath != null && keyPath.startsWith(BUNDLE_KEY)) {
            // With no child source this returns null and every path is served from this model's
            // own data.
            return childSource;
        }
        return null;
    }
}
