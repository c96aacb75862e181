/*
 * Maps a cmd string to a new parser instance: car requests go to request parsers and car responses
 * to response parsers.
 */
package com.tencent.libwecarlink.parser.mobile;

import com.tencent.libwecarlink.parser.BaseLinkMsgParserFactory;
import com.tencent.libwecarlink.parser.IReqMsgParser;
import com.tencent.libwecarlink.parser.IRespMsgParser;
import com.tencent.libwecarlink.protocol.LinkCmd;

public class MobileLinkMsgParserFactory extends BaseLinkMsgParserFactory {
    @Override
    public IReqMsgParser createReqMsgParser(String cmd) {
        if (LinkCmd.CMD_CAR_DISCONNECT.equals(cmd)) {
            return new CarReqCloseLinkParser();
        }
        if (LinkCmd.CMD_GET_PHONEINFO.equals(cmd)) {
            return new CarReqPhoneInfoParser();
        }
        if (LinkCmd.CMD_SET_AUTO_HOTSPOTS.equals(cmd)) {
            return new CarReqSetAutoHotspotsParser();
        }
        if (LinkCmd.CMD_CAR_LINK_BIND_STATUS.equals(cmd)) {
            return new CarLinkBindStatusParser();
        }
        if (LinkCmd.CMD_FILE_VERIFY_FAILED.equals(cmd)) {
            return new CarFileVerifyFailedParser();
        }
        if (LinkCmd.CMD_REDIRECT_HTTP_REQUEST.equals(cmd)) {
            return new CarReqHttpRedirectParser();
        }
        // Any cmd not listed, null included, gives null, and the caller must handle that.
        return null;
    }

    @Override
    public IRespMsgParser createRespMsgParser(String cmd) {
        // Only the free-storage query ("1003") has a response parser here. Every other cmd gives
        // null.
        if (LinkCmd.CMD_GET_FREE_STORAGE_SPACE.equals(cmd)) {
            return new CarRespFreeStorageParser();
        }
        return null;
    }
}
