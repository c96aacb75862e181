/*
 * Declares only constants, with no methods, used as the shared vocabulary for audio calls: audio
 * focus request results, volume adjustment directions, audio stream and scene type codes,
 * per-service audio tag strings, and four deprecated event codes. The focus results 0, 1 and 2 and
 * the adjust values -1, 0, 1, -100, 100 and 101 use the same numbers as Android AudioManager
 * constants of the same names. ADJUST_SET_TO (888) has no AudioManager counterpart. Type codes are
 * distinct from one another but not from other groups: TX_VR and ADJUST_UNMUTE are both 100, so a
 * value only has meaning together with the parameter it is passed in.
 */
package com.tencent.tai.pal.audio;

import com.tencent.tai.pal.INoProguardInterface;

public interface IAudio extends INoProguardInterface {
    /**
     * 音频焦点请求失败
     */
    int AUDIOFOCUS_REQUEST_FAILED = 0;

    /**
     * 音频焦点请求成功
     */
    int AUDIOFOCUS_REQUEST_GRANTED = 1;

    /**
     * 音频焦点请求延迟执行
     */
    int AUDIOFOCUS_REQUEST_DELAYED  = 2;

    /**
     * 普通音量调低
     */
    int ADJUST_LOWER      = -1;
    /**
     * 普通音量调高
     */

    int ADJUST_RAISE      = 1;
    /**
     * 保持当前音量不变
     */

    int ADJUST_SAME       = 0;
    /**
     * 设置到指定音量
     */
    int ADJUST_SET_TO     = 888;
    /**
     * 取消静音
     */
    int ADJUST_UNMUTE     = 100;
    /**
     * 静音
     */
    int ADJUST_MUTE       = -100;
    /**
     * 切换静音状态
     */
    int ADJUST_TOGGLE_MUTE= 101;

    /**
     * 语音识别
     */
    int TX_VR = 100;
    /**
     * 电话
     */
    int TX_PHONE = 10;
    /**
     * 语音识别的TTS播报语 流，不含有IM的TTS
     */
    int TX_VR_TTS = 20;
    /**
     * im模块的TTS播报语 流
     */
    int TX_IM_TTS = 30;
    /**
     * 媒体声音
     */
    int TX_MEDIA = 110;
    /**
     * 音乐
     */
    int TX_MEDIA_MUSIC = 111;
    /**
     * 视频
     */
    int TX_MEDIA_VIDEO = 112;
    /**
     * 游戏
     */
    int TX_MEDIA_GAME = 113;
    /**
     * 读书娱乐
     */
    int TX_MEDIA_BOOK = 114;
    /**
     * 收音机
     */
    int TX_RADIO = 120;
    /**
     * 蓝牙音乐
     */
    int TX_BT_MUSIC = 121;
    /**
     * bt手机
     */
    int TX_BT_PHONE = 122;
    /**
     * 导航播报音
     */
    int TX_NAVI_GUIDANCE_L2 = 50;
    /**
     * Deprecated navigation guidance code with value 60. TX_NAVI_GUIDANCE_L2 (50) is the
     * navigation code that is not deprecated.
     */
    @Deprecated
    int TX_NAVI_GUIDANCE_L1 = 60;
    /**
     * 系统通知音
     */
    int TX_NOTIFICATION = 80;

    /**
     * 其他系统音
     */
    int TX_SYS = 123;

    /**
     * VOIP音视频通话（车机）
     */
    int TX_MIC_VOIP= 200;
    /**
     * VR音频上行通道
     */
    int TX_MIC_VR = 210;
    /**
     * 唤醒音频上行通道
     */
    int TX_MIC_VR_WAKEUP = 220;
    /**
     * IM VR音频上行
     */
    int TX_MIC_IM_VR= 230;
    /**
     * K歌场景
     */
    int TX_MEDIA_KARAOKE             =130;
    /**
     * K歌场景(听歌状态)
     */
    int TX_MEDIA_KARAOKE_LISTEN      =131;

    /**
     * 麦克风上行-K歌场景
     */
    int TX_MIC_KARAOKE              =240;

    /**
     * IM 呼叫铃声音频流
     */
    int TX_IM_RING = 1000;

    /**
     * 会议场景
     */
    int TX_MEDIA_MEETING            =140;

    /**
     * 麦克风上行-会议场景
     */
    int TX_MIC_MEETING               =250;

    /**
     * 小程序、小游戏内的音乐播放
     */
    String TAG_WMPF         = "TAG_com_tencent_wecar_wmpf";
    /**
     * 微信音频 TAG
     */
    String TAG_WECHAT   = "TAG_com_tencent_wechat";
    /**
     * 导航音频 TAG
     */
    String TAG_WECARMAP   = "TAG_com_tencent_wecarnavi";
    /**
     * 流媒体服务音频 TAG
     */
    String TAG_WECARFLOW         = "TAG_com_tencent_wecarflow";
    /**
     * MOSS服务音频 TAG
     */
    String TAG_WECARMOSS         = "TAG_com_tencent_wecarmoss";
    /**
     * MAS服务音频 TAG
     */
    String TAG_WECARMAS         = "TAG_com_tencent_wecarmas";
    /**
     * 识别服务音频 TAG
     */
    String TAG_WECARSPEECH         = "TAG_com_tencent_wecarspeech";
    /**
     * 场景服务音频 TAG
     */
    String TAG_WECARSCENE         = "TAG_com_tencent_wecarscene";
    /**
     * 游戏服务音频 TAG
     */
    String TAG_WECARGAMES         = "TAG_com_tencent_wecargames";
    /**
     * K 歌声音 TAG
     */
    String TAG_KARAOKE         = "TAG_com_tencent_wecar_karaoke";
    /**
     * 会议声音 TAG
     */
    String TAG_MEETING           = "TAG_com_tencent_wecar_meeting";

    /**
     * The deprecated event codes run from 1 to 4 and overlap the focus request results: 1 equals
     * AUDIOFOCUS_REQUEST_GRANTED and 2 equals AUDIOFOCUS_REQUEST_DELAYED. They cannot be told
     * apart by value alone.
     */
    @Deprecated
    int AUDIO_EVENT_RECORD_START = 1;

    @Deprecated
    int AUDIO_EVENT_RECORD_END = 2;

    @Deprecated
    int AUDIO_EVENT_AUDIO_PLAY = 3;

    @Deprecated
    int AUDIO_EVENT_AUDIO_STOP = 4;
}
