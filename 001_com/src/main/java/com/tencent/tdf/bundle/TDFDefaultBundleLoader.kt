/*
 * Loads a serialized Scene2 from a path, first through openInputStream and, if that fails, through
 * retryInputStream, and accepts a card only when readTransform into a per-thread Node returns
 * non-null. The callback entry point, loadCardTemplate, goes through readCardInfo, writeCardInfo
 * and validateCardInfo, and reports either a validated card or a nonzero code.
 * loadCardTemplateAsync runs on the IO dispatcher and returns a Result from the private
 * loadCardTemplate and readCardTemplate. It calls them a second time with the first failure passed
 * in, which selects the retry stream. When the retry succeeds on either path, TraceReporter is
 * told, along with the first error.
 */
package com.tencent.tdf.bundle

import com.tencent.tdf.common.TDFLoadCardException
import com.tencent.tdf.common.TDFRuntimeException
import com.tencent.selritra.vnutil.tool.LogUtil
import com.tencent.vectorlayout.vnutil.trace.TraceConstants
import schema.Node
import schema.Scene2
import trace.TraceReporter
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both functions map a path to a stream; a null from retryInputStream means there is no second
 * source to try.
 */
internal class TDFDefaultBundleLoader(
    private val openInputStream: (String) -> InputStream,
    private val retryInputStream: (String) -> InputStream?,
) : ITDFBundleLoader {
    companion object {
        private const val TAG = "BUNDLE_LOADER"

        private const val MAX_LOOP_COUNT = 2048
        private const val BUFFER_SIZE = 4 * 1024

        /**
         * One Node per thread, so concurrent validations on IO threads never share the scratch
         * object that readTransform reads into.
         */
        private val TDF_NODE_TEMP = object : ThreadLocal<Node>() {

            override fun initialValue(): Node {
                return Node()
            }
        }
    }

    /**
     * With retry true the error is a TDFLoadCardException carrying the code. Otherwise it is
     * logged and wrapped in a RuntimeException with the code appended to the message.
     */
    private fun getException(msg: String, errorCode: Int, retry: Boolean): Throwable {
        return if (retry) {
            TDFLoadCardException(msg, errorCode)
        } else {
            LogUtil.error(TAG, "exception msg:$msg, errorCode:$errorCode")
            RuntimeException("$msg, code:$errorCode")
        }
    }

    /**
     * A non-null failedResult marks this as the retry attempt, which changes both the stream used
     * and the exception type built on failure.
     */
    private fun loadCardTemplate(
        filePath: String,
        failedResult: Result<Scene2>? = null,
    ): Result<Scene2> {
        val result = readCardTemplate(filePath, failedResult)
        // A failed read is returned unchanged; only a parsed card is checked with readTransform,
        // and it fails with code 126.
        val fbCard = result.getOrNull() ?: return result
        return if (fbCard.readTransform(TDF_NODE_TEMP.get()) == null) {
            Result.failure(getException(filePath, 126, failedResult != null))
        } else {
            result
        }
    }

    /**
     * Returns null instead of throwing; the public loadCardTemplate turns that null into a code
     * through validateCardInfo.
     */
    private fun readCardInfo(filePath: String): Scene2? {
        var fbCard: Scene2? = null
        var throwable: Throwable?
        try {
            fbCard = openInputStream(filePath).use { writeCardInfo(it) }
            if (fbCard == null) {
                throwable = getException(filePath, 115, false)
            } else if (fbCard.readTransform(TDF_NODE_TEMP.get()) == null) {
                throwable = getException(filePath, 126, false)
                fbCard = null
            } else {
                throwable = null
            }
        } catch (throwable2: Throwable) {
            throwable = getException(
                "first:null, origin:{$filePath}; retry:{$throwable2}",
                115,
                false,
            )
        }
        // The first attempt failed: read the card again from the retry stream.
        if (throwable != null) {
            try {
                // With no retry source, the method returns whatever the first attempt left in
                // fbCard.
                val retryInputStream = retryInputStream(filePath) ?: return fbCard
                fbCard = retryInputStream.use { writeCardInfo(it) }
                return if (fbCard == null) {
                    getException(
                        filePath,
                        115,
                        true,
                    )
                    null
                } else if (fbCard.readTransform(TDF_NODE_TEMP.get()) != null) {
                    TraceReporter.reportCreateCardError(
                        TraceConstants.BigVersion.V2,
                        "137",
                        "retry success. path:{$filePath}, first:{$throwable}",
                    )
                    fbCard
                } else {
                    getException(
                        filePath,
                        126,
                        true,
                    )
                    null
                }
            } catch (th: Throwable) {
                getException(
                    "first:{$throwable}, origin:{$filePath}; retry:{$th}",
                    115,
                    true,
                )
            }
        }
        return fbCard
    }

    /**
     * A null failedResult reads openInputStream; a non-null one reads the retry stream, and a
     * missing retry stream becomes an exception caught below. Any throwable, including one from
     * getRootAsScene, becomes a failure with code 115 whose message joins the earlier error and
     * this one.
     */
    private fun readCardTemplate(
        filePath: String,
        failedResult: Result<Scene2>? = null,
    ): Result<Scene2> {
        // Reads the whole stream in one call, with neither the read cap nor the empty-stream check
        // of writeCardInfo.
        val fbCardReader = { inputStream: InputStream ->
            val fbBuffer = ByteBuffer.wrap(inputStream.readBytes())
            Result.success(Scene2.getRootAsScene(fbBuffer))
        }
        try {
            if (failedResult == null) {
                return openInputStream(filePath).use { fbCardReader(it) }
            }

            return retryInputStream(filePath)?.use { fbCardReader(it) }
                ?: throw RuntimeException("retryInputStream null")
        } catch (th: Throwable) {
            return Result.failure(
                getException(
                    "first:{${failedResult?.exceptionOrNull()}}, origin:{$filePath}; retry:{$th}",
                    errorCode = 115,
                    retry = failedResult != null,
                ),
            )
        }
    }

    /**
     * Returns 125 for a null card, 126 when readTransform yields null, else 0, which the callback
     * path treats as success.
     */
    @TDFErrorCode
    private fun validateCardInfo(fbCard: Scene2?): Int {
        return if (fbCard == null) {
            125
        } else if (fbCard.readTransform(TDF_NODE_TEMP.get()) == null) {
            126
        } else {
            0
        }
    }

    /**
     * Copies the stream in 4 KB chunks. End of stream with no bytes copied gives null; otherwise
     * the bytes are parsed as a Scene2 root.
     */
    @Throws(IOException::class)
    private fun writeCardInfo(inputStream: InputStream): Scene2? {
        val byteArrayOS = ByteArrayOutputStream()
        val bufferSize = BUFFER_SIZE
        val dataBuff = ByteArray(bufferSize)
        var i = 0
        while (true) {
            val readLength = inputStream.read(dataBuff)
            if (readLength == -1) {
                if (byteArrayOS.size() > 0) {
                    val buffer = ByteBuffer.wrap(byteArrayOS.toByteArray())
                    return Scene2.getRootAsScene(buffer)
                } else {
                    return null
                }
            } else {
                byteArrayOS.write(dataBuff, 0, readLength)
                // Guards against a stream that never reports its end.
                val i2 = i + 1
                // Counts reads, not bytes: the 2048th read that returns data throws. With full
                // 4096-byte reads, input longer than 2047 × 4096 = 8,384,512 bytes fails, and
                // shorter reads lower that limit.
                if (i2 == MAX_LOOP_COUNT) {
                    throw TDFRuntimeException("It may be a endless loop. 2048 times")
                } else {
                    i = i2
                }
            }
        }
    }

    override fun loadCardTemplate(
        filePath: String,
        callback: (Scene2?, @TDFErrorCode Int) -> Unit,
    ) {
        // Runs on the caller's thread, with no dispatcher switch.
        val fbCard: Scene2? = this.readCardInfo(filePath)
        val validateCardInfo: Int =
            validateCardInfo(fbCard)
        if (validateCardInfo == 0) {
            // The card is non-null here because validateCardInfo returns 0 only for a non-null
            // card.
            callback(fbCard!!, validateCardInfo)
        } else {
            callback(null, validateCardInfo)
        }
    }

    /**
     * If the first attempt fails, it calls again with that failure to switch to the retry stream
     * and returns the second result, success or not.
     */
    override suspend fun loadCardTemplateAsync(filePath: String): Result<Scene2> {
        return withContext(Dispatchers.IO) {
            val result = loadCardTemplate(filePath)
            if (!result.isSuccess) {
                loadCardTemplate(filePath, result)
                    .onSuccess {
                        TraceReporter.reportCreateCardError(
                            TraceConstants.BigVersion.V2,
                            "137",
                            "retry success. path:{$filePath}, first:{${result.exceptionOrNull()}}",
                        )
                    }
            } else {
                result
            }
        }
    }
}
