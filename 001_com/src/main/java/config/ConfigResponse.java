/*
 * Holds the data payload of a config response, carried as the generic type of BaseResponse: allow
 * and block string lists start empty, three int settings start at 600, 5 and 3, and isValid
 * accepts every instance.
 */
package config;

import com.tencent.taes.okhttp.bean.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 配置响应数据类
 */
public class ConfigResponse extends BaseResponse<ConfigResponse.ConfigData> {

    /**
     * 配置数据主体
     */
    public static class ConfigData {
        /**
         * 白名单列表
         */
        public List<String> allowList = new ArrayList<>();

        /**
         * 黑名单列表
         */
        public List<String> blockList = new ArrayList<>();

        public int timeoutSeconds = 600;

        public int retryCount = 5;

        public int maxAttempts = 3;

        /**
         * 验证响应数据是否有效
         * @return 始终为 true
         */
        public boolean isValid() {
            return true;
        }
    }
}
