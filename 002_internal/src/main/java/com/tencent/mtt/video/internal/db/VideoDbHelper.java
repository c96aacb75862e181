/*
 * Stores video series data in an SQLite database through a DBHelper and reads it back. It keeps
 * drama rows (video_drama), their episodes (video_episode) and one visit record per video
 * (video_drama_visit). The constructor picks or creates the DBHelper, creates any missing tables
 * and records once whether a download table exists. Insert methods check whether a row exists and
 * then insert or update it, all from ContentValues builders that skip sentinel fields. Query
 * methods concatenate SQL with quoted literals, nest subqueries and append a shared drama suffix
 * that adds each video's highest max_sub_id. Multi-statement writes pair beginTransaction and
 * endTransaction, and fall back to endTransactionOnly when a step throws.
 */
package com.tencent.mtt.video.internal.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import com.tencent.common.utils.LogUtils;
import com.tencent.mtt.video.browser.export.data.H5VideoDramaInfo;
import com.tencent.mtt.video.browser.export.data.H5VideoEpisodeInfo;
import com.tencent.mtt.video.browser.export.data.H5VideoHistoryInfo;
import com.tencent.mtt.video.browser.export.data.H5VideoVisitInfo;
import com.tencent.mtt.video.browser.export.data.VideoRequestBoby;
import com.tencent.mtt.video.browser.export.db.IVideoDbHelper;
import com.tencent.mtt.video.browser.export.db.VideoDbUtils;
import com.tencent.mtt.video.browser.export.db.VideoFileUtils;
import com.tencent.mtt.video.export.VideoHost;
import com.tencent.mtt.video.internal.engine.VideoManager;
import com.tencent.tbs.common.utils.DBHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Every method runs against the single dbHelper chosen in the constructor. Lookups swallow
 * exceptions, so a failed query reads the same as a missing row: null, 0 or false.
 */
public class VideoDbHelper implements IVideoDbHelper
{
    /**
     * Comes from the video host when it provides one, otherwise from a DBHelper opened here. It is
     * assigned only in the constructor.
     */
    private DBHelper dbHelper = null;

    // set when the download table exists, so episode queries can join it for task status
    private boolean hasDownloadTable = false;

    /**
     * The order of steps is fixed. The host's helper is tried first. If that is null and the host
     * type is 3, a per-process file is used. Failing both, a shared qb_sdk_video.db at version 1
     * is opened. Table creation runs only after a helper exists.
     */
    public VideoDbHelper(Context context) {
        LogUtils.d("VideoDBHelper", "init");
        // Any Throwable while reaching the host is dropped, so dbHelper stays null and one of the
        // local fallbacks below takes over.
        try {
            dbHelper = VideoManager.getInstance().getVideoHost().getDbHelper();
            LogUtils.d("VideoDBHelper", "init mDBHelper = " + dbHelper);
        } catch (Throwable e) {
        }

        if (dbHelper == null && VideoManager.getInstance().getVideoHost().getVideoHostType() == 3) {
            // Any file still under the unprefixed name is deleted first, so only the file prefixed
            // with the sub-process name stays in use for this host type.
            File file = context.getDatabasePath("qb_x5_sdk_video.db");
            if (file.exists()) {
                file.delete();
            }
            String processName = VideoHost.getSubProcessName(context);
            dbHelper = new DBHelper(context, processName + "_qb_x5_sdk_video.db", 1);
        }

        if (dbHelper == null) {
            dbHelper = new DBHelper(context, "qb_sdk_video.db", 1);
        }

        // The three tables are created only when missing, inside one transaction. If a step
        // throws, the transaction is ended through endTransactionOnly, and hasDownloadTable can
        // stay false even when the table exists.
        try {
            dbHelper.beginTransaction();

            if (!dbHelper.exist("video_episode")) {
                dbHelper.execSQL(VideoDbUtils.getCreateEpsiodeTableSql());
            }

            if (!dbHelper.exist("video_drama")) {
                dbHelper.execSQL(VideoDbUtils.getCreateDramaTableSql());
            }

            if (!dbHelper.exist("video_drama_visit")) {
                dbHelper.execSQL(VideoDbUtils.getCreateDramaVisitTableSql());
            }

            // This is checked once at construction. A download table created later is not joined
            // by the episode queries, and their rows then carry no task status.
            if (dbHelper.exist("download")) {
                hasDownloadTable = true;
            }

            dbHelper.endTransaction();
        } catch (Exception e) {
            dbHelper.endTransactionOnly();
            e.printStackTrace();
        }

        LogUtils.d("VideoDBHelper", "create db success");
    }

    /**
     * video_id is always written, even when empty. Every other column is written only when its
     * value differs from the sentinel: an empty string, a visit time of 0, or -1 for favorite
     * time, favorite and HD. Because updateVisitInfo reuses these values, a skipped field keeps
     * its stored value. For example, info with only mVideoId and mVisitTime=500 updates nothing
     * but visit_time.
     */
    private ContentValues buildVisitValues(H5VideoVisitInfo info) {
        ContentValues initialValues = new ContentValues();

        initialValues.put("video_id", info.mVideoId);
        if (!TextUtils.isEmpty(info.mCurrentDramaId))
            initialValues.put("current_drama_id", info.mCurrentDramaId);
        if (!TextUtils.isEmpty(info.mUpdatedDramaId))
            initialValues.put("updated_drama_id", info.mUpdatedDramaId);
        if (info.mVisitTime != 0) {
            initialValues.put("visit_time", info.mVisitTime);
        }
        if (info.mAddToFavoriteTime != -1) {
            initialValues.put("favorite_time", info.mAddToFavoriteTime);
        }
        if (info.mFavorite != -1) {
            initialValues.put("drama_favorites", info.mFavorite);
        }
        if (!TextUtils.isEmpty(info.mDramaCoverUrl)) {
            // The cover URL goes into the drama_cover_id column. pruneVisitData reads this column
            // back as the list of picture files to delete.
            initialValues.put("drama_cover_id", info.mDramaCoverUrl);
        }
        if (info.mDramaHD != -1) {
            initialValues.put("drama_hd", info.mDramaHD);
        }

        return initialValues;
    }

