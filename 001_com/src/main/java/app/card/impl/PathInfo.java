/*
 * Copies a NameTable's name and tag into label and path. A null route leaves both null, so callers
 * of getLabel and getPath must handle null.
 */
package app.card.impl;

import app.source.PathProvider;

import schema.NameTable;

public class PathInfo implements PathProvider {
    public final String title;

    public final String path;

    public PathInfo(NameTable route) {
        if (route != null) {
            this.title = route.getName();
            this.path = route.getTag();
            return;
        }
        this.title = null;
        this.path = null;
    }

    @Override
    public String getLabel() {
        return this.title;
    }

    @Override
    public String getPath() {
        return this.path;
    }
}
