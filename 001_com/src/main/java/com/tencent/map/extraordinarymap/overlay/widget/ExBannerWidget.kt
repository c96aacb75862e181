/*
 * Builds a banner widget whose view is an ExMutablePagView sized from the width and height props.
 * Props arrive through onPropUpdate, and each known key is converted by the base class's opt
 * helpers and stored in a field; nothing is pushed to the view at that point. refreshUI later
 * gathers every item field into a BannerData, hands it to the view and then loads the PAG file
 * from pagUrl. The layout size is read only in onCreateView, so width and height take effect only
 * if they are set before the view is created.
 */
package com.tencent.map.extraordinarymap.overlay.widget

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import com.tencent.map.extraordinarymap.overlay.widget.view.mutable.ExMutablePagView
import com.tencent.map.extraordinarymap.utils.Logger

class ExBannerWidget : BaseCustomWidget() {
    /**
     * banner PAG 视图宽拉伸宽度
     */
    private var width: Int = -1

    /**
     * banner PAG 视图宽拉伸高度
     */
    private var height: Int = -1

    /**
     * banner 配置 PAG动画文件 URL
     */
    private var pagUrl: String = ""

    /**
     * banner item 背景color
     */
    private var itemBg: String = ""

    /**
     * banner item 子项宽度
     */
    private var itemWidth: Int = 340

    /**
     * banner item 子项高度
     */
    private var itemHeight: Int = 48

    /**
     * banner item 子项水平padding值
     */
    private var itemHorizontalPadding: Int = 5

    /**
     * banner item 子项img图片宽度
     */
    private var itemImgWidth: Int = 45

    /**
     * banner item 子项img图片高度
     */
    private var itemImgHeight: Int = 45

    /**
     * true: 圆形，false:方形
     */
    private var itemImgCircleShape: Boolean = true

    /**
     * item-txt-map
     */
    private var itemTxtMap: Map<String, String>? = mapOf()

    /**
     * banner item text 字体大小
     */
    private var itemTxtSize: Int = 24

    /**
     * banner item text 字体颜色
     */
    private var itemTxtColor: String = "#000000"

    /**
     * item-img-src-map
     */
    private var itemImgSrcMap: Map<String, String>? = mapOf()

    override val tag: String
        get() = TAG

    /**
     * Layout params are built from width and height as they stand now; a later width or height
     * prop updates the field but does not resize this view in this class.
     */
    override fun onCreateView(context: Context): View {
        Logger.d(TAG, "onCreateView create ExMutablePagView")
        val pagView = ExMutablePagView(context)
        val param = ViewGroup.LayoutParams(width, height)
        pagView.layoutParams = param
        return pagView
    }

    override fun onMountView(view: View) {
        Logger.d(TAG, "onMountView, this: " + this + ", mountView: " + view)
        super.onMountView(view)
    }

    /**
     * The superclass runs first, then a matching key overwrites exactly one field, and unknown
     * keys are ignored here. New values only reach the view on the next refreshUI.
     */
    override fun onPropUpdate(propertyKey: String, propertyValue: Any) {
        super.onPropUpdate(propertyKey, propertyValue)
        when (propertyKey) {
            WIDTH -> {
                width = optInt(TAG, propertyKey, propertyValue)
            }

            HEIGHT -> {
                height = optInt(TAG, propertyKey, propertyValue)
            }

            BANNER_PAG_URL -> {
                pagUrl = optString(TAG, propertyKey, propertyValue)
            }

            ITEM_BG -> {
                itemBg = optString(TAG, propertyKey, propertyValue)
            }

            ITEM_WIDTH -> {
                itemWidth = optInt(TAG, propertyKey, propertyValue)
            }

            ITEM_HEIGHT -> {
                itemHeight = optInt(TAG, propertyKey, propertyValue)
            }

            ITEM_HORIZONTAL_PADDING -> {
                itemHorizontalPadding = optInt(TAG, propertyKey, propertyValue)
            }

            ITEM_IMG_WIDTH -> {
                itemImgWidth = optInt(TAG, propertyKey, propertyValue)
            }

            ITEM_IMG_HEIGHT -> {
                itemImgHeight = optInt(TAG, propertyKey, propertyValue)
            }

            ITEM_IMG_SHAPE -> {
                itemImgCircleShape = optBoolean(TAG, propertyKey, propertyValue)
            }

            ITEM_TXT_MAP -> {
                itemTxtMap = optStringMap(TAG, propertyKey, propertyValue)
            }

            ITEM_TXT_SIZE -> {
                itemTxtSize = optInt(TAG, propertyKey, propertyValue)
            }

            ITEM_TXT_COLOR -> {
                itemTxtColor = optStringColor(TAG, propertyKey, propertyValue)
            }

            ITEM_IMG_SRC_MAP -> {
                itemImgSrcMap = optStringMap(TAG, propertyKey, propertyValue)
            }
        }
    }

    /**
     * Only logs and does not call the superclass version.
     */
    override fun onUnmountView(view: View) {
        Logger.d(TAG, "onUnmountView ")
    }

    /**
     * The mounted view is cast to ExMutablePagView with as, which throws ClassCastException for
     * any other view type; onCreateView always returns that type.
     */
    override fun refreshUI(mountedView: View) {
        super.refreshUI(mountedView)
        Logger.d(TAG, "refreshUI ")

        val pagView = mountedView as ExMutablePagView
        // A snapshot of the current item fields, where itemBg is passed as itemBgUrl and the text
        // color is turned into an int.
        val bannerData = ExMutablePagView.BannerData(
            itemBgUrl = itemBg,
            itemWidth = itemWidth,
            itemHeight = itemHeight,
            itemHorizontalPadding = itemHorizontalPadding,
            itemImgWidth = itemImgWidth,
            itemImgHeight = itemImgHeight,
            itemImgCircleShape = itemImgCircleShape,
            itemImgSrcMap = itemImgSrcMap!!,
            itemTxtSize = itemTxtSize,
            itemTxtColor = Color.parseColor(itemTxtColor),
            itemTxtMap = itemTxtMap!!
        )
        // Banner data is updated before load is called, so it is already in place when loading
        // starts; load then runs on every refresh with the same fixed arguments besides the URL.
        pagView.updateBannerData(bannerData)
        pagView.load(pagUrl, 0, true, 0, null, 1, true)
    }

    companion object {

        const val TAG = "DSL_ExBannerWidget"

        /**
         * Each prop key below is a name matched in onPropUpdate; BANNER_PAG_URL is the plain "url"
         * key.
         */
        const val WIDTH = "width"

        const val HEIGHT = "height"

        const val BANNER_PAG_URL = "url"

        const val ITEM_BG = "item-bg"

        const val ITEM_WIDTH = "item-width"

        const val ITEM_HEIGHT = "item-height"

        const val ITEM_HORIZONTAL_PADDING = "item-horizontal-padding"

        const val ITEM_IMG_WIDTH = "item-img-width"

        const val ITEM_IMG_HEIGHT = "item-img-height"

        const val ITEM_IMG_SHAPE = "item-img-shape"

        const val ITEM_TXT_MAP = "item-txt-map"

        const val ITEM_TXT_SIZE = "item-txt-size"

        const val ITEM_TXT_COLOR = "item-txt-color"

        const val ITEM_IMG_SRC_MAP = "item-img-src-map"

    }

}
