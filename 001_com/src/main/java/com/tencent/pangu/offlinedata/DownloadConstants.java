/*
 * Groups the integer codes of the offline-data module: region download ids that DownloadDataItem
 * compares against, download status values, sort priorities and navigation-voice error codes. The
 * two annotations are kept only in source and have no members.
 */
package com.tencent.pangu.offlinedata;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class DownloadConstants {
    /**
     * The download ids are non-final static fields, so DownloadDataItem's classification methods
     * read whatever value each one holds at call time.
     */
    public static int DOWNLOAD_ID_AOMEN = 820000;
    public static int DOWNLOAD_ID_BEIJING = 110000;
    public static int DOWNLOAD_ID_CAPITAL = 1001;
    public static int DOWNLOAD_ID_CHONGQING = 500000;
    public static int DOWNLOAD_ID_COUNTRY = 100000;
    /**
     * -1 stands for no parent: DownloadDataItem treats an item whose parentDownloadId equals it as
     * a province and any other item as a city.
     */
    public static int DOWNLOAD_ID_DEFAULT = -1;
    public static int DOWNLOAD_ID_SHANGHAI = 310000;
    public static int DOWNLOAD_ID_SPECIAL = 1000;
    public static int DOWNLOAD_ID_TAIWAN = 710000;
    public static int DOWNLOAD_ID_TIANJIN = 120000;
    public static int DOWNLOAD_ID_XIANGGANG = 810000;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadStatus {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface SortPriority {
    }

    /**
     * A new DownloadDataItem starts with dataStatus 0, UnDownload, and toPaopJson leaves out
     * children still in that state.
     */
    public static class DownloadStatusConstants {
        public static final int DownloadPause = 7;
        public static final int DownloadWait = 5;
        public static final int Downloaded = 2;
        public static final int Downloading = 1;
        public static final int HasUpdate = 3;
        public static final int PartDownloaded = 10;
        public static final int UnDownload = 0;
        public static final int Unzipping = 11;
        public static final int UpdatePause = 9;
        public static final int UpdateWait = 8;
        public static final int Updating = 4;
        public static final int WaitRepair = 6;
    }

    /**
     * DownloadDataItem's sortPriority starts at 2, Normal.
     */
    public static class SortPriorityConstants {
        public static final int All = 6;
        public static final int Base = 4;
        public static final int CapitalCity = 3;
        public static final int Local = 5;
        public static final int Normal = 2;
        public static final int SpecialDistrict = 1;
    }

    /**
     * The 6004–6006 codes sit just above DownloadListener's 6001–6003 values.
     */
    public static class NaviVoiceErrorCode {
        public static final int BuildRequestError = 6004;
        public static final int JceParseError = 6006;
        public static final int NetworkError = 6005;
        public static final int OtherError = -100;
        public static final int Ok = 0;
        public static final int SignatureWrong = -1;
    }
}
