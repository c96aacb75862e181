package com.tencent.navicommon.service.asr;

import com.tencent.navicommon.service.ASREngineType;

/**
 * Before flash recognition, the file name and file path must be set; startFlashRecognize then
 * takes the path of a file already written to disk.
 */
public interface IAudioASRManager{

    /**
     * AAI JAVA SDK初始化
     */
    void init();

    /**
     * 选择云商设置(现在只有腾讯)
     * @param aaiEngineType 引擎类型
     */
    void setAAIEngineType(ASREngineType aaiEngineType);

    /**
     * AAI JAVA SDK是否初始化成功
     * @return
     * * <pre class="prettyprint">
     * true：初始化成功
     * false：初始化失败
     * </pre>
     */
    boolean isAAIEngineInited();

    /**
     * 将PCM格式文件转为WAV格式文件
     * @param inFilePath pcm format file path
     * @param outFilePath wav format file path
     */
    void makePCMFileToWAVFile(String inFilePath, String outFilePath);

    /**
     * 一句话识别指定音频格式类型
     * @param flashRecognizeType 音频格式类型
     */
    void setFlashRecognizeFormatType(FlashRecognitionFormatType flashRecognizeType);


    /**
     * 设置一句话识别云厂商设置(现在只有腾讯)
     * @param asrEngineType 一句话任务的云厂商
     */
    void setFlashQuickEngineType(ASREngineType asrEngineType);

    /**
     * 一句话识别音频录音文件所录制的文件名，调用after，FlashRecognizer业务层必须要调用此接口设置
     * @param name 录音文件所录制的文件名
     */
    void setFileName(String name);

    /**
     * 一句话识别音频录音文件路径，调用after，FlashRecognizer业务层必须要调用此接口设置
     * @param filePath 音频录音文件路径
     */
    void setFilePath(String filePath);

    /**
     * 是否将一句话识别的文件保存到本地
     * @param isNeedFileCache 是否将一句话识别的文件保存到本地
     */
    void isNeedFileCache(boolean isNeedFileCache);

    /**
     * 一句话识别音频录音文件的开始启动接口，传入之前落盘文件的path
     * @param path 音频录音文件的path
     * @return 一句话识别错误或者启动录音异常
     */

    ASRStatusEnum startFlashRecognize(String path);

    /**
     *  AAI 开始启动接口
     *  @param listener 云商启动的回调监听集合
     */
    void startAudioRecordAndRecognize(IStartAudioRecordAndRecognizeListener listener);


    /**
     *  AAI 开始启动接口(各个集成方自己处理当前的positionStartTime，唤醒的是根据视图的，回声是根据人名的)
     *   @param positionStartTime 注册此次语音的任务号
     *  @param isKWS 是否是唤醒业务(是：上报BusinessID ；否：上报WakeUpBiz)
     *  @param isVadMode 是否是vad模式
     *  @param isFeedBack 当前是否携带了提示音
     *  @param listener 云商启动的回调监听集合
     */
    void startAudioRecordAndRecognize(int positionStartTime, boolean isKWS,  boolean isVadMode , boolean isFeedBack, IStartAudioRecordAndRecognizeListener listener);


    /**
     * AAI 挂载录音到启动录音和一句话识别这两个功能的监听
     * 注意：
     * AAI默认的静音监听为3.0秒
     * 如果15秒静音数据没有音频，则会自动销毁资源
     * @param listener 云商启动的回调监听集合
     */
    void addQCloudFlashRecognizerListener(IQCloudFlashRecognizerListener listener);

    /**
     * AAI 移除录音到启动录音和一句话识别这两个功能的监听
     * @param listener
     */
    void removeQCloudFlashRecognizerListener(IQCloudFlashRecognizerListener listener);

    /**
     * 主动停止语音
     */
    void stopAudioRecordAndRecognize();

    /**
     * 主动取消语音
     */
    void cancelAudioRecordAndRecognize();

    /**
     * 当前四叶草SDK的语音状态
     * @return 语音状态
     *  true为 录音中，可以主动停止
     *  false为 当前资源为空闲状态
     */
    boolean isRecording();

    /**
     * 注册AAI音频状态监听（注意：不要同时启动多个，如果有需求场景，某一个另抽一个）
     * @param listener 音频状态的listener
     */
    void registerAudioRecognizeStateListener(IAudioRecognizeStateListener listener);

    /**
     * 解除注册AAI音频状态监听（注意：不要同时启动多个，如果有需求场景，某一个另抽一个）
     * @param listener 音频状态的listener
     */
    void unregisterAudioRecognizeStateListener(IAudioRecognizeStateListener listener);

    /**
     * 注册AAI音频识别结果监听（注意：不要同时启动多个，如果有需求场景，某一个另抽一个）
     * @param listener 注册AAI音频识别结果的listener
     */
    void registerAudioRecognizeResultListener(IAudioRecognizeResultListener listener);

    /**
     * 解除注册AAI音频识别结果监听（注意：不要同时启动多个，如果有需求场景，某一个另抽一个）
     * @param listener 注册AAI音频识别结果的listener
     */
    void unregisterAudioRecognizeResultListener(IAudioRecognizeResultListener listener);

    /**
     * 页面销毁
     */
    void onDestroy();

    /**
     * AAI云商的启动的回调监听集合
     */
    interface IStartAudioRecordAndRecognizeListener {
        /**
         * @param status ASRStatusEnum
         * 监听录音启动的状态
         */
        void onAsrStatus(ASRStatusEnum status);
    }
}
