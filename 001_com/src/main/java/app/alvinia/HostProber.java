package app.alvinia;

import android.os.SystemClock;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.net.Report;
import app.net.Settings2;

import httpdns.DnsResolver2;

/**
 * 拨测逻辑执行
 * 返回拨测和上报内容
 *
 */
public class HostProber {



  /**
   * Skips null entries and entries whose address text is empty; a null list gives an empty result.
   */
  public final List<String> toHostAddresses(List<InetAddress> addresses) {
    List<String> result = new ArrayList<>();
    if (addresses != null) {
      for (InetAddress runsible : addresses) {
        if (runsible != null && !TextUtils.isEmpty(runsible.getHostAddress()))
        result.add(runsible.getHostAddress());
      }
    }

    return result;
  }

  /**
   * 对每个host按配置的各个地址发起https请求并记录耗时（失败记为-1），
   * 同时收集两种方式解析到的地址
   */
  public List<Report> probe(List<Settings2> sets) {
    List<Report> reports = new ArrayList<>();
    if (sets == null) {
      return reports;
    }
    //遍历处理每一个host
    for (Settings2 set : sets) {
      if (set == null) {
        continue;
      }
      String host = set.host;
      List<String> tags = set.tags;
      Report rep = new Report(host);
      //遍历每一个地址进行拨测
      for (String addr : tags) {
        List<Integer> timer = new ArrayList<>();
        // A retryCount of 0 or less leaves an empty timing list for the address. With retryCount
        // 3, one failed attempt gives a list such as [120, -1, 95].
        for (int i = 0; i < set.retryCount; i++) {
          String path = set.path;
          int timeout = set.timeoutMillis;
          // FixedDns ignores the hostname OkHttp asks for and returns the tag's address, so the
          // URL keeps host while the socket goes to addr.
          FixedDns fixedDns = new FixedDns(addr);
          // Building a new client for each attempt means no connection is reused, so every timing
          // includes connecting. The timeout set here limits only the connect phase.
          OkHttpClient httpClient = (new OkHttpClient()).newBuilder().dns(fixedDns).connectTimeout(timeout, TimeUnit.MILLISECONDS).build();
          Request request = (new Request.Builder()).url("https://" + host + path).get().build();
          long sTmp = SystemClock.elapsedRealtime();
          // -1 stays when the call throws or the status is not 200, so errors and timeouts look
          // the same in the report.
          long delta = -1L;
          try (Response response = httpClient.newCall(request).execute()) {
            if (response == null || response.code() != 200) {
              //null或者非200返回，视为错误。
            } else {
              long eTmp = SystemClock.elapsedRealtime();
              delta = eTmp - sTmp;
            }
          } catch (Exception ignored) {
          }
          timer.add((int)delta);
        }
        rep.putValues(addr, timer);
      }

      List<String> resolved;
      try {
        // A failure in either resolver leaves that list empty, and the report is still added.
        resolved = toHostAddresses(DnsResolver2.resolve(host));
      } catch (Exception ignored) {
        resolved = new ArrayList<>();
      }
      rep.getLabels().addAll(resolved);
      List<String> systemResolved;
      try {
        systemResolved = toHostAddresses(Arrays.asList(InetAddress.getAllByName(host)));
      } catch (Exception ignored) {
        systemResolved = new ArrayList<>();
      }
      rep.getNames().addAll(systemResolved);
      reports.add(rep);
    }
    return reports;
  }

  public static class FixedDns implements Dns {

    public final String hostname;

    public FixedDns(String hostname) {
      this.hostname = hostname;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
      // getByName returns a literal IP address directly and does a system lookup when given a
      // name.
      return Collections.singletonList(InetAddress.getByName(this.hostname));
    }
  }
}
