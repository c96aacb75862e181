/*
 * Holds one commute destination (home or company, chosen by type) with its favorite point, a
 * recommendation flag and the summary of the last route calculated to it. Building an instance
 * also writes the recommendation flag into shared preferences, so construction has a lasting side
 * effect. updateFavorite swaps in a new favorite, keeps the previous one and drops the cached
 * route. The caller then attaches a fresh RouteInfo and update time, and isExpired judges
 * freshness from that time.
 */
package com.tencent.navibiz.entry.commuteview;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.navicommon.bean.poi.FavoritePoi;
import com.tencent.navicommon.utils.LocalDataStoreUtils;
import com.tencent.pangu.mapbase.common.RouteEvent;
import com.tencent.map.extraordinarymap.utils.ContextHolder;

import java.util.ArrayList;
import java.util.Objects;

public class CommuteData {
    private int type;
    private FavoritePoi favoritePoi;
    private boolean isRecommendMode = false;
    private RouteInfo routeInfo;
    /**
     * Starts at construction time, so a new instance with no route yet is not expired until five
     * minutes have passed.
     */
    private long lastUpdateTime = System.currentTimeMillis();
    private FavoritePoi lastFavoritePoi;
    /**
     * Set to true whenever updateFavorite replaces the favorite. It starts true, so a fresh
     * instance counts as changed.
     */
    public boolean isFavoriteChanged = true;

    public CommuteData(int type, FavoritePoi favoritePoi, boolean isRecommendMode) {
        this.type = type;
        this.favoritePoi = favoritePoi;
        this.isRecommendMode = isRecommendMode;
        // Stored under the key "isRecommendMode" on every construction, so the most recently built
        // instance decides the stored value.
        LocalDataStoreUtils.putSP(ContextHolder.getContext(), "isRecommendMode", isRecommendMode);
    }

    public FavoritePoi getFavoritePoi() {
        return favoritePoi;
    }

    public RouteInfo getRouteInfo() {
        return routeInfo;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof CommuteData)) {
            return false;
        }

        CommuteData data = (CommuteData) obj;
        return this.type == data.type &&
                this.isRecommendMode == data.isRecommendMode &&
                Objects.equals(this.favoritePoi, data.favoritePoi);
    }

    public int getType() {
        return type;
    }

    /**
     * A first favorite is stored directly. isFavoriteChange then compares it with itself and
     * returns false, so the second block does not run.
     */
    public void updateFavorite(FavoritePoi favoritePoi) {
        if (this.favoritePoi == null) {
            this.favoritePoi = favoritePoi;
            this.lastFavoritePoi = null;
            this.routeInfo = null;
            this.isFavoriteChanged = true;
        }
        if (isFavoriteChange(favoritePoi)) {
            // The outgoing favorite is kept in lastFavoritePoi. The route is cleared so an ETA for
            // the old destination is not attached to the new one.
            this.lastFavoritePoi = this.favoritePoi;
            this.favoritePoi = favoritePoi;
            this.routeInfo = null;
            this.isFavoriteChanged = true;
        }
    }

    public boolean isExpired() {
        // 300000 ms is five minutes, and the comparison is strict. With an update at t, a check at
        // t+300000 gives false and a check at t+300001 gives true.
        return (System.currentTimeMillis() - this.getLastUpdateTime() > 300000L);
    }

    /**
     * Compares with the current favorite. It falls back to poiName when poiId
     * is empty, and a null name there throws.
     */
    private boolean isFavoriteChange(@NonNull FavoritePoi newFavorite) {
        // A null new favorite counts as a change. updateFavorite(null) therefore moves the current
        // favorite into lastFavoritePoi, sets the favorite to null and clears the route.
        if (null == newFavorite || null == this.favoritePoi) {
            return true;
        }
        if (TextUtils.isEmpty(newFavorite.poiId)) {
            return !newFavorite.poiName.equals(this.favoritePoi.poiName);
        }
        // When poiId is present, only ids are compared. A point with the same id but a new name is
        // not a change.
        return !newFavorite.poiId.equals(this.favoritePoi.poiId);
    }

    public boolean isRecommended() {
        return isRecommendMode;
    }

    public void setRouteInfo(RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CommuteData{" +
                "type=" + type +
                ", favoritePoi=" + favoritePoi +
                ", isRecommendMode=" + isRecommendMode +
                ", mLastUpdateTime=" + lastUpdateTime +
                ", compareTime=" + (System.currentTimeMillis() - lastUpdateTime) +
                ", mLastFavoritePoi=" + lastFavoritePoi +
                ", isFavoriteChange=" + isFavoriteChanged +
                '}';
    }

    /**
     * Summary of the first planned route: ETA in seconds, length and its route events. The
     * constructor stores the given list itself, not a copy of it.
     */
    public static class RouteInfo {
        private int firstEtaSeconds;
        private int length;
        private ArrayList<RouteEvent> routeEvents;

        public RouteInfo(int firstEtaSeconds, int length, ArrayList<RouteEvent> routeEvents) {
            this.firstEtaSeconds = firstEtaSeconds;
            this.length = length;
            this.routeEvents = routeEvents;
        }

        public int getFirstEtaSeconds() {
            return firstEtaSeconds;
        }

        public int getLength() {
            return length;
        }

        public ArrayList<RouteEvent> getRouteEvents() {
            return routeEvents;
        }

        @Override
        public String toString() {
            return "RouteInfoBean{" +
                    "firstEtaSeconds=" + firstEtaSeconds +
                    ", length=" + length +
                    ", routeEvents=" + routeEvents +
                    '}';
        }
    }
}
