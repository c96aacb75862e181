/*
 * Answers a request with the cards in the top activity that are at least partly visible on screen,
 * as a JSON array of string maps. Visible views are snapshotted concurrently. Each result merges
 * the card's debug id, bundle id and URL with its snapshot data. A view is dropped if its snapshot
 * is null or its current card is not a TDFCard.
 */
package com.tencent.tdf.develop.handler

import android.graphics.Rect
import com.tencent.tdf.card.TDFCard
import com.tencent.tdf.develop.annotation.DebugBoxCommandHandler
import com.tencent.tdf.develop.entity.Request
import com.tencent.tdf.develop.extension.debugBundleId
import com.tencent.tdf.develop.extension.debugCardId
import com.tencent.tdf.develop.extension.debugCardUrl
import com.tencent.tdf.develop.extension.debugViewSnapshotAsync
import com.tencent.tdf.develop.socket.ClientContext
import com.tencent.tdf.view.TDFCardView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject

/**
 * 获取**可见**的卡片列表
 */
@DebugBoxCommandHandler(commands = ["2"])
class FetchCardListHandler : ICommandHandler {
    /**
     * getLocalVisibleRect returns false when no part of the view is on screen; the new Rect only
     * receives the bounds and is then discarded.
     */
    fun isVisibleCardView(view: TDFCardView): Boolean = view.getLocalVisibleRect(Rect())

    override fun execute(context: ClientContext, request: Request) {
        val cardViews = context.dataSource.getCardsByTopActivity()
        // runBlocking holds the calling thread until every snapshot job finishes, so the response
        // is sent once, after all cards are gathered.
        val cards = runBlocking(Dispatchers.Default) {
            return@runBlocking cardViews
                .filter { isVisibleCardView(it) }
                .map {
                    // One async job per visible view lets the snapshots run in parallel, and
                    // awaitAll returns the results in the same order as the filtered views.
                    async {
                        val snapshot = it.debugViewSnapshotAsync()
                        if (snapshot == null) {
                            null
                        } else {
                            val card = it.getCurrentCard()
                            if (card is TDFCard) {
                                return@async hashMapOf<String, String>().apply {
                                    this["id"] = card.debugCardId()
                                    this["bundleId"] = card.debugBundleId()
                                    this["cardUrl"] = card.debugCardUrl()
                                    // putAll runs after the three identity keys, so a snapshot
                                    // entry named "id", "bundleId" or "cardUrl" would overwrite
                                    // that value.
                                    this.putAll(snapshot)
                                }
                            } else {
                                null
                            }
                        }
                    }
                }
                .awaitAll()
                .filterNotNull()
        }
        val response = JSONObject().apply {
            // JSONArray turns each map into a JSONObject, so an empty list still sends an empty
            // "cards" array.
            put("cards", JSONArray(cards))
        }
        context.sendSuccessResponse(request, response)
    }
}
