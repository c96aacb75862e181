package com.tencent.tdf.develop.api

import card.CardConfigurations
import card.EventBus
import org.json.JSONObject

/**
 * @brief
 * 设计器侧可以使用MockProvider的能力，Mock环境相关数据
 */
interface IPreviewMockProvider {

  /**
   * @brief
   * 在运行环境初始化前配置基础信息
   *
   * @param context 上下文信息
   * @param configsBuilder 配置Builder
   */
  fun onMockConfigurations(context: PreviewMockContext, configsBuilder: CardConfigurations.CardConfigurationsBuilder) {
  }

  /**
   * @brief
   * 配置Mock数据
   *
   * @param context 上下文信息
   * @param oldData 原始数据
   *
   * @return 新的数据
   */
  fun onMockData(context: PreviewMockContext, oldData: JSONObject?): JSONObject? {
    // Returning oldData unchanged means the card keeps its original data; returning null passes
    // null on as the new data.
    return oldData
  }

  /**
   * @brief
   * Mock事件
   *
   * @param context 上下文信息
   * @param eventBus 事件总线
   */
  fun onMockEvent(context: PreviewMockContext, eventBus: EventBus) {}
}
