/*
 * Holds the details of one network request as public mutable fields, which callers fill through
 * the setters or directly and read back through the getters. Header maps are turned into text by
 * formatFields, which both header-string getters and toString share. No method checks one field
 * against another, so times and lengths hold whatever callers store, with zero or empty strings
 * until set.
 */
package app.network2;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class NetworkRecord {

  /**
   * Stays 0 until setRequestId is called; nothing in this class makes ids unique.
   */
  public long requestId = 0;
  // 请求url
  public String requestUrl = "";
  // 是否已完成
  public boolean completed = false;
  // 错误信息
  public String errorMsg = "";
  // 请求方式
  public String requestMethod = "";
  // 请求头
  public Map<String, List<String>> requestFields = new HashMap<>();
  // 请求体的大小
  public long requestBodyLength = 0;
  // 请求总大小
  public long requestLength = 0;
  // 响应头
  public Map<String, List<String>> responseFields = new HashMap<>();
  // 响应体的大小
  public long responseBodyLength = 0;
  // 响应总大小
  public long responseLength = 0;
  // 开始时间
  public long startTime = 0;
  // 结束时间
  public long endTime = 0;
  // 线程id
  public long threadId = 0;
  // 线程名称
  public String threadName = "";
  // 堆栈
  public String trace = "";

  public NetworkRecord() {
  }

  /**
   * Writes one line per entry: the key, " = ", then each value followed by "; ". For example
   * Accept mapped to [a, b] gives "Accept = a; b; " plus a newline. An empty map gives an empty
   * string, and a null map or a null value list throws NullPointerException. Line order follows
   * the map's iteration order, which for the default HashMap is unspecified.
   */
  public String formatFields(Map<String, List<String>> fields) {
    StringBuilder sb = new StringBuilder();
    Iterator<Map.Entry<String, List<String>>> iterator = fields.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry<String, List<String>> entry = iterator.next();
      String key = entry.getKey();
      List<String> value = entry.getValue();
      sb.append(key);
      sb.append(" = ");
      // The last value also gets "; ", and an empty list leaves just "key = " on its line.
      Iterator<String> vs = value.iterator();
      while (vs.hasNext()) {
        String s = vs.next();
        sb.append(s);
        sb.append("; ");
      }
      sb.append('\n');
    }
    return sb.toString();
  }

  public long getRequestBodyLength() {
    return requestBodyLength;
  }

  public Map<String, List<String>> getRequestFields() {
    return requestFields;
  }

  /**
   * Builds a new string on each call; nothing is cached.
   */
  public String getRequestFieldsString() {
    return formatFields(requestFields);
  }

  public long getRequestLength() {
    return requestLength;
  }

  public String getRequestMethod() {
    return requestMethod;
  }

  public String getRequestUrl() {
    return requestUrl;
  }

  public Map<String, List<String>> getResponseFields() {
    return responseFields;
  }

  public String getResponseFieldsString() {
    return formatFields(responseFields);
  }

  public long getResponseLength() {
    return responseLength;
  }

  public long getStartTime() {
    return startTime;
  }

  public void setCompleted(boolean completed) {
    this.completed = completed;
  }

  public void setEndTime(long endTime) {
    this.endTime = endTime;
  }

  public void setRequestBodyLength(long requestBodyLength) {
    this.requestBodyLength = requestBodyLength;
  }

  /**
   * Stores the caller's map itself, so later changes to it show up in the getters and formatted
   * strings; passing null makes the string methods and toString throw.
   */
  public void setRequestFields(Map<String, List<String>> requestFields) {
    this.requestFields = requestFields;
  }

  public void setRequestId(long requestId) {
    this.requestId = requestId;
  }

  public void setRequestLength(long requestLength) {
    this.requestLength = requestLength;
  }

  public void setRequestMethod(String requestMethod) {
    this.requestMethod = requestMethod;
  }

  public void setRequestUrl(String requestUrl) {
    this.requestUrl = requestUrl;
  }

  public void setResponseBodyLength(long responseBodyLength) {
    this.responseBodyLength = responseBodyLength;
  }

  public void setResponseFields(Map<String, List<String>> responseFields) {
    this.responseFields = responseFields;
  }

  public void setResponseLength(long responseLength) {
    this.responseLength = responseLength;
  }

  public void setStartTime(long startTime) {
    this.startTime = startTime;
  }

  public void setThreadId(long threadId) {
    this.threadId = threadId;
  }

  public void setThreadName(String threadName) {
    this.threadName = threadName;
  }

  public void setTrace(String trace) {
    this.trace = trace;
  }

  @Override
  public String toString() {
    // Header text is placed between quotes and spans one line per header. errorMsg has no setter
    // here and changes only through the public field.
    return "NetworkRecord{"
        + "requestId="
        + requestId
        + ", requestUrl='"
        + requestUrl
        + '\''
        + ", completed="
        + completed
        + ", errorMsg='"
        + errorMsg
        + '\''
        + ", requestMethod='"
        + requestMethod
        + '\''
        + ", requestFields='"
        + formatFields(requestFields)
        + '\''
        + ", requestBodyLength="
        + requestBodyLength
        + ", requestLength="
        + requestLength
        + ", responseFields='"
        + formatFields(responseFields)
        + '\''
        + ", responseBodyLength="
        + responseBodyLength
        + ", responseLength="
        + responseLength
        + ", startTime="
        + startTime
        + ", endTime="
        + endTime
        + ", threadId="
        + threadId
        + ", threadName='"
        + threadName
        + '\''
        + ", trace='"
        + trace
        + '\''
        + '}';
  }

}
