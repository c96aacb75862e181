/*
 * Plugs the cached-then-system resolution of DnsResolver2 into OkHttp as its Dns, rejecting null
 * or empty host names with UnknownHostException.
 */
package httpdns;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

import logging2.Logger2;
import okhttp3.Dns;

public class HttpDnsLookup implements Dns {

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        if (TextUtils.isEmpty(hostname)) {
            throw new UnknownHostException("hostname can not be null");
        }
        List<InetAddress> inetAddressList = DnsResolver2.resolve(hostname);
        if (null != inetAddressList && inetAddressList.size() > 0) {
            return inetAddressList;
        }
        // 走系统解析
        Logger2.error("TencentHttpDNS",hostname + " not found DNS Cache ! Use System DNS");
        // Reached only if resolve returns null or an empty list; a failed system lookup here
        // propagates UnknownHostException to OkHttp.
        return Arrays.asList(InetAddress.getAllByName(hostname));
    }
}
