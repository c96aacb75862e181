/*
 * Phone-side manager that names the service to bind, finds message parsers through an ordered list
 * of factories, and builds requests and replies for the car. Lookup returns the first non-null
 * parser, and factories added later are searched first. Most request helpers pass both the request
 * and its JSON from mGSon to sendRequestData; notifyCarTransmitCancel passes only the request.
 */
package com.tencent.libwecarlink.service.mobile;

import com.tencent.libwecarlink.entity.PhoneInfo;
import com.tencent.libwecarlink.parser.BaseLinkMsgParserFactory;
import com.tencent.libwecarlink.parser.IReqMsgParser;
import com.tencent.libwecarlink.parser.IRespMsgParser;
import com.tencent.libwecarlink.parser.mobile.MobileLinkMsgParserFactory;
import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.service.BaseLinkServiceManager;

import java.util.LinkedList;

public class MobileLinkServiceManager extends BaseLinkServiceManager {
    private static final String LINK_MOBILE_SERVICE_ACTION = "com.tencent.libwecarlink.service.mobile.MobileLinkService";
    private LinkedList<BaseLinkMsgParserFactory> mMobileLinkMsgParserFactories = new LinkedList<>();

    public MobileLinkServiceManager() {
        mMobileLinkMsgParserFactories.add(new MobileLinkMsgParserFactory());
    }

    /**
     * volatile and the second null check inside the lock in getInstance stop two concurrent first
     * calls from each creating and publishing their own instance.
     */
    private static volatile MobileLinkServiceManager sInstance = null;

    public static MobileLinkServiceManager getInstance() {
        if (sInstance == null) {
            synchronized (MobileLinkServiceManager.class) {
                if (sInstance == null) {
                    sInstance = new MobileLinkServiceManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public String getServiceAction() {
        return LINK_MOBILE_SERVICE_ACTION;
    }

    /**
     * A new factory goes in front. After adding X, the order is X and then
     * MobileLinkMsgParserFactory, so X wins for any type both handle.
     */
    @Override
    public void addParserFactory(BaseLinkMsgParserFactory factory) {
        mMobileLinkMsgParserFactories.addFirst(factory);
    }

    /**
     * Returns null when no factory has a parser for type.
     */
    @Override
    public IReqMsgParser findRequestParser(String type) {
        IReqMsgParser parser = null;
        for (BaseLinkMsgParserFactory factory : mMobileLinkMsgParserFactories) {
            parser = factory.createReqMsgParser(type);
            if (parser != null) {
                return parser;
            }
        }
        return parser;
    }

    @Override
    public IRespMsgParser findResponseParser(String type) {
        IRespMsgParser parser = null;
        for (BaseLinkMsgParserFactory factory : mMobileLinkMsgParserFactories) {
            parser = factory.createRespMsgParser(type);
            if (parser != null) {
                return parser;
            }
        }
        return parser;
    }

    /**
     * Sends a request with no parameters, together with its JSON form.
     */
    public void requestStopLinkByMobile() {
        LinkRequest linkRequest = new LinkRequest("9002", -1);
        sendRequestData(linkRequest, mGSon.toJson(linkRequest));
    }

    /**
     * Answers the car's request with the phone info as JSON, and with -1 and null as the other two
     * arguments.
     */
    public void replyPhoneInfo(LinkRequest linkRequest, PhoneInfo phoneInfo) {
        sendResponseData(linkRequest, -1, null, mGSon.toJson(phoneInfo));
    }

    /**
     * The JSON is built after setParamByKey, so file_type appears in the text that is sent.
     */
    public void sendFileTransmitFinished(String fileType) {
        LinkRequest linkRequest = new LinkRequest("1001", -1);
        linkRequest.setParamByKey("file_type", fileType);
        sendRequestData(linkRequest, mGSon.toJson(linkRequest));
    }

    /**
     * Both parameters are set before serialisation, so the JSON carries file_type and task_id.
     */
    public void sendTaskTransmitFinished(String fileType, String taskId) {
        LinkRequest linkRequest = new LinkRequest("1002", -1);
        linkRequest.setParamByKey("file_type", fileType);
        linkRequest.setParamByKey("task_id", taskId);
        sendRequestData(linkRequest, mGSon.toJson(linkRequest));
    }

    /**
     * This request has no parameters; only its code and the JSON of the bare request are sent.
     */
    public void getCarFreeStorageSpace() {
        LinkRequest linkRequest = new LinkRequest("1003", -1);
        sendRequestData(linkRequest, mGSon.toJson(linkRequest));
    }

    public void notifyCarFreeStorageSpaceNotEnough(String fileType) {
        LinkRequest linkRequest = new LinkRequest("1004", -1);
        linkRequest.setParamByKey("file_type", fileType);
        sendRequestData(linkRequest, mGSon.toJson(linkRequest));
    }

    /**
     * Unlike the helpers above, this one calls the one-argument sendRequestData and passes no
     * JSON.
     */
    public void notifyCarTransmitCancel(String fileType) {
        LinkRequest linkRequest = new LinkRequest("1005", -1);
        linkRequest.setParamByKey("file_type", fileType);
        sendRequestData(linkRequest);
    }


}
