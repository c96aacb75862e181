/*
 * Holds the settings for a cloud log producer: topic ID, network, region, credentials, and an
 * optional session token and source tag. Values are gathered in the nested Builder, whose
 * required-value setters throw on invalid input. build() passes the Builder to the constructor,
 * which copies each field through the Builder's static getters. Optional strings are kept non-null
 * by mapping null to an empty string in both the setters and the getters. isValid re-runs the
 * credential and topic checks on the finished object.
 */
package app.cloudlog;

import com.tencent.cls.producer.util.Network;
import com.tencent.cls.producer.util.Region;

import app.util4.StringUtils2;

/**
 * 云日志配置参数。
 */
public class CloudLogConfig2 {

    /**
     * These five fields are final and set once by the constructor; topicId, secretId and secretKey
     * have no Builder default, so they stay null unless set.
     */
    public final String topicId;
    public final Network network;
    public final Region region;
    public final String secretId;
    public final String secretKey;
    /**
     * This field is public and non-final, so it can be reassigned after construction. The
     * constructor replaces this initializer with the Builder's value, which can be null if the
     * Builder field was assigned directly.
     */
    public String sessionToken = "";
    public String sourceTag = "";

    /**
     * Copies each Builder field as it is at call time, so later changes to the Builder do not
     * reach this object. A null builder makes the first static getter throw NullPointerException.
     */
    public CloudLogConfig2(Builder builder) {
        this.secretId = Builder.getSecretId(builder);
        this.secretKey = Builder.getSecretKey(builder);
        this.network = Builder.getNetwork(builder);
        this.region = Builder.getRegion(builder);
        this.topicId = Builder.getTopicId(builder);
        this.sessionToken = Builder.getSessionToken(builder);
        this.sourceTag = Builder.getSourceTag(builder);
    }

    /**
     * 获取sessionToken，可为空
     *
     * @return 获取sessionToken
     */
    public String getSessionToken() {
        // Null becomes an empty string, because the public field can be set to null directly or
        // through a Builder field that skipped its setter.
        return sessionToken == null ? "" : sessionToken;
    }

    /**
     * 网络配置网络环境，默认内网：Network.INTRANET。
     *
     * @return the network
     */
    public Network getNetwork() {
        return network;
    }

    /**
     * 设置日志服务地址信息所在的域，默认：Region.BEIJING。
     *
     * @return the region
     */
    public Region getRegion() {
        return region;
    }

    /**
     * 获取秘钥id
     *
     * @return 秘钥id
     */
    public String getSecretId() {
        return secretId;
    }

    /**
     * 获取秘钥key
     *
     * @return 秘钥key
     */
    public String getSecretKey() {
        return secretKey;
    }

    /**
     * 获取源标示
     *
     * @return 源标示
     */
    public String getSourceTag() {
        // Same null-to-empty mapping as getSessionToken.
        return sourceTag == null ? "" : sourceTag;
    }

    /**
     * 获取日志主题id
     *
     * @return 日志主题id
     */
    public String getTopicId() {
        return topicId;
    }

    /**
     * 校验参数是否有效
     *
     * @return true表示有效
     */
    public boolean isValid() {
        // Each check uses the same StringUtils2 predicate as the matching Builder setter. Values
        // that went through those setters already passed it. Values left unset, or assigned
        // straight to the public Builder fields, are checked only here.
        if (!StringUtils2.isNotEmpty(getSecretId())) {
            return false;
        }

        if (!StringUtils2.isTrimmedNotEmpty(getSecretKey())) {
            return false;
        }

        if (!StringUtils2.hasContent(getTopicId())) {
            return false;
        }

        return true;
    }

    /**
     * 云日志参数构造器
     **/
    public static final class Builder {
        /**
         * The Builder fields are public, so the setters and their checks can be bypassed by
         * assigning a field directly.
         */
        public String secretId;

        public String secretKey;

        /**
         * Network and region fall back to these defaults when their setters are not called.
         */
        public Network network = Network.INTRANET;

        public Region region = Region.BEIJING;

        public String topicId;

        /**
         * The optional strings start empty, not null.
         */
        public String sessionToken = "";

        public String sourceTag = "";

