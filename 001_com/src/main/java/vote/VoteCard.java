/*
 * Holds one vote's metadata and options in final fields, built either from an IM SDK vote object
 * or from a JSON object. Both factories follow one pattern: null input returns null, and missing
 * required strings become empty. Options are converted one by one with failures dropped, the list
 * is wrapped read-only, and any exception is logged and turned into null. hasPoiOption and
 * getTitlePrefix derive their result on each call by scanning option extra data for a location.
 * isClosed combines the status code with a seconds-based deadline checked against the current
 * clock.
 */
package vote;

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
 * 投票卡片数据实体类。
 *
 * 可由 IM SDK 的投票数据或 JSON 数据生成。
 */
public class VoteCard {

    /** 投票卡片唯一标识。 */
    @NonNull
    public final String id;

    /** 归属的团队 ID。 */
    @NonNull
    public final String teamId;

    /** 投票标题。 */
    @NonNull
    public final String title;

    /** 创建者用户 ID。 */
    @NonNull
    public final String creatorId;

    /** 创建者显示名称。 */
    @NonNull
    public final String creatorName;

    /** 投票创建时间戳。 */
    public final long createTime;

    /** 投票最后更新时间戳。 */
    public final long updateTime;

    /** 投票选项列表（含票数）。 */
    @NonNull
    public final List<VoteOption> options;

    /** 全部选项的总投票人数。 */
    public final int totalVoters;

    /** 投票描述/说明文字。可选字段。 */
    @Nullable
    public final String desc;

    /** 截止时间戳（秒），0 表示不截止。可选字段。 */
    public final long deadline;

    /** 是否允许多选。 */
    public final boolean multiple;

    /** 是否匿名投票。 */
    public final boolean anonymous;

    /** 多选时允许的最多选数。可选字段。 */
    public final int maxChoice;

    /** 投票状态：0=进行中，非 0 表示已结束。 */
    public final int status;

    /** 初始投票消息的 groupMsgSeq。*/
    public final long groupMsgSeq;

    /**
     * 全参数构造方法。
     */
    public VoteCard(
            @NonNull String id,
            @NonNull String teamId,
            @NonNull String title,
            @NonNull String creatorId,
            @NonNull String creatorName,
            long createTime,
            long updateTime,
            @NonNull List<VoteOption> options,
            int totalVoters,
            @Nullable String desc,
            long deadline,
            boolean multiple,
            boolean anonymous,
            int maxChoice,
            int status,
            long groupMsgSeq) {
        // Fields are stored as given, and the options list is kept by reference. Both factories
        // pass an unmodifiable list, but a direct caller's list stays mutable through its own
        // reference.
        this.id = id;
        this.teamId = teamId;
        this.title = title;
        this.creatorId = creatorId;
        this.creatorName = creatorName;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.options = options;
        this.totalVoters = totalVoters;
        this.desc = desc;
        this.deadline = deadline;
        this.multiple = multiple;
        this.anonymous = anonymous;
        this.maxChoice = maxChoice;
        this.status = status;
        this.groupMsgSeq = groupMsgSeq;
    }

    // =========================================================================
    // 工厂方法
    // =========================================================================

    /**
     * 将 IM SDK 的 IMVoteInfo.VoteData 转换为业务层 VoteCard 实体类。
     *
     * @param imVoteData IM SDK 解析出的投票卡片元数据；为 null 时返回 null。
     * @return 转换成功的业务实体 {@link VoteCard}；转换异常时返回 null。
     */
    @Nullable
    public static VoteCard fromIMVoteInfo(@Nullable IMVoteInfo.VoteData imVoteData) {
        if (imVoteData == null) {
            return null;
        }
        try {
            List<VoteOption> options = new ArrayList<>();
            // A null SDK option list yields an empty list. Options whose conversion returns null
            // are dropped, so options can be shorter than the source while totalVoters is taken
            // unchanged.
            if (imVoteData.getOptions() != null) {
                for (IMVoteInfo.VoteOptionItem item : imVoteData.getOptions()) {
                    VoteOption opt = VoteOption.fromIMVoteOptionItem(item);
                    if (opt != null) {
                        options.add(opt);
                    }
                }
            }

            // Null strings become empty to honor the non-null fields. desc alone is passed through
            // and may stay null.
            return new VoteCard(
                    imVoteData.getId() != null ? imVoteData.getId() : "",
                    imVoteData.getTeamId() != null ? imVoteData.getTeamId() : "",
                    imVoteData.getTitle() != null ? imVoteData.getTitle() : "",
                    imVoteData.getCreatorId() != null ? imVoteData.getCreatorId() : "",
                    imVoteData.getCreatorName() != null ? imVoteData.getCreatorName() : "",
                    imVoteData.getCreateTime(),
                    imVoteData.getUpdateTime(),
                    Collections.unmodifiableList(options),
                    imVoteData.getTotalVoters(),
                    imVoteData.getDesc(),
                    imVoteData.getDeadline(),
                    imVoteData.isMultiple(),
                    imVoteData.isAnonymous(),
                    imVoteData.getMaxChoice(),
                    imVoteData.getStatus(),
                    imVoteData.getGroupMsgSeq()
            );
        } catch (Exception e) {
            // Any exception from the SDK getters or option conversion ends here, so the caller
            // gets null rather than a partly filled card.
            TLog.e("VoteData", "[fromIMVoteInfo] 转换投票数据失败: " + e.getMessage());
            return null;
        }
    }

