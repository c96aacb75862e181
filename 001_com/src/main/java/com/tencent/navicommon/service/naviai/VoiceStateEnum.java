/*
 * Names the voice interaction states returned by INaviAIService.getCurrentState. Each constant's
 * comment lists the states it may follow; for example, PROCESSING follows RECOGNIZING, and
 * CHATTING or ORDERING may begin from IDLE, WAKEUP, RECOGNIZING or PROCESSING. The enum itself
 * enforces none of these transitions.
 */
package com.tencent.navicommon.service.naviai;

public enum VoiceStateEnum{
    /**
     * 空闲：系统还在启动，无任何对话Asr短句、Asr多轮、Nlp多轮对话行为
     */
    IDLE,
    /**
     * 后台唤醒：系统是IDLE，唤醒成功，系统进入后台唤醒后自己已播报完成，没有进入对话Asr短句、Asr多轮、Nlp多轮对话行为
     */
    WAKEUP,
    /**
     * 识别中：系统是IDLE/WAKEUP，正在进入对话Asr短句、Asr多轮对话，没有进入Nlp多轮对话行为
     */
    RECOGNIZING,
    /**
     * 处理中：系统是RECOGNIZING，Asr短句、Asr多轮对话完成，Nlp多轮未得到任何反馈，有进入Nlp多轮但没有得到任何反馈的行为
     */
    PROCESSING,
    /**
     * 找到指令：系统是PROCESSING，Nlp多轮中返回第三方技能意图（返回第三方技能包名），用于进入“启动导览”
     */
    INTENT_RECOGNIZED,
    /**
     * 闲聊中：系统是IDLE/WAKEUP/RECOGNIZING/PROCESSING，闲聊会话中，技能返回Skill为”call.chat“时设置
     */
    CHATTING,
    /**
     * 点餐中：系统是IDLE/WAKEUP/RECOGNIZING/PROCESSING，点餐会话中，技能返回Skill为”ordering.take“时设置
     */
    ORDERING,
    /**
     * 未知技能状态：针对未知类的第三方技能，用于进入“非App打开后台唤醒”。
     */
    UNKNOWN_SKILL
}
