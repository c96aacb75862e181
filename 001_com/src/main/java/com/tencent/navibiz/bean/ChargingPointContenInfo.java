/*
 * Describes one charging point item: its display styling (day mode, direction, font color, name
 * and sizes, icon, screen density), its identity and type, a priority, a location object and a
 * nested ChargingPoiDataInfo. Every field is written and read only through its setter and getter,
 * with no checks or derived values, so any rule about valid ranges lies with the code that fills
 * or reads it.
 */
package com.tencent.navibiz.bean;

public class ChargingPointContenInfo {

    /**
     * Nested plug and partner details; null until setData is called, so readers must check before
     * going into it.
     */
    private ChargingPoiDataInfo data;

    private int dayMode;

    private int direction;

    private int fontColor;

    private String fontName;

    private int fontSizeForMainTile;

    private int fontSizeForSubTitle;

    private String icon;

    private String id;

    /**
     * Location object, held by reference like data; null until setLoc is called.
     */
    private ChargingPointContentLocInfo loc;

    private int mapScreenDensity;

    private String name;

    /**
     * Priority number, stored as given; this class neither orders nor compares items by it.
     */
    private int pri;

    private String type;

    public ChargingPoiDataInfo getData() {
        return data;
    }

    public int getDayMode() {
        return dayMode;
    }

    public int getDirection() {
        return direction;
    }

    public int getFontColor() {
        return fontColor;
    }

    public String getFontName() {
        return fontName;
    }

    /**
     * Name spelled MainTile, unlike the field for the subtitle; any code that maps names onto
     * these accessors must use the spelling as written.
     */
    public int getFontSizeForMainTile() {
        return fontSizeForMainTile;
    }

    public int getFontSizeForSubTitle() {
        return fontSizeForSubTitle;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public ChargingPointContentLocInfo getLoc() {
        return loc;
    }

    public int getMapScreenDensity() {
        return mapScreenDensity;
    }

    public String getName() {
        return name;
    }

    public int getPri() {
        return pri;
    }

    public String getType() {
        return type;
    }


    public void setData(ChargingPoiDataInfo data) {
        this.data = data;
    }

    public void setDayMode(int dayMode) {
        this.dayMode = dayMode;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setFontColor(int fontColor) {
        this.fontColor = fontColor;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontSizeForMainTile(int fontSizeForMainTile) {
        this.fontSizeForMainTile = fontSizeForMainTile;
    }

    public void setFontSizeForSubTitle(int fontSizeForSubTitle) {
        this.fontSizeForSubTitle = fontSizeForSubTitle;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoc(ChargingPointContentLocInfo loc) {
        this.loc = loc;
    }

    public void setMapScreenDensity(int mapScreenDensity) {
        this.mapScreenDensity = mapScreenDensity;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPri(int pri) {
        this.pri = pri;
    }

    public void setType(String type) {
        this.type = type;
    }
}
