/*
 * Builds one spoken sentence about a POI from its category text and rich info and passes it to the
 * TTS manager. playRichTts picks a category from the classes string. For a known category, playTts
 * joins a grade or star part, a tags part and a rating part. generateEvaluateTTS then prefixes the
 * name, or uses a generic lead-in when all three parts are empty, and always ends with a prompt to
 * start navigation. Unknown categories and other origins fall back to an alias tip.
 */
package com.tencent.wecarnavi.mainui.fragment.h5.util;

import android.text.TextUtils;

import com.tencent.wecarnavi.agent.R;
import com.tencent.wecarnavi.navisdk.AppContext;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.RichInfo;
import com.tencent.wecarnavi.navisdk.api.poisearch.struct.SearchPoi;
import com.tencent.wecarnavi.navisdk.business.tts.TtsManager;
import com.tencent.wecarnavi.navisdk.fastui.FastUiUtils;

import java.util.Arrays;
import java.util.HashSet;

public class RichInfoTTSUtils {
    private static final int TYPE_HOTEL = 1;// 酒店
    private static final int TYPE_RESTAURANT = 2;// 餐饮
    private static final int TYPE_ATTRACTION = 3;// 景点

    /**
     * Uses origin 1, which is one of the origins that try the rich description first.
     */
    public static void playRichTts(SearchPoi poi) {
        playRichTts(1, poi);
    }

    public static void playRichTts(int from, SearchPoi poi) {
        if (poi == null) {
            return;
        }

        // Cases 1, 2, 3 and 6 fall through to the default branch when getType finds no category,
        // so the alias tip is their shared fallback. Any other origin goes straight to it.
        switch (from) {
            case 1:
            case 2:
            case 3:
            case 6: {
                int type = getType(poi.getClasses());
                if (type > 0) {
                    playTts(type, poi);
                    break;
                }
            }
            default: {
                // 尝试播放别名提示
                if (TextUtils.isEmpty(poi.getAlias()) || TextUtils.isEmpty(poi.getName())) {
                    // Nothing is spoken unless both the alias and the name are present.
                    break;
                }
                String tip = FastUiUtils.getString(R.string.n_asr_list_show_detail, poi.getName(), poi.getAlias());
                TtsManager.getInstance().speak(tip, false);
                break;
            }
        }

    }

    // 判断餐饮，景点，酒点
    private static int getType(String classes) {
        // Returns -1 for empty input or when no keyword matches. Keywords are tested in the order
        // hotel, restaurant, attraction, so a string containing both 酒店 and 美食 is classed as a
        // hotel.
        int type = -1;
        if (TextUtils.isEmpty(classes)) {
            return type;
        }
        // 粗略判断
        // 酒点
        if (classes.contains("酒店")) {
            type = TYPE_HOTEL;
        } else if (classes.contains("美食")) {
            type = TYPE_RESTAURANT;
        } else if (classes.contains("景点") || classes.contains("文化场馆")) {
            type = TYPE_ATTRACTION;
        }
        return type;
    }

    private static void playTts(int type, SearchPoi poi) {
        // The three parts are concatenated in this order. If every part is empty,
        // generateEvaluateTTS switches to its fallback sentence.
        RichInfo richInfo = new RichInfo(poi.getRichInfo());
        String starTTS = generateStarTTS(type, richInfo);
        String tagTTS = generateTagTTS(type, richInfo.getTags());
        String ratingTTS = generateRatingTTS(type, richInfo.getRating());
        String evaluateTTS = generateEvaluateTTS(type, poi.getName(), starTTS + tagTTS + ratingTTS);
        TtsManager.getInstance().speak(evaluateTTS, false);
    }

    // 生成星基等级的TTS
    private static String generateStarTTS(int type, RichInfo richInfo) {
        // Restaurants yield an empty string, as do attractions or hotels that lack a grade or star
        // level.
        String tts = "";
        switch (type) {
            case TYPE_ATTRACTION: {
                String grade = richInfo.getGrade();
                if (!TextUtils.isEmpty(grade)) {
                    tts = "是一个" + grade + ",";
                }
                break;
            }
            case TYPE_HOTEL: {
                String starLevel = richInfo.getStarLevel();
                if (!TextUtils.isEmpty(starLevel)) {
                    tts = "是一家" + starLevel + "酒店,";
                }
                break;
            }
            case TYPE_RESTAURANT:
            default:
                break;
        }

        return tts;
    }

