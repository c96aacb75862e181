/*
 * Connects a caller's OnRouteGuideEventListener to RouteGuideManager, and offers two map-view
 * shortcuts through MainUiController. This instance holds at most one adapter,
 * IRGGuideResultListenerImpl, in mGuideResultListenerImpl. setOnRouteGuideEventListener
 * unregisters the previous adapter before it registers a new one, so repeated calls never leave
 * two of this instance's adapters attached. Guidance events go from RouteGuideManager into the
 * adapter, which passes a fixed subset on unchanged and drops the rest. RouteGuideDirection and
 * RouteGuideRoadType only hold int constants, and nothing in this class converts the forwarded
 * ints to or from them.
 */
package com.tencent.wecarnavi.openapi;

import com.tencent.wecarnavi.mainui.controller.MainUiController;
import com.tencent.wecarnavi.navisdk.api.routeguide.RouteGuideManager;
import com.tencent.wecarnavi.navisdk.api.routeguide.RouteGuideManager.RouteGuideResultListener;

/**
 * 导航引导信息
 */
public class OpenRouteGuideApi {

    /**
     * The adapter this instance has registered with RouteGuideManager, or null when none is
     * registered. It is the only handle used to unregister that adapter later.
     */
    private IRGGuideResultListenerImpl mGuideResultListenerImpl;

    /**
     * Delegates to the MainUiController singleton and neither reads nor changes any state of this
     * class.
     */
    public void viewDest() {
        MainUiController.getInstance().showDest();
    }

    public void viewLocal() {
        MainUiController.getInstance().showLocal();
    }

    /**
     * Replaces any earlier listener. Passing null only detaches, which is how a caller stops
     * receiving events.
     */
    public void setOnRouteGuideEventListener(OnRouteGuideEventListener onRouteGuideEventListener) {
        // Removal must come first. The old adapter still wraps the previous external listener, and
        // if it stayed registered that listener would keep getting events alongside the new one.
        if (mGuideResultListenerImpl != null) {
            RouteGuideManager.getInstance().removeListener(mGuideResultListenerImpl);
            mGuideResultListenerImpl = null;
        }

        // For null the field stays null after the block above, so nothing new is registered.
        if (onRouteGuideEventListener != null) {
            mGuideResultListenerImpl = new IRGGuideResultListenerImpl(onRouteGuideEventListener);
            RouteGuideManager.getInstance().addListener(mGuideResultListenerImpl);
        }
    }

    /**
     * Each argument is the raw value RouteGuideManager gave the adapter, with no unit conversion.
     * For example, onCurrentSpeed receives the value the adapter gets as speedInKm.
     */
    public interface OnRouteGuideEventListener {

        /**
         * 是否在导航中
         */
        void onInNavi(boolean isInNavi);

        /**
         * 转向提示
         */
        void onDirection(int direction);

        /**
         * 当前引导距离
         */
        void onGuideDistance(int back);

        /**
         * 到目的地的引导距离
         */
        void onDisToDest(int remainingDistance);

        /**
         * 到目的地的引导时间
         */
        void onTimeToDest(int remainingTime);

        /**
         * 导航总的距离
         */
        void onTotalDistance(int totalDistance);

        /**
         * 导航总的时间
         */
        void onTotalTime(int totalTime);

        /**
         * 当前道路名
         */
        void onCurrentRoadName(String currentRoadName);

        /**
         * 下一条道路名
         */
        void onNextRoadName(String nextRoadName);

        /**
         * 当前道路类型
         */
        void onCurrentRoadType(int roadType);

        /**
         * 当前车速
         */
        void onCurrentSpeed(float speed);

        /**
         * 当前GPS角度
         */
        void onCurrentGpsAngle(float angle);

    }

