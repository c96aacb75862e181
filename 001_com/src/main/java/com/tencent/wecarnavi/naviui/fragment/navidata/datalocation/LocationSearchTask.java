/*
 * Chooses the storage location for navigation data off the caller's thread and saves it, with its
 * resolved path, into the controller's shared DataLocationStore. A checked location wins;
 * otherwise a location at the external storage directory is used. If the store still has no data
 * path afterwards, the first external-storage location from the store's list is set, loading the
 * list first if it is empty. The optional listener is told when the work is done, from
 * onPostExecute.
 */
package com.tencent.wecarnavi.naviui.fragment.navidata.datalocation;

import android.os.Environment;
import android.text.TextUtils;

import com.tencent.wecarnavi.navisdk.utils.task.TNAsyncTask;

import java.util.Iterator;

public final class LocationSearchTask extends TNAsyncTask {
    final DataLocationController controller;
    final DataLocationController.OnFinishListener listener;

    /**
     * The controller must not be null because doInBackground reads its store; the listener may be
     * null.
     */
    public LocationSearchTask(DataLocationController controller, DataLocationController.OnFinishListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        StorageLocation location;
        DataLocationStore dataLocationStore = this.controller.store;
        Iterator<StorageLocation> iterator = dataLocationStore.getAllLocations().iterator();
        // Prefer a checked location, otherwise the last one on the external storage
        StorageLocation fallback = null;
        // Example: unchecked A at the external storage directory, then unchecked B elsewhere. A
        // becomes the fallback, and B is reset to that fallback, so A is chosen. If nothing is
        // checked and no path matches, location stays null.
        while (true) {
            if (!iterator.hasNext()) {
                location = fallback;
                break;
            }
            location = iterator.next();
            if (location.checked) {
                break;
            }
            if (!location.path.equals(Environment.getExternalStorageDirectory().getAbsolutePath())) {
                location = fallback;
            }
            fallback = location;
        }
        String locationPath = DataLocationStore.resolvePath(location);
        dataLocationStore.setLocation(location, locationPath);
        // Checked again after setLocation, since the chosen location can still leave the data path
        // empty.
        if (TextUtils.isEmpty(this.controller.store.getDataPath())) {
            DataLocationStore currentStore = this.controller.store;
            if (currentStore.locations.size() <= 0) {
                currentStore.loadLocations();
            }
            Iterator<StorageLocation> externalIterator = currentStore.locations.iterator();
            StorageLocation externalLocation;
            // Takes the first location at the external storage directory, unlike the loop above,
            // which keeps the last one; the result is null when none matches.
            do {
                if (!externalIterator.hasNext()) {
                    externalLocation = null;
                    break;
                }
                externalLocation = externalIterator.next();
            } while (!externalLocation.path.equals(Environment.getExternalStorageDirectory().getAbsolutePath()));
            String externalPath = DataLocationStore.resolvePath(externalLocation);
            this.controller.store.setLocation(externalLocation, externalPath);
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute(result);
        // A null listener just skips the notice.
        if (this.listener != null) {
            this.listener.onFinish();
        }
    }
}
