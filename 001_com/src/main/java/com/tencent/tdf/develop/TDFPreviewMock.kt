/*
 * Forwards card preview hooks to one optional IPreviewMockProvider, which setMockProvider
 * replaces. With no provider, the configurations and event bus are left untouched and data passes
 * through unchanged.
 */
package com.tencent.tdf.develop

import card.CardConfigurations
import card.EventBus
import com.tencent.tdf.develop.api.IPreviewMockProvider
import com.tencent.tdf.develop.api.PreviewMockContext
import org.json.JSONObject

internal object TDFPreviewMock {

    private var mockProvider: IPreviewMockProvider? = null

    fun mockConfigurations(context: PreviewMockContext, configsBuilder: CardConfigurations.CardConfigurationsBuilder) {
        this.mockProvider?.onMockConfigurations(context, configsBuilder)
    }

    /**
     * A set provider's result is returned as is, even null, so the provider can clear old data.
     */
    fun mockData(context: PreviewMockContext, oldData: JSONObject?): JSONObject? {
        if (this.mockProvider == null) {
            return oldData
        }
        return this.mockProvider?.onMockData(context, oldData)
    }

    fun mockEventBus(context: PreviewMockContext, eventBus: EventBus) {
        this.mockProvider?.onMockEvent(context, eventBus)
    }

    fun setMockProvider(mockProvider: IPreviewMockProvider) {
        this.mockProvider = mockProvider
    }
}
