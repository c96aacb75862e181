package nio.ad.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

/**
 * This is an outer holder class for generated perception message types. It is final and only
 * groups nested types.
 */
public final class PerceptionObjects {

    /**
     * This message type is built on the lite protobuf runtime. It is immutable once built, and
     * changes go through its Builder.
     */
    public static final class DynamicObj extends GeneratedMessageLite<DynamicObj, DynamicObj.Builder> implements DynamicObjOrBuilder {
        /**
         * These are color codes carried in a DynamicObj. Value 0 is Unknown, which is what a
         * reader sees when the field holds the enum's first value.
         */
        public enum OBJColor
        implements com.google.protobuf.Internal.EnumLite {
            /**
             * <code>OBJColor_Unknown = 0;</code>
             */
            OBJColor_Unknown(0),
            /**
             * <code>OBJColor_White = 1;</code>
             */
            OBJColor_White(1),
            /**
             * <code>OBJColor_Black = 2;</code>
             */
            OBJColor_Black(2),
            /**
             * <code>OBJColor_Blue = 3;</code>
             */
            OBJColor_Blue(3),
            /**
             * <code>OBJColor_Red = 4;</code>
             */
            OBJColor_Red(4),
            /**
             * The trailing semicolon ends the constant list before the _VALUE fields and members
             * that follow.
             */
            ;

            /**
             * <code>OBJColor_Unknown = 0;</code>
             */
            public static final int OBJColor_Unknown_VALUE = 0;
            /**
             * <code>OBJColor_White = 1;</code>
             */
            public static final int OBJColor_White_VALUE = 1;
            /**
             * <code>OBJColor_Black = 2;</code>
             */
            public static final int OBJColor_Black_VALUE = 2;
            /**
             * <code>OBJColor_Blue = 3;</code>
             */
            public static final int OBJColor_Blue_VALUE = 3;
            /**
             * <code>OBJColor_Red = 4;</code>
             */
            public static final int OBJColor_Red_VALUE = 4;

            /**
             * This map delegates to forNumber, so it has the same null result for unknown numbers.
             * It is created once and shared for the life of the class.
             */
            private static final com.google.protobuf.Internal.EnumLiteMap<OBJColor>
                    internalValueMap = new com.google.protobuf.Internal.EnumLiteMap<OBJColor>() {
                @Override
                public OBJColor findValueByNumber(int number) {
                    return OBJColor.forNumber(number);
                }
            };

            /**
             * This returns the declared wire number, which for this enum is equal to the ordinal
             * only because the numbers run 0 to 4 with no gaps.
             */
            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static OBJColor valueOf(int value) {
                // This behaves exactly like forNumber, including returning null for an unknown
                // number. It is kept only for callers that use the older name.
                return forNumber(value);
            }

            /**
             * This maps a wire number to its constant. It is the single source of truth used by
             * valueOf, the value map and the verifier.
             */
            public static OBJColor forNumber(int value) {
                // Each case must match the number passed to the constructor of the same constant
                // and the matching _VALUE field.
                switch (value) {
                    case 0: return OBJColor_Unknown;
                    case 1: return OBJColor_White;
                    case 2: return OBJColor_Black;
                    case 3: return OBJColor_Blue;
                    case 4: return OBJColor_Red;
                    // Any number outside 0 to 4 yields null rather than an exception, so callers
                    // must check for null before using the result. Wire data written by a peer
                    // that knows more colors lands here.
                    default: return null;
                }
            }

            /**
             * This exposes the shared lookup map for the protobuf runtime. It returns the same
             * instance on every call.
             */
            public static com.google.protobuf.Internal.EnumLiteMap<OBJColor>
            internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * This exposes the range check that the protobuf runtime uses to decide whether a
             * parsed number is a known color.
             */
            public static com.google.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
                return OBJColorVerifier.INSTANCE;
            }

