/*
 * Nullable data fields of a generic view: id, image URL, clickability, z-order, mutability.
 */
package com.tencent.map.extraordinarymap.overlay.widget

/**
 * 通用View的数据接口
 *
 */
interface ExView {

    var uniqueId: Int?
    var imgUrl: String?
    var isViewClickable: Boolean?
    var zOrder: Int?
    var isMutable: Boolean?
}
