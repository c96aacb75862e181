/*
 * Holds the AI backend configuration: app identity, signing parameters, an environment flag, base
 * URLs and endpoint paths. The constructor fills both the formal and the test variants, but the
 * active appId, signSalt and serviceUrl point at the formal ones. Setting isTest alone does not
 * change those three, because nothing here re-derives them.
 */
package com.tencent.tsdm.ai.bean;

public class AiServiceConfig {

    public String signSource;
    public int signVersion;
    public String testAppId;
    public String formalAppId;
    public String appId;
    public String source;
    public String agentName;
    public String signSalt;
    public String formalSignSalt;
    public String testSignSalt;
    public boolean isTest;
    public String formalServiceUrl;
    public String preServiceUrl;
    public String testServiceUrl;
    public String serviceUrl;
    public String chatInterface;
    public String resourceInterface;
    public String sugSearchInterface;
    public String stateInterface;//柏拉图状态机接口

    public AiServiceConfig() {
        this.signSource = "map_app";
        this.signVersion = 1;
        this.testAppId = "YOUR_TEST_APP_ID";
        this.formalAppId = "YOUR_FORMAL_APP_ID";
        this.appId = this.formalAppId;
        this.source = "map_app";
        // The agent-name constant is declared further down, but because it is a static constant it
        // is already initialised before any constructor runs.
        this.agentName = CARAI_DING_DANG_AGENT_NAME;
        this.formalSignSalt = "YOUR_FORMAL_SIGN_SALT";
        this.testSignSalt = "YOUR_TEST_SIGN_SALT";
        this.signSalt = this.formalSignSalt;
        this.isTest = false;
        this.formalServiceUrl = "https://api.example";
        this.testServiceUrl = "https://test.api.example";
        this.preServiceUrl = "https://pre-release.api.example";
        // serviceUrl starts equal to formalServiceUrl. The test and pre-release URLs are only
        // stored and are not selected here.
        this.serviceUrl = this.formalServiceUrl;
        this.chatInterface = "/chatmap/car/ai/stream/chat";
        this.resourceInterface = "/chatmap/ai/v1/resource";
        this.sugSearchInterface = "/chatmap/ai/v1/search-recommend";
        this.stateInterface = "/chatmap/car/map_craft_ai/sdk/stream/v1/get_state";
    }

    /**
     * The three agent-name constants match the three AiChatParam.AgentType values by name.
     */
    public static final String CARAI_DING_DANG_AGENT_NAME = "manager_ai_intent_recognition_dev_9.10";

    public static final String CARAI_ENTRANCE_AGENT_NAME = "manager_car_ai_entrance";

    public static final String CARAI_INTENT_RECOGNIZATION_NAME = "manager_car_ai_chat_intent_recognization";
}
