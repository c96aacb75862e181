/*
 * Process-wide facade that sends each public call to the single PelvelixInterfaceImpl built with
 * the singleton. Several overloads fill in fixed defaults before delegating: context 0 for audio,
 * session and options 0 for init, crypt -1 for start, support_http 0f for model switching, request
 * id 1 for text queries, and a null log path for logging. createAndInit runs create and then init
 * on session 0. The two deprecated upload methods do no work and return -13 at once.
 */
package com.tencent.pelvelix;

import com.tencent.pelvelix.impl.PelvelixInterfaceImpl;
import com.tencent.pelvelix.tss.PelvelixExtraDataSerial;
import com.tencent.pelvelix.tss.PelvelixKeyWordSerialV2;

import java.util.List;

@SuppressWarnings("deprecation")
public class PelvelixInterface
{
    private static volatile PelvelixInterface _m_instance = null;
    /**
     * Assigned once in the private constructor, so it is non-null for every instance that
     * getInstance hands out.
     */
    private PelvelixInterfaceImpl _impl = null;

    public static PelvelixInterface getInstance()
    {
        if (_m_instance == null)
        {
            // Double-checked lazy init; the field is volatile, so threads that skip the lock
            // still see a fully constructed instance.
            synchronized (PelvelixInterface.class)
            {
                if (_m_instance == null)
                {
                    _m_instance = new PelvelixInterface();
                }
            }
        }
        return _m_instance;
    }

    /**
     * Static, so it can be asked before the singleton or its implementation exists.
     */
    public static boolean serviceInstalled(int serviceId)
    {
        return PelvelixInterfaceImpl.serviceInstalled(serviceId);
    }

    /**
     * Private, so instances come only from getInstance; building one also builds a new
     * implementation.
     */
    private PelvelixInterface()
    {
        _impl = new PelvelixInterfaceImpl();
    }

    public int create(int serviceId, String config)
    {
        return _impl.create(serviceId, config);
    }

    public int init(int sessionId, int opts)
    {
        return _impl.init(sessionId, opts);
    }

    public int start(int sessionId, int crypt)
    {
        return _impl.start(sessionId, crypt);
    }

    public int setConfigInt(int key, int value)
    {
        return _impl.setConfigInt(key, value);
    }

    public int setConfigDouble(int key, double value)
    {
        return _impl.setConfigDouble(key, value);
    }

    public int setConfigString(int key, String value)
    {
        return _impl.setConfigString(key, value);
    }

    public String getConfigString(int key)
    {
        return _impl.getConfigString(key);
    }

    public int setCallback(PelvelixCallback callback)
    {
        return _impl.setCallback(callback);
    }

    /**
     * Same as the three-argument form with context 0.
     */
    public int appendAudioData(byte[] data, int data_len)
    {
        return _impl.appendAudioData(data, data_len, 0);
    }

    public int appendAudioData(byte[] data, int data_len, int context)
    {
        return _impl.appendAudioData(data, data_len, context);
    }

    public int endAudioData()
    {
        return _impl.endAudioData();
    }

    public int stop()
    {
        return _impl.stop();
    }

    public int release()
    {
        return _impl.release();
    }

    public int setOneshotKeywords(String keywords)
    {
        return _impl.setOneshotKeywords(keywords);
    }

    public int switchWakeupFixedModel(String offineModelJson, float support_http)
    {
        return _impl.switchWakeupFixedModel(offineModelJson, support_http);
    }

    public String wordSegment(String wordString)
    {
        return _impl.wordSegment(wordString);
    }

    public int uploadDict(int requestId, String dictJson)
    {
        return _impl.uploadDict(requestId, dictJson);
    }

    public int setOneshotKeywords(List<PelvelixKeyWordSerialV2> mKeywordList)
    {
        return _impl.setOneshotKeywords(mKeywordList);
    }

    public int uploadWakeupKeywordsV2(String keywordList)
    {
        return _impl.uploadWakeupKeywordsV2(keywordList);
    }

    /**
     * Ignores its argument and returns -13 without reaching the implementation.
     */
    @Deprecated
    public int uploadWakeupKeywords(String keywordList)
    {
        return -13;
    }

    /**
     * Ignores every argument and returns -13 without reaching the implementation.
     */
    @Deprecated
    public int uploadWakeupAudio(String wakeupFile, String wakeupResponse, String ggeFile, String ggeResponse,
            int uplaodGGEFileFrame, byte[] subGGEData)
    {
        return -13;
    }

    /**
     * Passes a null log path to the implementation.
     */
    public int setLogInfo(int levelMask, int interval)
    {
        return _impl.setLogInfo(levelMask, interval, null);
    }

    public int setLogInfo(int levelMask, int interval, String logPath)
    {
        return _impl.setLogInfo(levelMask, interval, logPath);
    }

    public int setAISDKExtraData(int audioType, List<PelvelixExtraDataSerial> extra)
    {
        return _impl.setAISDKExtraData(audioType, extra);
    }

    public int getCurrentStage()
    {
        return _impl.getCurrentStage();
    }

    public String getVersion()
    {
        return _impl.getVersion();
    }

    /**
     * Uses service id 0 and then session 0 with options 0. The result of create is dropped, so
     * only init's code reaches the caller.
     */
    public int createAndInit(String config)
    {
        getInstance().create(0, config);
        return getInstance().init(0, 0);
    }

    /**
     * Same as init(0, 0), without touching the service id.
     */
    public int init()
    {
        return _impl.init(0, 0);
    }

    /**
     * Supplies crypt -1 on the caller's behalf.
     */
    public int start(int sessionId)
    {
        return _impl.start(sessionId, -1);
    }

    /**
     * Supplies support_http 0f.
     */
    public int switchWakeupFixedModel(String offineModelJson)
    {
        return _impl.switchWakeupFixedModel(offineModelJson, 0f);
    }

    /**
     * Always uses request id 1, so callers who need distinct ids must use the two-argument form.
     */
    public int requestSemanticsRspByText(String text)
    {
        return _impl.requestSemanticsRspByText(1, text);
    }

    public int requestSemanticsRspByText(int requestId, String text)
    {
        return _impl.requestSemanticsRspByText(requestId, text);
    }

}
