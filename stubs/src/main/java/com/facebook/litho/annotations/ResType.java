// Stands in for the modified Litho build (com.facebook.litho fork, not served): plain component tree, no layout engine.
package com.facebook.litho.annotations;

public enum ResType {
    NONE, STRING, STRING_ARRAY, INT, INT_ARRAY, BOOL, COLOR, DIMEN_SIZE, DIMEN_TEXT, DIMEN_OFFSET, FLOAT, DRAWABLE
}
