package com.tencent.tai.pal.vehiclebasicinfo;

import com.tencent.tai.pal.INoProguardInterface;

public interface IVehicleBasicInfo extends INoProguardInterface {

    /**
     * Day and night mode values start at 1, so 0 is not a valid mode.
     */
    int DAY_NIGHT_MODE_DAY = 0x00000001;

    int DAY_NIGHT_MODE_NIGHT = 0x00000002;

    int POWER_EVENT_ON = 0x00000000;

    int POWER_EVENT_OFF = 0x00000001;

    int POWER_EVENT_WAKEUP = 0x00000002;

    int POWER_EVENT_SLEEP = 0x00000003;

    /**
     * Neutral gear.
     */
    int GEAR_NEUTRAL = 0x00000001;
    /**
     * Reverse gear.
     */
    int GEAR_REVERSE = 0x00000002;
    /**
     * Park gear.
     */
    int GEAR_PARK = 0x00000004;
    /**
     * Drive gear.
     */
    int GEAR_DRIVE = 0x00000008;
    /**
     * 1st gear.
     */
    int GEAR_1 = 0x00000010;
    /**
     * 2nd gear.
     */
    int GEAR_2 = 0x00000020;
    /**
     * 3rd gear.
     */
    int GEAR_3 = 0x00000040;
    /**
     * 4th gear.
     */
    int GEAR_4 = 0x00000080;
    /**
     * 5th gear.
     */
    int GEAR_5 = 0x00000100;
    /**
     * 6th gear.
     */
    int GEAR_6 = 0x00000200;
    /**
     * 7th gear
     */
    int GEAR_7 = 0x00000400;
    /**
     * 8th gear
     */
    int GEAR_8 = 0x00000800;
    /**
     * 9th gear
     */
    int GEAR_9 = 0x00001000;
    /**
     * Gear state unknown.
     */
    int GEAR_UNKNOWN = 0x00000000;

    /**
     * Printed by toGearString for GEAR_UNKNOWN, which is 0.
     */
    String GEAR_UNKNOWN_STRING = "GEAR_UNKNOWN";

    /**
     * Each seat is one bit with four bits per row, leaving bit 3 of each row unused; for example
     * row 2 starts at 0x10.
     */
    int SEAT_ROW_1_LEFT = 0x00000001;
    int SEAT_ROW_1_CENTER = 0x00000002;
    int SEAT_ROW_1_RIGHT = 0x00000004;
    int SEAT_ROW_2_LEFT = 0x00000010;
    int SEAT_ROW_2_CENTER = 0x00000020;
    int SEAT_ROW_2_RIGHT = 0x00000040;

    int SEAT_ROW_3_LEFT = 0x00000100;
    int SEAT_ROW_3_CENTER = 0x00000200;
    int SEAT_ROW_3_RIGHT = 0x00000400;

    /**
     * Value of {@link VehicleBasicInfoAdapter.OnVehicleSteeringWheelListener#onSteeringWheelValueChanged(int, double)}'s first parameter,
     * indicating that the value is the steering wheel angle.
     */
    int STEERING_WHEEL_TYPE_ANGEL = 1;

    /**
     * Value of {@link VehicleBasicInfoAdapter.OnVehicleSteeringWheelListener#onSteeringWheelValueChanged(int, double)}'s first parameter,
     * indicating that the value is the steering wheel rotation speed.
     */
    int STEERING_WHEEL_TYPE_SPEED = 2;

    int USER_TYPE_OWNER = 1;
    int USER_TYPE_VISITOR = 2;
    int USER_TYPE_CO_OWNER = 3;
    int USER_TYPE_AUTHORIZED_USER = 4;
}
