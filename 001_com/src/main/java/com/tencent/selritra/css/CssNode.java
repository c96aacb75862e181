/*
 * Read-only view of a styled element used for selector matching and style caching, plus
 * setPseudoState to toggle its pseudo-class state.
 */
package com.tencent.selritra.css;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Set;

import lorvorix.StyleNode;

public interface CssNode {
    /**
     * CssMatchItem uses this as its stylesByKey cache key, while getNodeId keys VLCss.matchCache.
     */
    int getHashKey();

    long getNodeId();

    @NonNull
    Set<String> getAttributeNames();

    @NonNull
    String getTagName();

    @NonNull
    String getType();

    @NonNull
    List<String> getClassList();

    @Nullable
    String getId();

    @Nullable
    String getAttribute(@NonNull String key);

    @Nullable
    CssNode getParentCssNode();

    @NonNull
    StyleNode getStyleData();

    void setPseudoState(boolean active, boolean batchChild);
}
