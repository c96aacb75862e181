package com.tencent.navicommon.service.asr;

/**
 * ASR 返回类型 ：
 * AAI_START_ERR:录音启动异常
 * FLASH_RECOGNIZE_START_ERR:一句话识别启动异常
 * STATUS_AAI_START_NORMAL:录音正常启动
 * STATUS_FLASH_RECOGNIZE_START_NORMAL:一句话识别正常启动
 */
public enum ASRStatusEnum {
    /**
     * 录音启动异常
     */
    AAI_START_ERR,
    /**
     * 录音正常启动
     */
    STATUS_AAI_START_NORMAL,
    /**
     * 一句话识别启动异常
     */
    FLASH_RECOGNIZE_START_ERR,
    /**
     * 一句话识别启动异常 path文件不存在
     */
    FLASH_RECOGNIZE_START_ERR_FILE_NOT_EXIST,
    /**
     * 一句话识别正常启动
     */
    STATUS_FLASH_RECOGNIZE_START_NORMAL,
}