            /**
             * This class is stateless and is reached only through INSTANCE. The private
             * constructor stops other instances from being made.
             */
            public static final class OBJColorVerifier implements com.google.protobuf.Internal.EnumVerifier {
                /**
                 * This instance is package-visible and is returned by internalGetVerifier.
                 */
                static final com.google.protobuf.Internal.EnumVerifier INSTANCE = new OBJColorVerifier();

                private OBJColorVerifier() {}

                @Override
                public boolean isInRange(int number) {
                    // This is true only when forNumber finds a constant, so the verifier and the
                    // lookup cannot disagree. Adding a constant without adding its case would make
                    // the verifier reject that number too.
                    return OBJColor.forNumber(number) != null;
                }
            };

            /**
             * This holds the wire number fixed at construction. It never changes afterwards and is
             * what getNumber reports.
             */
            private final int value;

            /**
             * The argument is the wire number, not a position. Constants can be reordered in
             * source without changing encoded values.
             */
            private OBJColor(int value) {
                this.value = value;
            }
        }

        /**
         * These are object class codes with grouped, sparse numbers. Unknown is 0, and the
         * families start at 100, 200, 300 and so on.
         */
        public enum OBJObjectClass
        implements com.google.protobuf.Internal.EnumLite {
            /**
             * <code>OBJObjectClass_Unknown = 0;</code>
             */
            OBJObjectClass_Unknown(0),
            /**
             * <code>OBJObjectClass_SmallVehicle = 100;</code>
             */
            OBJObjectClass_SmallVehicle(100),
            /**
             * <code>OBJObjectClass_Car = 101;</code>
             */
            OBJObjectClass_Car(101),
            /**
             * <code>OBJObjectClass_SUV = 102;</code>
             */
            OBJObjectClass_SUV(102),
            /**
             * <code>OBJObjectClass_PickUp = 103;</code>
             */
            OBJObjectClass_PickUp(103),
            /**
             * <code>OBJObjectClass_MPV_VAN = 104;</code>
             */
            OBJObjectClass_MPV_VAN(104),
            /**
             * <code>OBJObjectClass_BigVehicle = 200;</code>
             */
            OBJObjectClass_BigVehicle(200),
            /**
             * <code>OBJObjectClass_Truck = 201;</code>
             */
            OBJObjectClass_Truck(201),
            /**
             * <code>OBJObjectClass_BUS = 202;</code>
             */
            OBJObjectClass_BUS(202),
            /**
             * <code>OBJObjectClass_Special_Truck = 203;</code>
             */
            OBJObjectClass_Special_Truck(203),
            /**
             * <code>OBJObjectClass_Trailer = 204;</code>
             */
            OBJObjectClass_Trailer(204),
            /**
             * <code>OBJObjectClass_Tricycle = 300;</code>
             */
            OBJObjectClass_Tricycle(300),
            /**
             * <code>OBJObjectClass_Two_wheels_vehicle = 400;</code>
             */
            OBJObjectClass_Two_wheels_vehicle(400),
            /**
             * <code>OBJObjectClass_Motorbike = 401;</code>
             */
            OBJObjectClass_Motorbike(401),
            /**
             * <code>OBJObjectClass_Ebike = 402;</code>
             */
            OBJObjectClass_Ebike(402),
            /**
             * <code>OBJObjectClass_Bicycle = 403;</code>
             */
            OBJObjectClass_Bicycle(403),
            /**
             * <code>OBJObjectClass_Two_wheels_vehicle_P = 410;</code>
             */
            OBJObjectClass_Two_wheels_vehicle_P(410),
            /**
             * <code>OBJObjectClass_Motorbike_P = 411;</code>
             */
            OBJObjectClass_Motorbike_P(411),
            /**
             * <code>OBJObjectClass_Ebike_P = 412;</code>
             */
            OBJObjectClass_Ebike_P(412),
            /**
             * <code>OBJObjectClass_Bicycle_P = 413;</code>
             */
            OBJObjectClass_Bicycle_P(413),
            /**
             * <code>OBJObjectClass_Pedestrian = 500;</code>
             */
            OBJObjectClass_Pedestrian(500),
            /**
             * <code>OBJObjectClass_Adult = 501;</code>
             */
            OBJObjectClass_Adult(501),
            /**
             * <code>OBJObjectClass_Child = 502;</code>
             */
            OBJObjectClass_Child(502),
            /**
             * <code>OBJObjectClass_Animal = 600;</code>
             */
            OBJObjectClass_Animal(600),
            /**
             * <code>OBJObjectClass_Cat = 601;</code>
             */
            OBJObjectClass_Cat(601),
            /**
             * <code>OBJObjectClass_Dog = 602;</code>
             */
            OBJObjectClass_Dog(602),
            /**
             * <code>OBJObjectClass_Special = 700;</code>
             */
            OBJObjectClass_Special(700),
            /**
             * <code>OBJObjectClass_Pram = 701;</code>
             */
            OBJObjectClass_Pram(701),
            /**
             * <code>OBJObjectClass_ShoppingCart = 702;</code>
             */
            OBJObjectClass_ShoppingCart(702),
            /**
             * This ends the constant list. Any new constant also needs a _VALUE field, a case in
             * forNumber and a unique number.
             */
            ;

            /**
             * <code>OBJObjectClass_Unknown = 0;</code>
             */
            public static final int OBJObjectClass_Unknown_VALUE = 0;
            /**
             * <code>OBJObjectClass_SmallVehicle = 100;</code>
             */
            public static final int OBJObjectClass_SmallVehicle_VALUE = 100;
            /**
             * <code>OBJObjectClass_Car = 101;</code>
             */
            public static final int OBJObjectClass_Car_VALUE = 101;
            /**
             * <code>OBJObjectClass_SUV = 102;</code>
             */
            public static final int OBJObjectClass_SUV_VALUE = 102;
            /**
             * <code>OBJObjectClass_PickUp = 103;</code>
             */
            public static final int OBJObjectClass_PickUp_VALUE = 103;
            /**
             * <code>OBJObjectClass_MPV_VAN = 104;</code>
             */
            public static final int OBJObjectClass_MPV_VAN_VALUE = 104;
            /**
             * <code>OBJObjectClass_BigVehicle = 200;</code>
             */
            public static final int OBJObjectClass_BigVehicle_VALUE = 200;
            /**
             * <code>OBJObjectClass_Truck = 201;</code>
             */
            public static final int OBJObjectClass_Truck_VALUE = 201;
            /**
             * <code>OBJObjectClass_BUS = 202;</code>
             */
            public static final int OBJObjectClass_BUS_VALUE = 202;
            /**
             * <code>OBJObjectClass_Special_Truck = 203;</code>
             */
            public static final int OBJObjectClass_Special_Truck_VALUE = 203;
            /**
             * <code>OBJObjectClass_Trailer = 204;</code>
             */
            public static final int OBJObjectClass_Trailer_VALUE = 204;
            /**
             * <code>OBJObjectClass_Tricycle = 300;</code>
             */
            public static final int OBJObjectClass_Tricycle_VALUE = 300;
            /**
             * <code>OBJObjectClass_Two_wheels_vehicle = 400;</code>
             */
            public static final int OBJObjectClass_Two_wheels_vehicle_VALUE = 400;
            /**
             * <code>OBJObjectClass_Motorbike = 401;</code>
             */
            public static final int OBJObjectClass_Motorbike_VALUE = 401;
            /**
             * <code>OBJObjectClass_Ebike = 402;</code>
             */
            public static final int OBJObjectClass_Ebike_VALUE = 402;
            /**
             * <code>OBJObjectClass_Bicycle = 403;</code>
             */
            public static final int OBJObjectClass_Bicycle_VALUE = 403;
            /**
             * <code>OBJObjectClass_Two_wheels_vehicle_P = 410;</code>
             */
            public static final int OBJObjectClass_Two_wheels_vehicle_P_VALUE = 410;
            /**
             * <code>OBJObjectClass_Motorbike_P = 411;</code>
             */
            public static final int OBJObjectClass_Motorbike_P_VALUE = 411;
            /**
             * <code>OBJObjectClass_Ebike_P = 412;</code>
             */
            public static final int OBJObjectClass_Ebike_P_VALUE = 412;
            /**
             * <code>OBJObjectClass_Bicycle_P = 413;</code>
             */
            public static final int OBJObjectClass_Bicycle_P_VALUE = 413;
            /**
             * <code>OBJObjectClass_Pedestrian = 500;</code>
             */
            public static final int OBJObjectClass_Pedestrian_VALUE = 500;
            /**
             * <code>OBJObjectClass_Adult = 501;</code>
             */
            public static final int OBJObjectClass_Adult_VALUE = 501;
            /**
             * <code>OBJObjectClass_Child = 502;</code>
             */
            public static final int OBJObjectClass_Child_VALUE = 502;
            /**
             * <code>OBJObjectClass_Animal = 600;</code>
             */
            public static final int OBJObjectClass_Animal_VALUE = 600;
            /**
             * <code>OBJObjectClass_Cat = 601;</code>
             */
            public static final int OBJObjectClass_Cat_VALUE = 601;
            /**
             * <code>OBJObjectClass_Dog = 602;</code>
             */
            public static final int OBJObjectClass_Dog_VALUE = 602;
            /**
             * <code>OBJObjectClass_Special = 700;</code>
             */
            public static final int OBJObjectClass_Special_VALUE = 700;
            /**
             * <code>OBJObjectClass_Pram = 701;</code>
             */
            public static final int OBJObjectClass_Pram_VALUE = 701;
            /**
             * <code>OBJObjectClass_ShoppingCart = 702;</code>
             */
            public static final int OBJObjectClass_ShoppingCart_VALUE = 702;

            /**
             * This map delegates to forNumber and shares its gaps. It is a single shared instance.
             */
            private static final com.google.protobuf.Internal.EnumLiteMap<OBJObjectClass>
                    internalValueMap = new com.google.protobuf.Internal.EnumLiteMap<OBJObjectClass>() {
                @Override
                public OBJObjectClass findValueByNumber(int number) {
                    return OBJObjectClass.forNumber(number);
                }
            };

            /**
             * This returns the declared wire number. That number differs from ordinal() for every
             * constant after the first, for example Car is 101 but has ordinal 2.
             */
            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * @param value The number of the enum to look for.
             * @return The enum associated with the given number.
             * @deprecated Use {@link #forNumber(int)} instead.
             */
            @Deprecated
            public static OBJObjectClass valueOf(int value) {
                // This behaves exactly like forNumber, including returning null for an unknown
                // number or a gap number.
                return forNumber(value);
            }

            /**
             * The numbering is sparse and grouped by hundreds. Each group has a base member ending
             * in 00 and more specific members numbered just above it, for example 200 with 201 to
             * 204. The wire number, not the ordinal, is what identifies a constant, so ordinal()
             * must not be used in its place.
             */
            public static OBJObjectClass forNumber(int value) {
                // Each case number here must match the constructor argument and the matching
                // _VALUE constant. The three are kept in step by hand, and a mismatch would make a
                // value decode to a different constant than it encodes from.
                switch (value) {
                    case 0: return OBJObjectClass_Unknown;
                    case 100: return OBJObjectClass_SmallVehicle;
                    case 101: return OBJObjectClass_Car;
                    case 102: return OBJObjectClass_SUV;
                    case 103: return OBJObjectClass_PickUp;
                    case 104: return OBJObjectClass_MPV_VAN;
                    case 200: return OBJObjectClass_BigVehicle;
                    case 201: return OBJObjectClass_Truck;
                    case 202: return OBJObjectClass_BUS;
                    case 203: return OBJObjectClass_Special_Truck;
                    case 204: return OBJObjectClass_Trailer;
                    case 300: return OBJObjectClass_Tricycle;
                    case 400: return OBJObjectClass_Two_wheels_vehicle;
                    case 401: return OBJObjectClass_Motorbike;
                    case 402: return OBJObjectClass_Ebike;
                    case 403: return OBJObjectClass_Bicycle;
                    // The 410 to 413 block mirrors the 400 to 403 block one for one, with the
                    // suffix _P. The two blocks stay distinct numbers, so a value from one block
                    // never decodes as a member of the other.
                    case 410: return OBJObjectClass_Two_wheels_vehicle_P;
                    case 411: return OBJObjectClass_Motorbike_P;
                    case 412: return OBJObjectClass_Ebike_P;
                    case 413: return OBJObjectClass_Bicycle_P;
                    case 500: return OBJObjectClass_Pedestrian;
                    case 501: return OBJObjectClass_Adult;
                    case 502: return OBJObjectClass_Child;
                    case 600: return OBJObjectClass_Animal;
                    case 601: return OBJObjectClass_Cat;
                    case 602: return OBJObjectClass_Dog;
                    case 700: return OBJObjectClass_Special;
                    case 701: return OBJObjectClass_Pram;
                    case 702: return OBJObjectClass_ShoppingCart;
                    // Numbers in the gaps between groups, such as 105, 199, 301 or 404, also fall
                    // through to null. Only the 29 listed numbers map to constants.
                    default: return null;
                }
            }

            /**
             * This returns the same shared lookup map on every call.
             */
            public static com.google.protobuf.Internal.EnumLiteMap<OBJObjectClass>
            internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * This exposes the range check that the runtime uses to decide whether a parsed number
             * is a known class.
             */
            public static com.google.protobuf.Internal.EnumVerifier
            internalGetVerifier() {
                return OBJObjectClassVerifier.INSTANCE;
            }

            /**
             * This class is stateless and has one shared INSTANCE. The private constructor blocks
             * any other instance.
             */
            public static final class OBJObjectClassVerifier implements com.google.protobuf.Internal.EnumVerifier {
                /**
                 * This instance is package-visible and is returned by internalGetVerifier.
                 */
                static final com.google.protobuf.Internal.EnumVerifier INSTANCE = new OBJObjectClassVerifier();

                private OBJObjectClassVerifier() {}

                @Override
                public boolean isInRange(int number) {
                    // This is true only for the exact numbers listed in forNumber. For example,
                    // 410 is accepted and 405 is rejected, although both lie inside the 400 to 413
                    // span.
                    return OBJObjectClass.forNumber(number) != null;
                }
            };

            /**
             * This holds the sparse wire number fixed at construction, for example 602 for Dog.
             */
            private final int value;

            /**
             * The argument is the wire number. Reordering constants does not change what is
             * written to or read from the wire.
             */
            private OBJObjectClass(int value) {
                this.value = value;
            }
        }
    }