        /**
         * 获取secretId
         *
         * @param builder 构造器
         * @return secretId
         */
        public static String getSecretId(Builder builder) {
            // The static accessors return the public fields unchanged, with no validation; the
            // CloudLogConfig2 constructor reads all seven through them.
            return builder.secretId;
        }

        /**
         * 获取secretKey
         *
         * @param builder 构造器
         * @return secretKey
         */
        public static String getSecretKey(Builder builder) {
            return builder.secretKey;
        }

        /**
         * 获取网络环境
         *
         * @param builder 构造器
         * @return network Network
         */
        public static Network getNetwork(Builder builder) {
            return builder.network;
        }

        /**
         * 获取大区
         *
         * @param builder 构造器
         * @return region Region
         */
        public static Region getRegion(Builder builder) {
            return builder.region;
        }

        /**
         * 获取TopicId
         *
         * @param builder 构造器
         * @return topicId topicId
         */
        public static String getTopicId(Builder builder) {
            return builder.topicId;
        }

        /**
         * 获取 session token
         *
         * @param builder 构造器
         * @return sessionToken token
         */
        public static String getSessionToken(Builder builder) {
            return builder.sessionToken;
        }

        /**
         * 获取源标示
         *
         * @param builder 构造器
         * @return sourceTag 源标示
         */
        public static String getSourceTag(Builder builder) {
            return builder.sourceTag;
        }

        /**
         * 构造方法
         *
         * @return CloudLogConfig2
         */
        public CloudLogConfig2 build() {
            // isValid is not called here, so an incomplete Builder still builds; validity is known
            // only by calling isValid on the result.
            return new CloudLogConfig2(this);
        }

        /**
         * 设置sessionToken，可为空
         *
         * @param sessionToken token
         * @return Builder
         */
        public Builder setSessionToken(String sessionToken) {
            // The token is optional, so null is stored as an empty string instead of being
            // rejected.
            this.sessionToken = sessionToken == null ? "" : sessionToken;
            return this;
        }

        /**
         * 网络配置网络环境，默认内网：Network.INTRANET。
         *
         * @param network network
         * @return Builder
         */
        public Builder setNetwork(Network network) {
            // Unlike the optional strings, a null network is rejected, so this setter cannot
            // replace the default with null.
            if (network == null) {
                throw new IllegalArgumentException("Network is invalid");
            }
            this.network = network;
            return this;
        }

        /**
         * 设置日志服务地址信息所在的域，默认：Region.BEIJING。
         *
         * @param region region
         * @return Builder
         */
        public Builder setRegion(Region region) {
            if (region == null) {
                throw new IllegalArgumentException("Region is invalid");
            }
            this.region = region;
            return this;
        }

        /**
         * 设置云api秘钥id
         *
         * @param secretId 云api秘钥id
         * @return Builder
         */
        public Builder setSecretId(String secretId) {
            // Invalid input throws before assignment, leaving the previous value in place; the
            // Builder is returned for chaining only on success.
            if (!StringUtils2.isNotEmpty(secretId)) {
                throw new IllegalArgumentException("Secret id is invalid");
            }
            this.secretId = secretId;
            return this;
        }

        /**
         * 设置云api秘钥key
         *
         * @param secretKey 云api秘钥key
         * @return Builder
         */
        public Builder setSecretKey(String secretKey) {
            // The secret key uses the trimmed predicate, which differs from the one used for the
            // secret id.
            if (!StringUtils2.isTrimmedNotEmpty(secretKey)) {
                throw new IllegalArgumentException("Secret key is invalid");
            }
            this.secretKey = secretKey;
            return this;
        }

        /**
         * 设置源。
         *
         * @param sourceTag 源标示
         * @return Builder
         */
        public Builder setSourceTag(String sourceTag) {
            // Null maps to an empty string, as in setSessionToken.
            this.sourceTag = sourceTag == null ? "" : sourceTag;
            return this;
        }

        /**
         * 日志主题ID
         *
         * @param topicId 日志主题ID
         * @return Builder
         */
        public Builder setTopicId(String topicId) {
            // Same throw-before-assign pattern as the other required setters.
            if (!StringUtils2.hasContent(topicId)) {
                throw new IllegalArgumentException("Topic id is invalid");
            }
            this.topicId = topicId;
            return this;
        }
    }
}
