/*
 * Groups the layer's int codes: status values 0 to 3, and failure codes 1 to 17 that name the step
 * and data kind that failed.
 */
package com.tencent.evvenex;

public class EvveNexConstants {

    /**
     * Status values reported through EvveNexLayerCallBack.onChangeStatus.
     */
    public static class EvveNexLayerStatusConstants {
        public static final int INITIALIZING = 0;
        public static final int LAYER_SHOW = 1;
        public static final int LAYER_HIDE = 2;
        public static final int FAILURE = 3;
    }

    /**
     * Codes start at 1, so 0 is not a failure code here; config, style and custom data each get
     * net, parse and write codes, and only style adds unzip (7).
     */
    public static class EvveNexLayerFailureCodeConstants {
        public static final int FAILURE_Config_Data_Net_Failure = 1;//配置数据下载失败
        public static final int FAILURE_Config_Data_Parse_Failure = 2;//配置数据解析失败
        public static final int FAILURE_Config_Data_Write_Failure = 3;//配置数据写入失败
        public static final int FAILURE_Style_Data_Net_Failure = 4;//样式数据下载失败
        public static final int FAILURE_Style_Data_Parse_Failure = 5;//样式数据解析失败
        public static final int FAILURE_Style_Data_Write_Failure = 6;//样式数据写入失败
        public static final int FAILURE_Style_Data_Unzip_Failure = 7;//样式数据解压失败

        public static final int FAILURE_Custom_Data_Net_Failure = 8;//自定义数据下载失败
        public static final int FAILURE_Custom_Data_Parse_Failure = 9;//自定义数据解析失败
        public static final int FAILURE_Custom_Data_Write_Failure = 10;//自定义数据写入失败

        public static final int FAILURE_Custom_Map_Engine_Failure = 11;//引擎或底层内部错误

        /**
         * Codes 12 and 13 carry no data kind, unlike the per-kind codes 1 to 10 and the CRC codes
         * 15 to 17.
         */
        public static final int FAILURE_NET_HANDLER_ERROR = 12;//网络handler错误
        public static final int FAILURE_NET_HTTP_ERROR = 13;//网络通信错误

        /**
         * 14 is the general CRC code; 15, 16 and 17 narrow it to config, style and custom data.
         */
        public static final int FAILURE_NET_CRC_ERROR = 14;//crc校验错误
        public static final int FAILURE_NET_CRC_CONFIG_ERROR = 15;//crc校验配置数据错误
        public static final int FAILURE_NET_CRC_SYTLE_ERROR = 16;//crc校验样式数据错误
        public static final int FAILURE_NET_CRC_CUSTOM_ERROR = 17;//crc校验自定义数据错误
    }
}