    /**
     * Each optional scalar or message field here is paired with a has method. A getter on an unset
     * field returns a default, so use the has method to tell absent from zero.
     */
    public interface DynamicObjOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * @return Whether the lidarTrajectoryPrediction field is set.
         */
        boolean hasLidarTrajectoryPrediction();
        /**
         * @return The lidarTrajectoryPrediction.
         */
        LidarPredictionOutput.LidarTrajectoryPrediction getLidarTrajectoryPrediction();

        /**
         * @return Whether the lidarClusterObject field is set.
         */
        boolean hasLidarClusterObject();
        /**
         * @return The lidarClusterObject.
         */
        LidarClusterOutput.LidarClusterObject getLidarClusterObject();

        /**
         * @return Whether the lidarObjectDetectionSource field is set.
         */
        boolean hasLidarObjectDetectionSource();
        /**
         * @return The lidarObjectDetectionSource.
         */
        LidarClusterOutput.LidarObjectDetectionSource getLidarObjectDetectionSource();

        /**
         * @return A list containing the oBJLaneID.
         */
        java.util.List<Integer> getOBJLaneIDList();
        /**
         * @return The count of oBJLaneID.
         */
        int getOBJLaneIDCount();
        /**
         * @param index The index of the element to return.
         * @return The oBJLaneID at the given index.
         */
        int getOBJLaneID(int index);

