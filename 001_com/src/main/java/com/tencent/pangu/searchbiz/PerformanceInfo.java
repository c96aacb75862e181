/*
 * Describes one performance with 59 fields (schedule times, prices as text, purchase limits,
 * status codes, mini app launch data, news links, images, heat values and tags) and copies them
 * through Android Parcels. The Parcel constructor and writeToParcel walk the fields in the same
 * sequence. A Parcel stores only raw values, so a field added, removed or reordered on one side
 * but not the other shifts every later read. Nested data travels two ways: groupList as a typed
 * list of PerformanceGroup, and rich as a PerformRichInfo parcelable that records its own class.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class PerformanceInfo implements Parcelable {

    public String channel;
    /**
     * virtualId is the only long field and must be moved with readLong and writeLong. Reading it
     * with readInt would misalign every value after it.
     */
    public long virtualId;
    public ArrayList<String> tagList;
    public ArrayList<String> operTagList;
    public int categoryId;
    public String categoryName;
    public String firstShowTime;
    public String lastShowTime;
    public String beginTime;
    public String endTime;
    public String onSaleTime;
    /**
     * Prices and the minimum discount are kept as strings, so parceling does no numeric formatting
     * or rounding on them.
     */
    public String maxPrice;
    public String minDiscount;
    public String minPrice;
    public String miniappPath;
    public String miniappAppId;
    public String miniappUserName;
    public String name;
    public boolean needRealName;
    public int performanceId;
    public String posterUrl;
    public int maxBuyLimitPerId;
    public int maxBuyLimitPerOrder;
    public int maxBuyLimitPerUser;
    public int shelveStatus;
    public int sort;
    public int ticketStatus;
    public String newsCmsid;
    public String newsPubtime;
    public String newsUrl;
    public String posterUrlRaw;
    public int heat;
    public String defaultImageUrl;
    public String defaultDetailImageUrl;
    public String detail;
    public String note;
    public String miniappImage;
    public String miniappName;
    public String introduce;
    public String performanceUniqueId;
    public ArrayList<String> ticketUrl;
    public String appLink;
    public String performanceRange;
    public float heatScore;
    /**
     * groupList is sent with writeTypedList, which leaves out the class name of each item, so the
     * reader must rebuild it with PerformanceGroup.CREATOR.
     */
    public ArrayList<PerformanceGroup> groupList;
    public ArrayList<String> showTagList;
    public String statusDesc;
    /**
     * rich is nested with writeParcelable, which records its class so that readParcelable can
     * rebuild it or return null.
     */
    public PerformRichInfo rich;
    public boolean hasRoute;// 是否能生成路线
    public String showDay;// 预计演出天数
    public String newStoreStatus;
    public String newStoreOpenData;
    public int performanceNewsStatus;
    public String performanceNewsType;
    public String performanceNewsTitle;
    public String miniAppButtonText;
    public String interestCount;
    public String showDuration;
    public String themeColor;

    public PerformanceInfo() {
    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel. Each read must match the type
     * and position of its write. For example, the long virtualId is the 2nd value and the boolean
     * needRealName is the 19th.
     */
    public PerformanceInfo(Parcel in) {
        channel = in.readString();
        virtualId = in.readLong();
        tagList = in.createStringArrayList();
        operTagList = in.createStringArrayList();
        categoryId = in.readInt();
        categoryName = in.readString();
        firstShowTime = in.readString();
        lastShowTime = in.readString();
        beginTime = in.readString();
        endTime = in.readString();
        onSaleTime = in.readString();
        maxPrice = in.readString();
        minDiscount = in.readString();
        minPrice = in.readString();
        miniappPath = in.readString();
        miniappAppId = in.readString();
        miniappUserName = in.readString();
        name = in.readString();
        // Booleans travel as one byte, and any non-zero byte reads as true.
        needRealName = in.readByte() != 0;
        performanceId = in.readInt();
        posterUrl = in.readString();
        maxBuyLimitPerId = in.readInt();
        maxBuyLimitPerOrder = in.readInt();
        maxBuyLimitPerUser = in.readInt();
        shelveStatus = in.readInt();
        sort = in.readInt();
        ticketStatus = in.readInt();
        newsCmsid = in.readString();
        newsPubtime = in.readString();
        newsUrl = in.readString();
        posterUrlRaw = in.readString();
        heat = in.readInt();
        defaultImageUrl = in.readString();
        defaultDetailImageUrl = in.readString();
        detail = in.readString();
        note = in.readString();
        miniappImage = in.readString();
        miniappName = in.readString();
        introduce = in.readString();
        performanceUniqueId = in.readString();
        ticketUrl = in.createStringArrayList();
        appLink = in.readString();
        performanceRange = in.readString();
        heatScore = in.readFloat();
        // Returns null if a null list was written, and an empty list for an empty one.
        groupList = in.createTypedArrayList(PerformanceGroup.CREATOR);
        showTagList = in.createStringArrayList();
        statusDesc = in.readString();
        // PerformRichInfo's class loader resolves the class name that writeParcelable stored.
        rich = in.readParcelable(PerformRichInfo.class.getClassLoader());
        hasRoute = in.readByte() != 0;
        showDay = in.readString();
        newStoreStatus = in.readString();
        newStoreOpenData = in.readString();
        performanceNewsStatus = in.readInt();
        performanceNewsType = in.readString();
        performanceNewsTitle = in.readString();
        miniAppButtonText = in.readString();
        interestCount = in.readString();
        showDuration = in.readString();
        themeColor = in.readString();
    }

    public static final Creator<PerformanceInfo> CREATOR = new Creator<PerformanceInfo>() {
        @Override
        public PerformanceInfo createFromParcel(Parcel in) {
            return new PerformanceInfo(in);
        }

        @Override
        public PerformanceInfo[] newArray(int size) {
            return new PerformanceInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. flags are passed on only
     * to rich, because writeTypedList is called here without them.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channel);
        dest.writeLong(virtualId);
        dest.writeStringList(tagList);
        dest.writeStringList(operTagList);
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeString(firstShowTime);
        dest.writeString(lastShowTime);
        dest.writeString(beginTime);
        dest.writeString(endTime);
        dest.writeString(onSaleTime);
        dest.writeString(maxPrice);
        dest.writeString(minDiscount);
        dest.writeString(minPrice);
        dest.writeString(miniappPath);
        dest.writeString(miniappAppId);
        dest.writeString(miniappUserName);
        dest.writeString(name);
        // Encodes the boolean as 1 or 0 to match the readByte() != 0 check in the constructor.
        dest.writeByte((byte) (needRealName ? 1 : 0));
        dest.writeInt(performanceId);
        dest.writeString(posterUrl);
        dest.writeInt(maxBuyLimitPerId);
        dest.writeInt(maxBuyLimitPerOrder);
        dest.writeInt(maxBuyLimitPerUser);
        dest.writeInt(shelveStatus);
        dest.writeInt(sort);
        dest.writeInt(ticketStatus);
        dest.writeString(newsCmsid);
        dest.writeString(newsPubtime);
        dest.writeString(newsUrl);
        dest.writeString(posterUrlRaw);
        dest.writeInt(heat);
        dest.writeString(defaultImageUrl);
        dest.writeString(defaultDetailImageUrl);
        dest.writeString(detail);
        dest.writeString(note);
        dest.writeString(miniappImage);
        dest.writeString(miniappName);
        dest.writeString(introduce);
        dest.writeString(performanceUniqueId);
        dest.writeStringList(ticketUrl);
        dest.writeString(appLink);
        dest.writeString(performanceRange);
        dest.writeFloat(heatScore);
        dest.writeTypedList(groupList);
        dest.writeStringList(showTagList);
        dest.writeString(statusDesc);
        dest.writeParcelable(rich, flags);
        dest.writeByte((byte) (hasRoute ? 1 : 0));
        dest.writeString(showDay);
        dest.writeString(newStoreStatus);
        dest.writeString(newStoreOpenData);
        dest.writeInt(performanceNewsStatus);
        dest.writeString(performanceNewsType);
        dest.writeString(performanceNewsTitle);
        dest.writeString(miniAppButtonText);
        dest.writeString(interestCount);
        dest.writeString(showDuration);
        // themeColor is the last value. A new field must be added at the same position in both
        // this method and the constructor.
        dest.writeString(themeColor);

    }
}
