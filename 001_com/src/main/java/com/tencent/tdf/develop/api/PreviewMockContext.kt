package com.tencent.tdf.develop.api

/**
 * @brief
 * Mock上下文，目前包含了模块名和卡片路径
 *
 * @property bundleName 当前模块名
 * @property cardPath 卡片相对路径
 */
data class PreviewMockContext(
  val bundleName: String,
  val cardPath: String
)
