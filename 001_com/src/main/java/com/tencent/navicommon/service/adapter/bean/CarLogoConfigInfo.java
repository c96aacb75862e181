/*
 * Describes car-logo settings: a default logo id, the list of logos and the currently selected
 * one. Each CarLogoInfo is either a section title with nested entries or a selectable logo with an
 * id, display name and image resource name, and isTitle tells the two apart. A game-IP logo counts
 * as downloaded only once marked, and any logo reads as chosen only when it is both chosen and
 * downloaded. Constants give ids and resource names of built-in logos, with the 3D sports car as
 * the fallback default.
 */
package com.tencent.navicommon.service.adapter.bean;

import android.text.TextUtils;

import java.util.List;
import java.util.Objects;

/**
 * 车标配置文件
 */
public class CarLogoConfigInfo extends BaseConfigInfo{

    /**
     * 默认选择车标id
     */
    private int defaultSelectCarLogoId;
    /**
     * 车标列表
     */
    private List<CarLogoInfo> carLogos;

    /**
     * No constructor sets this; it stays null until setSelectedCarLogo is called.
     */
    private CarLogoInfo selectedCarLogo;

    public List<CarLogoInfo> getCarLogos() {
        return carLogos;
    }

    public int getDefaultSelectCarLogoId() {
        return defaultSelectCarLogoId;
    }

    public CarLogoInfo getSelectedCarLogo() {
        return selectedCarLogo;
    }

    public void setCarLogos(List<CarLogoInfo> carLogos) {
        this.carLogos = carLogos;
    }

    public void setDefaultSelectCarLogoId(int defaultSelectCarLogoId) {
        this.defaultSelectCarLogoId = defaultSelectCarLogoId;
    }

    public void setSelectedCarLogo(CarLogoInfo selectedCarLogo) {
        this.selectedCarLogo = selectedCarLogo;
    }

    public static class CarLogoInfo {

        public static final int RES_FROM_DRAWABLE = 0; // drawable
        public static final int RES_FROM_ASSET = 1; // assets
        public static final String CLASSICS_CAR_LOGO_TITLE = "经典车标";
        /**
         * 经典车标默认车标
         */
        public static final String CLASSICS_CAR_LOGO_NAME = "经典车标";
        /**
         * 经典车标默认车标资源
         */
        public static final String CLASSICS_CAR_LOGO_RES = "setting_carlogo_classic_default";
        /**
         * 车速车标
         */
        public static final String SPEED_CAR_LOGO_NAME = "车速车标";
        public static final String SPEED_CAR_LOGO_RES = "setting_carlogo_classic_speed";
        /**
         * 默认使用的3D跑车
         */
        public static final String SPORTS_CAR_LOGO_NAME = "3D跑车";
        public static final String SPORTS_CAR_LOGO_RES = "setting_carlogo_classic_3d";
        /**
         * Built-in logo ids; isWrapCarLogo treats 101, 105, 106 and 107 as skinnable logos, but
         * not 100 or 102.
         */
        public static final int CLASSICS_CAR_LOGO_ID = 100;
        public static final int SPORTS_CAR_LOGO_ID = 101;
        public static final int SPEED_CAR_LOGO_ID = 102;
        /**
         * 弹射小车
         */
        public static final int BOUNCE_CAR_LOGO_ID = 105;
        public static final int AE86_CAR_LOGO_ID = 106;
        public static final int JEEP_CAR_LOGO_ID = 107;
        /**
         * 自定义车标 id保持1008
         */
        public static final int CUSTOM_CAR_LOGO_ID = 1008;

        public static final String GAMEIP_LOCATOR_SMALL_BASE_PATH = "res_gameip_locator_small_";
        public static final String GAMEIP_LOCATOR_ICON_RES_CAPTAIN = "captain";
        public static final String GAMEIP_LOCATOR_ICON_RES_PERSON = "person";
        public static final String GAMEIP_LOCATOR_ICON_RES_JINGGAI = "jinggai";
        public static final String GAMEIP_LOCATOR_ICON_RES_AE86 = "ae86";
        public static final String GAMEIP_LOCATOR_ICON_RES_SAILIYA = "sailiya";
        public static final String GAMEIP_LOCATOR_ICON_RES_BENGBENG = "bengbeng";
        public static final String GAMEIP_LOCATOR_ICON_RES_JEEP = "jeep";
        public static final String GAMEIP_LOCATOR_ICON_RES_MOTO = "moto";
        public static final String GAMEIP_LOCATOR_ICON_RES_SUOXIYA = "suoxiya";
        public static final String GAMEIP_LOCATOR_ICON_RES_CHIVA = "chiva";
        public static final String GAMEIP_LOCATOR_ICON_RES_ANQILA = "anqila";
        public static final String GAMEIP_LOCATOR_ICON_RES_WANGZHAOJUN = "wangzhaojun";
        public static final String GAMEIP_LOCATOR_ICON_RES_DIAOCHAN = "diaochan";
        public static final String GAMEIP_LOCATOR_ICON_RES_XIAOHONGHU = "xiaohonghu";