        /**
         * @return Whether the oBJDstLeftLine field is set.
         */
        boolean hasOBJDstLeftLine();
        /**
         * @return The oBJDstLeftLine.
         */
        float getOBJDstLeftLine();

        /**
         * @return Whether the oBJDstRightLine field is set.
         */
        boolean hasOBJDstRightLine();
        /**
         * @return The oBJDstRightLine.
         */
        float getOBJDstRightLine();

        /**
         * @return Whether the oBJAngLeftLine field is set.
         */
        boolean hasOBJAngLeftLine();
        /**
         * @return The oBJAngLeftLine.
         */
        float getOBJAngLeftLine();

        /**
         * @return Whether the oBJAngRightLine field is set.
         */
        boolean hasOBJAngRightLine();
        /**
         * @return The oBJAngRightLine.
         */
        float getOBJAngRightLine();

        /**
         * This repeated field has no has method. An empty list and an absent field cannot be told
         * apart.
         */
        java.util.List<VehicleBody>
        getVehicleBodiesList();
        /**
         * The index must be in the range 0 to getVehicleBodiesCount() - 1.
         */
        VehicleBody getVehicleBodies(int index);
        /**
         * This returns 0 when no vehicle bodies are present.
         */
        int getVehicleBodiesCount();

        /**
         * @return Whether the oBJObjectID field is set.
         */
        boolean hasOBJObjectID();
        /**
         * @return The oBJObjectID.
         */
        int getOBJObjectID();