    // drama info related functions
    private ContentValues buildDramaValues(H5VideoDramaInfo info) {
        // drama_id is always written. The other fields are skipped at 0 (counts, ids, type) or -1
        // (show type, phone url, favorite). A count cannot be reset to 0 through this builder, so
        // an update keeps the old value.
        ContentValues values = new ContentValues();
        values.put("drama_id", info.mDramaId);
        if (!TextUtils.isEmpty(info.mDramaName))
            values.put("drama_name", info.mDramaName);

        if (!TextUtils.isEmpty(info.mVideoFrom)) {
            values.put("video_from", info.mVideoFrom);
        }

        if (!TextUtils.isEmpty(info.mVideoId)) {
            values.put("video_id", info.mVideoId);
        }

        if (info.mListItemShowType != -1) {
            LogUtils.d("VideoDBHelper", "info.mListItemShowType = " + info.mListItemShowType);
            values.put("list_item_type", info.mListItemShowType);
        }

        if (info.mTotalCount != 0) {
            values.put("total_count", info.mTotalCount);
        }

        if (info.mMaxSubId != 0) {
            values.put("max_sub_id", info.mMaxSubId);
        }

        if (info.mMaxSetNum != 0) {
            values.put("max_sub_set_num", info.mMaxSetNum);
        }

        if (info.mHasPhoneUrl != -1) {
            values.put("has_phone_url", info.mHasPhoneUrl);
        }

        if (info.mDramaType != 0) {
            values.put("drama_type", info.mDramaType);
        }

        if (info.mFavorite != -1) {
            values.put("drama_favorites", info.mFavorite);
        }

        if (info.mCurrentSubId != 0) {
            values.put("current_sub_id", info.mCurrentSubId);
        }

        return values;
    }

    // episode related functions
    private ContentValues buildEpisodeValues(H5VideoEpisodeInfo info) {
        // Every field is optional, and zero or empty values are left out. The set number is stored
        // in the video_description column, and cursorToEpisodeRecord reads that column back into
        // mSetNum. mEpisodeId is written unchanged, while the URL-based lookups compare this
        // column with VideoDbUtils.createEpisodeId(url).
        ContentValues initialValues = new ContentValues();
        if (!TextUtils.isEmpty(info.mEpisodeId)) {
            initialValues.put("video_episode_id", info.mEpisodeId);
        }

        if (!TextUtils.isEmpty(info.mVideoUrl)) {
            initialValues.put("video_src_url", info.mVideoUrl);
        }

        if (!TextUtils.isEmpty(info.mWebUrl)) {
            initialValues.put("video_web_url", info.mWebUrl);
        }

        if (!TextUtils.isEmpty(info.mTitle)) {
            initialValues.put("video_title", info.mTitle);
        }

        if (info.mSetNum != 0) {
            initialValues.put("video_description", info.mSetNum);
        }

        if (!TextUtils.isEmpty(info.mDramaId)) {
            initialValues.put("drama_id", info.mDramaId);
        }

        if (info.mSubId != 0) {
            initialValues.put("video_sub_id", info.mSubId);
        }

        if (info.mEpisodePageNo != 0) {
            initialValues.put("video_episode_page_no", info.mEpisodePageNo);
        }

        if (info.mPlayedTime != 0) {
            initialValues.put("played_time", info.mPlayedTime);
        }

        if (info.mTotalTime != 0) {
            initialValues.put("total_time", info.mTotalTime);
        }

        if (info.mTaskId != 0) {
            initialValues.put("task_id", info.mTaskId);
        }

        return initialValues;
    }

    /**
     * Builds the task-id query, which joins the download table when it exists, and maps its first
     * row through queryEpisodeInfo. Returns null when no episode carries this task id or the query
     * fails.
     */
    public H5VideoEpisodeInfo getEpisodeInfoByTaskId(int id) {
        String sql = buildEpisodeSqlByTaskId(id);
        return queryEpisodeInfo(sql);
    }


    /**
     * Maps only the first row and leaves the cursor open for the caller to close. Returns null for
     * a null cursor or an empty result.
     */
    public H5VideoEpisodeInfo cursorToEpisodeInfo(Cursor cursor) {
        if (cursor == null || !cursor.moveToFirst()) {
            return null;
        }

        return cursorToEpisodeRecord(cursor);
    }

    /**
     * Takes two lookups. First it finds the drama row for the video (the one with the highest
     * max_sub_id), then the episode with that drama id and subId. Returns null if either step
     * finds nothing.
     */
    public H5VideoEpisodeInfo getEpisodeInfoByDrama(String videoId, int subId) {
        H5VideoDramaInfo dramaInfo = getDramaInfoByVideoId(videoId);
        return dramaInfo != null ? getEpisodeInfo(dramaInfo.mDramaId, subId) : null;
    }

    /**
     * Takes the drama_id of the first episode row with this task id. With onlyLocalDrama, the id
     * is returned only when the drama row exists, its drama_type is 1 and its list_item_type is
     * not 0. For example, type 1 with list type 2 returns the id, while type 1 with list type 0
     * returns null.
     */
    public String getDramaIdByTaskId(boolean onlyLocalDrama, int taskId) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT ").append("drama_id").append(" from ").append("video_episode");
        sql.append(" where ").append("task_id").append(" = ").append(taskId);

