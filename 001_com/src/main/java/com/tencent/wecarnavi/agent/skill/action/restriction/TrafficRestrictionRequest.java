/*
 * Queries a traffic-restriction web service for one date and speaks the answer through an
 * ITTSFeedback. request first checks that the date is in range, then sends an asynchronous OkHttp
 * GET. The response body is parsed to JSON and passed to handleResult, which builds a Chinese
 * sentence listing the restricted tail digits or saying there are none. Replies go through the
 * ttsFeedback field, so setTtsFeedback must be called before request for anything to be spoken.
 */
package com.tencent.wecarnavi.agent.skill.action.restriction;

import android.text.TextUtils;

import com.tencent.wecarnavi.agent.listener.ITTSFeedback;
import com.tencent.wecarnavi.navisdk.utils.common.LogUtils2;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * 封装对限行接口的请求
 */
public class TrafficRestrictionRequest {
    private static final String TAG = TrafficRestrictionRequest.class.getSimpleName();

    /**
     * Receives the spoken replies; each use is null-checked, so leaving it unset silences results
     * without failing.
     */
    private ITTSFeedback ttsFeedback;

    public void setTtsFeedback(ITTSFeedback feedback) {
        ttsFeedback = feedback;
    }

    /**
     * date is used only for the 30-day range check, while originalDate is the wording carried into
     * the spoken sentence; url is sent as given.
     */
    public void request(String url, final String cityName,  String date, final String originalDate) {
        if (!DateUtil.isDateIn30Days(date)) {
            if (ttsFeedback != null) {
                ttsFeedback.ttsFeedback("抱歉，我只能查询未来一个月内某天的限号情况");
            }
            return;
        }

        // Callbacks from enqueue run on an OkHttp worker thread, so handleResult and the feedback
        // calls happen off the caller's thread.
        OkHttpClient httpClient = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();
        Call call = httpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (ttsFeedback != null) {
                    ttsFeedback.ttsFeedback("");
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body can be read only once; a non-JSON body is logged and a fallback message is spoken.
                String result = response.body().string();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    handleResult(jsonObject, cityName, originalDate);
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (ttsFeedback != null) {
                        ttsFeedback.ttsFeedback("抱歉，我没有找到该区域的尾号限行信息");
                    }
                }
            }
        });
    }

    private void handleResult(JSONObject jsonObject, String cityName, String actualDate) {
        LogUtils2.debug("Agent", "query limit number : jsonObject = " + jsonObject);
        try {
            // A missing err field throws and lands in the catch below, which speaks the fallback
            // message.
            int err = jsonObject.getInt("err");
            String result = "";
            if (err == 0) {
                JSONArray rulesArray = jsonObject.getJSONArray("rules");
                // An empty rules array ends here without speaking anything.
                if (rulesArray.length() < 1) {
                    return;
                }
                JSONObject ruleObject = (JSONObject) rulesArray.get(0);
                String restriction = ruleObject.getString("forbidden_numbers_day");
                // When no city was passed in (the searcher then sends a location instead), the
                // city name is taken from the first rule.
                if (TextUtils.isEmpty(cityName)) {
                    cityName = ((JSONObject) rulesArray.get(0)).getString("cityname");
                }

                if (!TextUtils.isEmpty(restriction)) {
                    // Each character of forbidden_numbers_day is treated as one tail digit: "49"
                    // becomes "4和9" and "1627" becomes "1, 6, 2和7". A single digit such as "5"
                    // gives "5", because the last-index branch applies only after the first index.
                    for (int i = 0; i < restriction.length(); i++) {
                        if (i > 0 && i == restriction.length() - 1) {
                            result += "和" + restriction.substring(i, i + 1);
                        } else {
                            if (i == 0) {
                                result = restriction.substring(i, i + 1);
                            } else {
                                result += ", " + restriction.substring(i, i + 1);
                            }
                        }
                    }
                    // Example: city X, date wording Y and restriction "49" give X followed by Y,
                    // then "限行尾号是4和9".
                    result = cityName + actualDate + "限行尾号是" + result;
                } else {
                    result = cityName + "没有尾号限行";
                }
            } else {
                // A missing msg field throws and is caught below, where a fallback message is spoken.
                if (jsonObject.getString("msg").equals("no limit rule")) {
                    result = cityName + actualDate + "没有尾号限行";
                } else {
                    result = "抱歉，我没有找到该区域的尾号限行信息";
                }
            }
            if (ttsFeedback != null) {
                ttsFeedback.ttsFeedback(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (ttsFeedback != null) {
                ttsFeedback.ttsFeedback("抱歉，我没有找到该区域的尾号限行信息");
            }
        }
    }
}
