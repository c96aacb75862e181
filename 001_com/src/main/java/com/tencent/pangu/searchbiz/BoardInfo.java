/*
 * Holds display data for one board (icon, colors, name, URL, id and an int rank) and moves it
 * through an Android Parcel. writeToParcel and the Parcel constructor reached through CREATOR
 * share one field order. In that order rank sits fifth, between name and boardUrl, which differs
 * from the declaration order.
 */
package com.tencent.pangu.searchbiz;

import android.os.Parcel;
import android.os.Parcelable;

public class BoardInfo implements Parcelable {
    public static final Creator<BoardInfo> CREATOR = new BoardInfoCreator();
    public String bgColor;
    public String boardId;
    public String boardUrl;
    public String fontColor;
    public String icon;
    public String name;
    public int rank;

    static class BoardInfoCreator implements Creator<BoardInfo> {
        BoardInfoCreator() {
        }

        public BoardInfo createFromParcel(Parcel source) {
            return new BoardInfo(source);
        }

        public BoardInfo[] newArray(int size) {
            return new BoardInfo[size];
        }
    }

    public int describeContents() {
        return 0;
    }

    public BoardInfo() {
    }

    /**
     * Builds a comma-separated summary of all seven fields; null strings print as "null".
     */
    public String toString() {
        return "BoardInfo{" + "icon=" + this.icon + ",bgColor=" + this.bgColor + ",fontColor=" + this.fontColor + ",name=" + this.name + ",boardUrl=" + this.boardUrl + ",boardId=" + this.boardId + ",rank=" + this.rank + '}';
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.icon);
        dest.writeString(this.bgColor);
        dest.writeString(this.fontColor);
        dest.writeString(this.name);
        dest.writeInt(this.rank);
        dest.writeString(this.boardUrl);
        dest.writeString(this.boardId);
    }

    /**
     * Reads icon, bgColor, fontColor, name, rank, boardUrl, boardId exactly as written; rank is an
     * int, so it cannot be null.
     */
    public BoardInfo(Parcel in) {
        this.icon = in.readString();
        this.bgColor = in.readString();
        this.fontColor = in.readString();
        this.name = in.readString();
        this.rank = in.readInt();
        this.boardUrl = in.readString();
        this.boardId = in.readString();
    }
}