    /**
     * 导航方向
     */
    public static class RouteGuideDirection {
        /**
         * Codes are not contiguous: 9, 29 and 47 through 52 have no constant.
         */
        public static final int Front = 1;                         // 直行
        public static final int Left = 2;                          // 左转
        public static final int Right = 3;                         // 右转
        public static final int Back = 4;                          // 掉头
        public static final int Right_Front = 5;                   // 右前方
        public static final int Right_Back = 6;                    // 右后方
        public static final int Left_Front = 7;                    // 左前方
        public static final int Left_Back = 8;                     // 左后方
        public static final int Left_Side = 10;                    // 靠左边
        public static final int Right_Side = 11;                   // 靠右边
        public static final int Left_Side_Straight = 12;           // 继续靠左行驶
        public static final int Right_Side_Straight = 13;          // 继续靠右行驶
        public static final int Left_Side_2Branch_Left = 14;       // 左侧二岔路向左靠
        public static final int Right_Side_2Branch_Right = 15;     // 右侧二岔路向右靠
        public static final int MainIn_HRoad = 16;                 // 进入主路
        public static final int SideIn_HRoad = 17;                 // 进入辅路
        public static final int Left_MainIn = 18;                  // 向左进入主路
        public static final int Right_SideIn = 19;                 // 向右进入辅路
        public static final int Three_ranch_Left = 20;             // 三岔路，选左
        public static final int Three_ranch_Center = 21;           // 三岔路，选中
        public static final int Three_ranch_Right = 22;            // 三岔路，选右
        public static final int Three_ranch_Left_Straight = 23;    // 左侧三岔路向左走继续直行
        public static final int Three_ranch_Right_Straight = 24;   // 右侧三岔路向右走继续直行
        public static final int Three_ranch_Right_Side_Middle = 25;
        public static final int Three_ranch_Right_Side_Rightest = 26;
        public static final int Three_ranch_Left_Side_Middle = 27;
        public static final int Three_ranch_Left_Side_Leftest = 28;
        public static final int Straight_2Branch_Left = 30;
        public static final int Straight_2Branch_Right = 31;
        public static final int Straight_Three_ranch_Left = 32;
        public static final int Straight_Three_ranch_Middle = 33;
        public static final int Straight_Three_ranch_Right = 34;
        public static final int Left_2Branch_Left = 35;            // 直行选左转向侧
        public static final int Left_2Branch_Right = 36;           // 直行选左转向侧
        public static final int Left_Three_ranch_Left = 37;       // 直行左侧三岔路选择左边
        public static final int Left_Three_ranch_Middle = 38;     // 直行左侧三岔路选择中间
        public static final int Left_Three_ranch_Right = 39;      // 直行左侧三岔路选择右边
        public static final int Right_2Branch_Left = 40;           // 直行选右转向侧
        public static final int Right_2Branch_Right = 41;          // 直行选右转向侧
        public static final int Right_Three_ranch_Left = 42;      // 直行右侧三岔路选择左边
        public static final int Right_Three_ranch_Middle = 43;    // 直行右侧三岔路选择中间
        public static final int Right_Three_ranch_Right = 44;     // 直行右侧三岔路选择右边
        public static final int Left_Special = 45;
        public static final int Right_Special = 46;

        /**
         * Each roundabout code from 53 to 68 has a _Rev counterpart exactly 16 higher. For
         * example, Island_Cross_Left 53 pairs with Island_Cross_Left_Rev 69, and Island_In_10_Plus
         * 68 pairs with Island_In_10_Plus_Rev 84.
         */
        public static final int Island_Cross_Left = 53;            // 环岛行驶，出岛左转
        public static final int Island_Cross_Front = 54;           // 环岛行驶，出岛直行
        public static final int Island_Cross_Right = 55;           // 环岛行驶，出岛右转
        public static final int Island_Cross_Back = 56;            // 环岛行驶，出岛掉头
        public static final int island_in = 57;                    // 进入环岛
        public static final int Island_In_1 = 58;                  // 进入环岛，1出口
        public static final int Island_In_2 = 59;                  // 进入环岛，2出口
        public static final int Island_In_3 = 60;                  // 进入环岛，3出口
        public static final int Island_In_4 = 61;                  // 进入环岛，4出口
        public static final int Island_In_5 = 62;
        public static final int Island_In_6 = 63;
        public static final int Island_In_7 = 64;
        public static final int Island_In_8 = 65;
        public static final int Island_In_9 = 66;
        public static final int Island_In_10 = 67;
        public static final int Island_In_10_Plus = 68;
        public static final int Island_Cross_Left_Rev = 69;
        public static final int Island_Cross_Front_Rev = 70;
        public static final int Island_Cross_Right_Rev = 71;
        public static final int Island_Cross_Back_Rev = 72;
        public static final int island_in_Rev = 73;
        public static final int Island_In_1_Rev = 74;
        public static final int Island_In_2_Rev = 75;
        public static final int Island_In_3_Rev = 76;
        public static final int Island_In_4_Rev = 77;
        public static final int Island_In_5_Rev = 78;
        public static final int Island_In_6_Rev = 79;
        public static final int Island_In_7_Rev = 80;
        public static final int Island_In_8_Rev = 81;
        public static final int Island_In_9_Rev = 82;
        public static final int Island_In_10_Rev = 83;      //路口放大图10出口(右行)
        public static final int Island_In_10_Plus_Rev = 84; //路口放大图10+出口(右行)
        /**
         * The codes 85 to 89 continue straight on from the last _Rev value, 84.
         */
        public static final int TollGate = 85;
        public static final int InFerry = 86;
        public static final int Dest = 87;
        public static final int Via = 88;
        public static final int Direct = 89;
    }

    /**
     * Each road type is a distinct power of two, from HighWay 1 up to FootWay 512, so no two
     * constants share a bit.
     */
    public static class RouteGuideRoadType {
        public static final int HighWay = 1;
        public static final int FastWay = 2;
        public static final int NationWay = 4;
        public static final int ProvinceWay = 8;
        public static final int CountryWay = 16;
        public static final int TownWay = 32;
        public static final int OtherWay = 64;
        public static final int NightWay = 128;
        public static final int FerryWay = 256;
        public static final int FootWay = 512;
    }

