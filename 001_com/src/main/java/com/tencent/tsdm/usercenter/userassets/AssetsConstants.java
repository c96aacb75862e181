/*
 * Groups the fixed values shared by the user-asset types: login states, the domain string each
 * DataEntry subclass writes into its domain field, fixed busiKey values for single-record entries,
 * and codes for frequent places, switches, car power, motor energy and data status. Each group
 * pairs a holder class of constants with an annotation marked @IntDef or @StringDef. The
 * annotations have source retention, so lint can check that an annotated int or String takes only
 * the listed values. They leave nothing in the class files and do no checking at run time.
 */
package com.tencent.tsdm.usercenter.userassets;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AssetsConstants {
    @IntDef({UserType.UNKNOWN, UserType.LOGIN, UserType.MINILOGIN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface UserTypeConstant{}

    /**
     * Login state codes for use with UserTypeConstant; 0 means no login has been made.
     */
    public static class UserType {
        /**
         *
         * @brief 未登录状态。
         */
        public static final int UNKNOWN = 0;
        /**
         *
         * @brief 已完成登录。
         */
        public static final int LOGIN   = 1;
        /**
         *
         * @brief 设备号登录。
         */
        public static final int DEVICE  = 2;

        /**
         *
         * @brief QQ登录。
         */
        public static final int MINILOGIN   = 2;
    }

    /**
     * The StringDef lists all sixteen domain strings of DomainType, so adding a domain needs an
     * entry both here and in the holder class below.
     */
    @StringDef({DomainType.DOMAIN_TYPE_FAVORITE, DomainType.DOMAIN_TYPE_HOME, DomainType.DOMAIN_TYPE_COMPANY,
            DomainType.DOMAIN_TYPE_FREQUENT_PLANCE, DomainType.DOMAIN_TYPE_CAR_TRACK,
            DomainType.DOMAIN_TYPE_FAVI_ROUTE, DomainType.DOMAIN_TYPE_PASS_CERTIFICATE,
            DomainType.DOMAIN_TYPE_PARKING_SPOT, DomainType.DOMAIN_TYPE_MOTORCYCLE_TRACK, DomainType.DOMAIN_TYPE_DATA_EXCHANGE_SWITCH,
            DomainType.DOMAIN_TYPE_FAV_LABEL, DomainType.DOMAIN_TYPE_CAR_PLATE, DomainType.DOMAIN_TYPE_ROUTE_PREFERENCE,
            DomainType.DOMAIN_TYPE_MOTOR_INFO, DomainType.DOMAIN_TYPE_MOTOR_ROUTE_PREFERENCE, DomainType.DOMAIN_TYPE_MOTORCYCLE_FAVI_ROUTE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DomainTypeConstant{}

    /**
     * Values written into DataEntry.domain by subclass constructors. For example, CarNumberPlate
     * sets carNumberPlate and MotorPlate sets motorInfo, and the server side groups records by
     * this string.
     */
    public static class DomainType {
        public static final String DOMAIN_TYPE_FAVORITE = "fav";
        public static final String DOMAIN_TYPE_HOME = "homeSetting";
        public static final String DOMAIN_TYPE_COMPANY = "companySetting";
        public static final String DOMAIN_TYPE_FREQUENT_PLANCE = "HomepageCollectionPlace";
        public static final String DOMAIN_TYPE_CAR_TRACK = "carTrack";
        public static final String DOMAIN_TYPE_FAVI_ROUTE = "carFavoriteRoute";
        public static final String DOMAIN_TYPE_PASS_CERTIFICATE = "cydeTec";
        public static final String DOMAIN_TYPE_PARKING_SPOT = "carMapParkingSpot";
        public static final String DOMAIN_TYPE_MOTORCYCLE_TRACK = "motorcycleTrack";
        public static final String DOMAIN_TYPE_DATA_EXCHANGE_SWITCH = "dataExchangeSwitch";
        public static final String DOMAIN_TYPE_FAV_LABEL = "favLabel";
        public static final String DOMAIN_TYPE_CAR_PLATE = "carNumberPlate";
        public static final String DOMAIN_TYPE_ROUTE_PREFERENCE = "carRoutePreferPlate";

        public static final String DOMAIN_TYPE_MOTOR_INFO = "motorInfo";
        public static final String DOMAIN_TYPE_MOTOR_ROUTE_PREFERENCE = "motorRoutePrefer";
        public static final String DOMAIN_TYPE_MOTORCYCLE_FAVI_ROUTE = "motorcycleFavoriteRoute";
    }

    /**
     * DusiKeyTypeConstant limits annotated busiKey strings to the four BusiKeyType values.
     */
    @StringDef({BusiKeyType.home, BusiKeyType.company, BusiKeyType.parkingSpot, BusiKeyType.carRoutePrefer})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DusiKeyTypeConstant{}

    /**
     * These fixed keys replace the random UUID that DataEntry assigns. HomePoi, CompanyPoi and
     * CarRoutePreferData therefore give every one of their instances the same key, so each
     * addresses one shared record.
     */
    public static class BusiKeyType {
        public static final String home = "home";
        public static final String company = "company";
        public static final String parkingSpot = "parkingspot";
        // 车标路线偏好设置DataEntry的busiKey
        public static final String carRoutePrefer = "QMCSTCarRoutePreferDataBusiKey";
    }

    @IntDef({FrequentPlaceType.FrequentPlaceType_Home, FrequentPlaceType.FrequentPlaceType_Company,
            FrequentPlaceType.FrequentPlaceType_Place})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FrequentPlaceTypeConstant{}
    /**
     * Matches FrequentPlaceData.type: 0 is home, 1 is company and 2 is any other frequent place.
     */
    public static class FrequentPlaceType {
        public static final int FrequentPlaceType_Home = 0;
        public static final int FrequentPlaceType_Company = 1;
        public static final int FrequentPlaceType_Place = 2;
    }

    @IntDef({SwitchStatusType.SWITCH_STATUS_TYPE_DEFAULT, SwitchStatusType.SWITCH_STATUS_TYPE_CLOSE, SwitchStatusType.SWITCH_STATUS_TYPE_OPEN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface SwitchStatusTypeConstant{}

    /**
     * Three-state codes in the same 0/1/2 scheme that DataExchangeSwitch documents for its fields.
     * Keeping 0 as the default lets code tell a switch that was never set apart from one
     * explicitly closed (1), which a boolean could not do.
     */
    public static class SwitchStatusType {

        public static final int SWITCH_STATUS_TYPE_DEFAULT = 0;
        public static final int SWITCH_STATUS_TYPE_CLOSE = 1;
        public static final int SWITCH_STATUS_TYPE_OPEN = 2;
    }

    @IntDef({CarPowerType.CARPOWER_TYPE_OILCAR, CarPowerType.CARPOWER_TYPE_OILELECTRIC, CarPowerType.CARPOWER_TYPE_PURELECTRIC})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CarPowerTypeConstant{}

    /**
     * CarNumberPlate.powerType uses these codes: 0 is a fuel car, 1 is pure electric and 2 is a
     * hybrid.
     */
    public static class CarPowerType {
        public static final int CARPOWER_TYPE_OILCAR = 0;	//燃油车
        public static final int CARPOWER_TYPE_PURELECTRIC = 1;//纯电车
        public static final int CARPOWER_TYPE_OILELECTRIC = 2;//油电车
    }

    @IntDef({MotorEnergyType.MOTOR_ENERGY_TYPE_INVALID, MotorEnergyType.MOTOR_ENERGY_TYPE_OIL,
            MotorEnergyType.MOTOR_ENERGY_TYPE_ELECTRIC, MotorEnergyType.MOTOR_ENERGY_TYPE_HYBRID})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MotorEnergyTypeConstant{}

    /**
     * MotorPlate.energyType starts at MOTOR_ENERGY_TYPE_INVALID (0), so 0 marks a record whose
     * energy type was never filled in.
     */
    public static class MotorEnergyType {
        public static final int MOTOR_ENERGY_TYPE_INVALID = 0; // 能量源类型异常(未赋值)
        public static final int MOTOR_ENERGY_TYPE_OIL = 1; //纯燃油
        public static final int MOTOR_ENERGY_TYPE_ELECTRIC = 2; //纯电
        public static final int MOTOR_ENERGY_TYPE_HYBRID = 3; //油电混合
    }

    @IntDef({DataStatus.UNKNOWN_STATUS,DataStatus.DATA_ONLINE, DataStatus.DATA_DEL, DataStatus.DATA_OFFLINE, DataStatus.DATA_TRANS, DataStatus.DATA_INCORRECT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface  DataStatusConstant{}

    /**
     * DataEntry.status starts at 0, UNKNOWN_STATUS. The codes jump to 100 and 201, so they are not
     * a dense range and must not be used as array indices.
     */
    public static class DataStatus {
        public static final int UNKNOWN_STATUS = 0; // 第一次进度
        public static final int DATA_ONLINE = 1; // 数据可用
        public static final int DATA_DEL = 2; // 数据已删除（逻辑删除）
        public static final int DATA_OFFLINE = 3; // 数据下线
        public static final int DATA_TRANS = 100; // 数据传输中
        public static final int DATA_INCORRECT = 201; // 数据有误（业务区检测之后发现的数据错误）
    }
}
