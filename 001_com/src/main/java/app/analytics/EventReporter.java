/*
 * Declares a reporting contract with six methods for events, counters, values, spans, flows and
 * launches; the span, flow and launch methods each also take a TravelRecommendManager value and a
 * description.
 */
package app.analytics;

import com.tencent.naviusercenter.travel.TravelRecommendManager;

/* 上报接口 */
public interface EventReporter {

  void reportEvent(String action, Object resource, Object label, String group, String flag, Boolean used, String description);
  void reportCounter(String module, int code, int index, String name);

  void reportValue(String action, int index, String value);

  void reportSpan(String action, int index, TravelRecommendManager value, String description);

  void reportFlow(String action, int index, int stage, TravelRecommendManager value, String description);

  void reportLaunch(String action, int index, TravelRecommendManager value, String description);
}
