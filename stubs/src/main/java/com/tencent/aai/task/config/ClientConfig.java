/**
 * Stand-in for the maker's speech-recognition SDK: ClientConfig, the client's account and the
 * recognition server. The server comes from the system property aai.server.url (default: this
 * machine).
 */
package com.tencent.aai.task.config;

public class ClientConfig {
    private final int appId;
    private final int projectId;
    private final String secretId;
    private final String token;
    private final String serverUrl = System.getProperty("aai.server.url", "ws://localhost:8080/asr/v2/");

    public ClientConfig(int appId, int projectId, String secretId, String token) {
        this.appId = appId;
        this.projectId = projectId;
        this.secretId = secretId;
        this.token = token;
    }

    public int getAppId() {
        return appId;
    }

    public int getProjectId() {
        return projectId;
    }

    public String getSecretId() {
        return secretId;
    }

    public String getToken() {
        return token;
    }

    public String getServerUrl() {
        return serverUrl;
    }
}
