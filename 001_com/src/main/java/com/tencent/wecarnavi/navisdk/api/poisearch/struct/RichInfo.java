/*
 * Parses once in the constructor and exposes only getters. Missing keys fall back to 0 or an empty
 * string. Only the JSONObject construction can throw, so a string that is not JSON leaves every
 * field at its default.
 */
package com.tencent.wecarnavi.navisdk.api.poisearch.struct;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * poi的富信息（评分、人均价格、标签、星级），由检索结果中的富信息json串解析；串为空或不是json时各项为默认值
 */
public class RichInfo {
    private double score;
    private double averagePrice;
    private double rating;
    private String grade = "";
    private String starLevel = "";
    /**
     * An empty array rather than null, so callers can loop over it without a null check.
     */
    private String[] tags = new String[0];

    public RichInfo(String richInfo) {
        if (richInfo == null || richInfo.isEmpty()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(richInfo);
            // optDouble also converts numeric strings such as "4.5" and returns 0 for a missing or
            // non-numeric value.
            score = json.optDouble("score", 0);
            averagePrice = json.optDouble("avg_price", 0);
            rating = json.optDouble("avg_rating", 0);
            grade = json.optString("grade", "");
            starLevel = json.optString("star_level", "");
            JSONArray array = json.optJSONArray("tags");
            if (array != null) {
                // Sized from the JSON array, so tags keep their JSON order.
                tags = new String[array.length()];
                for (int i = 0; i < array.length(); i++) {
                    tags[i] = array.optString(i, "");
                }
            }
        } catch (JSONException e) {
            // 不是json串，保持默认值
        }
    }

    /** 评分，0-5 */
    public double getScore() {
        return score;
    }

    /** 人均价格，单位元 */
    public double getAveragePrice() {
        return averagePrice;
    }

    /** 总评分 */
    public double getRating() {
        return rating;
    }

    /** 景点等级，例如 "5A景区" */
    public String getGrade() {
        return grade;
    }

    /** 酒店星级 */
    public String getStarLevel() {
        return starLevel;
    }

    /**
     * Returns the internal array itself, not a copy.
     */
    public String[] getTags() {
        return tags;
    }
}
