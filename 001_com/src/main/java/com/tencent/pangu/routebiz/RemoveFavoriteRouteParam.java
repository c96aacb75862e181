/*
 * Carries the list of favorite route ids to remove. The list is kept by reference, so later
 * changes the caller makes to it show here.
 */
package com.tencent.pangu.routebiz;

import java.util.List;

public class RemoveFavoriteRouteParam {

    private List<String> favoriteRouteIdList;

    public List<String> getFavoriteRouteIdList() {
        return this.favoriteRouteIdList;
    }

    public void setFavoriteRouteIdList(List<String> favoriteRouteIdList) {
        this.favoriteRouteIdList = favoriteRouteIdList;
    }

    /**
     * A null list prints as null.
     */
    public String toString() {
        StringBuilder builder = new StringBuilder("RemoveFavoriteRouteParam{");
        builder.append("favoriteRouteIdList=").append(this.favoriteRouteIdList);
        builder.append('}');
        return builder.toString();
    }
}
