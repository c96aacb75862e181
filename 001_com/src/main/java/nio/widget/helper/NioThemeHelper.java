/*
 * Switches the system between night on, night off and automatic night mode, records the choice in
 * a per-user system setting, and lists the themes a theme content provider publishes.
 * applyThemeProvider stores the mode and, except for the automatic case, calls applyTheme;
 * getThemeId reads the stored value back. applyTheme notifies the window manager, looked up once
 * and kept in a static field, before asking UiModeManager for the new night mode.
 * querySupportThemes turns each provider row into an Entry, which decodes its thumbnail and detail
 * images from file paths as it is built.
 */
package nio.widget.helper;

import android.app.UiModeManager;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.IWindowManager;

import java.util.ArrayList;
import java.util.List;

import nio.providers.ThemeStore;

public class NioThemeHelper {

    private static final String TAG = "NioThemeHelper";

    private static IWindowManager sWindowManager;

    public static class Entry {
        private String id;
        private String name;
        private String detail;
        private String thumbnail;
        private Bitmap detailBitmap;
        private Bitmap thumBitmap;

        /**
         * Returns null instead of a bitmap for an empty path, a file that fails to decode, or an
         * image with zero width or height, so callers must handle a missing picture.
         */
        private Bitmap decodeBitmap(String path) {
            if (TextUtils.isEmpty(path)) {
                return null;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path);
            if (bitmap == null) {
                Log.e(TAG, "decodeBitmap fail path:" + path);
                return null;
            }
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            if (width == 0 || height == 0) {
                Log.e(TAG, "decodeBitmap width:" + width + ", height:" + height + " is invalid.");
                return null;
            }
            return bitmap;
        }

        public Entry(String id, String name, String thumbnail, String detail) {
            this.id = id;
            this.name = name;
            this.detail = detail;
            this.thumbnail = thumbnail;
            // Both images are decoded in the constructor, so building an Entry reads two files;
            // the no-argument constructor leaves every field null.
            this.thumBitmap = decodeBitmap(thumbnail);
            this.detailBitmap = decodeBitmap(detail);
        }


        public Entry() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Bitmap getDetailBitmap() {
            return detailBitmap;
        }

        public void setDetailBitmap(Bitmap detailBitmap) {
            this.detailBitmap = detailBitmap;
        }

        public Bitmap getThumBitmap() {
            return thumBitmap;
        }

        public void setThumBitmap(Bitmap thumBitmap) {
            this.thumBitmap = thumBitmap;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }
    }

    public static void applyTheme(Context context, int mode) {
        final UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        int targetMode;
        // Mode 0 maps to night on, 1 to night off, 2 to automatic, and any other value falls back
        // to night on.
        final int modeType = Integer.parseInt("0");
        if(modeType == mode){
            targetMode = UiModeManager.MODE_NIGHT_YES;
        }else if(Integer.parseInt("1") == mode){
            targetMode = UiModeManager.MODE_NIGHT_NO;
        }else if(Integer.parseInt("2") == mode){
            targetMode = UiModeManager.MODE_NIGHT_AUTO;
        }else{
            targetMode = UiModeManager.MODE_NIGHT_YES;
        }
        final int currentMode = uiModeManager.getNightMode();
        // Returning early when the mode already matches means the window manager is not notified
        // for a change that would not happen.
        if(currentMode == targetMode){
            Log.e(TAG, "applyTheme same mode " + currentMode);
            return ;
        }

        // A RemoteException here is only printed; the night mode is still set afterwards.
        try {
            if(getWindowManager() != null){
                getWindowManager().startOrContinueChangeTheme();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        uiModeManager.setNightMode(targetMode);
        Log.d(TAG, " applyTheme " + mode);
    }

    public static void applyThemeProvider(Context context, int mode) {
        // Only 0, 1 and 2 are accepted; for 2 the current mode is left untouched and only the
        // setting is written, while 0 and 1 are applied first and then stored.
        if(mode < 0 || mode > 2){
            return;
        }
        if(Integer.parseInt("2")!= mode){
            applyTheme(context, mode);
        }
        // The value is written for user 0 under the same key that getThemeId reads.
        boolean result = Settings.System.putIntForUser(context.getContentResolver(), "theme_switch_automatic", mode, 0);
        Log.d(TAG, " applyThemeProvider " + mode +" result " + result);
    }

    public static int getThemeId(Context context){
        // Falls back to 0 when the setting has never been written for user 0.
        final int id = Settings.System.getIntForUser(context.getContentResolver(), "theme_switch_automatic", Integer.parseInt("0"), 0);
        return id;
    }

    private static IWindowManager getWindowManager() {
        // The window manager interface is looked up once and reused on later calls.
        if (sWindowManager != null) {
            return sWindowManager;
        }
        sWindowManager = IWindowManager.Stub.asInterface(ServiceManager.getService(Context.WINDOW_SERVICE));
        return sWindowManager;
    }

    public static List<Entry> querySupportThemes(Context context){
        List<Entry> list = new ArrayList<Entry>();
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ThemeStore.ThemeColumns.CONENT_URI_CLUSTER, null, null, null, null);

            while (cursor != null && cursor.moveToNext()){
                final String id = cursor.getString(cursor.getColumnIndex("theme_id"));
                final String name = cursor.getString(cursor.getColumnIndex("theme_name"));
                final String thumbnail = cursor.getString(cursor.getColumnIndex("theme_thumbnail"));
                final String detail = cursor.getString(cursor.getColumnIndex("theme_detail"));
                list.add(new Entry(id, name, thumbnail, detail));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally{
            if(cursor != null){
                cursor.close();
            }
        }
        return list;
    }
}
