/*
 * Builds, signs, encrypts and sends a request that enrolls a user in an experience list from a
 * scanned QR code's content, then reports the outcome to an AddExperienceListResultListener.
 * createRequest fills the fields from RDeliverySetting and signs them, and doRequest then encrypts
 * the JSON body under a fresh AES key and POSTs it. The AES key stays on the request instance
 * because the response handler needs it to decrypt the reply. That reply passes a ret_code check,
 * then decryption, then a check of the inner "code" field, and each stage can end in the
 * listener's onFail.
 */
package com.tencent.rdelivery.net

import android.util.Base64
import com.tencent.raft.standard.net.IRNetwork
import com.tencent.rdelivery.RDeliverySetting
import com.tencent.rdelivery.listener.AddExperienceListResultListener
import com.tencent.rdelivery.net.BaseProto.Code
import com.tencent.rdelivery.net.BaseProto.PullTarget
import com.tencent.rdelivery.util.CryptoUtil
import com.tencent.rdelivery.util.Logger
import com.tencent.rdelivery.util.SecureHelper
import com.tencent.rdelivery.util.getFinalTag
import java.security.Key
import org.json.JSONArray
import org.json.JSONObject

class AddExperienceListRequest {

    companion object RequestHandler {
        const val TAG = "RDeliveryAddExpListRequest"
        private const val ERR_DECODE = "get_req_decode_error"
        private const val ERR_RET = "get_req_ret_error"
        const val ERR_CODE_NET_ERR = -100
        const val ERR_CODE_QRCODE_EXPIRE = 100          //Qr码过期
        const val ERR_CODE_OVER_LIMIT = 101             //报名达到上限
        const val ERR_CODE_NOT_VIP = 102                //非VIP专享账户
        const val ERR_CODE_TYPE_ERR = 103
        const val ERR_CODE_DECRYPT_ERR = -200               //解码异常

        val currentTimeStamp: Long get() = System.currentTimeMillis()

        fun createRequest(
            qrCodeContent: String,
            customIDType: String? = null,
            customIDValue: String? = null,
            listener: AddExperienceListResultListener? = null,
            setting: RDeliverySetting
        ): AddExperienceListRequest {
            setting.logger?.d(TAG.getFinalTag(setting.extraTagStr), "createRequest ")
            val httpRequest = AddExperienceListRequest().apply {
                this.qrCodeId = try {
                    JSONObject(qrCodeContent).optString("qr_code_id")
                } catch (e: Throwable) {
                    null
                }
                this.systemId = setting.systemId
                this.logicEnvironment = setting.logicEnvironment
                this.appId = setting.appId
                this.pullTarget = setting.pullTarget
                // currentTimeStamp is in milliseconds, so dividing by 1000 sends whole seconds;
                // for example 1700000123456 becomes 1700000123.
                this.timestamp = currentTimeStamp / 1000
                this.userId = setting.userId
                // idValue defaults to the user id and idType to "guid", unless the caller passes
                // custom values.
                this.idValue = setting.userId
                if (customIDType != null) {
                    this.idType = customIDType
                }
                if (customIDValue != null) {
                    this.idValue = customIDValue
                }
                // The sign must be computed after every field it hashes (systemId, appId,
                // timestamp, qrCodeId, idType, idValue, logicEnvironment) has been set, or the
                // server would receive a sign over stale values.
                this.sign = generateSign(setting.appKey, setting.extraTagStr, setting.logger)
                this.listener = listener
            }
            return httpRequest
        }

        fun doRequest(
            request: AddExperienceListRequest,
            netInterface: IRNetwork,
            setting: RDeliverySetting
        ) {
            // If building the encrypted payload throws, the error is only logged and the request
            // still goes out with this empty body.
            var payloadStr: String = ""
            try {
                payloadStr = request.getRequestEncryptJsonString(
                    setting.logger,
                    setting.enableDetailLog,
                    setting.extraTagStr
                )
            } catch (e: Throwable) {
                setting.logger?.e(TAG.getFinalTag(setting.extraTagStr), "getFinalRequestString err", e)
            }
            setting.logger?.d(TAG, "doRequest payload = $payloadStr")
            netInterface.requestWithMethod(
                IRNetwork.HttpMethod.POST,
                getServerUrl(setting),
                mapOf("content-type" to "application/json"),
                mapOf(),
                payloadStr,
                object : IRNetwork.INetworkResult {
                    override fun onFail(result: IRNetwork.ResultInfo) {
                        setting.logger?.d(TAG, "doRequest onFail")
                        request.listener?.onFail(ERR_CODE_NET_ERR, result.errorMessage ?: "")
                    }

                    override fun onSuccess(result: Any) {
                        setting.logger?.d(
                            TAG.getFinalTag(setting.extraTagStr),
                            "doRequest onSuccess = $result",
                            setting.enableDetailLog
                        )
                        // A non-String result becomes "", which makes the JSONObject constructor
                        // throw; the catch below then leaves jsonDecryptResponse null, so the
                        // listener gets ERR_CODE_DECRYPT_ERR.
                        val encryptedResp = result as? String ?: ""
                        var jsonDecryptResponse: JSONObject? = null
                        try {
                            val decodeResp = JSONObject(encryptedResp)
                            // A missing ret_code reads as -1. Any value other than Code.SUCCESS is
                            // passed to onFail unchanged, with the server's ret_msg, and
                            // decryption is skipped.
                            val retCode = decodeResp.optInt("ret_code", -1)
                            val retMsg = decodeResp.optString("ret_msg")
                            setting.logger?.d(TAG.getFinalTag(setting.extraTagStr), "decryptRespData code = $retCode, msg = $retMsg", setting.enableDetailLog)
                            if (retCode != Code.SUCCESS.value) {
                                request.listener?.onFail(retCode, retMsg)
                                return
                            }
                            // request.aesKey was set when doRequest built the payload. If it is
                            // still null, decryptRespData returns null and this path ends in
                            // ERR_CODE_DECRYPT_ERR.
                            jsonDecryptResponse = decryptRespData(decodeResp, request.aesKey)
                        } catch (e: Exception) {
                            setting.logger?.e(TAG.getFinalTag(setting.extraTagStr), "handleSuccess fail to decrypt response", e)
                        }

                        if (jsonDecryptResponse == null) {
                            request.listener?.onFail(ERR_CODE_DECRYPT_ERR, "decrypt_fail")
                        } else {
                            handleSuccess(jsonDecryptResponse.toString(), request.listener, setting.logger)
                        }
                    }

                })
        }

        fun getServerUrl(
            setting: RDeliverySetting
        ): String {
            val result = ServerUrlGenerator.getServerUrl(setting, ServerUrlGenerator.ProtocolPathInUrl.ADD_EXP_LIST_ENCRYPT)

            setting.logger?.d(TAG, "getServerUrl, result = $result")
            return result
        }

        /**
         * Reads "code" from the decrypted JSON, where a missing field or a parse failure gives -1.
         * Only Code.SUCCESS counts as success, and it returns (true, ""). Any other code goes to
         * onFail and is returned as (false, msg).
         */
        fun handleSuccess(
            result: String?,
            listener: AddExperienceListResultListener?,
            logger: Logger?
        ): Pair<Boolean, String> {
            logger?.d(TAG, "handleSuccess result = $result")
            var code = -1
            var resultJsonObj: JSONObject? = null
            try {
                val jsonObject = JSONObject(result)
                resultJsonObj = jsonObject
                code = jsonObject.optInt("code", -1)
            } catch (e: Exception) {
                logger?.e(TAG, "handleSuccess fail to decode code", e)
            }
            return if (code == Code.SUCCESS.value) {
                listener?.onSuccess()
                Pair(true, "")
            } else {
                // When the JSON parsed, optString gives "" for a missing "msg". ERR_RET is used
                // only when the result string could not be parsed at all.
                val msg = resultJsonObj?.optString("msg") ?: ERR_RET
                listener?.onFail(code, msg)
                Pair(false, msg)
            }
        }

        /**
         * Returns null without decrypting when no AES key is present. The Base64 cipher_text is
         * decrypted with the raw key bytes and the plaintext parsed as JSON, so a bad key or bad
         * JSON throws to the caller.
         */
        fun decryptRespData(respJson: JSONObject, aesKey: Key?): JSONObject? {
            return aesKey?.let {
                val encryptedInfo = Base64.decode(
                    respJson.optString("cipher_text"), Base64.NO_WRAP
                )
                val infoText = String(CryptoUtil.aesDecrypt(encryptedInfo, aesKey.encoded))
                JSONObject(infoText)
            }
        }
    }

