package nio.ad.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;

public final class PerceptionObjects {
    public static final class DynamicObj extends
            GeneratedMessageLite<DynamicObj,
                    DynamicObj.Builder> implements DynamicObjOrBuilder {

        /**
         * Motion category reported for a dynamic object. The wire number of each constant is the
         * int passed to its constructor, not its declaration position, so reordering constants is
         * safe but changing a number breaks messages already encoded with it.
         */
        public enum OBJMotionCategory implements
                Internal.EnumLite {
            /**
             * Number 0 is the proto default, so an object whose category was never set reads back
             * as Unknown.
             */
            OBJMotionCategory_Unknown(0),
            OBJMotionCategory_Passing_In(1),
            OBJMotionCategory_Passing_Out(2),

            OBJMotionCategory_Close_Cut_In(3),

            OBJMotionCategory_Moving_In(4),

            OBJMotionCategory_Moving_Out(5),

            OBJMotionCategory_Left_Crossing(6),

            OBJMotionCategory_Right_Crossing(7),

            /**
             * Numbers 8 to 11 have no per-constant comments in the value list; they follow the
             * same rule, each _VALUE constant must equal the constructor argument of its enum
             * constant.
             */
            OBJMotionCategory_LTAP(8),
            OBJMotionCategory_RTAP(9),
            OBJMotionCategory_Preceeding(10),
            OBJMotionCategory_Oncoming(11),
            /**
             * The lone semicolon ends the constant list so that fields and methods can follow.
             */
            ;

            // Unknown
            public static final int OBJMotionCategory_Unknown_VALUE = 0;
            // Passing_In
            public static final int OBJMotionCategory_Passing_In_VALUE = 1;
            // Passing_Out
            public static final int OBJMotionCategory_Passing_Out_VALUE = 2;

            // Close_Cut_In
            public static final int OBJMotionCategory_Close_Cut_In_VALUE = 3;

            // Moving_In
            public static final int OBJMotionCategory_Moving_In_VALUE = 4;

            // Moving_Out
            public static final int OBJMotionCategory_Moving_Out_VALUE = 5;

            // Left_Crossing
            public static final int OBJMotionCategory_Left_Crossing_VALUE = 6;

            // Right_Crossing
            public static final int OBJMotionCategory_Right_Crossing_VALUE = 7;
            /**
             * These int constants let switch statements and wire code use the number without going
             * through the enum; keep them equal to the constructor arguments.
             */
            public static final int OBJMotionCategory_LTAP_VALUE = 8;
            public static final int OBJMotionCategory_RTAP_VALUE = 9;
            public static final int OBJMotionCategory_Preceeding_VALUE = 10;
            public static final int OBJMotionCategory_Oncoming_VALUE = 11;


            /**
             * Exposes the number-to-constant lookup for the protobuf runtime, which uses it when
             * decoding this enum field.
             */
            public static Internal.EnumLiteMap<OBJMotionCategory>
            internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Shared, stateless lookup created once per enum; it only delegates to forNumber, so
             * both always agree.
             */
            private static final Internal.EnumLiteMap<OBJMotionCategory>
                    internalValueMap =
                    new Internal.EnumLiteMap<OBJMotionCategory>() {
                        @Override
                        public OBJMotionCategory findValueByNumber(int number) {
                            return OBJMotionCategory.forNumber(number);
                        }
                    };

            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * Kept only as an alias of forNumber; it returns null for unknown numbers like
             * forNumber does, unlike the name-based Enum.valueOf that throws.
             */
            @Deprecated
            public static OBJMotionCategory valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps a wire number to its constant. Returns null for any number outside 0 to 11, for
             * example 12 or -1, so callers must handle null rather than expect Unknown.
             */
            public static OBJMotionCategory forNumber(int value) {
                switch (value) {
                    case 0:
                        return OBJMotionCategory_Unknown;
                    case 1:
                        return OBJMotionCategory_Passing_In;
                    case 2:
                        return OBJMotionCategory_Passing_Out;
                    case 3:
                        return OBJMotionCategory_Close_Cut_In;
                    case 4:
                        return OBJMotionCategory_Moving_In;
                    case 5:
                        return OBJMotionCategory_Moving_Out;
                    case 6:
                        return OBJMotionCategory_Left_Crossing;
                    case 7:
                        return OBJMotionCategory_Right_Crossing;
                    case 8:
                        return OBJMotionCategory_LTAP;
                    case 9:
                        return OBJMotionCategory_RTAP;
                    case 10:
                        return OBJMotionCategory_Preceeding;
                    case 11:
                        return OBJMotionCategory_Oncoming;
                }
                // Unknown numbers yield null instead of OBJMotionCategory_Unknown, which keeps
                // "not recognised" distinct from "explicitly 0".
                return null;
            }

            /**
             * Tells the protobuf runtime whether a decoded number names a known constant; it is
             * defined through forNumber, so adding a case there is enough to widen the accepted
             * range.
             */
            public static final class OBJMotionCategoryVerifier implements
                    Internal.EnumVerifier {
                /**
                 * Single shared instance; the private constructor below prevents others.
                 */
                static final Internal.EnumVerifier INSTANCE =
                        new OBJMotionCategoryVerifier();

                private OBJMotionCategoryVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return OBJMotionCategory.forNumber(number) != null;
                }
            }

            /**
             * Stray empty declaration; it has no effect on the enum.
             */
            ;

            /**
             * Returns the verifier the runtime consults when parsing this enum field.
             */
            public static Internal.EnumVerifier
            internalGetVerifier() {
                return OBJMotionCategoryVerifier.INSTANCE;
            }

            /**
             * Wire number of this constant, fixed at construction.
             */
            private final int value;

            OBJMotionCategory(int value) {
                this.value = value;
            }
        }

