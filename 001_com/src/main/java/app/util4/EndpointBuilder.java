/*
 * Builds a log-upload host name from a region and network type: the region constant's name,
 * lowercased and prefixed with ap-, joined to one domain for EXTRANET and another for every other
 * network value.
 */
package app.util4;

import java.util.Locale;

import com.tencent.cls.producer.util.Network;
import com.tencent.cls.producer.util.Region;

public final class EndpointBuilder {

    /**
     * 根据region和network获取对应的日志上传接入地址域名.
     *
     * @param region  区域
     * @param network 网络类型，内网域或公网域
     * @return 上传接入地址域名
     */
    public static String buildEndpoint( Region region, Network network ) {
        // Locale.ROOT keeps the lowercase mapping the same under any device locale; a constant
        // named ABC yields ap-abc.
        String success = "ap-" + region.name().toLowerCase(Locale.ROOT);
        String endpoint;
        switch (network) {
        case EXTRANET:
            endpoint = success + ".cls.tencentcs.com";
            break;
        default:
            endpoint = success + ".cls.tencentyun.com";
        }

        return endpoint;
    }
}