    var systemId: String = ""
    var logicEnvironment: String? = null
    var appId: String = ""
    var sign: String? = null
    var timestamp: Long? = null
    var pullTarget: PullTarget? = PullTarget.PROJECT
    var taskIdList: MutableList<Long> = mutableListOf()
    var qrCodeId: String? = null
    /**
     * The AES key is written by getRequestEncryptJsonObj. Each call replaces it, so only a
     * response to the most recently encrypted payload can be decrypted.
     */
    var aesKey: Key? = null
    var userId: String = ""
    var idType = "guid"
    var idValue: String = ""

    var listener: AddExperienceListResultListener? = null

    /**
     * 将 appKey 作为签名算法中的 secret 对前面的参数进行散列并转为16进制字符串
     */
    fun generateSign(
        appKey: String,
        extraTag: String?,
        logger: Logger?,
    ): String {

        val secret = "rdelivery$appKey"
        // Each $$ yields a literal '$' separator before the next template. With systemId "s",
        // appId "a", timestamp 1700, appKey "K", qrCodeId "q", idType "guid", idValue "u" and no
        // environment, the input is "s$a$1700$rdeliveryK$q$guid$u$". A null qrCodeId would appear
        // as the text "null".
        val signRawFormat = "$systemId$$appId$$timestamp$$secret$$qrCodeId$$idType$$idValue$${logicEnvironment ?: ""}"
        val hashInHex = SecureHelper.md5(signRawFormat)

        logger?.d(TAG.getFinalTag(extraTag), "generateSign $hashInHex")
        return hashInHex
    }

