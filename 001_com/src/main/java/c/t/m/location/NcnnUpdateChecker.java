/*
 * Update checker for NCNN model modules. It supplies the preference keys, resource URL and storage
 * objects that the base checker uses, and it compares local modules with a stored list of bad
 * modules. `parseServerResponse` stores the raw JSON under "MCUS" and, when the status is "0",
 * builds a string of the components that need updating. Each entry has the form
 * "compId,compVer,compName,size,md5,;". Outcomes and errors are also written under "MCUS":
 * "ncnn_upbd" after a bad-module match, and "pe," plus the exception text after a parse error.
 */
package c.t.m.location;

import android.content.Context;

import storage.ModelLoadSource;
import location2.LocationServiceManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NcnnUpdateChecker extends BaseUpdateChecker {

    public NcnnUpdateChecker(Context context) {
        super(context);
    }

    @Override
    public String getModuleType() {
        return "NCNN";
    }

    @Override
    public String getModuleInfoKey() {
        return "SP_NCNN_MODULE_INFO";
    }

    @Override
    public String getLastCheckTimeKey() {
        return "SP_NCNN_LAST_CHECK_TIME";
    }

    @Override
    public String getBadFileKey() {
        return "SP_NCNN_BAD_FILE_INFO";
    }

    @Override
    public String getTypeName() {
        return "NCNN_hp";
    }

    @Override
    public String getResourceUrl() {
        // Built from the current `UrlConfig.csHost` on each call.
        return UrlConfig.csHost + "/resource_desc?resource_desc";
    }

    @Override
    public ModelStore createStore(Context context) {
        return new SharedPrefStore(context);
    }

    @Override
    public ModelLoadSource getStorage(Context context) {
        return LocationServiceManager.getInstance(context);
    }

    @Override
    public List<NcnnModelEntry> parseModules(String s) {
        // Parsing and serializing both go through `ModelListKeyBuilder`, and `checkBadModules`
        // uses this to read the stored bad-file string.
        return ModelListKeyBuilder.parseList(this.context, s);
    }

    @Override
    public String serializeModules(List<NcnnModelEntry> list) {
        return ModelListKeyBuilder.toKeyString(list);
    }

    /**
     * A module is considered only if it is non-null and known to `StorageUtil` or
     * `ModuleRegistry`. It counts as bad when a bad entry has the same id and version and an
     * equal, non-null md5, and the first such match returns true.
     */
    public final boolean containsBadModule(List<NcnnModelEntry> modules, List<NcnnModelEntry> badModules) {
        for (NcnnModelEntry module : modules) {
            if (module == null || !StorageUtil.isKnownModule(module.id) && !ModuleRegistry.contains(module.id)) {
                continue;
            }
            for (NcnnModelEntry badModule : badModules) {
                if (badModule == null || module.id != badModule.id || module.version != badModule.version) {
                    continue;
                }
                String md5 = module.md5;
                if (md5 != null && md5.equals(badModule.md5)) {
                    if (Logger2.isEnabled()) {
                        Logger2.debug("NcnnCheckUpdateImpl", "Found bad NCNN module: " + module.id + ", md5: " + module.md5);
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean checkBadModules(List<NcnnModelEntry> list) {
        if (list != null && !list.isEmpty()) {
            final String loadedModulesString = StorageUtil.getString(this.context, this.getBadFileKey(), "preference_default");
            if (loadedModulesString != null && !loadedModulesString.equals("preference_default")) {
                if (Logger2.isEnabled()) {
                    Logger2.debug("NcnnCheckUpdateImpl", "NCNN badFileStr: " + loadedModulesString);
                }
                final List<NcnnModelEntry> list2 = this.parseModules(loadedModulesString);
                if (list2 != null && !list2.isEmpty()) {
                    final boolean containsBadModule = this.containsBadModule(list, list2);
                    if (Logger2.isEnabled()) {
                        Logger2.debug("NcnnCheckUpdateImpl", "NCNN has bad modules: " + containsBadModule);
                    }
                    if (containsBadModule) {
                        this.getStorage(this.context).put("MCUS", "ncnn_upbd");
                        return true;
                    }
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public ModelLoadSource getDefaultStorage() {
        return LocationServiceManager.getDefaultInstance();
    }

    @Override
    public String parseServerResponse(String s, List<NcnnModelEntry> list) {
        String string = "";
        try {
            final JSONObject jsonObject = new JSONObject(s);
            String str = "MCUS";
            final String statusValue = jsonObject.getString("status");
            // The raw response is stored before the status is checked, so it is saved even when no
            // update follows.
            this.getStorage(this.context).put(str, s);
            // Any status other than "0" falls through and returns null.
            if (statusValue.equals("0")) {
                if (Logger2.isEnabled()) {
                    Logger2.debug("NcnnCheckUpdateImpl", "NCNN need to update from server !!");
                }

                final JSONArray compList = jsonObject.getJSONArray("compList");
                for (int i = 0; i < compList.length(); ++i) {
                    final JSONObject jsonObject2 = compList.getJSONObject(i);
                    int compId = jsonObject2.getInt("compId");
                    String compVer = jsonObject2.getString("compVer");
                    String md5 = jsonObject2.getString("md5");
                    long compSize = jsonObject2.getLong("size");
                    String compName = jsonObject2.getString("compName");

                    // Components already up to date are skipped; if every component is skipped,
                    // the result is an empty string rather than null.
                    if (this.isUpToDate(compId, md5, compSize, compName, list)) {
                        if (Logger2.isEnabled()) {
                            Logger2.info("NcnnCheckUpdateImpl", "NCNN comp from server is already new, skip: " + compId + "," + compVer + "," + compName + "," + compSize + "," + md5);
                        }
                    } else {
                        // For example compId 5, version "1.2", name "m", size 100 and md5 "ab"
                        // give "5,1.2,m,100,ab,;".
                        final String format = compId + "," + compVer + "," + compName + "," + compSize + "," + md5 + ",;";
                        // A repeated entry makes the whole response be treated as invalid, and
                        // null is returned.
                        if (string.contains(format)) {
                            if (Logger2.isEnabled()) {
                                Logger2.info("NcnnCheckUpdateImpl", "NCNN server response error, comp is repeat: " + format);
                            }
                            return null;
                        }
                        string += format;
                    }
                }
                return string;
            }
        } catch (Exception e) {
            if (Logger2.isEnabled()) {
                Logger2.info("NcnnCheckUpdateImpl", e);
            }

            // Missing keys or bad JSON end here; newlines become commas so the stored "pe," record
            // stays on one line, and null is returned.
            String message = e.toString();
            if (message != null && message.contains("\n")) {
                message = message.replaceAll("\n", ",");
            }
            this.getStorage(this.context).put("MCUS", "pe," + message);
        }
        return null;
    }
}
