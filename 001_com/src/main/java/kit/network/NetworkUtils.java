/*
 * Gathers network diagnostics for an Android app: timed TCP connects to port 80, shell ping, a
 * ping-based traceroute, local and Wi-Fi addresses, the gateway, the connection type and traffic
 * rates. getPingReport calls measureTcpConnect four times and then reads the static pingTimesMs
 * array and pingTimeoutMs, so those fields carry state from one call to the next. tracerouteHost
 * runs ping with a rising TTL and calls pingHost through PingTarget for each hop it finds.
 * getDownloadSpeed and getUploadSpeed compare the current byte counters with the last* fields and
 * then update them, so each result covers the time since the previous call of the same method.
 */
package kit.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NetworkUtils {

    /**
     * Time in ms of the previous upload and download speed sample. These start at 0, so the first
     * call measures against the epoch and yields a rate near zero.
     */
    public static long lastTxTime;
    public static long lastRxTime;

    /**
     * KB counter values from the previous sample. Each is subtracted from the current counter to
     * get the amount transferred.
     */
    public static long lastTxKb;
    public static long lastRxKb;

    /**
     * Builds a one-line report of up to four TCP connects. For example, times of 30, 40, 50 and 60
     * ms give "1's time=30ms,  2's time=40ms,  3's time=50ms,  4's time=60ms,  average=45ms". A
     * null address gives an empty string.
     */
    public static String getPingReport(InetAddress inetAddress) {

        StringBuilder reportStr = new StringBuilder();

        if (inetAddress != null) {

            InetSocketAddress socketAddress = new InetSocketAddress(inetAddress, 80);

            int pingErrorCode = 0;

            for (int i = 0; i < 4; i++) {

                // Writes the result into pingTimesMs[i]: the elapsed ms, -1 for a timeout, or -2
                // for any other I/O error.
                measureTcpConnect(socketAddress, pingTimeoutMs, i);

                if (pingTimesMs[i] == -1) {
                    reportStr.append((i + 1) + "'s time=TimeOut,  ");
                    // Each timeout adds 4000 ms to the static pingTimeoutMs. Nothing in this class
                    // resets it, so later calls start with the larger timeout.
                    pingTimeoutMs += 4000;
                    if (i > 0) {
                        // Two timeouts in a row end the loop and skip the average. A timeout that
                        // follows an IOException does not end it.
                        if (pingTimesMs[i - 1] == -1) {//连续两次超时，直接跳出
                            pingErrorCode = -1;
                            break;
                        }
                    }
                } else if (pingTimesMs[i] == -2) {
                    reportStr.append((i + 1) + "'s time=IOException,  ");
                    if (i > 0) {
                        // Two IOExceptions in a row end the loop. An IOException that follows a
                        // timeout does not end it.
                        if (pingTimesMs[i - 1] == -2) {//连续两次异常，直接跳出
                            pingErrorCode = -2;
                            break;
                        }
                    }
                    continue;
                } else {

                    reportStr.append((i + 1) + "'s time=" + pingTimesMs[i] + "ms,  ");

                    continue;
                }
            }

            // An early exit returns the report without an average, so it ends with the trailing
            // separator.
            if (pingErrorCode == -1 || pingErrorCode == -2) {
                return reportStr.toString();
            }
            long sum = 0;
            int validTimes = 0;
            // Only positive times count, so -1, -2 and a 0 ms connect are skipped. For example,
            // 30, -1, 50, -2 gives (30+50)/2 = 40.
            for (int j = 0; j < 4; j++) {
                if (pingTimesMs[j] > 0) {
                    validTimes++;
                    sum += pingTimesMs[j];
                }
            }
            // If all four attempts fail without two equal failures in a row, as in -1, -2, -1, -2,
            // no average is appended.
            if (validTimes > 0) {
                long avg = sum / validTimes;
                reportStr.append("average=" + avg + "ms");
            }
        }
        return reportStr.toString();
    }

    /*   ping一次ip或主机 */

    public static String pingHost(PingTarget target) {
        // Runs a single-packet ping of target.getHost() and returns every stdout line joined with
        // no separator. On IOException or interruption it returns whatever was read before that,
        // possibly an empty string.
        String line = "";
        String output = "";
        Process process = null;
        BufferedReader reader = null;

        try {
            // Runtime.exec(String) splits this string on whitespace into the program name and its
            // arguments.
            String cmd = "ping -c " + 1 + " " + target.getHost();

            process = Runtime.getRuntime().exec(cmd);
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            while ((line = reader.readLine()) != null) {
                // Lines are joined without newlines, so the regexes in tracerouteHost search one
                // continuous string.
                output += line;
            }
            reader.close();
            // The process is waited on only after its output has been read to the end.
            process.waitFor();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                process.destroy();
            } catch (Exception e) {
                // 清理时的异常忽略
            }
        }

        return output;
    }


    /**
     * Connect timeout that getPingReport passes on. It starts at 6000 ms, grows by 4000 ms per
     * timeout and is shared by all calls.
     */
    public static int pingTimeoutMs = 6000;

    /**
     * One slot per attempt of getPingReport, holding either ms or the codes -1 and -2. The index
     * must be 0 to 3.
     */
    public static long[] pingTimesMs = new long[4];

    /**
     * Times one TCP connect to sockaddr as a wall-clock difference and stores it in
     * pingTimesMs[i]. An i outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public static void measureTcpConnect(final InetSocketAddress sockaddr, final int timeoutMs, final int i) {
        Socket socket = null;
        try {
            socket = new Socket();
            long start = System.currentTimeMillis(); //获取开始时间
            socket.connect(sockaddr, timeoutMs);
            long end = System.currentTimeMillis();
            // A connect that finishes within the same millisecond stores 0, and getPingReport
            // leaves 0 out of the average.
            pingTimesMs[i] = end - start;
        } catch (SocketTimeoutException e) {
            // This catch must come before the IOException catch, because SocketTimeoutException
            // extends IOException. In the other order, timeouts would be recorded as -2.
            pingTimesMs[i] = -1;
            e.printStackTrace();
        } catch (IOException e) {
            pingTimesMs[i] = -2;
            e.printStackTrace();
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Holds the host to ping. A host string containing parentheses is cut down to the text inside
     * them, so "name (abc)" becomes "abc"; any other string is kept as given.
     */
    public static class PingTarget {
        public String host;

        public PingTarget(String host) {
            this.host = host;
            // 取括号中的地址作为 ping host
            Pattern p = Pattern.compile("(?<=\\().*?(?=\\))");
            // The lazy match runs from the first "(" to the next ")", so "a(b)(c)" gives "b". A
            // string with no closed pair is left unchanged.
            Matcher matcher = p.matcher(host);
            if (matcher.find()) {
                this.host = matcher.group();
            }
        }

        public String getHost() {
            return host;
        }
    }

    /* traceroute*/

    public static String tracerouteHost(String host) {
        // Approximates a traceroute with up to six single pings of rising TTL, adding one
        // tab-separated row per hop with the TTL, the hop address and a delay or "timeout". The
        // three patterns pick out an IPv4 address after "From ", the text between "from " and ":
        // icmp_seq=1 ttl=", and the text from "time=" up to the first "ms".
        Pattern ipPattern = Pattern.compile("(?<=From )(?:[0-9]{1,3}\\.){3}[0-9]{1,3}");
        Pattern host2Pattern = Pattern.compile("(?<=from ).*(?=: icmp_seq=1 ttl=)");
        Pattern delayPattern = Pattern.compile("(?<=time=).*?ms");

        String line = "";
        String output = "";
        StringBuilder resultSb = new StringBuilder();
        int ttl = 1;
        boolean finished = false;
        Process process = null;
        BufferedReader reader = null;
        try {
            while (!finished) {
                // 最多 6 次
                if (ttl > 6)
                    break;
                // Cleared for each hop, so the patterns only see this ping's output.
                output = "";
                String cmd = "ping -c " + 1 + " -t " + ttl + " " + host;

                // The command must consist only of letters, digits, underscore, dot, space and
                // hyphen. For example, a host containing a colon or a slash returns "command not
                // supoort:" followed by the command.
                Pattern pattern = Pattern.compile("[0-9A-Za-z_. \\-]+");
                Matcher matcher = pattern.matcher(cmd);
                if (!matcher.matches()) {
                    return "command not supoort:" + cmd;
                }
                process = Runtime.getRuntime().exec(cmd);
                reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
                while ((line = reader.readLine()) != null) {

                    output += line;
                }

                reader.close();
                process.waitFor();


                Matcher ipMatcher = ipPattern.matcher(output);
                //构造单位节点信息
                StringBuilder rowSb = new StringBuilder(256);
                // A "From" address marks a hop other than the target. That address is pinged again
                // on its own to get a delay, and the row says timeout if that ping shows no
                // "time=".
                if (ipMatcher.find()) {
                    String hostIp = ipMatcher.group();
                    String pingStr = pingHost(new PingTarget(hostIp));
                    if (pingStr.length() != 0) {
                        Matcher delayMatcher = delayPattern.matcher(pingStr);
                        if (delayMatcher.find()) {
                            String hostDelay = delayMatcher.group();
                            rowSb.append(ttl).append("\t\t").append(hostIp).append("\t\t").append(hostDelay).append("\t").append("\n");
                        } else {
                            rowSb.append(ttl).append("\t\t").append(hostIp).append("\t\t timeout \t").append("\n");
                        }
                        resultSb.append(rowSb.toString());
                        ttl++;
                    } else {
                        // Empty output from the follow-up ping ends the trace with an error row.
                        rowSb.append("unknown host or network error\n");
                        resultSb.append(rowSb.toString());
                        finished = true;
                    }

                } else {

                    // Otherwise, a lowercase "from ...: icmp_seq=1 ttl=" line means the target
                    // itself replied. Its delay row is added if a time is found, and the trace
                    // ends either way.
                    Matcher hostMatcher2 = host2Pattern.matcher(output);
                    if (hostMatcher2.find()) {
                        String hostName2 = hostMatcher2.group();
                        Matcher delayMatcher = delayPattern.matcher(output);
                        if (delayMatcher.find()) {
                            String hostDelay = delayMatcher.group();
                            resultSb.append(rowSb.append(ttl).append("\t\t").append(hostName2).append("\t\t").append(hostDelay).append("\t").append("\n").toString());
                        }
                        finished = true;
                    } else if (output.length() == 0) {
                        // No output at all ends the trace with an error row, which ends in a tab
                        // rather than a newline.
                        rowSb.append("unknown host or network error\t");
                        resultSb.append(rowSb.toString());
                        finished = true;
                    } else {
                        // Output that matches neither pattern counts as a silent hop: a timeout
                        // row is added and the next TTL is tried.
                        rowSb.append(ttl).append("\t\t timeout \t").append("\n");
                        resultSb.append(rowSb.toString());
                        ttl++;
                    }
                }

            }
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
                process.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Any rows gathered before an exception are still returned, so the result may be a partial
        // trace.
        return resultSb.toString();
    }


    /*获取本机网卡的ipv4地址 */

    public static String getLocalIpAddress() {
        // Returns the first non-loopback IPv4 address in interface enumeration order, or null if
        // there is none or the enumeration throws. When several interfaces are up, the enumeration
        // order decides which address is returned.
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        if (inetAddress instanceof Inet4Address) {
                            return inetAddress.getHostAddress();
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /*获取本机ip*/

    @SuppressLint("DefaultLocale")
    public static String getWifiIpAddress(Context context) {
        WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifimanager == null) {
            // When the service or connection info is missing, callers get a message string rather
            // than null.
            return "wifiManager not found";
        }
        WifiInfo wifiinfo = wifimanager.getConnectionInfo();
        if (wifiinfo == null) {
            return "wifiInfo not found";
        }
        int ip = wifiinfo.getIpAddress();

        return String.format("%d.%d.%d.%d", (ip & 0xff), (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
    }

    /* 获取网络连接类型 */

    public static String getNetworkTypeName(Context context) {
        // Returns "WIFI"; "MOBILE" when a default proxy host is set; a generation label from
        // getMobileNetworkType for other mobile connections; "UNKNOWN" when no network is
        // connected; or null for connected types that are neither Wi-Fi nor mobile.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return "ConnectivityManager not found";
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        String typeName = null;
        if (networkInfo == null || !networkInfo.isConnected()) {
            typeName = "UNKNOWN";
        } else {
            String netName = networkInfo.getTypeName();
            if (netName.equalsIgnoreCase("WIFI")) { // netName... 等于WIFI
                typeName = "WIFI";
            } else if (netName.equalsIgnoreCase("MOBILE")) { // netName... 等于MOBILE
                if (!TextUtils.isEmpty(Proxy.getDefaultHost())) { // 使用代理
                    typeName = "MOBILE";
                } else {
                    typeName = getMobileNetworkType(context);
                }
            }
        }
        return typeName;
    }

    /* 获取网络下载与上传速度 */

    public static String getDownloadSpeed(Context context) {
        long currentRxKb = getTotalRxKb(context);
        long currentTime = System.currentTimeMillis();
        // The rate is the KB delta times 1000 over the elapsed ms. The text after the dot is the
        // first decimal digit of that quotient, e.g. 500 KB over 2000 ms gives "250.0 KB/s".
        long elapsed = currentTime - lastRxTime;
        // When elapsed is 0, both parts are set to 0, which avoids a division by zero when two
        // calls fall in the same millisecond; the result is then "0.0 KB/s".
        long development = elapsed == 0 ? 0 : (currentRxKb - lastRxKb) * 1000 / elapsed; //变化数/时间间隔
        // The decimal digit is truncated, not rounded.
        long peak = elapsed == 0 ? 0 : (((currentRxKb - lastRxKb) * 1000) % elapsed) * 10 / elapsed; //毫秒转换

        // The new sample is stored after the rate is computed, so the next call measures from this
        // point.
        lastRxTime = currentTime;
        lastRxKb = currentRxKb;

        String percentNum = development + "." + peak;// 拼接字符串

        return percentNum + " " + "KB/s";
    }

    /**
     * Performs the same computation as getDownloadSpeed on the transmit counter and the lastTx*
     * fields. For example, 100 KB over 300 ms gives 100000/300 = 333 with remainder 100, and
     * 100*10/300 = 3, so the result is "333.3 KB/s".
     */
    public static String getUploadSpeed(Context context) {
        long currentTxKb = getTotalTxKb(context);
        long currentTime = System.currentTimeMillis();
        long elapsed = currentTime - lastTxTime;
        long development = elapsed == 0 ? 0 : (currentTxKb - lastTxKb) * 1000 / elapsed;
        long peak = elapsed == 0 ? 0 : (((currentTxKb - lastTxKb) * 1000) % elapsed) * 10 / elapsed; //毫秒转换
        lastTxKb = currentTxKb;
        lastTxTime = currentTime;

        String percentNum = development + "." + peak;

        return percentNum + " " + "KB/s";
    }

    public static long getTotalRxKb(Context context) {
        // Returns 0 when per-UID receive stats are unsupported. Otherwise it returns the
        // device-wide received bytes, counting every app, divided by 1024 and truncated.
        return TrafficStats.getUidRxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalRxBytes() / 1024);//转为KB
    }

    public static long getTotalTxKb(Context context) {
        // Returns 0 when per-UID transmit stats are unsupported. Otherwise it returns the
        // device-wide transmitted bytes divided by 1024.
        return TrafficStats.getUidTxBytes(context.getApplicationInfo().uid) == TrafficStats.UNSUPPORTED ? 0 : (TrafficStats.getTotalTxBytes() / 1024);//转为KB
    }


    /**
     * 网络判断是否可用
     */
    public static Boolean isNetworkAvailable(Context context) {
        // Returns true only when an active network exists and reports isAvailable(). This is a
        // different check from the isConnected() test in getNetworkTypeName.
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        if (networkInfo != null && networkInfo.isAvailable()) { //当前网络可用
            return true;
        }
        return false;
    }


    public static String getMobileNetworkType(Context context) {
        // Maps getNetworkType() to a generation label, or returns "TM==null" when the service is
        // missing. Any code not listed falls into the "4G" default, including NETWORK_TYPE_LTE.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);

        if (tm == null) {
            return "TM==null";
        }

        String networkType = "UNKNOWN";
        switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_UNKNOWN: //0 未知
                networkType = "UNKNOWN";
                break;
            case TelephonyManager.NETWORK_TYPE_GPRS:     //1
            case TelephonyManager.NETWORK_TYPE_EDGE:     //2
            case TelephonyManager.NETWORK_TYPE_CDMA:     //4
            case TelephonyManager.NETWORK_TYPE_1xRTT:    //7
            case TelephonyManager.NETWORK_TYPE_IDEN:     //11
                networkType = "2G";
                break;
            case TelephonyManager.NETWORK_TYPE_UMTS:     //3
            case TelephonyManager.NETWORK_TYPE_EVDO_0:   //5
            case TelephonyManager.NETWORK_TYPE_EVDO_A:   //6
            case TelephonyManager.NETWORK_TYPE_HSDPA:    //8
            case TelephonyManager.NETWORK_TYPE_HSUPA:    //9
            case TelephonyManager.NETWORK_TYPE_HSPA:     //10
            case TelephonyManager.NETWORK_TYPE_EVDO_B:   //12
            case TelephonyManager.NETWORK_TYPE_EHRPD:    //14
            case TelephonyManager.NETWORK_TYPE_HSPAP:    //15
                networkType = "3G";
                break;
            case TelephonyManager.NETWORK_TYPE_NR: //20  5g
                networkType = "5G";
                break;
            default: // 其余类型均按 4G 处理
                networkType = "4G";
                break;
        }
        return networkType;
    }

    /*获取网关ip*/
    @SuppressLint("DefaultLocale")
    public static String getGatewayAddress(Context context) {
        // Decodes DhcpInfo.gateway with the same low-byte-first format as getWifiIpAddress. It
        // returns null when there is no DHCP info and a message string when WifiManager is
        // missing.
        WifiManager wifimanager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifimanager == null) {
            return "wifiManager not found";
        }
        DhcpInfo dhcpInfo = wifimanager.getDhcpInfo();
        String gateway = null;
        if (dhcpInfo != null) {
            int ip = dhcpInfo.gateway;
            gateway = String.format("%d.%d.%d.%d", (ip & 0xff), (ip >> 8) & 0xff, (ip >> 16) & 0xff, (ip >> 24) & 0xff);
        }
        return gateway;
    }
}
