/*
 * Reads and writes TtsData rows through one ORMLite Dao, which the constructor takes from the
 * shared DatabaseHelper. DatabaseHelper caches its Daos by class simple name. Each method catches
 * database failures itself and logs them, so callers get an empty list, null or no change instead
 * of an exception. Queries filter on the user column, the in-use and in-chose flags, the task id
 * or the integer id.
 */
package com.tencent.wecar.tts.client.ttslist.dao;

import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.tencent.wecar.tts.client.ttslist.beans.DatabaseHelper;
import com.tencent.wecar.tts.client.ttslist.beans.TtsData;
import com.tencent.wecarspeech.ContextHolder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TtsRecordDao {
    public static final String TAG = "TtsRecordDao";
    /**
     * Integer-keyed Dao for TtsData; it stays null if getDao throws in the constructor.
     */
    public Dao<TtsData, Integer> dao;

    public TtsRecordDao() {
        try {
            dao = DatabaseHelper.getInstance(ContextHolder.getContext()).getDao(TtsData.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据用户获取音色
     */
    public ArrayList<TtsData> queryByUserId(String userid) {
        ArrayList<TtsData> ttsDataList = new ArrayList<>();
        try {
            // Matches rows whose user column equals userid; the results are copied into a new
            // ArrayList that belongs to the caller.
            ttsDataList.addAll(dao.queryBuilder()
                    .where()
                    .eq(TtsData.COLUMNNAME_USER, userid)
                    .query());

            Log.d(TAG, "queryByUserId ,TtsData List size =" + ttsDataList.size());
        } catch (SQLException e) {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }
        return ttsDataList;
    }

    /**
     * 获取使用的音色列表
     */
    public ArrayList<TtsData> queryByInUse(boolean use, String userid) {

        ArrayList<TtsData> ttsDataList = new ArrayList<>();
        try {
            // Both conditions must hold: the inUse column equals use and the user column equals
            // userid. The inUse column name is written literally here, while the other filters use
            // TtsData constants.
            ttsDataList.addAll(dao.queryBuilder().where()
                    .eq("inUse", use).and()
                    .eq(TtsData.COLUMNNAME_USER, userid)
                    .query());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ttsDataList;
    }

    /**
     * 获取选中的音色
     */
    public TtsData queryByInChose(boolean inChose, String userid) {
        TtsData ttsData = null;
        try {
            // Only the first matching row is returned. When no row matches, get(0) throws, the
            // broad catch logs it, and null is returned.
            ttsData = dao.queryBuilder()
                    .where()
                    .eq(TtsData.COLUMNNAME_INCHOSE, inChose)
                    .and()
                    .eq(TtsData.COLUMNNAME_USER, userid).query().get(0);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage() + ",queryByInChose ,TtsData =" + ttsData);
            e.printStackTrace();
        }
        return ttsData;
    }

    public TtsData queryById(int id) {
        TtsData ttsData = null;
        try {
            // queryForId gives null when no row has this id, so callers must check for null.
            ttsData = dao.queryForId(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ttsData;
    }

    public ArrayList<TtsData> selectAll() {
        ArrayList<TtsData> ttsDataList = new ArrayList<>();
        try {
            ttsDataList.addAll(dao.queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return ttsDataList;
    }

    /**
     * 插入或更新
     * 如果有就更新，没有就插入
     */
    public void insertOrUpdate(TtsData ttsData) {

        try {
            Log.d(TAG, "insertOrUpdate==" + ttsData.toString());
            // A row counts as existing by its task id, not by the integer key. If any row has the
            // same task id, the object goes to update; otherwise create inserts it.
            List<TtsData> datalist = dao.queryBuilder()
                    .where()
                    .eq(TtsData.COLUMNNAME_TASKID, ttsData.getTaskid())
                    .query();
            int records = datalist.size();
            if (records > 0) {
                dao.update(ttsData);
            } else {
                dao.create(ttsData);
            }
        } catch (SQLException e) {
            Log.e("SQLException", e.getMessage());
            e.printStackTrace();
        }
    }

    public void update(TtsData ttsData) {
        try {
            dao.update(ttsData);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除该用户的音色
     */
    public void deleteByUser(String userid) {
        try {
            DeleteBuilder<TtsData, Integer> deleteBuilder = dao.deleteBuilder();
            // Removes every row of this user with one DELETE statement; a user with no rows is not
            // an error.
            deleteBuilder.where().eq(TtsData.COLUMNNAME_USER, userid);
            deleteBuilder.delete();
        } catch (SQLException e) {

            e.printStackTrace();
        }

    }

    public void delete(TtsData ttsData) {
        try {
            // ORMLite deletes by the object's id field, so the other field values play no part.
            dao.delete(ttsData);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