        /**
         * @return Whether the oBJRelateID field is set.
         */
        boolean hasOBJRelateID();
        /**
         * @return The oBJRelateID.
         */
        int getOBJRelateID();

        /**
         * @return Whether the source field is set.
         */
        boolean hasSource();
        /**
         * @return The source.
         */
        Source getSource();

        /**
         * @return Whether the oBJColor field is set.
         */
        boolean hasOBJColor();
        /**
         * @return The oBJColor.
         */
        DynamicObj.OBJColor getOBJColor();

        /**
         * @return Whether the oBJObjectClass field is set.
         */
        boolean hasOBJObjectClass();
        /**
         * @return The oBJObjectClass.
         */
        DynamicObj.OBJObjectClass getOBJObjectClass();

        /**
         * @return Whether the oBJLaneAssignment field is set.
         */
        boolean hasOBJLaneAssignment();
        /**
         * @return The oBJLaneAssignment.
         */
        DynamicObj.OBJLaneAssignment getOBJLaneAssignment();

        /**
         * @return Whether the oBJMotionCategory field is set.
         */
        boolean hasOBJMotionCategory();
        /**
         * @return The oBJMotionCategory.
         */
        DynamicObj.OBJMotionCategory getOBJMotionCategory();

        /**
         * @return Whether the oBJMotionStatus field is set.
         */
        boolean hasOBJMotionStatus();
        /**
         * @return The oBJMotionStatus.
         */
        DynamicObj.OBJMotionStatus getOBJMotionStatus();

