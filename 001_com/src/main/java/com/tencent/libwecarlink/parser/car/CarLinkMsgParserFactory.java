/*
 * Maps a main message id to the car-side parser for it, comparing string ids in a chain of equals
 * checks. Request ids select one of the mobile request parsers. Response ids 0001 and 8080 select
 * the phone-info and HTTP-response parsers. Any other id yields null, so callers must check for
 * null before parsing.
 */
package com.tencent.libwecarlink.parser.car;

import com.tencent.libwecarlink.parser.BaseLinkMsgParserFactory;
import com.tencent.libwecarlink.parser.IReqMsgParser;
import com.tencent.libwecarlink.parser.IRespMsgParser;

public class CarLinkMsgParserFactory extends BaseLinkMsgParserFactory {
    @Override
    public IReqMsgParser createReqMsgParser(String mainMsgId) {
        IReqMsgParser parser = null;
        // Because the constant is on the left of equals, a null id falls through every branch and
        // returns null instead of throwing.
        if ("9002".equals(mainMsgId)) {
            parser = new MobileReqCloseLinkParser();
        } else if ("1001".equals(mainMsgId)) {
            parser = new MobileReqFileTransmitFinishedParser();
        } else if ("1002".equals(mainMsgId)) {
            parser = new MobileReqTaskFinishedParser();
        } else if ("1003".equals(mainMsgId)) {
            parser = new MobileReqFreeStorageParser();
        } else if ("1004".equals(mainMsgId)) {
            parser = new MobileReqStorageSpaceNotEnoughParser();
        } else if ("1003".equals(mainMsgId)) {
            parser = new MobileReqStorageSpaceNotEnoughParser();
        } else if ("1005".equals(mainMsgId)) {
            parser = new MobileReqTransmitCancelParser();
        } else if ("8080".equals(mainMsgId)) {
            // Id 8080 has no request parser and returns null here, although it does map to a
            // response parser below.
            parser = null;
        } else if ("0005".equals(mainMsgId)) {
            parser = new MobileReqBindParser();
        } else if ("1006".equals(mainMsgId)) {
            parser = new MobilePostTasksInfoParser();
        } else if ("1008".equals(mainMsgId)) {
            parser = new MobileReqTransmitProgressParser();
        }
        return parser;
    }

    @Override
    public IRespMsgParser createRespMsgParser(String mainMsgId) {
        IRespMsgParser parser = null;
        if ("0001".equals(mainMsgId)) {
            parser = new MobileRespPhoneInfoParser();
        } else if ("8080".equals(mainMsgId)) {
            parser = new MobileRespHttpResponseParser();
        }
        return parser;
    }
}
