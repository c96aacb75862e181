/*
 * Holds the opCode strings that are read into Request.command, one per debugging operation such as
 * card selection, screen sharing, DOM inspection, node highlighting, hot reload and JS logging.
 */
package com.tencent.tdf.develop.command

internal object Commands {

  /**
   * Codes are strings rather than numbers, and 7, 11 and 19 to 29 are not defined here.
   */
  const val CODE_SELECT_CARD = "1"
  const val CODE_CARD_LIST = "2"
  const val CODE_START_SCREEN_SHARE = "3"
  const val CODE_CLOSE_SCREEN_SHARE = "4"
  const val CODE_FETCH_CARD_DATA = "5"
  const val CODE_NODE_ATTRIBUTES = "6"
  const val CODE_DOM_TREE = "8"
  const val CODE_FETCH_SCREEN_SHARE = "9"
  const val CODE_REFRESH_JS_LOG = "10"
  const val CODE_START_HIGHLIGHT_NODE = "12" // 高亮操作
  const val CODE_END_HIGHLIGHT_NODE = "13" // 取消高亮操作
  const val CODE_REFRESH_MODULE = "14"
  const val CODE_HOT_RELOAD_CARD = "15"
  const val CODE_UPDATE_CARD_DATA = "16"
  const val CODE_FETCH_APP_INFO = "17"
  const val CODE_JS_EXCEPTION = "18"
  const val CODE_ENABLE_JS_DEBUG = "31"
  const val CODE_OPEN_PREVIEW_PAGE = "30" // 卡片调试窗口一键打开预览页

}