    /**
     * Being a static nested class, it holds no reference to the enclosing OpenRouteGuideApi, only
     * the external listener it was built with. Several callbacks have empty bodies, so their
     * events never reach the external listener. These are simulation status, lane lines, road
     * limit, over-speed, cameras, arrival, highway info, remaining highway, traffic lights, cross
     * entry and assist icons.
     */
    private static class IRGGuideResultListenerImpl implements RouteGuideResultListener {
        /**
         * Set once in the constructor. setOnRouteGuideEventListener never passes null here, yet
         * every forwarding method still checks for null before calling.
         */
        private OnRouteGuideEventListener mOnRouteGuideEventListener;

        public IRGGuideResultListenerImpl(OnRouteGuideEventListener externalListener) {
            mOnRouteGuideEventListener = externalListener;
        }

        /**
         * Only isInTrip is passed on and isSimulate is dropped, so the external listener cannot
         * tell simulated guidance from real guidance.
         */
        @Override
        public void onInNavi(boolean isInTrip, boolean isSimulate) {
            if (mOnRouteGuideEventListener != null) {
                mOnRouteGuideEventListener.onInNavi(isInTrip);
            }
        }

        /**
         * Has no counterpart in OnRouteGuideEventListener, so simulation toggles go nowhere.
         */
        @Override
        public void onSimulateNaviStatusChange(boolean enable) {

        }

        @Override
        public void onDirection(int guideDirection) {
            if (mOnRouteGuideEventListener != null) {
                mOnRouteGuideEventListener.onDirection(guideDirection);
            }
        }

        /**
         * descResId is dropped; only the distance value back is forwarded.
         */
        @Override
        public void onGuideDistance(int back, int descResId) {
            if (mOnRouteGuideEventListener != null) {
                mOnRouteGuideEventListener.onGuideDistance(back);
            }
        }

        /**
         * Lane data is discarded, including the laneLines array, because the external interface
         * has no lane callback.
         */
        @Override
        public void onLaneLines(boolean shouShow, int[] laneLines) {

        }

        @Override
        public void onDisToDest(int remainingDistance) {
            if (mOnRouteGuideEventListener != null) {
                mOnRouteGuideEventListener.onDisToDest(remainingDistance);
            }
        }

        @Override
        public void onCurrentRoadLimit(int speed) {

        }

        /**
         * Forwards the angle float as received, with no normalisation to any range.
         */
        @Override
        public void onCurrentGpsAngle(float angle) {
            if (mOnRouteGuideEventListener != null) {
                mOnRouteGuideEventListener.onCurrentGpsAngle(angle);
            }
        }

        @Override
        public void onTotalDistance(int totalDistance) {
            if (mOnRouteGuideEventListener != null) {
                mOnRouteGuideEventListener.onTotalDistance(totalDistance);
            }
        }

        @Override
        public void onTimeToDest(int remainingTime) {
            if (mOnRouteGuideEventListener != null) {
                mOnRouteGuideEventListener.onTimeToDest(remainingTime);
            }
        }

        @Override
        public void onTotalTime(int totalTime) {
            if (mOnRouteGuideEventListener != null) {
                mOnRouteGuideEventListener.onTotalTime(totalTime);
            }
        }

        @Override
        public void onCurrentRoadName(String currentRoadName) {
            if (mOnRouteGuideEventListener != null) {
                mOnRouteGuideEventListener.onCurrentRoadName(currentRoadName);
            }
        }

        @Override
        public void onNextRoadName(String nextRoadName) {
            if (mOnRouteGuideEventListener != null) {
                mOnRouteGuideEventListener.onNextRoadName(nextRoadName);
            }
        }

        @Override
        public void onCurrentRoadType(int roadType) {
            if (mOnRouteGuideEventListener != null) {
                mOnRouteGuideEventListener.onCurrentRoadType(roadType);
            }
        }

        /**
         * The SDK supplies speed as speedInKm, and it is forwarded as the same float with no
         * rounding.
         */
        @Override
        public void onCurrentSpeed(float speedInKm) {
            if (mOnRouteGuideEventListener != null) {
                mOnRouteGuideEventListener.onCurrentSpeed(speedInKm);
            }
        }

        @Override
        public void onOverSpeed(boolean overSpeed) {

        }

        @Override
        public void onZalnoZaCamera(boolean enable, int remainDis, int speedLimit, int type) {

        }

        /**
         * Arrival gets no dedicated callback from this adapter; callers see only what onInNavi and
         * onDisToDest report.
         */
        @Override
        public void onArriveDest() {

        }

        @Override
        public void onHighWayInfo(boolean enable, String exitName, int dist, int totalDist, String nextExitName, int showStatus, int gate) {

        }

        @Override
        public void onRemainHighWay(int dist) {

        }

        @Override
        public void onRemainTrafficLight(int num) {

        }

        @Override
        public void onEnterCross(int type) {

        }

        @Override
        public void onAssistIconInfo(boolean enable, int iconId, int displayFlag, int roadId, int dist, boolean isTolledRoad) {

        }
    }

}
