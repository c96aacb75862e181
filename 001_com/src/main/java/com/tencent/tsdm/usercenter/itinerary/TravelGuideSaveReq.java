/*
 * Carries the fields of a request to save a travel guide and moves them through an Android Parcel.
 * Every field starts as an empty string, false or an empty list. The Parcel constructor and
 * writeToParcel handle the same ten fields in the same order, and CREATOR passes each incoming
 * Parcel to that constructor. toString prints every field, including the contents of the lists.
 */
package com.tencent.tsdm.usercenter.itinerary;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TravelGuideSaveReq implements Parcelable {
    public String userId = "";
    public String markdownContent = "";
    public String jsonContent = "";
    public boolean isCheck = false;
    public String userQuery = "";
    public String guideId = "";
    public List<Poi> poiList = new ArrayList<>();
    public List<Integer> plan = new ArrayList<>();
    public List<CardTitle> cardTitles = new ArrayList<>();
    public boolean syncSaveRoute = false;

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. Adding or moving a
     * field on only one side would make every later read pick up the wrong data. Each boolean
     * comes back from a single byte, and any nonzero byte means true.
     */
    public TravelGuideSaveReq(Parcel in) {
        userId = in.readString();
        markdownContent = in.readString();
        jsonContent = in.readString();
        isCheck = in.readByte() != 0;
        userQuery = in.readString();
        guideId = in.readString();
        // createTypedArrayList returns null when a null list was written. So after unparceling,
        // poiList and cardTitles can be null even though both start as empty lists.
        poiList = in.createTypedArrayList(Poi.CREATOR);
        // readList fills a list that already exists rather than creating one, so a fresh list is
        // made first. The Integer class loader is passed for the boxed elements.
        plan = new ArrayList<>();
        in.readList(plan, Integer.class.getClassLoader());
        cardTitles = in.createTypedArrayList(CardTitle.CREATOR);
        syncSaveRoute = in.readByte() != 0;
    }

    public static final Creator<TravelGuideSaveReq> CREATOR = new Creator<TravelGuideSaveReq>() {
        @Override
        public TravelGuideSaveReq createFromParcel(Parcel in) {
            return new TravelGuideSaveReq(in);
        }

        @Override
        public TravelGuideSaveReq[] newArray(int size) {
            return new TravelGuideSaveReq[size];
        }
    };

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public TravelGuideSaveReq() {
    }

    public String getMarkdownContent() {
        return markdownContent;
    }

    public void setMarkdownContent(String markdownContent) {
        this.markdownContent = markdownContent;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getUserQuery() {
        return userQuery;
    }

    public void setUserQuery(String userQuery) {
        this.userQuery = userQuery;
    }

    public String getGuideId() {
        return guideId;
    }

    public void setGuideId(String guideId) {
        this.guideId = guideId;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }

    public void setPoiList(List<Poi> poiList) {
        this.poiList = poiList;
    }

    public List<Integer> getPlan() {
        return plan;
    }

    public void setPlan(List<Integer> plan) {
        this.plan = plan;
    }

    public List<CardTitle> getCardTitles() {
        return cardTitles;
    }

    public void setCardTitles(List<CardTitle> cardTitles) {
        this.cardTitles = cardTitles;
    }

    public boolean isSyncSaveRoute() {
        return syncSaveRoute;
    }

    public void setSyncSaveRoute(boolean syncSaveRoute) {
        this.syncSaveRoute = syncSaveRoute;
    }

    @Override
    public String toString() {
        return "TravelGuideSaveReq{" +
                "userId='" + userId + '\'' +
                ", markdownContent='" + markdownContent + '\'' +
                ", jsonContent='" + jsonContent + '\'' +
                ", isCheck=" + isCheck +
                ", userQuery='" + userQuery + '\'' +
                ", guideId='" + guideId + '\'' +
                ", poiList=" + poiList +
                ", plan=" + plan +
                ", cardTitles=" + cardTitles +
                ", syncSaveRoute=" + syncSaveRoute +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(markdownContent);
        dest.writeString(jsonContent);
        // The flag is written as one byte, 1 for true and 0 for false.
        dest.writeByte((byte) (isCheck ? 1 : 0));
        dest.writeString(userQuery);
        dest.writeString(guideId);
        // writeTypedList writes the Poi and CardTitle elements without their class names, so the
        // reader must use the matching CREATOR. plan goes through writeList, which tags each
        // Integer with its type.
        dest.writeTypedList(poiList);
        dest.writeList(plan);
        dest.writeTypedList(cardTitles);
        dest.writeByte((byte) (syncSaveRoute ? 1 : 0));
    }
}