        /**
         * @return Whether the oBJAgeFrame field is set.
         */
        boolean hasOBJAgeFrame();
        /**
         * @return The oBJAgeFrame.
         */
        int getOBJAgeFrame();

        /**
         * @return Whether the oBJAgeSecond field is set.
         */
        boolean hasOBJAgeSecond();
        /**
         * @return The oBJAgeSecond.
         */
        float getOBJAgeSecond();

        /**
         * @return Whether the oBJMissingAgeSecond field is set.
         */
        boolean hasOBJMissingAgeSecond();
        /**
         * @return The oBJMissingAgeSecond.
         */
        float getOBJMissingAgeSecond();

        /**
         * @return Whether the oBJLeftIndicator field is set.
         */
        boolean hasOBJLeftIndicator();
        /**
         * @return The oBJLeftIndicator.
         */
        DynamicObj.OBJLightStatus getOBJLeftIndicator();

        /**
         * @return Whether the oBJLeftIndicatorProbability field is set.
         */
        boolean hasOBJLeftIndicatorProbability();
        /**
         * @return The oBJLeftIndicatorProbability.
         */
        float getOBJLeftIndicatorProbability();

        /**
         * @return Whether the oBJRightIndicator field is set.
         */
        boolean hasOBJRightIndicator();
        /**
         * @return The oBJRightIndicator.
         */
        DynamicObj.OBJLightStatus getOBJRightIndicator();