    fun getRequestJsonString(): String {
        val taskIdArray = JSONArray()
        for (id in this.taskIdList) {
            taskIdArray.put(id)
        }

        // putOpt skips null values, so envID, target and QRCodeID are left out of the JSON when
        // their fields are null rather than being sent as null.
        return JSONObject().apply {
            putOpt("systemID", systemId)
            putOpt("envID", logicEnvironment)
            putOpt("appID", appId)
            putOpt("sign", sign)
            putOpt("timestamp", timestamp)
            putOpt("target", pullTarget?.value)
            putOpt("QRCodeID", this@AddExperienceListRequest.qrCodeId)
            putOpt("IDType", idType)
            putOpt("IDValue", idValue)
        }.toString()
    }

    /**
     * Hybrid encryption: a new random AES key encrypts the plain request JSON, and that key's
     * bytes are RSA-encrypted with the embedded public key. Both results are Base64 encoded
     * without line wraps.
     */
    fun getRequestEncryptJsonObj(
        logger: Logger?,
        doPrintLog: Boolean = true,
        extraTag: String? = null
    ): JSONObject {
        val reqStr = this.getRequestJsonString()
        logger?.d(TAG.getFinalTag(extraTag), "origin reqStr = $reqStr", doPrintLog)
        val encryptedRequest = JSONObject()
        val key = CryptoUtil.genAesRandomKey()
        aesKey = key
        val encryptReqByte = CryptoUtil.aesEncrypt(reqStr.toByteArray(), key)
        val cipherReqText = String(Base64.encode(encryptReqByte, Base64.NO_WRAP))
        val keyEncryptByte =
            CryptoUtil.rsaEncrypt(
                key.encoded,
                CryptoUtil.decodePublicKey(
                    "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC/rT6ULqXC32dgz4t/Vv4WS9pT\nks5Z2fPmbTHIXEVeiOEnjOpPBHOi1AUz+Ykqjk11ZyjidUwDyIaC/VtaC5Z7Bt/W\n+CFluDer7LiiDa6j77if5dbcvWUrJbgvhKqaEhWnMDXT1pAG2KxL/pNFAYguSLpO\nh9pK97G8umUMkkwWkwIDAQAB"
                )
            )
        val cipherKeyText = String(Base64.encode(keyEncryptByte, Base64.NO_WRAP))
        encryptedRequest.put("cipher_text", cipherReqText)
        // public_key_version is fixed at 1 and tells the server which private key matches the RSA
        // key used for pull_key.
        encryptedRequest.put("public_key_version", 1)
        encryptedRequest.put("pull_key", cipherKeyText)
        return encryptedRequest
    }

    /**
     * Calling this has the side effect of replacing aesKey, so it must be called once per send,
     * before the response arrives.
     */
    fun getRequestEncryptJsonString(
        logger: Logger?,
        doPrintLog: Boolean = true,
        extraTag: String? = null
    ): String {
        val req = this.getRequestEncryptJsonObj(
            logger, doPrintLog, extraTag = extraTag
        ).toString()
        return req
    }
}
