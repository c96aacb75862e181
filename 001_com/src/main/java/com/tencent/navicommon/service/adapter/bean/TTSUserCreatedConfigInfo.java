/*
 * Models car-logo selection: the outer bean holds a list of logo entries, the selected entry and a
 * default id, with plain getters and setters. The nested CarLogoInfo serves both as a group
 * heading (a title plus a child list) and as a selectable logo. It derives its chosen and
 * downloaded state from two flags and from whether it is a game IP logo. Equality and hashing use
 * the same five identity fields, so lookups by equals in lists and sets ignore selection and
 * download state.
 */
package com.tencent.navicommon.service.adapter.bean;

import android.text.TextUtils;

import java.util.List;
import java.util.Objects;

public class TTSUserCreatedConfigInfo extends BaseConfigInfo {

    /**
     * 车标列表
     */
    private List<CarLogoInfo> carLogos;
    /**
     * 选中的车标
     */
    private CarLogoInfo selectedCarLogo;
    /**
     * 默认车标id
     */
    private int defaultSelectCarLogoId;

    public TTSUserCreatedConfigInfo() {
    }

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

    /**
     * One entry in the logo list; the title constructor builds a group heading, and the other
     * constructor builds a selectable logo whose image comes from drawables.
     */
    public static class CarLogoInfo {
        public static final String CLASSICS_CAR_LOGO_NAME = "经典车标";
        public static final int CLASSICS_CAR_LOGO_ID = 100;
        public static final String CLASSICS_CAR_LOGO_TITLE = "经典车标";
        public static final String CLASSICS_CAR_LOGO_RES = "setting_carlogo_classic_default";

        /**
         * Values for resFrom; of the code shown, only the logo constructor assigns one, and it
         * always assigns RES_FROM_DRAWABLE.
         */
        public static final int RES_FROM_DRAWABLE = 0;
        public static final int RES_FROM_ASSET = 1;

        private int id;
        private String title;
        private List<CarLogoInfo> content;

        //车标名称
        private String showName;

        //车标图片的资源路径
        private String carLogoImageRes;

        //资源获取位置(0：本地drawable中获取, 1：Asset目录中获取)
        private int resFrom;

        //是否是游戏ip车标
        private boolean isGameIp;

        //对应车标的车头图标资源
        private String gameIpLocatorIconRes;

        //车标是否被选中
        private boolean isChosen;

        //游戏IP车标资源是否下载完毕
        private boolean isDownloaded;

        private String resSize;

        /**
         * Leaves id at 0 and showName and carLogoImageRes null; isTitle() then returns true
         * whenever title is non-empty.
         */
        public CarLogoInfo(String title, List<CarLogoInfo> content) {
            this.title = title;
            this.content = content;
        }

        /**
         * title and content stay null here, so isTitle() returns false for this entry.
         */
        public CarLogoInfo(int id, String showName, String carLogoImageRes,
                           boolean isGameIp) {
            this.id = id;
            this.showName = showName;
            this.carLogoImageRes = carLogoImageRes;
            this.resFrom = RES_FROM_DRAWABLE;
            this.isGameIp = isGameIp;
        }

        /**
         * Builds a new instance on each call with id 100, the classic name and the drawable
         * resource name, marked as not a game IP logo.
         */
        public static CarLogoInfo getDefaultCarLogoInfo() {
            return new CarLogoInfo(CarLogoInfo.CLASSICS_CAR_LOGO_ID, CarLogoInfo.CLASSICS_CAR_LOGO_NAME, CarLogoInfo.CLASSICS_CAR_LOGO_RES, false);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            CarLogoInfo that = (CarLogoInfo) o;
            // Equal only when id, title, content, showName and carLogoImageRes all match. resFrom
            // and the game IP, chosen and downloaded flags are ignored, so a chosen copy and an
            // unchosen copy compare equal. content is compared with List.equals, which recurses
            // into the child entries.
            return this.id != that.id || !Objects.equals(this.title, that.title) || !Objects.equals(this.content, that.content) || !Objects.equals(this.showName, that.showName) || !Objects.equals(this.carLogoImageRes, that.carLogoImageRes)
                    ? false
                    : true;
        }

        public String getCarLogoImageRes() {
            return this.carLogoImageRes;
        }

        public List<CarLogoInfo> getContent() {
            return this.content;
        }

        public String getGameIpLocatorIconRes() {
            return this.gameIpLocatorIconRes;
        }

        public int getId() {
            return this.id;
        }

        public int getResFrom() {
            return this.resFrom;
        }

        public String getResSize() {
            return this.resSize;
        }

        public String getShowName() {
            return this.showName;
        }

        public String getTitle() {
            return this.title;
        }

        @Override
        public int hashCode() {
            // Hashes exactly the five fields that equals compares, so equal entries always produce
            // the same hash.
            return Objects.hash(this.id, this.title, this.content, this.showName, this.carLogoImageRes);
        }

        public boolean isChosen() {
            // True only when the flag is set and the logo counts as downloaded; e.g. a game IP
            // logo with isChosen true and isDownloaded false returns false.
            return this.isChosen && isDownloaded();
        }

        public boolean isDownloaded() {
            // A logo that is not a game IP logo counts as downloaded whatever the flag holds.
            return this.isDownloaded || !isGameIp();
        }

        public boolean isGameIp() {
            return this.isGameIp;
        }

        public boolean isTitle() {
            // TextUtils.isEmpty treats null and "" alike, so an entry without a title is never a
            // heading.
            return !TextUtils.isEmpty(this.title);
        }

        public void setChosen(boolean chosen) {
            this.isChosen = chosen;
        }

        public void setDownloaded(boolean downloaded) {
            this.isDownloaded = downloaded;
        }

        /**
         * Prints the raw isChosen and isDownloaded fields, not the derived results of isChosen()
         * and isDownloaded().
         */
        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("CarLogoInfo{id=");
            stringBuilder.append(this.id);
            stringBuilder.append(", title=");
            stringBuilder.append(this.title);
            stringBuilder.append(", content=");
            stringBuilder.append(this.content);
            stringBuilder.append(", showName=");
            stringBuilder.append(this.showName);
            stringBuilder.append(", carLogoImageRes=");
            stringBuilder.append(this.carLogoImageRes);
            stringBuilder.append(", resFrom=");
            stringBuilder.append(this.resFrom);
            stringBuilder.append(", isGameIp=");
            stringBuilder.append(this.isGameIp);
            stringBuilder.append(", gameIpLocatorIconRes=");
            stringBuilder.append(this.gameIpLocatorIconRes);
            stringBuilder.append(", isChosen=");
            stringBuilder.append(this.isChosen);
            stringBuilder.append(", isDownloaded=");
            stringBuilder.append(this.isDownloaded);
            stringBuilder.append('}');
            return stringBuilder.toString();
        }
    }
}