        /**
         * @return Whether the oBJRightIndicatorProbability field is set.
         */
        boolean hasOBJRightIndicatorProbability();
        /**
         * @return The oBJRightIndicatorProbability.
         */
        float getOBJRightIndicatorProbability();

        /**
         * @return Whether the oBJTurnIndicator field is set.
         */
        boolean hasOBJTurnIndicator();
        /**
         * @return The oBJTurnIndicator.
         */
        DynamicObj.OBJTurnIndicator getOBJTurnIndicator();

        /**
         * @return Whether the oBJBrakeLight field is set.
         */
        boolean hasOBJBrakeLight();
        /**
         * @return The oBJBrakeLight.
         */
        DynamicObj.OBJBrakeLight getOBJBrakeLight();

        /**
         * @return Whether the oBJBrakeLightProbability field is set.
         */
        boolean hasOBJBrakeLightProbability();
        /**
         * @return The oBJBrakeLightProbability.
         */
        float getOBJBrakeLightProbability();

        /**
         * @return Whether the oBJHBStatus field is set.
         */
        boolean hasOBJHBStatus();
        /**
         * @return The oBJHBStatus.
         */
        DynamicObj.OBJHBStatus getOBJHBStatus();

        /**
         * @return Whether the oBJIsBlockedParts field is set.
         */
        boolean hasOBJIsBlockedParts();
        /**
         * @return The oBJIsBlockedParts.
         */
        int getOBJIsBlockedParts();

        /**
         * @return Whether the oBJIsBlockedLeft field is set.
         */
        boolean hasOBJIsBlockedLeft();
        /**
         * @return The oBJIsBlockedLeft.
         */
        boolean getOBJIsBlockedLeft();

        /**
         * @return Whether the oBJIsBlockedRight field is set.
         */
        boolean hasOBJIsBlockedRight();
        /**
         * @return The oBJIsBlockedRight.
         */
        boolean getOBJIsBlockedRight();

        /**
         * @return Whether the oBJCutInLongDistance field is set.
         */
        boolean hasOBJCutInLongDistance();
        /**
         * @return The oBJCutInLongDistance.
         */
        float getOBJCutInLongDistance();

        /**
         * @return Whether the oBJCutInLongDistanceSTD field is set.
         */
        boolean hasOBJCutInLongDistanceSTD();
        /**
         * @return The oBJCutInLongDistanceSTD.
         */
        float getOBJCutInLongDistanceSTD();

        /**
         * @return Whether the oBJCutInLatDistance field is set.
         */
        boolean hasOBJCutInLatDistance();
        /**
         * @return The oBJCutInLatDistance.
         */
        float getOBJCutInLatDistance();

        /**
         * @return Whether the oBJCutInLatDistanceSTD field is set.
         */
        boolean hasOBJCutInLatDistanceSTD();
        /**
         * @return The oBJCutInLatDistanceSTD.
         */
        float getOBJCutInLatDistanceSTD();

