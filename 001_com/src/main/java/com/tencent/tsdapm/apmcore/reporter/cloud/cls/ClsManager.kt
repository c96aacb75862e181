/*
 * Sets up a CLS ProducerClient once and sends app log records through it. init builds a credential
 * whose refresh callback pulls temporary secrets from TmpSecretProvider, puts that credential in a
 * producer config with an endpoint and topic, and initializes the client. reportLog copies each
 * field of a ClsLogData onto a timestamped entry and sends it, and flush asks the same client to
 * flush. Both do nothing until init has finished, and both reach the client through the context
 * that init stored.
 */
package com.tencent.tsdapm.apmcore.reporter.cloud.cls

import android.content.Context
import android.util.Log
import clsclient.ProducerClient
import clsclient.Credential
import clsclient.ProducerConfig
import com.tencent.tsdapm.apmcore.reporter.cloud.cls.bean.ClsLogData
import com.tencent.tsdapm.apmcore.reporter.cloud.cls.credential.TmpSecretProvider
import com.tencentcloudapi.cls.android.producer.common.b

/**
 * CLS日志管理器
 */
class ClsManager private constructor() {
    
    companion object {
        private const val TAG = "ClsManager"
        
        @Volatile
        private var INSTANCE: ClsManager? = null
        
        fun getInstance(): ClsManager {
            // The second null check inside the lock means two threads racing here still share one
            // instance; INSTANCE is volatile so the other thread sees it once assigned.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: ClsManager().also { INSTANCE = it }
            }
        }
    }
    
    private var mContext: Context? = null
    /**
     * Created with the manager and used only by the credential refresh callback set up in init.
     */
    private val credentialProvider = TmpSecretProvider()
    private var isInitialized = false
    
    /**
     * 初始化CLS
     */
    fun init(context: Context) {
        // A repeat call returns here, so the first context and config stay in effect.
        if (isInitialized) {
            Log.w(TAG, "CLS已经初始化")
            return
        }
        
        // Kept for ProducerClient.getInstance in flush and reportLog.
        mContext = context

        // 获取CLS配置
        val endpoint = "ap-beijing.cls.tencentcs.com"
        val accessKeyId = ""
        val accessKeySecret = ""
        
        // 创建凭证，凭证由回调按需刷新
        val credential = Credential(
            accessKeyId,
            accessKeySecret,
            ""
        ) { credential ->
            // 检查是否需要刷新凭证
            if (credentialProvider.needsRefresh(5)) {
                // Runs only when the provider says a refresh is due. If fetching fails, the error
                // is logged and the credential keeps its previous id, key and token.
                try {
                    val secretInfo = credentialProvider.obtainSecretInfo()
                    // 更新凭证
                    credential.setSecretId(secretInfo.secretId)
                    credential.setSecretKey(secretInfo.secretKey)
                    credential.setToken(secretInfo.token)
                    Log.d(TAG, "Credential updated successfully")
                } catch (e: Exception) {
                    Log.e(TAG, "Failed to update credential: ${e.message}")
                }

            }
        }
        val config = ProducerConfig(
            endpoint,
            "YOUR_CLS_TOPIC_ID",
            credential
        )
        config.setOptionEnabled(false)
        
        ProducerClient.init(context,config)
        // Set only after ProducerClient.init returns; flush and reportLog do nothing until then.
        isInitialized = true
        Log.w(TAG, "CLS初始化成功")
    }

    fun flush(){
        if(isInitialized){
            ProducerClient.getInstance(mContext).flush()
        }
    }
    
    /**
     * 上报日志
     */
    fun reportLog(logData: ClsLogData) {
        if (!isInitialized) {
            Log.w(TAG, "CLS未初始化")
            return
        }
        
        // Any Exception thrown while building or sending the entry is caught and logged here, so
        // it does not reach the caller.
        try {
            // Taken when reportLog is called, not from the timestamp field of logData.
            val timestamp = System.currentTimeMillis()
           val logEntry = b(timestamp)

            
            // 添加字段
            val fields = logData.toMap()
            fields.forEach { (key, value) ->

                logEntry.c(key, value)
            }


            // 发送日志
            ProducerClient.getInstance(mContext).sendLog(logEntry)

            // Logged only after sendLog returns without throwing.
            Log.d(TAG, "日志上报: ${logData.toLogString()}")
            
        } catch (e: Exception) {
            Log.e(TAG, "日志上报失败: ${e.message}", e)
        }
    }
}
