/*
 * Represents one choice in a vote, created from an IM SDK option item or from JSON, with the two
 * sources filling different fields. The SDK path supplies voters and percentage but no avatars or
 * extra data. The JSON path supplies avatars and extra data but leaves voters empty and percentage
 * at 0. Both factories return null for null input or on any exception, and VoteCard's factories
 * skip such options. hasLocation re-parses the extra-data JSON on each call, looking for a named
 * point with non-zero coordinates.
 */
package vote;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.navicommon.log.TLog;
import com.tencent.tsdm.usercenter.im.IMVoteInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 投票选项数据实体类。
 *
 * 可由 IM SDK 的投票选项或 JSON 数据生成。
 *
 * {@link #extraData} 字段存储投票选项的扩展信息（JSON 字符串），
 * 其中可包含 POI 信息，用来表示一个地理位置。
 */
public class VoteOption {

    /** 选项 ID。 */
    public final int optionId;

    /** 选项显示文字。 */
    @NonNull
    public final String text;

    /** 该选项已得到的票数。 */
    public final int voteCount;

    /** 投票用户头像列表。 */
    @NonNull
    public final List<String> voterAvatars;

    /**
     * 该选项的扩展数据（JSON 格式）。可选字段。
     * 可包含地理位置相关信息。
     */
    @Nullable
    public final String extraData;

    /**
     * IM SDK 提供的投票用户列表（IM SDK 的 getVoters() 语义）。
     */
    @NonNull
    public final List<String> voters;

    /** 该选项的百分比。 */
    public final int percentage;

    /**
     * 不含 voters 与 percentage 的构造方法。
     */
    public VoteOption(
            int optionId,
            @NonNull String text,
            int voteCount,
            @NonNull List<String> voterAvatars,
            @Nullable String extraData) {
        // Options built this way have no voters and a percentage of 0, which is what fromJson
        // produces.
        this(optionId, text, voteCount, voterAvatars, extraData, Collections.emptyList(), 0);
    }

    public VoteOption(
            int optionId,
            @NonNull String text,
            int voteCount,
            @NonNull List<String> voterAvatars,
            @Nullable String extraData,
            @NonNull List<String> voters,
            int percentage) {
        // Lists are kept by reference. The factories pass read-only lists, so their options cannot
        // be altered through the getters.
        this.optionId = optionId;
        this.text = text;
        this.voteCount = voteCount;
        this.voterAvatars = voterAvatars;
        this.extraData = extraData;
        this.voters = voters;
        this.percentage = percentage;
    }

    /**
     * 将 IM SDK 的 IMVoteInfo.VoteOptionItem 转换为业务层 VoteOption 实体类。
     *
     * @param imOption IM SDK 解析出的投票选项元数据。
     * @return 转换后的业务实体 {@link VoteOption}；为 null 或转换异常时返回 null。
     */
    @Nullable
    public static VoteOption fromIMVoteOptionItem(@Nullable IMVoteInfo.VoteOptionItem imOption) {
        if (imOption == null) {
            return null;
        }
        try {
            int optionId = imOption.getOptionId();
            String text = imOption.getText() != null ? imOption.getText() : "";
            int voteCount = imOption.getVoteCount();
            int percentage = imOption.getPercentage();

            // IM SDK 解析出的 voters 的数据
            ArrayList<String> voters = imOption.getVoters() != null ? new ArrayList<>(imOption.getVoters()) : new ArrayList<>();

            // voters is a fresh copy of the SDK list wrapped read-only, so later changes to the
            // SDK list are not seen. Avatars stay empty and extraData null, so these options never
            // report a location.
            return new VoteOption(
                    optionId,
                    text,
                    voteCount,
                    Collections.emptyList(),      // voterAvatars
                    null,                         // extraData
                    Collections.unmodifiableList(voters),
                    percentage
            );
        } catch (Exception e) {
            TLog.e("VoteOption", "[fromIMVoteOptionItem] 转换投票选项失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * 从 JSON 解析投票选项；为 null 或解析失败时返回 null。
     */
    @Nullable
    public static VoteOption fromJson(@Nullable JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // Missing keys default to 0 or empty text. Voters and percentage are not read from
            // JSON and take the short constructor's defaults.
            int optionId = json.optInt("option_id", 0);
            String text = json.optString("text", "");
            int voteCount = json.optInt("vote_count", 0);

            List<String> voterAvatars = new ArrayList<>();
            JSONArray avatarsArr = json.optJSONArray("voter_avatars");
            if (avatarsArr != null) {
                for (int i = 0; i < avatarsArr.length(); i++) {
                    // Missing entries fall back to empty text, and empty avatars are skipped. For
                    // example, ["a", "", "b"] yields two avatars.
                    String avatar = avatarsArr.optString(i, "");
                    if (!avatar.isEmpty()) {
                        voterAvatars.add(avatar);
                    }
                }
            }

            // 解析 extra_data 字段，兼容 snake_case 和 camelCase 两种命名。
            String extraData = json.optString("extra_data", null);
            // The camelCase key is read only when the snake_case one is absent or empty. When both
            // are set, extra_data wins.
            if (TextUtils.isEmpty(extraData)) {
                extraData = json.optString("extraData", null);
            }

            return new VoteOption(
                    optionId,
                    text,
                    voteCount,
                    Collections.unmodifiableList(voterAvatars),
                    extraData
            );
        } catch (Exception e) {
            TLog.e("VoteOption", "[fromJson] 解析投票选项失败: " + e.getMessage());
            return null;
        }
    }

    public int getOptionId() { return optionId; }

    @NonNull
    public String getText() { return text; }

    public int getVoteCount() { return voteCount; }

    @NonNull
    public List<String> getVoters() { return voters; }

    /**
     * 判断该选项是否包含有效的 POI 信息。
     *
     * @return 如果 extraData 中包含非空的 "poi" 字段且 name/lat/lng 都有效，返回 true
     */
    public boolean hasLocation() {
        // Empty or null extraData means no location without attempting to parse.
        if (TextUtils.isEmpty(extraData)) {
            return false;
        }
        try {
            JSONObject root = new JSONObject(extraData);
            JSONObject poi = root.optJSONObject("poi");
            if (poi == null) {
                return false;
            }
            String name = poi.optString("name", "");
            double lat = poi.optDouble("lat", 0);
            double lng = poi.optDouble("lng", 0);
            // Zero counts as missing for lat and lng. For example, name "A", lat 31.2 and lng 0
            // gives false, as does a blank name with valid coordinates.
            return !TextUtils.isEmpty(name) && lat != 0 && lng != 0;
        } catch (Exception e) {
            return false;
        }
    }
}
