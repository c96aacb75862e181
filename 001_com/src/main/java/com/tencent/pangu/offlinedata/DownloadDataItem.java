/*
 * Describes one downloadable region of the offline-data table: ids, names, byte sizes, download
 * and update progress, a status code, a sort priority and an optional list of child items. The
 * is-methods classify an item only by comparing downloadId or parentDownloadId with
 * DownloadConstants ids, and toPaopJson turns a parent's children into a JSON map keyed by pinyin.
 * Every field starts at zero or null except sortPriority, which starts at Normal (2).
 */
package com.tencent.pangu.offlinedata;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class DownloadDataItem {
    private String districtId;
    private String districtName;
    private String pinyin;
    /**
     * Stays null until setSubList is called; toPaopJson fails on a null list and returns an empty
     * object.
     */
    private ArrayList<DownloadDataItem> subList;
    private int downloadId = 0;
    /**
     * Starts at 0, not DOWNLOAD_ID_DEFAULT (-1), so a freshly built item counts as a city until a
     * parent id of -1 is set.
     */
    private int parentDownloadId = 0;
    private int downloadProgress = 0;
    private int updateProgress = 0;
    private long dataSize = 0;
    private long unzipSize = 0;
    private long updateSize = 0;
    private long hasDownloadSize = 0;
    private long hasUpdateSize = 0;
    private int dataStatus = 0;
    private int sortPriority = 2;

    public DownloadDataItem() {
    }

    /**
     * Builds {ownPinyin: {childPinyin: {downloadId, downloadStatus, districtId}}} from subList.
     * For example, a parent with id 10 and children (id 11, parent 10, status 2), (id 10, parent
     * 10, status 2) and (id 12, parent 10, status 0) yields only the first child. Children that
     * share a pinyin overwrite earlier ones. Any exception, such as a null subList or pinyin, is
     * swallowed, and because result.put runs last the returned object is then empty.
     */
    public JSONObject toPaopJson() {
        JSONObject result = new JSONObject();
        try {
            JSONObject cities = new JSONObject();
            Iterator<DownloadDataItem> iterator = getSubList().iterator();
            while (iterator.hasNext()) {
                DownloadDataItem item = iterator.next();
                // A child is kept only if it has a parent, is not its own parent and has a status
                // other than UnDownload (0).
                if (item.getParentDownloadId() != DownloadConstants.DOWNLOAD_ID_DEFAULT && item.getDownloadId() != item.getParentDownloadId() && item.getDataStatus() != 0) {
                    JSONObject cityJson = new JSONObject();
                    cityJson.put("downloadId", item.getDownloadId());
                    cityJson.put("downloadStatus", item.getDataStatus());
                    cityJson.put("districtId", item.getDistrictId());
                    cities.put(item.getPinyin(), cityJson);
                }
            }
            result.put(getPinyin(), cities);
            return result;
        } catch (Exception ignored) {
            return result;
        }
    }

    public long getDataSize() {
        return this.dataSize;
    }

    public int getDataStatus() {
        return this.dataStatus;
    }

    public String getDistrictId() {
        return this.districtId;
    }

    public String getDistrictName() {
        return this.districtName;
    }

    public int getDownloadId() {
        return this.downloadId;
    }

    public int getDownloadProgress() {
        return this.downloadProgress;
    }

    public long getHasDownloadSize() {
        return this.hasDownloadSize;
    }

    public long getHasUpdateSize() {
        return this.hasUpdateSize;
    }

    public int getParentDownloadId() {
        return this.parentDownloadId;
    }

    public String getPinyin() {
        return this.pinyin;
    }

    public int getSortPriority() {
        return this.sortPriority;
    }

    /**
     * Returns the stored list itself, so changes made by callers show up here.
     */
    public ArrayList<DownloadDataItem> getSubList() {
        return this.subList;
    }

    public long getUnzipSize() {
        return this.unzipSize;
    }

    public int getUpdateProgress() {
        return this.updateProgress;
    }

    public long getUpdateSize() {
        return this.updateSize;
    }

    /**
     * True only for the BEIJING, TIANJIN, SHANGHAI and CHONGQING ids; DOWNLOAD_ID_CAPITAL (1001)
     * is matched by isCombineProvince instead.
     */
    public boolean isCapitalCity() {
        int id = this.downloadId;
        if (id == DownloadConstants.DOWNLOAD_ID_BEIJING || id == DownloadConstants.DOWNLOAD_ID_TIANJIN || id == DownloadConstants.DOWNLOAD_ID_SHANGHAI || id == DownloadConstants.DOWNLOAD_ID_CHONGQING) {
            return true;
        }
        return false;
    }

    /**
     * The exact complement of isProvince: every item is one or the other, decided only by whether
     * parentDownloadId equals -1.
     */
    public boolean isCity() {
        if (this.parentDownloadId != DownloadConstants.DOWNLOAD_ID_DEFAULT) {
            return true;
        }
        return false;
    }

    /**
     * True only for the CAPITAL (1001) and SPECIAL (1000) ids.
     */
    public boolean isCombineProvince() {
        int id = this.downloadId;
        if (id == DownloadConstants.DOWNLOAD_ID_CAPITAL || id == DownloadConstants.DOWNLOAD_ID_SPECIAL) {
            return true;
        }
        return false;
    }

    public boolean isCountry() {
        if (this.downloadId == DownloadConstants.DOWNLOAD_ID_COUNTRY) {
            return true;
        }
        return false;
    }

    public boolean isProvince() {
        if (this.parentDownloadId == DownloadConstants.DOWNLOAD_ID_DEFAULT) {
            return true;
        }
        return false;
    }

    /**
     * True only for the XIANGGANG, AOMEN and TAIWAN ids.
     */
    public boolean isSpecialDistrict() {
        int id = this.downloadId;
        if (id == DownloadConstants.DOWNLOAD_ID_XIANGGANG || id == DownloadConstants.DOWNLOAD_ID_AOMEN || id == DownloadConstants.DOWNLOAD_ID_TAIWAN) {
            return true;
        }
        return false;
    }

    /**
     * Matches seven ids: COUNTRY, the four isCapitalCity ids, XIANGGANG and AOMEN; TAIWAN,
     * although it is an isSpecialDistrict id, returns false here.
     */
    public boolean isSpecialProvince() {
        int id = this.downloadId;
        if (id == DownloadConstants.DOWNLOAD_ID_COUNTRY || id == DownloadConstants.DOWNLOAD_ID_BEIJING || id == DownloadConstants.DOWNLOAD_ID_TIANJIN || id == DownloadConstants.DOWNLOAD_ID_SHANGHAI || id == DownloadConstants.DOWNLOAD_ID_CHONGQING || id == DownloadConstants.DOWNLOAD_ID_XIANGGANG || id == DownloadConstants.DOWNLOAD_ID_AOMEN) {
            return true;
        }
        return false;
    }

    public void setDataSize(long dataSize) {
        this.dataSize = dataSize;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public void setHasDownloadSize(long hasDownloadSize) {
        this.hasDownloadSize = hasDownloadSize;
    }

    public void setHasUpdateSize(long hasUpdateSize) {
        this.hasUpdateSize = hasUpdateSize;
    }

    public void setParentDownloadId(int parentDownloadId) {
        this.parentDownloadId = parentDownloadId;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSortPriority(int sortPriority) {
        this.sortPriority = sortPriority;
    }

    /**
     * Stores the caller's list by reference.
     */
    public void setSubList(ArrayList<DownloadDataItem> subList) {
        this.subList = subList;
    }

    public void setUpdateProgress(int updateProgress) {
        this.updateProgress = updateProgress;
    }

    public void setUpdateSize(long updateSize) {
        this.updateSize = updateSize;
    }
}