        /**
         * @return Whether the oBJCutInAngle field is set.
         */
        boolean hasOBJCutInAngle();
        /**
         * @return The oBJCutInAngle.
         */
        float getOBJCutInAngle();

        /**
         * @return Whether the oBJCutInAngleSTD field is set.
         */
        boolean hasOBJCutInAngleSTD();
        /**
         * @return The oBJCutInAngleSTD.
         */
        float getOBJCutInAngleSTD();

        /**
         * @return Whether the oBJObjectDoorLeftStatus field is set.
         */
        boolean hasOBJObjectDoorLeftStatus();
        /**
         * @return The oBJObjectDoorLeftStatus.
         */
        DynamicObj.OBJDoorStatus getOBJObjectDoorLeftStatus();

        /**
         * @return Whether the oBJObjectDoorRightStatus field is set.
         */
        boolean hasOBJObjectDoorRightStatus();
        /**
         * @return The oBJObjectDoorRightStatus.
         */
        DynamicObj.OBJDoorStatus getOBJObjectDoorRightStatus();

        /**
         * @return Whether the oBJIsVeryClose field is set.
         */
        boolean hasOBJIsVeryClose();
        /**
         * @return The oBJIsVeryClose.
         */
        boolean getOBJIsVeryClose();

        /**
         * @return Whether the oBJMeasuringStatus field is set.
         */
        boolean hasOBJMeasuringStatus();
        /**
         * @return The oBJMeasuringStatus.
         */
        int getOBJMeasuringStatus();

        /**
         * @return Whether the hasArticulatedTrailers field is set.
         */
        boolean hasHasArticulatedTrailers();
        /**
         * @return The hasArticulatedTrailers.
         */
        boolean getHasArticulatedTrailers();

        /**
         * @return Whether the oBJDistance field is set.
         */
        boolean hasOBJDistance();
        /**
         * @return The oBJDistance.
         */
        Position getOBJDistance();

        /**
         * @return Whether the oBJAbsVelocity field is set.
         */
        boolean hasOBJAbsVelocity();
        /**
         * @return The oBJAbsVelocity.
         */
        Velocity getOBJAbsVelocity();

        /**
         * @return Whether the oBJAbsAcc field is set.
         */
        boolean hasOBJAbsAcc();
        /**
         * @return The oBJAbsAcc.
         */
        Acceleration getOBJAbsAcc();

        /**
         * @return Whether the oBJHeading field is set.
         */
        boolean hasOBJHeading();
        /**
         * @return The oBJHeading.
         */
        float getOBJHeading();

        /**
         * @return Whether the oBJDimension field is set.
         */
        boolean hasOBJDimension();
        /**
         * @return The oBJDimension.
         */
        Dimension getOBJDimension();

        /**
         * @return Whether the oBJExistenceProbability field is set.
         */
        boolean hasOBJExistenceProbability();
        /**
         * @return The oBJExistenceProbability.
         */
        float getOBJExistenceProbability();

        /**
         * @return Whether the objClassProbability field is set.
         */
        boolean hasObjClassProbability();
        /**
         * @return The objClassProbability.
         */
        float getObjClassProbability();

        /**
         * @return Whether the objMotionConsistentProb field is set.
         */
        boolean hasObjMotionConsistentProb();
        /**
         * @return The objMotionConsistentProb.
         */
        float getObjMotionConsistentProb();

        /**
         * @return Whether the oBJAngleRate field is set.
         */
        boolean hasOBJAngleRate();
        /**
         * @return The oBJAngleRate.
         */
        float getOBJAngleRate();

        /**
         * @return Whether the oBJAngleRateSTD field is set.
         */
        boolean hasOBJAngleRateSTD();
        /**
         * @return The oBJAngleRateSTD.
         */
        float getOBJAngleRateSTD();

        /**
         * @return Whether the oBJHeadingSTD field is set.
         */
        boolean hasOBJHeadingSTD();
        /**
         * @return The oBJHeadingSTD.
         */
        float getOBJHeadingSTD();
    }
}
