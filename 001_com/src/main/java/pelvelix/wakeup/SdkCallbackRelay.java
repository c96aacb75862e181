/*
 * Relays SDK callbacks to a single VoiceEventListener held in a public field, and drops every
 * callback while that field is null. Event callbacks are reduced to one mapped state number and
 * sent to onWkrState. The exceptions are status 18, which goes to onWakeupAudioUpload, and status
 * 14, which goes to onSrVolume. Result callbacks split a voice/semantic response into one or two
 * onSpeechResult calls and pass a wakeup response to onWakeupResult. pluginId is never consulted.
 */
package pelvelix.wakeup;

import com.tencent.pelvelix.PelvelixCallback;
import com.tencent.pelvelix.PelvelixVoiceSemantRsp;
import com.tencent.pelvelix.PelvelixWakeupRsp;

/**
 * 将 SDK 回调转换为兼容事件回调
 */
public class SdkCallbackRelay implements PelvelixCallback {
    /**
     * Read on every callback: assigning it starts delivery and setting it to null stops it.
     */
    public VoiceEventListener listener;

    @Override
    public void onEventCallback(int pluginId, int status, int code, int subCode, String message) {
        if (listener == null) {
            return;
        }

        // Stays -1 for any status, code and subCode combination not listed, and that -1 is still
        // delivered to onWkrState. For example, status 2 with code 2008 and subCode 2001 gives
        // 200006, while code 2008 with subCode 3 gives -1.
        int mappingStatus = -1;
        switch (status) {
            case 2: {
                if (code == 2001) {
                    mappingStatus = 200001;
                } else if (code == 2005) {
                    mappingStatus = 200003;
                } else if (code == 2003) {
                    mappingStatus = 200010;
                } else if (code == 2004) {
                    mappingStatus = 200011;
                } else if (code == 2008) {
                    if (subCode == 2001) {
                        mappingStatus = 200006;
                    } else if (subCode == 2002) {
                        mappingStatus = 200007;
                    }
                }
                break;
            }
            case 1: {
                if (code == 1001) {
                    if (subCode == 0) {
                        mappingStatus = 200203;
                    }
                } else if (code == 9) {
                    if (subCode == 1004) {
                        mappingStatus = 200200;
                    } else if (subCode == 1003) {
                        mappingStatus = 200201;
                    } else {
                        mappingStatus = 200103;
                    }
                }
                break;
            }
            // Statuses 6 and 9 test the same pair, code 6 with subCode -1, but map it to different
            // numbers, 200301 and 200202.
            case 6: {
                if (code == 6 && subCode == -1) {
                    mappingStatus = 200301;
                }
                break;
            }
            case 9: {
                if (code == 6 && subCode == -1) {
                    mappingStatus = 200202;
                }
                break;
            }
            case 3: {
                if (code == 3001) {
                    if (subCode == 0) {
                        mappingStatus = 200120;
                    } else {
                        mappingStatus = 200121;
                    }
                }
                break;
            }
            case 15: {
                if (code == 15002) {
                    if (subCode == 0) {
                        mappingStatus = 200500;
                    } else if (subCode == -1) {
                        mappingStatus = 200501;
                    }
                } else if (code == 15001) {
                    if (subCode == -1) {
                        mappingStatus = 200511;
                    } else if (subCode == 0) {
                        mappingStatus = 200510;
                    }
                }
                break;
            }
            case 7: {
                if (code == 7001) {
                    if (subCode == 0) {
                        mappingStatus = 200502;
                    } else {
                        mappingStatus = 200503;
                    }
                }
                break;
            }
            case 16: {
                if (code == 6 && subCode == 1002) {
                    mappingStatus = 200204;
                }
                break;
            }
            case 64: {
                if (code == 1) {
                    if (subCode == 0) {
                        mappingStatus = 200100;
                    } else {
                        mappingStatus = 200101;
                    }
                }
                break;
            }
            case 18: {
                // message carries a number; an unparsable one is reported as 0
                int uploadValue = 0;
                try {
                    uploadValue = Integer.valueOf(message);
                } catch (Exception e) {
                }
                // mappingStatus is still -1 here, so the upload status is 0 for code 6 with
                // subCode 0 and -1 otherwise. For example, message "42" with code 6 and subCode 0
                // reports (0, 42). Returning skips onWkrState.
                int uploadStatus = code == 6 && subCode == 0 ? 0 : mappingStatus;
                listener.onWakeupAudioUpload(uploadStatus, uploadValue);
                return;
            }
            case 14: {
                // Volume events carry the level in subCode; when code is not 6, nothing at all
                // reaches the listener, not even onWkrState.
                if (code == 6) {
                    listener.onSrVolume(subCode);
                }
                return;
            }
            case 10: {
                if (code == 1 && subCode == 0) {
                    mappingStatus = 200130;
                }
                break;
            }
            default:
                break;
        }

        // Every status except 14 and 18 ends here, mapped or not.
        listener.onWkrState(mappingStatus, message);
    }

    @Override
    public void onResultCallback(int pluginId, int status, int code, PelvelixVoiceSemantRsp rsp) {
        if (listener == null) {
            return;
        }

        // rsp must be non-null because its fields are read without a check. A final response sends
        // voice (1) and then semantic (2). An intermediate one sends voice (0) and adds semantic
        // (2) only when resultMode is 3.
        if (rsp.bEnd) {
            listener.onSpeechResult(1, rsp.pelvelix_voice_rsp_json, "sdk2.2_ComptCallBack_voice_final");
            listener.onSpeechResult(2, rsp.pelvelix_semantic_rsp_json, "sdk2.2_ComptCallBack_semantic_final");
        } else {
            listener.onSpeechResult(0, rsp.pelvelix_voice_rsp_json, "sdk2.2_ComptCallBack_voice_mid");
            if (rsp.resultMode == 3) {
                listener.onSpeechResult(2, rsp.pelvelix_semantic_rsp_json, "sdk2.2_ComptCallBack_semantic_mid");
            }
        }
    }

    @Override
    public void onResultCallback(int pluginId, int status, int code, PelvelixWakeupRsp rsp) {
        if (listener == null) {
            return;
        }
        // wakeupType 1 stays 1 and every other value, such as 0 or 2, becomes 0; rsp must be
        // non-null.
        listener.onWakeupResult(rsp.wakeupType == 1 ? 1 : 0, rsp.pelvelix_wakeup_rsp_json, "sdk2.2_ComptCallBack_wakeup");
    }
}