        /**
         * Stays 0 for title entries, since the title constructor does not set it.
         */
        private int id;
        /**
         * 车标logo标题
         */
        private String title;
        /**
         * 车标列表的显示内容
         */
        private List<CarLogoInfo> content;
        /**
         * 车标列表名字
         */
        private String showName;
        /**
         * 车标小车图片
         */
        private String carLogoImageRes;
        /**
         * 资源 是drawable还是assets
         */
        private int resFrom;
        /**
         * 资源大小
         */
        private String resSize;
        /**
         * 游戏IP车标相关信息
         */
        private boolean isGameIp;
        /**
         * None of these four fields is set by a constructor, so isDownloaded and isChosen start
         * false.
         */
        private String gameIpLocatorIconRes;
        private boolean isDownloaded;
        private boolean isChosen;
        private String vehicleLogoThemeId;

        /**
         * Section-title entry: only title and content are set. id and resFrom stay 0 and isGameIp
         * stays false, so isDownloaded() returns true for it.
         */
        public CarLogoInfo(String title, List<CarLogoInfo> content){
            this.title = title;
            this.content = content;
        }

        /**
         * Selectable logo entry: resFrom is always RES_FROM_DRAWABLE here and title stays null, so
         * isTitle returns false.
         */
        public CarLogoInfo(int id, String showName, String carLogoImageRes, boolean isGameIp, String vehicleLogoThemeId) {
            this.id = id;
            this.showName = showName;
            this.carLogoImageRes = carLogoImageRes;
            this.resFrom = RES_FROM_DRAWABLE;
            this.isGameIp = isGameIp;
            this.vehicleLogoThemeId = vehicleLogoThemeId;
        }


        /**
         * Builds a new instance on each call: the 3D sports car, id 101, not game-IP, with no
         * theme id.
         */
        public static CarLogoInfo getDefaultCarLogoInfo() {
            return new CarLogoInfo(SPORTS_CAR_LOGO_ID, SPORTS_CAR_LOGO_NAME, SPORTS_CAR_LOGO_RES, false, null);
        }

        /**
         * Equality compares only id, title, content, showName and carLogoImageRes, ignoring
         * download, chosen, game-IP and theme state. The same logo therefore compares equal before
         * and after download, and hashCode hashes the same five fields to stay consistent.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CarLogoInfo that = (CarLogoInfo) o;
            return id == that.id &&
                    Objects.equals(title, that.title) &&
                    Objects.equals(content, that.content) &&
                    Objects.equals(showName, that.showName) &&
                    Objects.equals(carLogoImageRes, that.carLogoImageRes);
        }

        public String getCarLogoImageRes() {
            return carLogoImageRes;
        }

        public List<CarLogoInfo> getContent() {
            return content;
        }

        public String getGameIpLocatorIconRes() {
            return gameIpLocatorIconRes;
        }

        public int getId() {
            return id;
        }

        public int getResFrom() {
            return resFrom;
        }

        public String getResSize() {
            return resSize;
        }

        public String getShowName() {
            return showName;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Example: a game-IP logo with isChosen true that is not yet downloaded returns false,
         * while a non-game-IP logo with isChosen true returns true.
         */
        public boolean isChosen() {
            return isChosen && isDownloaded();
        }

        /**
         * Non-game-IP logos always count as downloaded, whatever the stored flag holds.
         */
        public boolean isDownloaded() {
            return this.isDownloaded || !this.isGameIp();
        }

        public boolean isGameIp() {
            return this.isGameIp;
        }

        /**
         * Title entries are recognised by a non-empty title; TextUtils.isEmpty treats null and ""
         * alike.
         */
        public boolean isTitle() {
            return !TextUtils.isEmpty(title);
        }

        public void setChosen(boolean chosen) {
            isChosen = chosen;
        }

        public void setDownloaded(boolean downloaded) {
            isDownloaded = downloaded;
        }

        /**
         * 是否是换肤车标
         * @return true是换肤车标，false不是换肤车标
         */
        public boolean isWrapCarLogo() {
            // Example: id 101 (sports car) returns true, while 100 (classic) and 102 (speed)
            // return false.
            return id == BOUNCE_CAR_LOGO_ID || id == AE86_CAR_LOGO_ID || id == JEEP_CAR_LOGO_ID || id == SPORTS_CAR_LOGO_ID;
        }

        @Override
        public int hashCode() {
            return Objects.hash(id, title, content, showName, carLogoImageRes);
        }

        public String getVehicleLogoThemeId() {
            return vehicleLogoThemeId;
        }

        public void setVehicleLogoThemeId(String themeId) {
            this.vehicleLogoThemeId = themeId;
        }

        @Override
        public String toString() {
            // Prints the raw isDownloaded and isChosen fields, not the derived values of
            // isDownloaded() and isChosen().
            return "CarLogoInfo{" +
                    "id=" + id +
                    ", title='" + title + '\'' +
                    ", content=" + content +
                    ", showName='" + showName + '\'' +
                    ", carLogoImageRes='" + carLogoImageRes + '\'' +
                    ", resFrom=" + resFrom +
                    ", resSize='" + resSize + '\'' +
                    ", isGameIp=" + isGameIp +
                    ", gameIpLocatorIconRes='" + gameIpLocatorIconRes + '\'' +
                    ", isDownloaded=" + isDownloaded +
                    ", isChosen=" + isChosen +
                    ", vehicleLogoThemeId='" + vehicleLogoThemeId + '\'' +
                    '}';
        }
    }

}
