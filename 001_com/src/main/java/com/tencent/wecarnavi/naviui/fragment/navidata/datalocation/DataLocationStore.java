/*
 * Lists mounted storage volumes as places for offline data and saves the chosen data directory
 * path in private SharedPreferences. getAllLocations fills the cached list through loadLocations,
 * which marks a volume checked when the saved path lies under it. resolvePath creates the
 * directory on a volume, and setLocation updates the checked flags and saves the path.
 */
package com.tencent.wecarnavi.naviui.fragment.navidata.datalocation;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.text.TextUtils;

import com.tencent.navicommon.utils.AppUtils;
import com.tencent.wecarnavi.navisdk.utils.common.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 离线数据目录：已挂载的存储列表，选中的数据目录保存在SharedPreferences中
 */
public final class DataLocationStore {
    private static final String PREFS = "data_location";
    private static final String KEY_DATA_PATH = "data_path";
    /**
     * Cached volumes, reused until loadLocations is called again, so new mounts are not seen
     * before that.
     */
    final List<StorageLocation> locations = new ArrayList<>();

    private static SharedPreferences prefs() {
        return AppUtils.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public String getDataPath() {
        return prefs().getString(KEY_DATA_PATH, "");
    }

    public List<StorageLocation> getAllLocations() {
        // The list is also empty when no volume is mounted, and then each call rescans.
        if (locations.isEmpty()) {
            loadLocations();
        }
        return locations;
    }

    public void loadLocations() {
        locations.clear();
        String dataPath = getDataPath();
        StorageManager sm = (StorageManager) AppUtils.getContext().getSystemService(Context.STORAGE_SERVICE);
        for (StorageVolume volume : sm.getStorageVolumes()) {
            File dir = volume.getDirectory();
            // Volumes with no directory, or not mounted read-write, are skipped.
            if (dir != null && Environment.MEDIA_MOUNTED.equals(volume.getState())) {
                String path = dir.getAbsolutePath();
                // Prefix match: a saved path of /storage/ABCD-1234/offline checks the volume
                // /storage/ABCD-1234.
                locations.add(new StorageLocation(path, !TextUtils.isEmpty(dataPath) && dataPath.startsWith(path)));
            }
        }
    }

    /**
     * 存储上的离线数据目录；存储为空或目录建不起来时为""
     */
    public static String resolvePath(StorageLocation location) {
        if (location == null) {
            return "";
        }
        // Only the last name segment of the app's offline data path is reused, under the volume
        // root.
        File dir = new File(location.path, new File(StorageUtils.getAppOfflineDataPath()).getName());
        return (dir.isDirectory() || dir.mkdirs()) ? dir.getAbsolutePath() : "";
    }

    public void setLocation(StorageLocation location, String dataPath) {
        for (StorageLocation l : locations) {
            // Reference equality, so a location not taken from this list unchecks every entry.
            l.checked = l == location;
        }
        // Null is saved as empty, which getDataPath also returns when nothing has been saved.
        prefs().edit().putString(KEY_DATA_PATH, dataPath == null ? "" : dataPath).apply();
    }
}
