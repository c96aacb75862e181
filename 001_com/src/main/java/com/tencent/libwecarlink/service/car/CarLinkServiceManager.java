/*
 * Car-side manager that names the service to bind, finds message parsers and builds outgoing
 * requests. Parser lookup walks a list of factories from front to back and returns the first
 * non-null parser; factories added later go to the front. Each request helper fills a LinkRequest
 * with a code and string parameters and passes it to sendRequestData from the base class. The two
 * HTTP helpers also record the request in a concurrent map under its session id before sending it.
 */
package com.tencent.libwecarlink.service.car;

import com.tencent.libwecarlink.entity.CarInfo;
import com.tencent.libwecarlink.parser.BaseLinkMsgParserFactory;
import com.tencent.libwecarlink.parser.IReqMsgParser;
import com.tencent.libwecarlink.parser.IRespMsgParser;
import com.tencent.libwecarlink.parser.car.CarLinkMsgParserFactory;
import com.tencent.libwecarlink.protocol.HttpLinkRequest;
import com.tencent.libwecarlink.protocol.LinkRequest;
import com.tencent.libwecarlink.service.BaseLinkServiceManager;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CarLinkServiceManager extends BaseLinkServiceManager {
    /**
     * Returned by getServiceAction; it is the same text as the fully qualified name of
     * CarLinkService.
     */
    private static final String LINK_CAR_SERVICE_ACTION = "com.tencent.libwecarlink.service.car.CarLinkService";
    private LinkedList<BaseLinkMsgParserFactory> mCarLinkMsgParserFactories = new LinkedList<>();
    /**
     * Keyed by HttpLinkRequest.sessionId and filled by the HTTP redirect helpers;
     * ConcurrentHashMap lets other threads read the map while entries are being added.
     */
    private ConcurrentHashMap<String, HttpLinkRequest> mRequestMap = new ConcurrentHashMap<>();

    public CarLinkServiceManager() {
        mCarLinkMsgParserFactories.add(new CarLinkMsgParserFactory());
    }

    /**
     * volatile makes the fully built instance visible to threads that skip the lock in
     * getInstance, and the second null check inside the lock stops two first callers from both
     * creating one.
     */
    private static volatile CarLinkServiceManager sInstance = null;
    public static CarLinkServiceManager getInstance() {
        if (sInstance == null) {
            synchronized (CarLinkServiceManager.class) {
                if (sInstance == null) {
                    sInstance = new CarLinkServiceManager();
                }
            }
        }
        return sInstance;
    }

    @Override
    public String getServiceAction() {
        return LINK_CAR_SERVICE_ACTION;
    }

    /**
     * addFirst puts a new factory ahead of earlier ones. After adding A and then B, the search
     * order is B, A, then the built-in CarLinkMsgParserFactory, so the later factory wins for any
     * action type that several factories handle.
     */
    @Override
    public void addParserFactory(BaseLinkMsgParserFactory factory) {
        mCarLinkMsgParserFactories.addFirst(factory);
    }

    /**
     * Returns the first parser any factory creates for actionType, or null when none does, so
     * callers must handle null.
     */
    @Override
    public IReqMsgParser findRequestParser(String actionType) {
        IReqMsgParser parser = null;
        for (BaseLinkMsgParserFactory factory : mCarLinkMsgParserFactories) {
            parser = factory.createReqMsgParser(actionType);
            if (parser != null) {
                return parser;
            }
        }
        return parser;
    }

    /**
     * Same first-match search as findRequestParser, but it calls createRespMsgParser on each
     * factory.
     */
    @Override
    public IRespMsgParser findResponseParser(String actionType) {
        IRespMsgParser parser = null;
        for (BaseLinkMsgParserFactory factory : mCarLinkMsgParserFactories) {
            parser = factory.createRespMsgParser(actionType);
            if (parser != null) {
                return parser;
            }
        }
        return parser;
    }

    /**
     * This older form sends only the wecar_id. The overload below uses the same code but sends the
     * whole CarInfo, turned into JSON by mGSon and stored under car_info.
     */
    @Deprecated
    public void getPhoneInfo(String wecarId) {
        LinkRequest linkRequest = new LinkRequest("0001", -1);
        linkRequest.setParamByKey("wecar_id", wecarId);
        sendRequestData(linkRequest);
    }

    public void getPhoneInfo(CarInfo carInfo) {
        LinkRequest linkRequest = new LinkRequest("0001", -1);
        linkRequest.params.put("car_info", mGSon.toJson(carInfo));
        sendRequestData(linkRequest);
    }

    public void requestStopLinkByCar() {
        LinkRequest linkRequest = new LinkRequest("9001", -1);
        sendRequestData(linkRequest);
    }

    /**
     * String.valueOf sends the booleans as the text "true" or "false", so the receiver has to
     * parse text.
     */
    public void setAutoOpenHotSpots(boolean auto, String wifiMac) {
        LinkRequest linkRequest = new LinkRequest("0002", -1);
        linkRequest.setParamByKey("auto_hotspots", String.valueOf(auto));
        linkRequest.setParamByKey("wifi_mac", wifiMac);
        sendRequestData(linkRequest);
    }

    public void notifyCarLinkBindStatus(boolean isBind, String wecarId, String linkId) {
        LinkRequest linkRequest = new LinkRequest("0003", -1);
        linkRequest.setParamByKey("link_is_bind", String.valueOf(isBind));
        linkRequest.setParamByKey("wecar_id", wecarId);
        linkRequest.setParamByKey("link_id", linkId);
        sendRequestData(linkRequest);
    }

    public void requestSynchronizeAllTasks() {
        LinkRequest linkRequest = new LinkRequest("1007", -1);
        sendRequestData(linkRequest);
    }

    public void notifyFileVerifyFailed(String taskId, String fileflowId) {
        LinkRequest linkRequest = new LinkRequest("0004", -1);
        linkRequest.setParamByKey("task_id", taskId);
        linkRequest.setParamByKey("file_flow_id", fileflowId);
        sendRequestData(linkRequest);
    }

    /**
     * Answers an incoming request instead of opening a new one. The free space goes as decimal
     * text, so 1048576 becomes "1048576", with 0 and null as the other two arguments.
     */
    public void replyResidualStorage(LinkRequest linkRequest, long freeSpace) {
        sendResponseData(linkRequest, 0, null, String.valueOf(freeSpace));
    }

    public void httpRedirectGet(String url, Map headers, IHttpCallback callback) {
        HttpLinkRequest httpLinkRequest = new HttpLinkRequest("8080", callback);
        httpLinkRequest.url(url).headers(headers).method("GET");
        // The request is stored before it is sent, so a reply that arrives at once finds its entry.
        mRequestMap.put(httpLinkRequest.sessionId, httpLinkRequest);
        sendRequestData(httpLinkRequest);
    }

    /**
     * Works like httpRedirectGet, but it also sets params and uses the POST method; the callback
     * is carried inside the request object.
     */
    public void httpRedirectPost(String url, Map headers, Map params, IHttpCallback callback) {
        HttpLinkRequest httpLinkRequest = new HttpLinkRequest("8080", callback);
        httpLinkRequest.url(url).headers(headers).params(params).method("POST");
        mRequestMap.put(httpLinkRequest.sessionId, httpLinkRequest);
        sendRequestData(httpLinkRequest);
    }
}
