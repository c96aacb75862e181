/*
 * Package-private holder pairing a reflected Field with its CommonApiField annotation, both stored
 * as given.
 */
package com.tencent.niolocationsignal.bean;

import com.tencent.niolocationsignal.annotation.CommonApiField;

import java.lang.reflect.Field;

class MetaCache {
    CommonApiField commonApiField;
    Field field;

    public MetaCache(CommonApiField commonApiField, Field field) {
        this.commonApiField = commonApiField;
        this.field = field;
    }
}