    // 生成标签的TTS
    private static String generateTagTTS(int type, String[] tags) {
        String tts = "";
        if (tags == null || tags.length <= 0) {
            return tts;
        }

        String[] tagResZh = null;

        switch (type) {
            case TYPE_ATTRACTION: {
                tagResZh = AppContext.get().getResources().getStringArray(R.array.auto_nav_n_attraction_rich_tags_zh);
                break;
            }
            case TYPE_HOTEL: {
                tagResZh = AppContext.get().getResources().getStringArray(R.array.auto_nav_n_hotel_rich_tags_zh);
                break;
            }
            case TYPE_RESTAURANT: {
                tagResZh = AppContext.get().getResources().getStringArray(R.array.auto_nav_n_restaurant_rich_tags_zh);
                break;
            }
            default:
                break;

        }

        if (tagResZh == null) {
            return tts;
        }
        // Only tags listed in the category's resource array count, and at most the first two in
        // the poi's own order are used. Example: for tags [a, x, b, c] where a, b and c are
        // listed, first is a, second is b, and the loop stops.
        HashSet<String> validTagsSet = new HashSet<String>(Arrays.asList(tagResZh));
        String firstTag = "";
        String secondTag = "";
        for (String tag : tags) {
            if (validTagsSet.contains(tag)) {
                if (TextUtils.isEmpty(firstTag)) {
                    firstTag = tag;
                } else if (TextUtils.isEmpty(secondTag)) {
                    secondTag = tag;
                    break;
                }
            }
        }

        // With at least one tag, the part ends in a comma so the rating part can follow directly;
        // with none it adds nothing.
        if (!TextUtils.isEmpty(firstTag)) {
            // 点评的用户xxx
            tts = "点评的用户都说它" + firstTag;
            if (!TextUtils.isEmpty(secondTag)) {
                // 点评的用户xxx、xxx
                tts += "、" + secondTag;
            }
            // 点评的用户xxx、xxx,
            tts += ",";
        } else {
            tts = "";
        }
        return tts;
    }

    // 生成评分的TTS
    private static String generateRatingTTS(int type, double rating) {
        String tts = "";
        // A rating of zero or below contributes nothing. Otherwise the score is formatted to one
        // decimal and the label follows, so 4.5 gives 总分4.5分,棒棒的, while a rating above 5 keeps the
        // score but gets no label.
        if (rating > 0) {
            tts = "";
            // 总分x.y分
            tts += String.format("总分%.1f分,", rating);
            String ratingLabel = getRatingLabel(rating);
            if (!TextUtils.isEmpty(ratingLabel)) {
                tts += ratingLabel + ",";
            }
        }

        return tts;
    }

    // 生成评价的TTS
    private static String generateEvaluateTTS(int type, String name, String tts) {
        // A non-empty body gets the poi name in front. An empty one becomes a category-specific
        // lead-in, which is itself empty for an unknown type, followed by the fixed phrase.
        if (!TextUtils.isEmpty(tts)) {
            // 点评类，标签，信息类
            tts = name + tts;
        } else {
            String head = "";
            switch (type) {
                case TYPE_ATTRACTION: {
                    head = "这个景点";
                    break;
                }
                case TYPE_HOTEL: {
                    head = "这家酒店";
                    break;
                }
                case TYPE_RESTAURANT: {
                    head = "这家店";
                    break;
                }
                default:
                    break;

            }
            tts = head + "比较低调，没有详细信息，";
        }

        // Appended in both branches, so every sentence ends with the navigation prompt.
        tts += "你可以说开始导航前往这里";

        return tts;
    }

    private static String getRatingLabel(double rating) {
        String label;
        // Bands are 4 to 5 inclusive, 3 up to 4, 2 up to 3, and 0 up to 2; outside 0 to 5 the
        // label is empty. Example: 3.9 gives 还不错.
        if (rating > 5 || rating < 0) {
            label = "";
        } else if (rating >= 4) {
            label = "棒棒的";
        } else if (rating >= 3) {
            label = "还不错";
        } else if (rating >= 2) {
            label = "一般般";
        } else {
            label = "不太好";
        }
        return label;
    }
}
