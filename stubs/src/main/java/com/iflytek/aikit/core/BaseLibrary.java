/*
 * Stand-in for the iFlytek AIKit SDK (not served): SDK init parameters.
 */
package com.iflytek.aikit.core;

public class BaseLibrary {

    public static class Params {
        public String appId;
        public String apiKey;
        public String apiSecret;
        public String workDir;
        public String licenseFile;
        public String customDeviceId;

        public static Builder builder() {
            return new Builder();
        }

        public static class Builder {
            private final Params params = new Params();

            public Builder appId(String appId) {
                params.appId = appId;
                return this;
            }

            public Builder apiKey(String apiKey) {
                params.apiKey = apiKey;
                return this;
            }

            public Builder apiSecret(String apiSecret) {
                params.apiSecret = apiSecret;
                return this;
            }

            public Builder workDir(String workDir) {
                params.workDir = workDir;
                return this;
            }

            public Builder licenseFile(String licenseFile) {
                params.licenseFile = licenseFile;
                return this;
            }

            public Builder customDeviceId(String customDeviceId) {
                params.customDeviceId = customDeviceId;
                return this;
            }

            public Params build() {
                return params;
            }
        }
    }
}