    /**
     * 从 JSON 解析投票数据；为 null 或解析失败时返回 null。
     */
    @Nullable
    public static VoteCard fromJson(@Nullable JSONObject json) {
        if (json == null) {
            return null;
        }
        try {
            // Every key is optional, with missing ones falling back to empty text, 0 or false. An
            // empty JSON object yields a card with empty id and title and no options.
            String id = json.optString("id", "");
            String teamId = json.optString("team_id", "");
            String title = json.optString("title", "");
            String creatorId = json.optString("creator_id", "");
            String creatorName = json.optString("creator_name", "");
            long createTime = json.optLong("create_time", 0);
            long updateTime = json.optLong("update_time", 0);
            int totalVoters = json.optInt("total_voters", 0);
            // The null fallback keeps desc null when the key is missing, unlike the other strings,
            // which default to empty.
            String desc = json.optString("desc", null);
            long deadline = json.optLong("deadline", 0);
            boolean multiple = json.optBoolean("multiple", false);
            boolean anonymous = json.optBoolean("anonymous", false);
            int maxChoice = json.optInt("max_choice", 0);
            int status = json.optInt("status", 0);
            long groupMsgSeq = json.optLong("group_msg_seq", 0);

            List<VoteOption> options = new ArrayList<>();
            JSONArray optionsArr = json.optJSONArray("options");
            if (optionsArr != null) {
                for (int i = 0; i < optionsArr.length(); i++) {
                    // optJSONObject gives null for entries that are not objects, and
                    // VoteOption.fromJson returns null for that, so such entries are skipped.
                    VoteOption opt = VoteOption.fromJson(optionsArr.optJSONObject(i));
                    if (opt != null) {
                        options.add(opt);
                    }
                }
            }

            return new VoteCard(
                    id, teamId, title, creatorId, creatorName,
                    createTime, updateTime, Collections.unmodifiableList(options),
                    totalVoters, desc, deadline,
                    multiple, anonymous, maxChoice, status, groupMsgSeq
            );
        } catch (Exception e) {
            TLog.e("VoteData", "[fromJson] 解析投票数据失败: " + e.getMessage());
            return null;
        }
    }

    public long getCreateTime() { return createTime; }

    @NonNull
    public String getCreatorName() { return creatorName; }

    public long getDeadline() { return deadline; }

    @NonNull
    public String getId() { return id; }

    public int getMaxChoice() { return maxChoice; }

    @NonNull
    public List<VoteOption> getOptions() { return options; }

    public int getStatus() { return status; }

    @NonNull
    public String getTitle() { return title; }

    /**
     * 是否有选项带有效的 POI 信息。
     */
    public boolean hasPoiOption() {
        // Stops at the first option with a valid location. Each check re-parses that option's
        // extraData JSON, so the cost grows with the option count.
        for (VoteOption option : options) {
            if (option.hasLocation()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 标题前缀：带地点选项的投票与普通投票区分显示。
     */
    public String getTitlePrefix() {
        // Options from the IM SDK carry no extraData, so cards built by fromIMVoteInfo always get
        // the second prefix.
        return hasPoiOption() ? "📍" : "🗳";
    }

    public boolean isClosed() {
    // Any non-zero status closes the vote, whatever the deadline.
    if (status != 0) {
        return true;
    }
    // The deadline is compared in whole seconds. At 5,500 ms the current time is 5 s, so deadline
    // 4 closes the vote, while deadline 5 keeps it open because the test is strictly greater.
    if (deadline > 0) {
        return (System.currentTimeMillis() / 1000) > deadline;
    }
    // A deadline of zero or below means no time limit.
    return false;
    }
    public boolean isMultiple() { return multiple; }
}
