/*
 * Holds string keys for server components as interface fields, which are implicitly public static
 * final.
 */
package com.tencent.taes.remote;

/**
 * Server端注册进入ServerManager组件名称配置
 *
 */

public interface ServerCompConstant {

    /**
     * Some values differ from their field names, for example MAP holds "MapService" and SPEECH
     * holds "SpeechService", so the field name cannot stand in for the constant.
     */
    String INFO_DISPATCHER = "InfoDispatcher";
    String DEVICE_INFO = "DeviceInfo";
    String ACCOUNT = "Account";
    String TALREVEL = "TalreVel";
    String ELREVIK = "ElreVik";
    String TRACEREPORT = "TraceReport";
    String DATAOTA = "DataOta";
    String LOCATION = "Location";
    String ALVINIA = "AlviNia";
    String TAAHTTP = "TaaHttp";
    String MAP = "MapService";
    String POLICY = "Policy";
    String TTS = "TTS";
    String LOG = "Log";
    String SPEECH = "SpeechService";
    String ONLINE_TTS = "OnlineTTS";
    String AR_SERVER = "ARServer";
    String PUSH = "Push";
    String OPERATE = "Operate";

}
