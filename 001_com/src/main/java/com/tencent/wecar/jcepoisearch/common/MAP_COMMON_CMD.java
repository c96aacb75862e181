package com.tencent.wecar.jcepoisearch.common;

/**
 * Sub-commands of the map search service; a request names one by its constant name.
 */
public enum MAP_COMMON_CMD {
    CMD_POI_QUERY_ALL_V02
}
