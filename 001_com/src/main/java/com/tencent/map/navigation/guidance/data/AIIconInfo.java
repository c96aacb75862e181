/*
 * Pairs an icon URL with an int scene code, compared and hashed by both fields, so duplicate icons
 * in an AIDialogInfo list compare equal.
 */
package com.tencent.map.navigation.guidance.data;

public class AIIconInfo {

    /**
     * icon所属的场景
     */
    public int scene;
    /**
     * icon的url地址
     */
    public String url;

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }

        AIIconInfo that = (AIIconInfo) object;

        if (scene != that.scene) {
            return false;
        }

        // A null url matches only another null url.
        return url != null ? url.equals(that.url) : that.url == null;
    }

    @Override
    public int hashCode() {
        // Example: scene 3 with a null url hashes to 31*3+0 = 93.
        int hash = scene;
        hash = 31 * hash + (url != null ? url.hashCode() : 0);
        return hash;
    }

    @Override
    public String toString() {
        return "AIIconInfo{" +
                "scene=" + scene +
                ", url=" + url +
                '}';
    }
}
