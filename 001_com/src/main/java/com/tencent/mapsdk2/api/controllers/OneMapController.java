/*
 * Declares the skin pack interface: three setOneMapSkin overloads start applying a map skin and
 * report through ISetOneMapSkinCallback or the progress-carrying ISetOneMapSkinCallbackEx. The two
 * overloads that return an int sit beside cancelSetSkin, which takes an int task index. DeviceRule
 * and Operation map their constants to int codes read through getValue.
 */
package com.tencent.mapsdk2.api.controllers;

public interface OneMapController {

    enum DeviceRule {
        /**
         * Unspecified uses 0x7FFFFFF instead of continuing the 0, 1, 2 sequence of HighEnd, MidEnd
         * and LowEnd, so it differs from each of them.
         */
        Unspecified(0x7FFFFFF),
        HighEnd(0x00000000),
        MidEnd(0x00000001),
        LowEnd(0x00000002);

        private final int value;

        DeviceRule(final int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    enum Operation {
        /**
         * DOWNLOAD is 0x00 and DOWNLOAD_AND_APPLY is 0x01, the codes that getValue returns.
         */
        DOWNLOAD(0x00),
        DOWNLOAD_AND_APPLY(0x01);

        private final int value;

        Operation(final int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    interface ISetOneMapSkinCallback {

        void onResult(
                final boolean success,
                final String skinPackId,
                final String skinPath
        );
    }

    interface ISetOneMapSkinCallbackEx {

        /**
         * finishedPercent lets this callback report progress, which ISetOneMapSkinCallback cannot.
         */
        void onResult(
                final boolean success,
                final int finishedPercent,
                final String skinPackId,
                final String skinPath
        );
    }

    String getTag();

    void setOneMapSkin(
            final String skinPackId,
            final String skinPath,
            final int packAttr,
            final int packType,
            final String packProperty,
            final Operation operation,
            final ISetOneMapSkinCallback callback
    );

    /**
     * This overload adds a DeviceRule, a source index and a source path, and returns an int.
     */
    int setOneMapSkin(
            final DeviceRule rule,
            final String skinId,
            final String skinDst,
            final int packAttr,
            final int srcIndex,
            final String skinSrc,
            final Operation op,
            final ISetOneMapSkinCallbackEx exCallback
    );

    int setOneMapSkin(
            final String mapSkinPack,
            final String productName,
            final String mainVersion,
            final String packProperty,
            final int manualFlag,
            final ISetOneMapSkinCallbackEx callback
    );

    /**
     * Takes an int task index, the same type the last two setOneMapSkin overloads return.
     */
    void cancelSetSkin(final int taskIdx);
}