        Cursor cursor = null;
        try {
            cursor = dbHelper.query(sql.toString());
            if (cursor != null && cursor.moveToFirst()) {
                String dramaId = cursor.getString(cursor.getColumnIndex("drama_id"));
                H5VideoDramaInfo dramaInfo = getDramaInfo(dramaId);
                if (onlyLocalDrama && (dramaInfo == null ||
                        (dramaInfo.mDramaType != 1 || dramaInfo.mListItemShowType == 0))) {
                    return null;
                }

                return dramaId;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return null;
    }

    /**
     * Sets updated_drama_id to '' on every visit row. buildFavoriteQuerySql orders by this column
     * descending, so cleared rows then sort after rows that still hold a hint.
     */
    public void clearUpdatedHints() {
        try {
            dbHelper.execSQL("UPDATE " + "video_drama_visit" + " SET " +
                    "updated_drama_id" + " = ''");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Moves every episode with the old task id to the new one in a single UPDATE, without a
     * transaction. A failure is only printed.
     */
    public void updateTaskIds(int taskId, int newTaskId) {

        try {
            dbHelper.execSQL("update " + "video_episode" + " set " + "task_id" + " = " + newTaskId + " where "
                    + "task_id" + " = " + taskId);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * No row is deleted here. Each string goes to clearVisitTime, which matches it against
     * video_drama_visit.video_id and sets visit_time to 0. buildVisitListSql keeps only visit_time
     * > 0, so these videos drop out of the visit list. clearVisitTime catches its own errors, so
     * the rollback branch runs only when the transaction calls themselves throw.
     */
    public void deleteDramaInfos(ArrayList<String> dramaIds) {
        if (dramaIds == null || dramaIds.size() == 0) {
            return;
        }

        try {
            beginTransaction("deleteDramaInfo");

            for (int i = 0; i < dramaIds.size(); i++) {
                clearVisitTime(dramaIds.get(i));
            }

            endTransaction("deleteDramaInfo");

        } catch (Exception e) {
            e.printStackTrace();
            // 回滚
            endTransactionOnly();
        }
    }

    /*检测是否有当前页缓存数据*/
    public boolean hasLocalData(VideoRequestBoby boby) {
        boolean hasLocal = false;
        String url = boby.mWebUrl;
        int reqMode = boby.mReqMode;
        int reqSubId = boby.mRequestSubId;

        if (!TextUtils.isEmpty(boby.mDramaId)) {
            hasLocal = hasEpisodeAtPage(boby.mDramaId, reqSubId, reqMode);
        } else {
            hasLocal = hasEpisodeOnPageById(url, reqMode);
        }

        return hasLocal;
    }

    // reqMode 1 looks at the previous page, 2 at the next page
    private boolean hasEpisodeAtPage(String dramaId, int subId, int reqMode) {
        // getPageNoBySubId returns 0 when the episode is unknown, so previous-page mode then
        // probes page -1. For example, sub id 25 stored on page 3 with reqMode 2 probes page 4.
        // Any other reqMode probes page 3 itself.
        int currentPageNo = getPageNoBySubId(dramaId, subId);
        if (1 == reqMode) {
            currentPageNo--;
        }

        if (2 == reqMode) {
            currentPageNo++;
        }

        StringBuilder querySQL = new StringBuilder();
        querySQL.append("select ").append("_id").append(" from ").append("video_episode");
        querySQL.append(" where ").append("drama_id").append(" = ").append(quote(dramaId)).append(" AND ")
                .append("video_episode_page_no").append(" = ").append(currentPageNo);
        LogUtils.d("hasLocalData:", "hasLocalData1 sql = " + querySQL.toString());
        Cursor cursor = null;

        try {

            cursor = dbHelper.query(querySQL.toString());

            if (cursor != null && cursor.moveToFirst()) {
                // moveToFirst already succeeded, so this is true. An empty result or a failed
                // query returns false.
                return cursor.getCount() > 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }

    /**
     * Returns favorites with drama_favorites >= 1 as an open cursor that the caller must close. It
     * is null if the query throws.
     */
    public Cursor queryFavoriteDramas() {
        String sql = buildFavoriteQuerySql(false);
        return rawQuery(sql);
    }

    /**
     * Reads the cursor's current row without moving it. Each field is filled only when its column
     * is present (the index is not -1), so the same mapper serves plain, joined and partial result
     * sets. Fields whose columns are absent keep the defaults of H5VideoEpisodeInfo.
     */
    public H5VideoEpisodeInfo cursorToEpisodeRecord(Cursor cursor) {
        H5VideoEpisodeInfo info = new H5VideoEpisodeInfo();
        int index = cursor.getColumnIndex("video_episode_id");
        if (index != -1) {
            info.mEpisodeId = cursor.getString(index);
        }

        index = cursor.getColumnIndex("video_src_url");
        if (index != -1) {
            info.mVideoUrl = cursor.getString(index);
        }

        index = cursor.getColumnIndex("video_web_url");
        if (index != -1) {
            info.mWebUrl = cursor.getString(index);
        }

        index = cursor.getColumnIndex("video_title");
        if (index != -1) {
            info.mTitle = cursor.getString(index);
        }

        index = cursor.getColumnIndex("video_description");
        if (index != -1) {
            info.mSetNum = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("drama_id");
        if (index != -1) {
            info.mDramaId = cursor.getString(index);
        }

        index = cursor.getColumnIndex("drama_name");
        if (index != -1) {
            info.mDramaName = cursor.getString(index);
        }

        index = cursor.getColumnIndex("video_sub_id");
        if (index != -1) {
            info.mSubId = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("video_episode_page_no");
        if (index != -1) {
            info.mEpisodePageNo = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("video_from");
        if (index != -1) {
            info.mVideoFrom = cursor.getString(index);
        }

        index = cursor.getColumnIndex("list_item_type");
        if (index != -1) {
            info.mListItemShowType = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("total_count");
        if (index != -1) {
            info.mTotalCount = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("max_sub_id");
        if (index != -1) {
            info.mMaxSubId = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("max_sub_set_num");
        if (index != -1) {
            info.mMaxSetNum = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("has_phone_url");
        if (index != -1) {
            info.mHasPhoneUrl = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("current_sub_id");
        if (index != -1) {
            info.mCurrentSubId = cursor.getInt(index);
            // mSubId was read earlier from video_sub_id, so this comparison sees the row's own sub
            // id. Moving this block above that read would compare against the default.
            info.mIsCurrentEpisode = info.mCurrentSubId == info.mSubId;
        }

        index = cursor.getColumnIndex("drama_type");
        if (index != -1) {
            info.mDramaType = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("drama_favorites");
        if (index != -1) {
            info.mFavorite = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("played_time");
        if (index != -1) {
            info.mPlayedTime = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("total_time");
        if (index != -1) {
            info.mTotalTime = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("task_id");
        if (index != -1) {
            info.mTaskId = cursor.getInt(index);
        }

        // status is read only after task_id, and only for a nonzero task id. When the download
        // table is not joined there is no status column and mTaskStatus stays at its default.
        index = cursor.getColumnIndex("status");
        if (info.mTaskId != 0 && index != -1) {
            info.mTaskStatus = cursor.getInt(index);
        }

        index = cursor.getColumnIndex("video_id");
        if (index != -1) {
            info.mVideoId = cursor.getString(index);
        }

        // video_max_id exists only in queries built with buildDramaJoinSuffix or an explicit
        // max(max_sub_id) alias.
        index = cursor.getColumnIndex("video_max_id");
        if (index != -1) {
            info.mMaxVideoSubId = cursor.getInt(index);
        }

        return info;
    }

    /**
     * Inner-joins episodes to their drama, filtered to one drama id and one sub id. Grouping by
     * video_sub_id collapses duplicates to one row, and the suffix adds video_max_id. The download
     * table is not joined, so the result has no task status. Returns null when nothing matches or
     * on error.
     */
    public H5VideoEpisodeInfo getEpisodeInfo(String dramaId, int subId) {
        StringBuilder sql = new StringBuilder();
        sql.append("select * from (select * from ").append("video_episode").append(",").append("video_drama");
        sql.append(" where ");
        sql.append("video_episode").append(".").append("drama_id");
        sql.append("=");
        sql.append("video_drama").append(".").append("drama_id");
        sql.append(" AND ");
        sql.append("video_drama").append(".").append("drama_id").append(" = ").append(quote(dramaId));
        sql.append(" AND ");
        sql.append("video_sub_id").append(" = '").append(subId).append("'");
        sql.append(" group by ").append("video_sub_id");
        sql.append(" order by ").append("video_sub_id").append(" ASC )");
        sql.append(buildDramaJoinSuffix());

        H5VideoEpisodeInfo info = null;
        Cursor cursor = null;
        try {
            cursor = dbHelper.query(sql.toString());
            if (cursor != null && cursor.moveToFirst()) {
                info = VideoDbUtils.cursorToEpisodeInfo(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return info;
    }

    /**
     * Uses the visit list query, which keeps only visit_time > 0, narrowed to one video. A visit
     * whose time was cleared to 0 therefore yields null. The cursor is closed here.
     */
    public H5VideoHistoryInfo getVideoHistoryInfo(String videoId) {
        Cursor visitCursor = rawQuery(buildVisitSqlForVideo(videoId));
        H5VideoHistoryInfo historyInfo = null;
        if (visitCursor != null && visitCursor.moveToFirst()) {
            int count = visitCursor.getCount();
            if (count > 0) {
                historyInfo = VideoDbUtils.cursorToVideoHistoryInfo(visitCursor);
            }
        }

        if (visitCursor != null) {
            visitCursor.close();
        }

        return historyInfo;
    }

    /**
     * taskList must not be null, since size() is called outside the try. The loop appends every id
     * but the last with a separator, and the last closes both parentheses. For [7, 9, 12] the tail
     * is "in( 7 , 9 , 12 ) )". A single-element list skips the loop and uses index 0. The matched
     * episodes get task_id 0.
     */
    public void resetTaskIds(ArrayList<Integer> taskList) {
        if (taskList.size() == 0) {
            return;
        }

        try {
            dbHelper.beginTransaction();

            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("update ").append("video_episode").append(" set ").append("task_id");
            sqlBuilder.append(" = 0 where ").append("_id").append(" in( select ").append("_id").append(" from ")
                    .append("video_episode").append(" where ").append("task_id").append(" in( ");
            int i = 0;
            for (i = 0; i < taskList.size() - 1; i++) {
                sqlBuilder.append(taskList.get(i) + " , ");
            }
            sqlBuilder.append(taskList.get(i)).append(" ) )");

            dbHelper.execSQL(sqlBuilder.toString());
            dbHelper.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            endTransactionOnly();
        }
    }

    /**
     * Must be followed by endTransaction on success or endTransactionOnly on failure. The log line
     * runs only if beginning the transaction did not throw.
     */
    public void beginTransaction(String tag) throws Exception {
        dbHelper.beginTransaction();
        LogUtils.d("VIDEO_Transaction", "beginTransaction " + tag);
    }

    /**
     * The argument is passed through VideoDbUtils.createEpisodeId before it is compared with
     * video_episode_id, so callers pass the raw value (hasEpisodeOnPageById passes a web URL).
     * Returns 0 when no row matches or the query fails.
     */
    public int getPageNoByEpisodeId(String episodeId) {
        StringBuilder pageQuerySQL = new StringBuilder();
        pageQuerySQL.append("select ").append("video_episode_page_no");
        pageQuerySQL.append(" from ").append("video_episode");
        pageQuerySQL.append(" where ").append("video_episode_id").append(" = ").append(quote(VideoDbUtils.createEpisodeId(episodeId)));

        Cursor cursor = null;
        int pageNo = 0;
        try {
            cursor = dbHelper.query(pageQuerySQL.toString());
            if (cursor != null && cursor.moveToFirst()) {
                pageNo = cursor.getInt(cursor.getColumnIndex("video_episode_page_no"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return pageNo;
    }

    /**
     * Uses three nesting levels so the optional download join can wrap the inner join as alias A.
     * The outermost select then gives buildDramaJoinSuffix one parenthesised subquery to alias as
     * C in either form. The task id is compared as a quoted literal.
     */
    private String buildEpisodeSqlByTaskId(int id) {
        StringBuilder sql = new StringBuilder();
        sql.append("select * from (");
        sql.append("select * from (");
        sql.append("select * from ").append("video_episode").append(",").append("video_drama");
        sql.append(" where ");
        sql.append("video_episode").append(".").append("drama_id");
        sql.append("=");
        sql.append("video_drama").append(".").append("drama_id");
        sql.append(" AND ");
        sql.append("task_id").append(" = '").append(id).append("'");
        sql.append(" group by ").append("video_sub_id");
        sql.append(" order by ").append("video_sub_id").append(" ASC )");

        if (hasDownloadTable) {
            sql.append(" AS A LEFT JOIN " + "download" +
                    " on A." + "task_id" + "=" + "download" + "." + "id");
        }

        sql.append(")" + buildDramaJoinSuffix());

        LogUtils.d("getEpisodeInfo", "getSqlforEpisodeInfo taskId sql = " + sql);
        return sql.toString();
    }

    /**
     * Returns an open cursor over visits whose drama_favorites is exactly 2 or -2.
     * getUnSyncFavoriteVideoes consumes it.
     */
    public Cursor queryFavoriteDramasSynced() {
        String sql = buildFavoriteQuerySql(true);
        return rawQuery(sql);
    }

    /**
     * With bSync the filter is drama_favorites = -2 or 2; otherwise it is >= 1, which takes 1 and
     * 2 but not -2. In both cases rows with an update hint sort first, then newer favorite_time.
     */
    private String buildFavoriteQuerySql(boolean bSync) {

        StringBuilder sql = new StringBuilder();
        sql.append("select * from (");
        sql.append(buildVisitJoinSql());

        sql.append(" where (");
        if (bSync) {
            sql.append("drama_favorites").append("=-2 OR ").append("drama_favorites").append("=2");
        } else {
            sql.append("drama_favorites").append(">= 1");
        }
        sql.append(") order by ").append("updated_drama_id").append(" DESC,").append("favorite_time").append(" DESC )");

        sql.append(buildDramaJoinSuffix());

        return sql.toString();
    }

    /**
     * Clears the update hint for one video only. Other visit rows keep theirs.
     */
    public void clearVideoUpdatedHint(String videoId) {
        String sql = "UPDATE " + "video_drama_visit" + " SET " + "updated_drama_id" + " = ''"
                + " where " + "video_id" + "=" + quote(videoId);
        try {
            dbHelper.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The argument is a web URL. buildEpisodeSqlByEpisodeId turns it into an episode id through
     * VideoDbUtils.createEpisodeId.
     */
    public H5VideoEpisodeInfo getEpisodeInfoByEpisodeId(String webUrl) {
        String sql = buildEpisodeSqlByEpisodeId(webUrl);
        return queryEpisodeInfo(sql);
    }

    /**
     * Pairs each visit with the drama that is both its current_drama_id and has the same video_id,
     * newest visit first. It then left-joins the episode matching that drama's current_sub_id, so
     * a visit without a stored current episode still appears with null episode columns. The result
     * ends after the join, and callers append their own where clause.
     */
    public String buildVisitJoinSql() {

        StringBuilder baseSql = new StringBuilder();
        baseSql.append("select * from (");
        baseSql.append("select *");
        baseSql.append(" from ").append("video_drama").append(",").append("video_drama_visit");
        baseSql.append(" where ").append("video_drama_visit").append(".").append("current_drama_id");
        baseSql.append("=").append("video_drama").append(".").append("drama_id");
        baseSql.append(" and ").append("video_drama").append(".").append("video_id");
        baseSql.append("=").append("video_drama_visit").append(".").append("video_id");
        baseSql.append("  order by ").append("visit_time").append(" DESC)");

        baseSql.append(" AS X left join ").append("video_episode");
        baseSql.append(" on ").append("video_episode").append(".").append("drama_id");
        baseSql.append(" = X.").append("drama_id");
        baseSql.append(" and ").append("video_episode").append(".").append("video_sub_id");
        baseSql.append("=X.").append("current_sub_id");

        return baseSql.toString();
    }

    /**
     * Deletes the drama's episodes first, then the drama row, in one transaction. Visit rows that
     * point at this drama are left in place.
     */
    public void deleteDramaInfo(String dramaId) {
        try {
            beginTransaction("deleteDramaInfo");
            dbHelper.execSQL("delete from " + "video_episode" + " where " + "drama_id" + "=" + quote(dramaId));
            dbHelper.execSQL("delete from " + "video_drama" + " where " + "drama_id" + "=" + quote(dramaId));
            endTransaction("deleteDramaInfo");
        } catch (Exception e) {
            e.printStackTrace();
            // 回滚
            endTransactionOnly();
        }
    }

    /**
     * Removes every episode of one drama on one page. It runs without a transaction, and a failure
     * is only printed.
     */
    public void deletePageData(int pageNo, String dramaId) {
        StringBuilder sql = new StringBuilder();
        sql.append("delete from ").append("video_episode");
        sql.append(" where ").append("drama_id").append("=").append(quote(dramaId));
        sql.append(" AND ").append("video_episode_page_no").append("=").append(pageNo);

        try {
            dbHelper.execSQL(sql.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns an open cursor over visits with visit_time > 0, newest first, each with its drama,
     * current episode and video_max_id. It is null on error.
     */
    public Cursor queryVisitsByTime() {
        String sql = buildVisitListSql();
        return rawQuery(sql);
    }

    /**
     * Runs the given SQL, maps only the first row through VideoDbUtils and always closes the
     * cursor. Returns null for an empty result or a failed query.
     */
    protected H5VideoEpisodeInfo queryEpisodeInfo(String sql) {

        H5VideoEpisodeInfo info = null;
        Cursor cursor = null;
        try {
            cursor = dbHelper.query(sql);
            if (cursor != null && cursor.moveToFirst()) {
                info = VideoDbUtils.cursorToEpisodeInfo(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return info;
    }

    /**
     * If dbHelper.endTransaction throws, the log is skipped and the exception reaches the caller,
     * whose catch then calls endTransactionOnly.
     */
    public void endTransaction(String tag) throws Exception {
        dbHelper.endTransaction();
        LogUtils.d("VIDEO_Transaction", "endTransaction " + tag);
    }

    /**
     * The inTransaction check means calling this after a failed begin, or after the transaction
     * already ended, does nothing. Its own errors are printed and not rethrown.
     */
    public void endTransactionOnly() {
        try {
            if (dbHelper.inTransaction()) {
                dbHelper.endTransactionOnly();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zeroes visit_time on every visit row. The rows stay in place, favorites included, but leave
     * the time-ordered visit list.
     */
    public void clearVisitTimes() {
        try {
            dbHelper.execSQL("UPDATE " + "video_drama_visit" + " SET " +
                    "visit_time" + " = 0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches on video_id, so a value that is no video id updates no row.
     */
    public void clearVisitTime(String videoId) {
        String whereClause = "video_id" + "=" + quote(videoId) + " ";

        ContentValues values = new ContentValues();
        values.put("visit_time", 0);
        try {
            dbHelper.update("video_drama_visit", values, whereClause);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the same SQL as getEpisodeInfoByEpisodeId but returns the open cursor, or null on
     * error. The caller closes it.
     */
    public Cursor queryEpisodesByEpisodeId(String url) {
        String queryStr = buildEpisodeSqlByEpisodeId(url);
        return rawQuery(queryStr);
    }

    /**
     * innerSql selects non-favorite visits (drama_favorites '0') that fall outside the 100 most
     * recent non-favorite visits. With 130 such visits, the 30 oldest are selected, and favorites
     * are never selected. Cover URLs are collected first, while the rows still exist. Then
     * episodes, dramas and visits are deleted in that order, because the episode and drama deletes
     * both resolve their targets through video_drama_visit.
     */
    public void pruneVisitData() {

        StringBuilder innerSql = new StringBuilder();
        innerSql.append(" where video_id in (select video_id from video_drama_visit"
                + " where video_id not in (select video_id from video_drama_visit where drama_favorites='0' order by visit_time desc limit 100) and drama_favorites='0')");

        StringBuilder querySQL = new StringBuilder();
        querySQL.append("select ").append("drama_cover_id").append(" from ");
        querySQL.append("video_drama_visit").append(" ").append(innerSql.toString());

        Cursor cursor = null;
        ArrayList<String> urls = new ArrayList<String>();
        try {
            cursor = dbHelper.query(querySQL.toString());
            // Starting from the position before the first row, moveToNext visits every row. Empty
            // URLs are skipped.
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    int index = cursor.getColumnIndex("drama_cover_id");
                    if (index != -1) {
                        String url = cursor.getString(index);
                        if (!TextUtils.isEmpty(url)) {
                            urls.add(url);
                            LogUtils.d("shrinkData", "delete pic url = " + url);
                        }
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        StringBuilder visitSQL = new StringBuilder().append("delete from " + "video_drama_visit" + " " + innerSql.toString());
        StringBuilder dramaSQL = new StringBuilder().append("delete  from " + "video_drama" + " " + innerSql.toString());
        StringBuilder episodeSQL = new StringBuilder().append("delete from " + "video_episode" + " where "
                + "drama_id" + " in (select " + "drama_id" +
                " from " + "video_drama" + " " + innerSql.toString() + ")");

        // delete from table
        try {
            beginTransaction("shrinkData");
            // Episodes go first because their subquery reads video_drama, and visits go last
            // because every delete's subquery reads them.
            dbHelper.execSQL(episodeSQL.toString());
            dbHelper.execSQL(dramaSQL.toString());
            dbHelper.execSQL(visitSQL.toString());
            endTransaction("shrinkData");
        } catch (Exception e) {
            e.printStackTrace();
            endTransactionOnly();
        }

        // The cover files are deleted whether or not the transaction above succeeded, since the
        // list was built before it.
        VideoFileUtils.deleteVideoPicFile(urls);
    }

    /**
     * Groups by video_id, so one drama id spread over several videos gives several rows, and only
     * the first is mapped. Returns null when the id is unknown.
     */
    public H5VideoDramaInfo getDramaInfo(String dramaId) {
        String SQL_GET_ALL_DRAMAS = "SELECT * from " + "video_drama" + " where "
                + "drama_id" + " = " + quote(dramaId) + " group by " + "video_id";
        return queryDramaInfo(SQL_GET_ALL_DRAMAS);
    }

    /**
     * Maps the first row through VideoDbUtils.cursorToDramaInfo and closes the cursor. Returns
     * null for no row or an error.
     */
    private H5VideoDramaInfo queryDramaInfo(String query) {
        H5VideoDramaInfo info = null;
        Cursor cursor = null;

        try {
            cursor = dbHelper.query(query);
            if (cursor != null && cursor.moveToFirst()) {
                info = VideoDbUtils.cursorToDramaInfo(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return info;
    }

    /**
     * Reads visits whose favorite value is 2 or -2 and keeps those whose drama type is 0 or 1. The
     * list is empty when nothing matches or the query fails.
     */
    public ArrayList<H5VideoHistoryInfo> getUnSyncFavoriteVideoes() {
        ArrayList<H5VideoHistoryInfo> visits = new ArrayList<H5VideoHistoryInfo>();
        Cursor cursor = queryFavoriteDramasSynced();
        H5VideoHistoryInfo historyInfo = null;
        while (cursor != null && cursor.moveToNext()) {
            historyInfo = VideoDbUtils.cursorToVideoHistoryInfo(cursor);
            if (historyInfo != null && (historyInfo.mDramaInfo.mDramaType == 1
                    || historyInfo.mDramaInfo.mDramaType == 0)) {
                visits.add(historyInfo);
            }
        }

        if (cursor != null) {
            cursor.close();
        }

        return visits;
    }

    /**
     * Left-joins the visit to the drama named by its current_drama_id, so the visit is returned
     * even when that drama row is gone, with null drama columns. max(max_sub_id) is aliased to
     * video_max_id, and grouping by video_id collapses the row to one. Returns null for an unknown
     * video.
     */
    public H5VideoVisitInfo getVideoVisitInfo(String videoId) {
        StringBuffer buffer = new StringBuffer();
        buffer.append("select max(").append("max_sub_id").append(") ").append("as ").append("video_max_id");
        buffer.append(",").append("* from ").append("video_drama_visit").append(" LEFT JOIN ").append("video_drama");
        buffer.append(" on ");
        buffer.append("video_drama").append(".").append("drama_id");
        buffer.append(" = ");
        buffer.append("video_drama_visit").append(".").append("current_drama_id");
        buffer.append(" where ");
        buffer.append("video_drama_visit").append(".").append("video_id").append("=").append(quote(videoId));
        buffer.append(" group by ");
        buffer.append("video_drama_visit").append(".").append("video_id");
        LogUtils.d("VideoDBHelper", "getVideoVisitInfo = " + buffer.toString());

        H5VideoVisitInfo info = null;
        Cursor cursor = null;
        try {
            cursor = dbHelper.query(buffer.toString());
            if (cursor != null && cursor.moveToFirst()) {
                info = VideoDbUtils.cursorToVideoVisitInfo(cursor);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return info;
    }

    /**
     * Sets task_id to 0 on episodes whose positive task id has no matching download.id. It does
     * not check hasDownloadTable. Without that table the statement throws, the error is printed
     * and the transaction is ended through endTransactionOnly.
     */
    public void resetOrphanTasks() {
        try {
            dbHelper.beginTransaction();

            StringBuilder sqlBuilder = new StringBuilder();
            sqlBuilder.append("update ").append("video_episode").append(" set ").append("task_id");
            sqlBuilder.append(" = 0 where ").append("task_id").append(" > 0 and ")
                    .append("task_id").append(" not in (select ").append("id");
            sqlBuilder.append(" from ").append("download").append(" )");

            dbHelper.execSQL(sqlBuilder.toString());
            dbHelper.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            endTransactionOnly();
        }
    }

    /**
     * Inserts or updates, keyed on drama_id, inside one transaction. The inner catch marks failure
     * and rethrows so the outer catch ends the transaction with endTransactionOnly instead of
     * endTransaction. An insert id <= 0 or an update count <= 0 also returns false, but the
     * transaction still ends normally. The cursor is closed only after the transaction ends.
     */
    public boolean insertDramInfo(H5VideoDramaInfo dramaInfo) {
        boolean ret = true;
        if (dramaInfo == null || TextUtils.isEmpty(dramaInfo.mDramaId))
            return false;

        Cursor cursor = null;
        String whereClause = "drama_id" + "=" + quote(dramaInfo.mDramaId) + " ";
        try {
            try {
                beginTransaction("insertDramInfo");
                cursor = dbHelper.query("video_drama", whereClause);
                if (null == cursor || cursor.getCount() <= 0) {
                    long id = dbHelper.insert("video_drama", buildDramaValues(dramaInfo));
                    if (id <= 0)
                        ret = false;

                } else {
                    int updateRet = updateDramaInfo(dramaInfo);
                    if (updateRet <= 0)
                        ret = false;
                }
            } catch (Exception e) {
                ret = false;
                throw e;
            }
            endTransaction("insertDramInfo");
        } catch (Exception e) {
            e.printStackTrace();
            // 回滚
            endTransactionOnly();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return ret;
    }

    /**
     * Returns the number of rows updated: 0 for null input or a failed update, and 1 or more on a
     * match. Columns skipped by buildDramaValues keep their stored values.
     */
    int updateDramaInfo(H5VideoDramaInfo dramaInfo) {
        if (dramaInfo == null)
            return 0;

        String whereClause = "drama_id" + "=" + quote(dramaInfo.mDramaId) + " ";

        ContentValues values = buildDramaValues(dramaInfo);
        try {
            return dbHelper.update("video_drama", values, whereClause);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Looks for an existing row by drama id plus sub id when both are set, for example drama_id =
     * 'd1' AND video_sub_id='3'. Otherwise it looks by mEpisodeId. An existing row is handed to
     * updateEpisodeInfo, which picks its own key. A new row is inserted only when mEpisodeId is
     * non-empty. If the lookup throws, control falls through to the insert. No transaction is
     * used.
     */
    public void insertEpisodeInfo(H5VideoEpisodeInfo info) {

        if (null == info)
            return;

        Cursor cursor = null;
        String whereClause = null;
        if (!TextUtils.isEmpty(info.mDramaId) && info.mSubId != 0) {
            whereClause = "drama_id" + " = " + quote(info.mDramaId)
                    + " AND " + "video_sub_id" + "='" + info.mSubId + "'";
        } else {
            whereClause = "video_episode_id" + "=" + quote(info.mEpisodeId) + " ";
        }

        try {
            cursor = dbHelper.query("video_episode", whereClause);
            if (null != cursor && cursor.moveToFirst()) {
                updateEpisodeInfo(info);
                LogUtils.d("VideoDBHelper", "insertEpisodeInfo already exist and update it!");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        try {
            if (!TextUtils.isEmpty(info.mEpisodeId)) {
                ContentValues values = buildEpisodeValues(info);
                dbHelper.insert("video_episode", values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Keys on drama id plus sub id first, and otherwise on the episode id derived from mWebUrl.
     * Returns 0 when neither key is available or the update fails, and the number of rows updated
     * otherwise.
     */
    public int updateEpisodeInfo(H5VideoEpisodeInfo info) {

        if (info == null)
            return 0;

        String whereClause = null;

        if (!TextUtils.isEmpty(info.mDramaId) && info.mSubId != 0) {
            whereClause = "drama_id" + " = " + quote(info.mDramaId) + " AND " + "video_sub_id" + "='" + info.mSubId + "'";
        } else if (!TextUtils.isEmpty(info.mWebUrl)) {
            whereClause = "video_episode_id" + "=" + quote(VideoDbUtils.createEpisodeId(info.mWebUrl)) + " ";
        }

        if (TextUtils.isEmpty(whereClause)) {
            return 0;
        }

        try {
            ContentValues values = buildEpisodeValues(info);
            return dbHelper.update("video_episode", values, whereClause);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;

    }

    /**
     * Follows the same insert-or-update pattern as insertDramInfo, keyed on video_id. Returns
     * false for null input, an empty video id, a failed write or an update that touched no row.
     */
    public boolean insertVideoVisitInfo(H5VideoVisitInfo info) {
        boolean ret = true;
        if (info == null || TextUtils.isEmpty(info.mVideoId))
            return false;

        LogUtils.d("VideoDBHelper", "insertVideoVisitInfo begin videoId = " + info.mVideoId);

        Cursor cursor = null;
        String whereClause = "video_id" + "=" + quote(info.mVideoId) + " ";
        try {
            try {
                beginTransaction("insertVideoVisitInfo");
                cursor = dbHelper.query("video_drama_visit", whereClause);
                if (null == cursor || cursor.getCount() <= 0) {
                    long id = dbHelper.insert("video_drama_visit", buildVisitValues(info));
                    if (id <= 0)
                        ret = false;

                } else {
                    LogUtils.d("VideoDBHelper", "insertVideoVisitInfo updateVideoVisitInfo videoId = " + info.mVideoId);
                    int updateRet = updateVisitInfo(info);
                    if (updateRet <= 0) {
                        ret = false;
                    }

                }
            } catch (Exception e) {
                ret = false;
                throw e;
            }
            endTransaction("insertVideoVisitInfo");
        } catch (Exception e) {
            e.printStackTrace();
            endTransactionOnly();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        return ret;
    }

    /**
     * The drama exists when the query returns at least one row. A failed query reports false.
     */
    public boolean isDramaExists(String dramaId) {
        String SQL_QUERY_DRAMA_EXIST = "SELECT _id from " + "video_drama" + " where " + "drama_id" + " =" + quote(dramaId);
        Cursor cursor = null;
        boolean exist = false;

        try {

            cursor = dbHelper.query(SQL_QUERY_DRAMA_EXIST);

            exist = (cursor != null && cursor.getCount() > 0);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return exist;
    }

    /**
     * Deletes dramas that no visit names as its current_drama_id, episodes first, because the
     * episode delete finds its dramas through video_drama. Under SQL NOT IN rules, if any visit
     * row holds a NULL current_drama_id, the subquery matches no drama and neither statement
     * deletes anything.
     */
    public void shrinkOldEpisdoes() {
        try {
            beginTransaction("shrinkOldEpisdoes");
            dbHelper.execSQL("delete from " + "video_episode" + " where " + "drama_id" + " in (select "
                    + "drama_id" + " from " + "video_drama" + " where " + "drama_id"
                    + " " + " not in (select " + "current_drama_id" + " from " + "video_drama_visit" + "))");
            dbHelper.execSQL("delete from " + "video_drama" + " where " + "drama_id"
                    + " " + " not in (select " + "current_drama_id" + " from " + "video_drama_visit" + ")");
            endTransaction("shrinkOldEpisdoes");
        } catch (Exception e) {
            e.printStackTrace();
            endTransactionOnly();
        }
    }

    /**
     * Returns the rows updated, or 0 on null input or failure. Only the fields that
     * buildVisitValues writes are changed.
     */
    private int updateVisitInfo(H5VideoVisitInfo info) {
        if (info == null)
            return 0;

        String whereClause = "video_id" + "=" + quote(info.mVideoId) + " ";
        ContentValues values = buildVisitValues(info);
        try {
            return dbHelper.update("video_drama_visit", values, whereClause);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Renames the id in video_drama only. Episodes and visits that store the old id keep it. Does
     * nothing when either id is empty or the two are equal.
     */
    public void updateDramaId(String oldId, String newId) {
        if (TextUtils.isEmpty(oldId) || TextUtils.isEmpty(newId) || TextUtils.equals(oldId, newId)) {
            return;
        }

        String whereClause = "drama_id" + "=" + quote(oldId) + " ";
        ContentValues values = new ContentValues();
        values.put("drama_id", newId);
        try {
            dbHelper.update("video_drama", values, whereClause);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*如果不区别下载，是否有当前页缓存数据*/
    private boolean hasEpisodeOnPageById(String url, int reqMode) {
        // Both the page number and the drama come from the episode row whose id is derived from
        // the URL. An unknown URL gives page 0 and an empty drama set, so the result is false.
        int currentPageNo = getPageNoByEpisodeId(url);
        if (1 == reqMode) {
            currentPageNo--;
        }

        if (2 == reqMode) {
            currentPageNo++;
        }

        StringBuilder querySQL = new StringBuilder();
        querySQL.append("select ").append("_id").append(" from ").append("video_episode");
        querySQL.append(" where ").append("drama_id").append(" in ");
        querySQL.append("(select ").append("drama_id").append(" from ").append("video_episode");
        querySQL.append(" where ").append("video_episode_id").append(" = ").append(quote(VideoDbUtils.createEpisodeId(url))).append(")");
        querySQL.append(" AND ").append("video_episode_page_no").append(" = ").append(currentPageNo);
        LogUtils.d("hasLocalData", "hasLocalData2 sql = " + querySQL.toString());

        Cursor cursor = null;
        try {

            cursor = dbHelper.query(querySQL.toString());

            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getCount() > 0;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }

    /**
     * Returns the open cursor, which the caller must close, or null when the query throws.
     */
    private Cursor rawQuery(String sql) {

        Cursor cursor = null;
        try {
            cursor = dbHelper.query(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return cursor;
    }

    /**
     * String.valueOf turns null into the text "null", so a null argument is compared as the
     * literal 'null'. sqlEscapeString wraps the value in single quotes and doubles inner quotes,
     * so O'Neil becomes 'O''Neil'.
     */
    private static String quote(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * Keeps only visits with visit_time > 0, re-sorts them newest first and appends the drama
     * suffix.
     */
    private String buildVisitListSql() {
        String sql = "select * from (" + buildVisitJoinSql() + " where " + "visit_time" + ">0 "
                + " order by " + "visit_time" + " DESC)" + buildDramaJoinSuffix();

        return sql;
    }

    /**
     * Must follow a parenthesised subquery, which it aliases as C. It then left-joins each video's
     * highest max_sub_id as video_max_id. For example, video v1 with drama rows whose max_sub_id
     * values are 12 and 40 gets video_max_id 40 on every C row for v1, and a video with no drama
     * row gets null.
     */
    private String buildDramaJoinSuffix() {
        StringBuilder baseSql = new StringBuilder();
        baseSql.append(" AS C LEFT join ").append("(");
        baseSql.append("select  max(").append("max_sub_id").append(") AS ").append("video_max_id");
        baseSql.append(",").append("video_id");
        baseSql.append(" from ").append("video_drama");
        baseSql.append(" group by ").append("video_drama" + "." + "video_id");
        baseSql.append(") ");
        baseSql.append(" AS D on C." + "video_id" + " = D." + "video_id");

        return baseSql.toString();
    }

    /**
     * Runs the full visit list and then filters it to one video, so the visit_time > 0 rule still
     * applies.
     */
    private String buildVisitSqlForVideo(String videoId) {

        return "select * from (" + buildVisitListSql() + ") AS X where X." + "video_id" + "=" + quote(videoId);
    }

    /**
     * Has the same shape as buildEpisodeSqlByTaskId but matches the episode id derived from
     * webUrl, with an optional download join and the outer wrapper for the drama suffix.
     */
    private String buildEpisodeSqlByEpisodeId(String webUrl) {
        StringBuilder sql = new StringBuilder();
        sql.append("select * from (");
        sql.append("select * from (");
        sql.append("select * from ").append("video_episode").append(",").append("video_drama");
        sql.append(" where ");
        sql.append("video_episode").append(".").append("drama_id");
        sql.append("=");
        sql.append("video_drama").append(".").append("drama_id");
        sql.append(" AND ");
        sql.append("video_episode_id" + " = ").append(quote(VideoDbUtils.createEpisodeId(webUrl)));
        sql.append(" group by ").append("video_sub_id");
        sql.append(" order by ").append("video_sub_id").append(" ASC )");

        if (hasDownloadTable) {
            sql.append(" AS A LEFT JOIN " + "download" +
                    " on A." + "task_id" + "=" + "download" + "." + "id");
        }

        sql.append(")" + buildDramaJoinSuffix());
        return sql.toString();
    }

    /**
     * The page bounds are inclusive: pages 2 to 4 include 2, 3 and 4. needAll=false keeps only
     * drama_type '1'. All rows share the single filtered drama, so max(max_sub_id) per sub-id
     * group is that drama's max_sub_id. The drama suffix is not used. Returns an open cursor or
     * null.
     */
    public Cursor queryEpisodes(String dramaId, int pageNoStart, int pageNoEnd, boolean asc, boolean needAll) {
        StringBuilder sql = new StringBuilder();
        sql.append("select * from (");
        sql.append("select max(").append("max_sub_id").append(") ").append("as ").append("video_max_id");
        sql.append(",").append("* from ").append("video_episode").append(",").append("video_drama");
        sql.append(" where ");
        sql.append("video_drama").append(".").append("drama_id");
        sql.append("=");
        sql.append("video_episode").append(".").append("drama_id");
        sql.append(" AND ");
        sql.append("video_drama").append(".").append("drama_id").append(" = ").append(quote(dramaId));
        sql.append(" AND ");
        sql.append("video_episode_page_no").append(" <= ").append(pageNoEnd);
        sql.append(" AND ").append("video_episode_page_no").append(" >= ").append(pageNoStart);
        if (!needAll) {
            sql.append(" AND ").append("drama_type").append(" = '").append(1).append("'");
        }
        sql.append(" group by ").append("video_sub_id");
        sql.append(" order by ").append("video_sub_id").append(asc ? " ASC )" : " DESC )");

        if (hasDownloadTable) {
            sql.append(" AS A LEFT JOIN " + "download" +
                    " on A." + "task_id" + "=" + "download" + "." + "id");
        }

        String queryStr = sql.toString();
        LogUtils.d("getEpisodes ", "sql = " + queryStr);
        return rawQuery(queryStr);
    }

    /**
     * Returns the whole page containing subId, without filtering by drama type.
     */
    public Cursor queryEpisodesByPage(String dramaId, int subId, boolean asc) {
        return queryEpisodesFromPage(dramaId, subId, asc, true);
    }

    /**
     * Queries exactly one page, the page of subId. An unknown subId resolves to page 0.
     */
    public Cursor queryEpisodesFromPage(String dramaId, int subId, boolean asc, boolean needAll) {
        int pageNo = getPageNoBySubId(dramaId, subId);
        return queryEpisodes(dramaId, pageNo, pageNo, asc, needAll);
    }

    H5VideoDramaInfo getDramaInfoByVideoId(String videoId) {

        // SQLite fills the bare columns that sit beside MAX() from the row holding that maximum.
        // The mapped drama is therefore the video's drama with the highest max_sub_id.
        String querySQL = "SELECT MAX(" + "max_sub_id" + "),* from " + "video_drama"
                + " where " + "video_id" + " = " + quote(videoId) + " group by " + "video_id";

        return queryDramaInfo(querySQL);
    }

    /**
     * Returns the page of the episode with this drama id and sub id. Returns 0 when there is no
     * such episode or the query fails, and callers shift that 0 as if it were a real page.
     */
    private int getPageNoBySubId(String dramaId, int subId) {
        StringBuilder pageQuerySQL = new StringBuilder();
        pageQuerySQL.append("select ").append("video_episode_page_no");
        pageQuerySQL.append(" from ").append("video_episode");
        pageQuerySQL.append(" where ").append("drama_id").append(" = ").append(quote(dramaId)).append(" AND ")
                .append("video_sub_id").append(" = '").append(subId).append("'");

        Cursor cursor = null;
        int pageNo = 0;
        try {
            cursor = dbHelper.query(pageQuerySQL.toString());
            if (cursor != null && cursor.moveToFirst()) {
                pageNo = cursor.getInt(cursor.getColumnIndex("video_episode_page_no"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return pageNo;
    }

}