        /**
         * Stray empty declaration inside DynamicObj; it has no effect.
         */
        ;

        /**
         * Lane relation of a dynamic object to the ego lane and its lines. Numbers 0 to 5 name
         * lanes, 6 to 15 name lane lines, for example 6 is the left line of the host lane.
         */
        public enum OBJLaneAssignment implements
                Internal.EnumLite {
            /**
             * Number 0 is the default when the field is unset.
             */
            OBJLaneAssignment_Unknown(0),
            // The dynamic object is within the ego's lane.
            OBJLaneAssignment_Host(1),
            // The dynamic object is within the left neighbor lane.
            OBJLaneAssignment_Left(2),
            // The dynamic object is within the right neighbor lane.
            OBJLaneAssignment_Right(3),
            // The dynamic object is within the left-left lane.
            OBJLaneAssignment_Left_Left(4),
            // The dynamic object is within the right-right lane.
            OBJLaneAssignment_Right_Right(5),
            /**
             * From here the values describe a line position rather than a lane; each pair gives
             * the left then right line of one lane, host first, then adjacent left, adjacent
             * right, left-left and right-right.
             */
            OBJLaneAssignment_Host_Left_Line(6),
            OBJLaneAssignment_Host_Right_Line(7),
            OBJLaneAssignment_Adjacent_Left_Left_Line(8),
            OBJLaneAssignment_Adjacent_Left_Right_Line(9),
            OBJLaneAssignment_Adjacent_Right_Left_Line(10),
            OBJLaneAssignment_Adjacent_Right_Right_Line(11),
            OBJLaneAssignment_LeftLeft_Left_Line(12),
            OBJLaneAssignment_LeftLeft_Right_Line(13),
            OBJLaneAssignment_RightRight_Left_Line(14),
            OBJLaneAssignment_RightRight_Right_Line(15),
            ;

            // Unknown
            public static final int OBJLaneAssignment_Unknown_VALUE = 0;
            // Host
            public static final int OBJLaneAssignment_Host_VALUE = 1;
            // Left
            public static final int OBJLaneAssignment_Left_VALUE = 2;
            // Right
            public static final int OBJLaneAssignment_Right_VALUE = 3;
            // Left_Left
            public static final int OBJLaneAssignment_Left_Left_VALUE = 4;
            // Right_Right
            public static final int OBJLaneAssignment_Right_Right_VALUE = 5;
            /**
             * As with the lanes above, each _VALUE constant must stay equal to the constructor
             * argument of its enum constant.
             */
            public static final int OBJLaneAssignment_Host_Left_Line_VALUE = 6;
            public static final int OBJLaneAssignment_Host_Right_Line_VALUE = 7;
            public static final int OBJLaneAssignment_Adjacent_Left_Left_Line_VALUE = 8;
            public static final int OBJLaneAssignment_Adjacent_Left_Right_Line_VALUE = 9;
            public static final int OBJLaneAssignment_Adjacent_Right_Left_Line_VALUE = 10;
            public static final int OBJLaneAssignment_Adjacent_Right_Right_Line_VALUE = 11;
            public static final int OBJLaneAssignment_LeftLeft_Left_Line_VALUE = 12;
            public static final int OBJLaneAssignment_LeftLeft_Right_Line_VALUE = 13;
            public static final int OBJLaneAssignment_RightRight_Left_Line_VALUE = 14;
            public static final int OBJLaneAssignment_RightRight_Right_Line_VALUE = 15;


            /**
             * Lookup used by the protobuf runtime when decoding this enum field.
             */
            public static Internal.EnumLiteMap<OBJLaneAssignment>
            internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Stateless shared lookup that only delegates to forNumber.
             */
            private static final Internal.EnumLiteMap<OBJLaneAssignment>
                    internalValueMap =
                    new Internal.EnumLiteMap<OBJLaneAssignment>() {
                        @Override
                        public OBJLaneAssignment findValueByNumber(int number) {
                            return OBJLaneAssignment.forNumber(number);
                        }
                    };

            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * Alias of forNumber that returns null for unknown numbers rather than throwing.
             */
            @Deprecated
            public static OBJLaneAssignment valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps 0 to 15 to constants; any other number, for example 16, returns null.
             */
            public static OBJLaneAssignment forNumber(int value) {
                switch (value) {
                    case 0:
                        return OBJLaneAssignment_Unknown;
                    case 1:
                        return OBJLaneAssignment_Host;
                    case 2:
                        return OBJLaneAssignment_Left;
                    case 3:
                        return OBJLaneAssignment_Right;
                    case 4:
                        return OBJLaneAssignment_Left_Left;
                    case 5:
                        return OBJLaneAssignment_Right_Right;
                    case 6:
                        return OBJLaneAssignment_Host_Left_Line;
                    case 7:
                        return OBJLaneAssignment_Host_Right_Line;
                    case 8:
                        return OBJLaneAssignment_Adjacent_Left_Left_Line;
                    case 9:
                        return OBJLaneAssignment_Adjacent_Left_Right_Line;
                    case 10:
                        return OBJLaneAssignment_Adjacent_Right_Left_Line;
                    case 11:
                        return OBJLaneAssignment_Adjacent_Right_Right_Line;
                    case 12:
                        return OBJLaneAssignment_LeftLeft_Left_Line;
                    case 13:
                        return OBJLaneAssignment_LeftLeft_Right_Line;
                    case 14:
                        return OBJLaneAssignment_RightRight_Left_Line;
                    case 15:
                        return OBJLaneAssignment_RightRight_Right_Line;
                }
                // Null, not Unknown, marks a number this enum does not know.
                return null;
            }

            /**
             * Accepts exactly the numbers forNumber recognises, 0 to 15.
             */
            public static final class OBJLaneAssignmentVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new OBJLaneAssignmentVerifier();

                private OBJLaneAssignmentVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return OBJLaneAssignment.forNumber(number) != null;
                }
            }

            ;

            /**
             * Returns the verifier the runtime consults when parsing this enum field.
             */
            public static Internal.EnumVerifier
            internalGetVerifier() {
                return OBJLaneAssignmentVerifier.INSTANCE;
            }

            /**
             * Wire number of this constant, fixed at construction.
             */
            private final int value;

            OBJLaneAssignment(int value) {
                this.value = value;
            }
        }

        ;

        /**
         * Builder for DynamicObj. Each setter first calls copyOnWrite so that a message already
         * handed out from build is not changed by later edits, then writes into the builder's own
         * instance.
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<DynamicObj, Builder> implements DynamicObjOrBuilder {
            /**
             * Takes a nested builder and stores the message it builds at call time; later changes
             * to that builder are not reflected here.
             */
            public Builder setLidarTrajectoryPrediction(LidarPredictionOutput.LidarTrajectoryPrediction.Builder builderForValue) {
                // Must run before touching instance; skipping it would mutate a message that may
                // already be shared.
                copyOnWrite();
                instance.setLidarTrajectoryPrediction(builderForValue.build());
                return this;
            }

            /**
             * Stores a snapshot built from the given builder at call time.
             */
            public Builder setOBJAbsAcc(Acceleration.Builder builderForValue) {
                copyOnWrite();
                instance.setOBJAbsAcc(builderForValue.build());
                return this;
            }

            /**
             * Stores a snapshot built from the given builder at call time.
             */
            public Builder setOBJAbsVelocity(
                    Velocity.Builder builderForValue) {
                copyOnWrite();
                instance.setOBJAbsVelocity(builderForValue.build());
                return this;
            }

            /**
             * Stores a snapshot built from the given builder at call time.
             */
            public Builder setOBJDimension(
                    Dimension.Builder builderForValue) {
                copyOnWrite();
                instance.setOBJDimension(builderForValue.build());
                return this;
            }

            /**
             * Stores a snapshot built from the given builder at call time.
             */
            public Builder setOBJDistance(
                    Position.Builder builderForValue) {
                copyOnWrite();
                instance.setOBJDistance(builderForValue.build());
                return this;
            }

            /**
             * Replaces the element at index in the repeated vehicle bodies; index must name an
             * existing element.
             */
            public Builder setVehicleBodies(
                    int index, VehicleBody.Builder builderForValue) {
                copyOnWrite();
                instance.setVehicleBodies(index, builderForValue.build());
                return this;
            }

            /**
             * Appends one vehicle body built from the given builder.
             */
            public Builder addVehicleBodies(
                    VehicleBody.Builder builderForValue) {
                copyOnWrite();
                instance.addVehicleBodies(builderForValue.build());
                return this;
            }

            /**
             * Inserts at index, shifting later elements up by one; index may range from 0 to the
             * current count.
             */
            public Builder addVehicleBodies(
                    int index, VehicleBody.Builder builderForValue) {
                copyOnWrite();
                instance.addVehicleBodies(index, builderForValue.build());
                return this;
            }
        }

        /**
         * Turn indicator state of an object; Both is number 3 and 0 means Off, so an unset field
         * reads as Off.
         */
        public enum OBJTurnIndicator implements
                Internal.EnumLite {
            OBJTurnIndicator_Off(0),
            OBJTurnIndicator_Left(1),
            OBJTurnIndicator_Right(2),
            OBJTurnIndicator_Both(3),
            ;

            // Off
            public static final int OBJTurnIndicator_Off_VALUE = 0;
            // Left
            public static final int OBJTurnIndicator_Left_VALUE = 1;
            // Right
            public static final int OBJTurnIndicator_Right_VALUE = 2;
            // Both
            public static final int OBJTurnIndicator_Both_VALUE = 3;


            /**
             * Lookup used by the protobuf runtime when decoding this enum field.
             */
            public static Internal.EnumLiteMap<OBJTurnIndicator>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final Internal.EnumLiteMap<OBJTurnIndicator>
                    internalValueMap =
                    new Internal.EnumLiteMap<OBJTurnIndicator>() {
                        @Override
                        public OBJTurnIndicator findValueByNumber(int number) {
                            return OBJTurnIndicator.forNumber(number);
                        }
                    };

            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * Alias of forNumber that returns null for unknown numbers rather than throwing.
             */
            @Deprecated
            public static OBJTurnIndicator valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps 0 to 3 to constants; any other number returns null.
             */
            public static OBJTurnIndicator forNumber(int value) {
                switch (value) {
                    case 0:
                        return OBJTurnIndicator_Off;
                    case 1:
                        return OBJTurnIndicator_Left;
                    case 2:
                        return OBJTurnIndicator_Right;
                    case 3:
                        return OBJTurnIndicator_Both;
                }
                return null;
            }

            /**
             * Accepts exactly the numbers forNumber recognises, 0 to 3.
             */
            public static final class OBJTurnIndicatorVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new OBJTurnIndicatorVerifier();

                private OBJTurnIndicatorVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return OBJTurnIndicator.forNumber(number) != null;
                }
            }

            ;

            /**
             * Returns the verifier the runtime consults when parsing this enum field.
             */
            public static Internal.EnumVerifier
            internalGetVerifier() {
                return OBJTurnIndicatorVerifier.INSTANCE;
            }

            private final int value;

            OBJTurnIndicator(int value) {
                this.value = value;
            }
        }

        ;

        /**
         * Door state of an object. Number 0 is Close, so an unset field reads as closed rather
         * than unknown.
         */
        public enum OBJDoorStatus implements
                Internal.EnumLite {
            OBJDoorStatus_Close(0),
            OBJDoorStatus_Open(1),
            OBJDoorStatus_Partial(2),
            ;

            // Close
            public static final int OBJDoorStatus_Close_VALUE = 0;
            // Open
            public static final int OBJDoorStatus_Open_VALUE = 1;
            // Partial
            public static final int OBJDoorStatus_Partial_VALUE = 2;


            /**
             * Lookup used by the protobuf runtime when decoding this enum field.
             */
            public static Internal.EnumLiteMap<OBJDoorStatus>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final Internal.EnumLiteMap<OBJDoorStatus>
                    internalValueMap =
                    new Internal.EnumLiteMap<OBJDoorStatus>() {
                        @Override
                        public OBJDoorStatus findValueByNumber(int number) {
                            return OBJDoorStatus.forNumber(number);
                        }
                    };

            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * Alias of forNumber that returns null for unknown numbers rather than throwing.
             */
            @Deprecated
            public static OBJDoorStatus valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps 0 to 2 to constants; any other number returns null.
             */
            public static OBJDoorStatus forNumber(int value) {
                switch (value) {
                    case 0:
                        return OBJDoorStatus_Close;
                    case 1:
                        return OBJDoorStatus_Open;
                    case 2:
                        return OBJDoorStatus_Partial;
                }
                return null;
            }

            /**
             * Accepts exactly the numbers forNumber recognises, 0 to 2.
             */
            public static final class OBJDoorStatusVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new OBJDoorStatusVerifier();

                private OBJDoorStatusVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return OBJDoorStatus.forNumber(number) != null;
                }
            }

            ;

            /**
             * Returns the verifier the runtime consults when parsing this enum field.
             */
            public static Internal.EnumVerifier
            internalGetVerifier() {
                return OBJDoorStatusVerifier.INSTANCE;
            }

            private final int value;

            OBJDoorStatus(int value) {
                this.value = value;
            }
        }

        ;

        /**
         * Brake light state. Unlike the turn indicator, 0 is Invalid and Off is 2, so an unset
         * field does not read as Off.
         */
        public enum OBJBrakeLight implements
                Internal.EnumLite {
            OBJBrakeLight_Invalid(0),
            OBJBrakeLight_On(1),
            OBJBrakeLight_Off(2),
            ;

            // Invalid
            public static final int OBJBrakeLight_Invalid_VALUE = 0;
            // On
            public static final int OBJBrakeLight_On_VALUE = 1;
            // Off
            public static final int OBJBrakeLight_Off_VALUE = 2;


            /**
             * Lookup used by the protobuf runtime when decoding this enum field.
             */
            public static Internal.EnumLiteMap<OBJBrakeLight>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final Internal.EnumLiteMap<OBJBrakeLight>
                    internalValueMap =
                    new Internal.EnumLiteMap<OBJBrakeLight>() {
                        @Override
                        public OBJBrakeLight findValueByNumber(int number) {
                            return OBJBrakeLight.forNumber(number);
                        }
                    };

            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * Alias of forNumber that returns null for unknown numbers rather than throwing.
             */
            @Deprecated
            public static OBJBrakeLight valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps 0 to 2 to constants; any other number returns null.
             */
            public static OBJBrakeLight forNumber(int value) {
                switch (value) {
                    case 0:
                        return OBJBrakeLight_Invalid;
                    case 1:
                        return OBJBrakeLight_On;
                    case 2:
                        return OBJBrakeLight_Off;
                }
                return null;
            }

            /**
             * Accepts exactly the numbers forNumber recognises, 0 to 2.
             */
            public static final class OBJBrakeLightVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new OBJBrakeLightVerifier();

                private OBJBrakeLightVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return OBJBrakeLight.forNumber(number) != null;
                }
            }

            ;

            /**
             * Returns the verifier the runtime consults when parsing this enum field.
             */
            public static Internal.EnumVerifier
            internalGetVerifier() {
                return OBJBrakeLightVerifier.INSTANCE;
            }

            private final int value;

            OBJBrakeLight(int value) {
                this.value = value;
            }
        }

        ;

        /**
         * Motion state of an object; 0 is Unknown and the moving states grow from Static at 1 to
         * Moving at 4.
         */
        public enum OBJMotionStatus implements
                Internal.EnumLite {
            OBJMotionStatus_Unknown(0),
            OBJMotionStatus_Static(1),
            OBJMotionStatus_Stopped(2),
            OBJMotionStatus_Moving_Slowly(3),
            OBJMotionStatus_Moving(4),
            ;

            // Unknown
            public static final int OBJMotionStatus_Unknown_VALUE = 0;
            // Static
            public static final int OBJMotionStatus_Static_VALUE = 1;
            // Stopped
            public static final int OBJMotionStatus_Stopped_VALUE = 2;
            // Moving_Slowly
            public static final int OBJMotionStatus_Moving_Slowly_VALUE = 3;
            // Moving
            public static final int OBJMotionStatus_Moving_VALUE = 4;


            /**
             * Lookup used by the protobuf runtime when decoding this enum field.
             */
            public static Internal.EnumLiteMap<OBJMotionStatus>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final Internal.EnumLiteMap<OBJMotionStatus>
                    internalValueMap =
                    new Internal.EnumLiteMap<OBJMotionStatus>() {
                        @Override
                        public OBJMotionStatus findValueByNumber(int number) {
                            return OBJMotionStatus.forNumber(number);
                        }
                    };

            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * Alias of forNumber that returns null for unknown numbers rather than throwing.
             */
            @Deprecated
            public static OBJMotionStatus valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps 0 to 4 to constants; any other number returns null.
             */
            public static OBJMotionStatus forNumber(int value) {
                switch (value) {
                    case 0:
                        return OBJMotionStatus_Unknown;
                    case 1:
                        return OBJMotionStatus_Static;
                    case 2:
                        return OBJMotionStatus_Stopped;
                    case 3:
                        return OBJMotionStatus_Moving_Slowly;
                    case 4:
                        return OBJMotionStatus_Moving;
                }
                return null;
            }

            /**
             * Accepts exactly the numbers forNumber recognises, 0 to 4.
             */
            public static final class OBJMotionStatusVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new OBJMotionStatusVerifier();

                private OBJMotionStatusVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return OBJMotionStatus.forNumber(number) != null;
                }
            }

            ;

            /**
             * Returns the verifier the runtime consults when parsing this enum field.
             */
            public static Internal.EnumVerifier
            internalGetVerifier() {
                return OBJMotionStatusVerifier.INSTANCE;
            }

            private final int value;

            OBJMotionStatus(int value) {
                this.value = value;
            }
        }

        ;

        /**
         * Three-state status with Blink at 2; 0 is Off, so an unset field reads as Off.
         */
        public enum OBJHBStatus implements
                Internal.EnumLite {
            OBJHBStatus_Off(0),
            OBJHBStatus_On(1),
            OBJHBStatus_Blink(2),
            ;

            // Off
            public static final int OBJHBStatus_Off_VALUE = 0;
            // On
            public static final int OBJHBStatus_On_VALUE = 1;
            // Blink
            public static final int OBJHBStatus_Blink_VALUE = 2;


            /**
             * Lookup used by the protobuf runtime when decoding this enum field.
             */
            public static Internal.EnumLiteMap<OBJHBStatus>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final Internal.EnumLiteMap<OBJHBStatus>
                    internalValueMap =
                    new Internal.EnumLiteMap<OBJHBStatus>() {
                        @Override
                        public OBJHBStatus findValueByNumber(int number) {
                            return OBJHBStatus.forNumber(number);
                        }
                    };

            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * Alias of forNumber that returns null for unknown numbers rather than throwing.
             */
            @Deprecated
            public static OBJHBStatus valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps 0 to 2 to constants; any other number returns null.
             */
            public static OBJHBStatus forNumber(int value) {
                switch (value) {
                    case 0:
                        return OBJHBStatus_Off;
                    case 1:
                        return OBJHBStatus_On;
                    case 2:
                        return OBJHBStatus_Blink;
                }
                return null;
            }

            /**
             * Accepts exactly the numbers forNumber recognises, 0 to 2.
             */
            public static final class OBJHBStatusVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new OBJHBStatusVerifier();

                private OBJHBStatusVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return OBJHBStatus.forNumber(number) != null;
                }
            }

            ;

            /**
             * Returns the verifier the runtime consults when parsing this enum field.
             */
            public static Internal.EnumVerifier
            internalGetVerifier() {
                return OBJHBStatusVerifier.INSTANCE;
            }

            private final int value;

            OBJHBStatus(int value) {
                this.value = value;
            }
        }

        ;

        /**
         * Generic light state with the same numbering as OBJBrakeLight: 0 Invalid, 1 On, 2 Off.
         * Its constants drop the Status part of the type name, so they are OBJLight_ not
         * OBJLightStatus_.
         */
        public enum OBJLightStatus implements
                Internal.EnumLite {
            OBJLight_Invalid(0),
            OBJLight_On(1),
            OBJLight_Off(2),
            ;

            // Invalid
            public static final int OBJLight_Invalid_VALUE = 0;
            // On
            public static final int OBJLight_On_VALUE = 1;
            // Off
            public static final int OBJLight_Off_VALUE = 2;


            /**
             * Lookup used by the protobuf runtime when decoding this enum field.
             */
            public static Internal.EnumLiteMap<OBJLightStatus>
            internalGetValueMap() {
                return internalValueMap;
            }

            private static final Internal.EnumLiteMap<OBJLightStatus>
                    internalValueMap =
                    new Internal.EnumLiteMap<OBJLightStatus>() {
                        @Override
                        public OBJLightStatus findValueByNumber(int number) {
                            return OBJLightStatus.forNumber(number);
                        }
                    };

            @Override
            public final int getNumber() {
                return value;
            }

            /**
             * Alias of forNumber that returns null for unknown numbers rather than throwing.
             */
            @Deprecated
            public static OBJLightStatus valueOf(int value) {
                return forNumber(value);
            }

            /**
             * Maps 0 to 2 to constants; any other number returns null.
             */
            public static OBJLightStatus forNumber(int value) {
                switch (value) {
                    case 0:
                        return OBJLight_Invalid;
                    case 1:
                        return OBJLight_On;
                    case 2:
                        return OBJLight_Off;
                }
                return null;
            }

            /**
             * Accepts exactly the numbers forNumber recognises, 0 to 2.
             */
            public static final class OBJLightStatusVerifier implements
                    Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE =
                        new OBJLightStatusVerifier();

                private OBJLightStatusVerifier() {
                }

                @Override
                public boolean isInRange(int number) {
                    return OBJLightStatus.forNumber(number) != null;
                }
            }

            ;

            /**
             * Returns the verifier the runtime consults when parsing this enum field.
             */
            public static Internal.EnumVerifier
            internalGetVerifier() {
                return OBJLightStatusVerifier.INSTANCE;
            }

            private final int value;

            OBJLightStatus(int value) {
                this.value = value;
            }
        }

        ;
    }
}
