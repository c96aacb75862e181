/*
 * Turns the car's response to a free-storage query into a number of type long and reports it to
 * the mobile listener.
 */
package com.tencent.libwecarlink.parser.mobile;

import com.tencent.libwecarlink.parser.IRespMsgParser;
import com.tencent.libwecarlink.protocol.LinkResponse;
import com.tencent.libwecarlink.service.IBaseLinkMsgListener;
import com.tencent.libwecarlink.service.mobile.IMobileLinkMsgListener;

/**
 * 处理车端响应Link请求，获取手机端空闲存储空间
 */
public class CarRespFreeStorageParser implements IRespMsgParser {
    public static final String TAG = CarRespFreeStorageParser.class.getSimpleName();

    @Override
    public void parse(LinkResponse response, IBaseLinkMsgListener listener) {
        // -1 is what the listener receives for any non-zero result code.
        long freeStorage = -1;
        if (response.resultCode == 0) {
            // The body must be decimal text. For example, "1048576" gives 1048576, while a null or
            // non-numeric body throws NumberFormatException before the listener is reached.
            freeStorage = Long.parseLong(response.body);
        }
        // Parsing happens before this type check.
        if (listener instanceof IMobileLinkMsgListener) {
            ((IMobileLinkMsgListener) listener).onCarGetFreeStorageSpace(freeStorage);
        }
    }
}
