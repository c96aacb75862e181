package com.tencent.taes.cloud.cmd;

/**
 * String keys and values for cloud commands, feedback and the broadcast intents exchanged with
 * log-tool receivers.
 */
public interface CloudCmdConstant {

    //key cmd
    String KEY_CMD =  "KEY_CMD";
    /**
     * Top-level command families; dispatch in CloudCmdHolder switches only on the sub command,
     * never on these.
     */
    String CLOUD_CMD_KEY_COM = "CMD_COM";
    String CLOUD_CMD_KEY_LOG = "CMD_LOG";
    String CLOUD_CMD_KEY_INFO = "CMD_INFO";
    String CLOUD_CMD_KEY_CLOUD_RES = "CMD_CLOUD_RES";

    //COM sub cmd
    String CLOUD_CMD_KEY_COM_NET_PING = "SUBCMD_NET_PING";
    String CLOUD_CMD_KEY_COM_CLEAR_APP_CACHE = "SUBCMD_CLEAR_APP_CACHE";
    String CLOUD_CMD_KEY_COM_DEEP_CLEAR_APP_CACHE = "SUBCMD_DEEP_CLEAR_APP_CACHE";
    /**
     * The value spells RESTART_APP even though the constant name ends in AP.
     */
    String CLOUD_CMD_KEY_COM_RESTART_AP = "SUBCMD_RESTART_APP";
    /**
     * Grouped with the COM sub commands, but it belongs to no family check; only its string value
     * matters to dispatch.
     */
    String CLOUD_CMD_KEY_LOG_TOOL_UPLOAD_LOG =  "SUBCMD_LOG_TOOL_UPLOAD_LOG";
    //LOG sub cmd
    String CLOUD_CMD_KEY_LOG_UPLOAD = "SUBCMD_UPLOAD_LOG";
    String CLOUD_CMD_KEY_LOG_SWITCH = "SUBCMD_SET_LOG_SWITCH";
    String CLOUD_CMD_KEY_TAES_LOG_SWITCH = "SUBCMD_SET_TAES_LOG_SWITCH";
    String CLOUD_CMD_KEY_LOG_DELETE_PATHS = "SUBCMD_DELETE_LOG_PATHS";

    //INFO sub cmd
    String CLOUD_CMD_KEY_INFO_UPLOAD_VERSION = "SUBCMD_UPLOAD_VERSION_ACCT";

    //CloudRes sub cmd
    String CLOUD_CMD_KEY_CLOUD_RES_UPDATE = "SUBCMD_CLOUD_RES_UPDATE";

    //key data
    String KEY_DATA =  "KEY_DATA";


    //key
    String KEY_FEEDBACK_TYPE =  "KEY_FEEDBACK_TYPE";
    /**
     * Feedback types; an empty type is treated as FEED_BACK_TYPE_ALL, which runs every branch.
     */
    String FEED_BACK_TYPE_NET = "network";
    String FEED_BACK_TYPE_LOG = "log";
    String FEED_BACK_TYPE_SDK = "sdk";
    String FEED_BACK_TYPE_ALL = "all";

    String FEED_BACK_COS_DIR = "feedback";

    //key
    String  KEY_TARGET_PKG =  "KEY_TARGET_PKG";
    String DOMAIN_PULL_TASK = "cloudtask";
    // Action
    String CLOUD_CMD_ACTION = "com.tencent.taes.CLOUD_CMD_ACTION";
    String FEED_BACK_ACTION = "com.tencent.taes.FEED_BACK_ACTION";

    String PULL_CLOUD_CMD_ACTION = "com.tencent.taes.PULL_CLOUD_CMD_ACTION";


    /**
     * Broadcast sent to each target package, with stopped packages included.
     */
    String ACTION_LOG_TOOL_LOG_UPLOAD = "tencent.intent.action.LOG_TOOL_LOG_UPLOAD";
    String ACTION_LOG_TOOL_LOG_UPLOAD_RESULT = "tencent.intent.action.LOG_TOOL_LOG_UPLOAD_RESULT";
    // extra
    String EXTRA_EXECUTE_PKG_NAME = "tencent.intent.extra.EXECUTE_PKG_NAME";
    String EXTRA_EXECUTE_PROGRESS = "tencent.intent.extra.EXECUTE_PROGRESS";
    String EXTRA_EXECUTE_RESULT = "tencent.intent.extra.EXECUTE_RESULT";
    String EXTRA_ZIP_FILE_PATH = "tencent.intent.extra.ZIP_FILE_PATH";
    String EXTRA_ZIP_FILE_SIZE = "tencent.intent.extra.ZIP_FILE_SIZE";
}
