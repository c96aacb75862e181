/*
 * Answers whether the device's SDK level, as read from DeviceConfig.getInstance().sdkVersion, is
 * at or above a fixed API level. Every check is an inclusive >= comparison, so "isOver" means "at
 * least". The level is read from the singleton on each call and nothing is cached here.
 * ProcessUtil relies on isOverM and isOverP to guard API calls that exist only from those levels.
 */
package com.tencent.tsdapm.apmcore.common.util

import sdkinfo.DeviceConfig

/**
 * Holds no instance state; all checks live in the companion object and are called as
 * AndroidVersion.isOverX().
 */
class AndroidVersion {
    companion object {

        /**
         * The threshold is 13, so level 13 gives true and level 12 gives false.
         */
        fun isOverHoneycomb(): Boolean {
            // android.os.Build.VERSION_CODES.HONEYCOMB_MR2
            return DeviceConfig.getInstance().sdkVersion >= 13
        }

        fun isOverIceScreamSandwich(): Boolean {
            // android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH
            return DeviceConfig.getInstance().sdkVersion >= 14
        }

        fun isOverJellyBean(): Boolean {
            // android.os.Build.VERSION_CODES.JELLY_BEAN
            return DeviceConfig.getInstance().sdkVersion >= 16
        }

        fun isOverJellyBeanMr1(): Boolean {
            // android.os.Build.VERSION_CODES.JELLY_BEAN_MR1
            return DeviceConfig.getInstance().sdkVersion >= 17
        }

        fun isOverJellyBeanMr2(): Boolean {
            // android.os.Build.VERSION_CODES.JELLY_BEAN_MR2
            return DeviceConfig.getInstance().sdkVersion >= 18
        }

        fun isOverKitKat(): Boolean {
            // android.os.Build.VERSION_CODES.KITKAT
            return DeviceConfig.getInstance().sdkVersion >= 19
        }

        /**
         * True from level 20 upward.
         */
        fun isOverKitKatWatch(): Boolean {
            return DeviceConfig.getInstance().sdkVersion >= 20
        }

        fun isOverL(): Boolean {
            // android.os.Build.VERSION_CODES.LOLLIPOP
            return DeviceConfig.getInstance().sdkVersion >= 21
        }

        fun isOverLollipopMR1(): Boolean {
            return DeviceConfig.getInstance().sdkVersion >= 22
        }

        fun isOverM(): Boolean {
            return DeviceConfig.getInstance().sdkVersion >= 23
        }

        fun isOverN(): Boolean {
            return DeviceConfig.getInstance().sdkVersion >= 24
        }

        /**
         * The threshold jumps from 24 to 26, so at level 25 isOverN is true but this check is
         * false.
         */
        fun isOverO(): Boolean {
            return DeviceConfig.getInstance().sdkVersion >= 26
        }

        fun isOverP(): Boolean {
            return DeviceConfig.getInstance().sdkVersion >= 28
        }

        fun isOverQ(): Boolean {
            // android.os.Build.VERSION_CODES.Q
            return DeviceConfig.getInstance().sdkVersion >= 29
        }

        fun isOverR(): Boolean {
            // android.os.Build.VERSION_CODES.R
            return DeviceConfig.getInstance().sdkVersion >= 30
        }

        fun isOverS(): Boolean {
            // Android 12
            // android.os.Build.VERSION_CODES.S
            return DeviceConfig.getInstance().sdkVersion >= 31
        }

        /**
         * These checks are named by their numeric threshold; at level 32 both return false, and at
         * level 33 only isOver33 returns true.
         */
        fun isOver33(): Boolean {
            return DeviceConfig.getInstance().sdkVersion >= 33
        }

        fun isOver34(): Boolean {
            return DeviceConfig.getInstance().sdkVersion >= 34
        }
    }
}
