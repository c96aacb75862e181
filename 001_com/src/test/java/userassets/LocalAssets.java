/*
 * Replaces the repository's user-assets service with an in-memory dynamic proxy, so tests can
 * save, remove and read assets without the native engine. Entries live in a map from domain to a
 * map from business key to entry.
 */
package userassets;

import com.tencent.tsdm.usercenter.IUserAssetsService;
import com.tencent.tsdm.usercenter.userassets.DataEntry;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The native user-assets store (natives answer nothing on the host): it keeps each entry under its
 * domain and business key, as the engine's local store does, behind the app's UserAssetsRepository.
 */
public final class LocalAssets {
    private LocalAssets() {
    }

    public static void install() {
        // A new map on each call, captured by the handler, so every install starts from an empty
        // store.
        Map<String, Map<String, DataEntry>> store = new HashMap<>();
        UserAssetsRepository.getInstance().userAssetsService = (IUserAssetsService) Proxy.newProxyInstance(
                LocalAssets.class.getClassLoader(), new Class[]{IUserAssetsService.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "updateLocalAssets":
                            DataEntry entry = (DataEntry) args[0];
                            // A LinkedHashMap keeps a domain's entries in first-save order; saving
                            // again under the same key replaces the entry in place.
                            store.computeIfAbsent(entry.domain, d -> new LinkedHashMap<>()).put(entry.busiKey, entry);
                            return null;
                        case "removeLocalAssets":
                            DataEntry gone = (DataEntry) args[0];
                            // For an unknown domain the remove runs on a throwaway map, so nothing
                            // changes.
                            store.getOrDefault(gone.domain, new HashMap<>()).remove(gone.busiKey);
                            return null;
                        case "getLocalAssets":
                            // Returns a new list of the domain's entries, empty for an unknown
                            // domain; changing that list does not touch the store.
                            return new ArrayList<>(store.getOrDefault((String) args[0], new HashMap<>()).values());
                        default:
                            // Every other method returns false if its return type is boolean,
                            // otherwise null.
                            return method.getReturnType() == boolean.class ? false : null;
                    }
                });
    }
}
