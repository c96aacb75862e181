package com.tencent.pangu.mapbase.common;

/**
 * Whether a route is saved as favourite, and its favourite id.
 */
public class FavoriteRoute {
    private int hasFavorite;
    private String favoriteId;

    public int getHasFavorite() {
        return hasFavorite;
    }

    public void setHasFavorite(int hasFavorite) {
        this.hasFavorite = hasFavorite;
    }

    public String getFavoriteId() {
        return favoriteId;
    }

    public void setFavoriteId(String favoriteId) {
        this.favoriteId = favoriteId;
    }
}
