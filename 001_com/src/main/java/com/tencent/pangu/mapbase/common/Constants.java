package com.tencent.pangu.mapbase.common;

/**
 * Codes shared with the engine.
 */
public class Constants {

    /**
     * Which POI data a search or route request may use.
     */
    public enum DataSource {
        PRIVATE_DATA("private"),
        ALL_DATA("all");

        private final String dataSource;

        DataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public String getDataSource() {
            return dataSource;
        }
    }

    /**
     * Tracking state of an obstacle.
     */
    public static class ObstacleStatus {
        public static final int ObsStatus_Normal = 0;
    }

    /**
     * Kind of an obstacle.
     */
    public static class ObstacleConstants {
        public static final int ObsType_None = 0;
    }

    /**
     * Kinds of a route camera.
     */
    public static class GuidanceCameraConstants {
    }
}
