package nio.ad.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PerceptionObjects {
    /**
     * Generated lite message whose optional fields record presence in two int masks: bitField0_
     * holds 32 flags and the rest spill into bitField1_. A field's has-state is its bit, not its
     * value, so a field set to 0 or false still counts as present.
     */
    public static final class DynamicObj extends
            GeneratedMessageLite<DynamicObj, DynamicObj.Builder> implements
            DynamicObjOrBuilder {
        /**
         * Shared prototype used by newBuilder, the parsers and the merge checks below. It must not
         * be mutated, since every default lookup returns this same object.
         */
        private static final DynamicObj DEFAULT_INSTANCE = new DynamicObj();
        /**
         * Presence flags for the first 32 optional fields. Bit 0x80000000 (oBJCutInLatDistanceSTD)
         * is the sign bit, so this int goes negative when that flag is set; test it with masks,
         * never with comparisons.
         */
        private int bitField0_;
        /**
         * Presence flags for the optional fields that did not fit in bitField0_. Each setter ORs
         * in one bit and the matching clear ANDs with its complement. For example, 0x10000 pairs
         * with 0xFFFEFFFF.
         */
        private int bitField1_;
        private boolean hasArticulatedTrailers_;
        private LidarClusterOutput.LidarClusterObject lidarClusterObject_;
        private int lidarObjectDetectionSource_;
        private LidarPredictionOutput.LidarTrajectoryPrediction lidarTrajectoryPrediction_;
        private Acceleration oBJAbsAcc_;
        private Velocity oBJAbsVelocity_;
        private int oBJAgeFrame_;
        private float oBJAgeSecond_;
        private float oBJAngLeftLine_;
        private float oBJAngRightLine_;
        private float oBJAngleRateSTD_;
        private float oBJAngleRate_;
        private float oBJBrakeLightProbability_;
        private int oBJBrakeLight_;
        private int oBJColor_;
        private float oBJCutInAngleSTD_;
        private float oBJCutInAngle_;
        private float oBJCutInLatDistanceSTD_;
        private float oBJCutInLatDistance_;
        private float oBJCutInLongDistanceSTD_;
        private float oBJCutInLongDistance_;
        private Dimension oBJDimension_;
        private Position oBJDistance_;
        private float oBJDstLeftLine_;
        private float oBJDstRightLine_;
        private float oBJExistenceProbability_;
        private int oBJHBStatus_;
        private float oBJHeadingSTD_;
        private float oBJHeading_;
        private boolean oBJIsBlockedLeft_;
        private int oBJIsBlockedParts_;
        private boolean oBJIsBlockedRight_;
        private boolean oBJIsVeryClose_;
        private int oBJLaneAssignment_;
        private float oBJLeftIndicatorProbability_;
        private int oBJLeftIndicator_;
        private int oBJMeasuringStatus_;
        private float oBJMissingAgeSecond_;
        private int oBJMotionCategory_;
        private int oBJMotionStatus_;
        private int oBJObjectClass_;
        private int oBJObjectDoorLeftStatus_;
        private int oBJObjectDoorRightStatus_;
        private int oBJObjectID_;
        private int oBJRelateID_;
        private float oBJRightIndicatorProbability_;
        private int oBJRightIndicator_;
        private int oBJTurnIndicator_;
        private float objClassProbability_;
        private float objMotionConsistentProb_;
        private int source_;
        /**
         * Repeated fields have no presence bit; being set means being non-empty. They start as the
         * shared immutable empty list and are copied before any write.
         */
        private Internal.IntList oBJLaneID_ = GeneratedMessageLite.emptyIntList();
        private Internal.ProtobufList<VehicleBody> vehicleBodies_ = GeneratedMessageLite.emptyProtobufList();

        /**
         * Clears presence bit 0x10000 of bitField1_ (mask 0xFFFEFFFF is its complement) and
         * restores the proto default false.
         */
        private void clearHasArticulatedTrailers() {
            this.bitField1_ &= 0xFFFEFFFF;
            this.hasArticulatedTrailers_ = false;
        }

        /**
         * The reference is dropped and the bit is cleared, so the getter falls back to the default
         * instance instead of returning null.
         */
        private void clearLidarClusterObject() {
            this.lidarClusterObject_ = null;
            this.bitField1_ &= 0xFFFFFFBF;
        }

        private void clearLidarObjectDetectionSource() {
            this.bitField1_ &= 0xFFFFFF7F;
            this.lidarObjectDetectionSource_ = 0;
        }

        private void clearLidarTrajectoryPrediction() {
            this.lidarTrajectoryPrediction_ = null;
            this.bitField1_ &= 0xFFFFFEFF;
        }

        private void clearOBJAbsAcc() {
            this.oBJAbsAcc_ = null;
            this.bitField0_ &= 0xFEFFFFFF;
        }

        private void clearOBJAbsVelocity() {
            this.oBJAbsVelocity_ = null;
            this.bitField0_ &= 0xFF7FFFFF;
        }

        /**
         * Mask 0xFFFFFFFD is ~0x2, the bit set by setOBJAgeFrame. Every clear in this class must
         * use the exact complement of its setter's bit, or it will erase another field's presence.
         */
        private void clearOBJAgeFrame() {
            this.bitField0_ &= 0xFFFFFFFD;
            this.oBJAgeFrame_ = 0;
        }

        /**
         * A float resets to 0.0f, the proto3 default. Without the cleared bit, a stored 0.0f would
         * still read as present.
         */
        private void clearOBJAgeSecond() {
            this.bitField1_ &= 0xFFFFFFEF;
            this.oBJAgeSecond_ = 0.0f;
        }

        private void clearOBJAngLeftLine() {
            this.bitField1_ &= 0xFFFFFDFF;
            this.oBJAngLeftLine_ = 0.0f;
        }

        private void clearOBJAngRightLine() {
            this.bitField1_ &= 0xFFFFFBFF;
            this.oBJAngRightLine_ = 0.0f;
        }

        private void clearOBJAngleRate() {
            this.bitField0_ &= 0xFFFFDFFF;
            this.oBJAngleRate_ = 0.0f;
        }

        private void clearOBJAngleRateSTD() {
            this.bitField0_ &= 0xFFFFBFFF;
            this.oBJAngleRateSTD_ = 0.0f;
        }

        private void clearOBJBrakeLight() {
            this.bitField0_ &= 0xFFFF7FFF;
            this.oBJBrakeLight_ = 0;
        }

        private void clearOBJBrakeLightProbability() {
            this.bitField1_ &= 0xFFFFDFFF;
            this.oBJBrakeLightProbability_ = 0.0f;
        }

        private void clearOBJColor() {
            this.bitField0_ &= 0xFFFFFFF7;
            this.oBJColor_ = 0;
        }

        private void clearOBJCutInAngle() {
            this.bitField1_ &= 0xFFFFFFFB;
            this.oBJCutInAngle_ = 0.0f;
        }

        private void clearOBJCutInAngleSTD() {
            this.bitField1_ &= 0xFFFFFFF7;
            this.oBJCutInAngleSTD_ = 0.0f;
        }

        private void clearOBJCutInLatDistance() {
            this.bitField0_ &= 0xBFFFFFFF;
            this.oBJCutInLatDistance_ = 0.0f;
        }

        private void clearOBJCutInLatDistanceSTD() {
            // Mask 0x7FFFFFFF clears only the top (sign) bit of bitField0_, which is the flag set
            // by setOBJCutInLatDistanceSTD.
            this.bitField0_ &= 0x7FFFFFFF;
            this.oBJCutInLatDistanceSTD_ = 0.0f;
        }

        private void clearOBJCutInLongDistance() {
            this.bitField1_ &= 0xFFFFFFFE;
            this.oBJCutInLongDistance_ = 0.0f;
        }

        private void clearOBJCutInLongDistanceSTD() {
            this.bitField1_ &= 0xFFFFFFFD;
            this.oBJCutInLongDistanceSTD_ = 0.0f;
        }

        private void clearOBJDimension() {
            this.oBJDimension_ = null;
            this.bitField0_ &= 0xFDFFFFFF;
        }

        private void clearOBJDistance() {
            this.oBJDistance_ = null;
            this.bitField0_ &= 0xFFBFFFFF;
        }

        private void clearOBJDstLeftLine() {
            this.bitField0_ &= 0xFFFBFFFF;
            this.oBJDstLeftLine_ = 0.0f;
        }

        private void clearOBJDstRightLine() {
            this.bitField0_ &= 0xFFF7FFFF;
            this.oBJDstRightLine_ = 0.0f;
        }

        private void clearOBJExistenceProbability() {
            this.bitField0_ &= 0xFFFFFFEF;
            this.oBJExistenceProbability_ = 0.0f;
        }

        private void clearOBJHBStatus() {
            this.bitField0_ &= 0xFFFDFFFF;
            this.oBJHBStatus_ = 0;
        }

        private void clearOBJHeading() {
            this.bitField0_ &= 0xFFFFF7FF;
            this.oBJHeading_ = 0.0f;
        }

        private void clearOBJHeadingSTD() {
            this.bitField0_ &= 0xFFFFEFFF;
            this.oBJHeadingSTD_ = 0.0f;
        }

        private void clearOBJIsBlockedLeft() {
            this.bitField0_ &= 0xFFEFFFFF;
            this.oBJIsBlockedLeft_ = false;
        }

        private void clearOBJIsBlockedParts() {
            this.bitField0_ &= 0xFFFFFBFF;
            this.oBJIsBlockedParts_ = 0;
        }

        private void clearOBJIsBlockedRight() {
            this.bitField0_ &= 0xFFDFFFFF;
            this.oBJIsBlockedRight_ = false;
        }

        private void clearOBJIsVeryClose() {
            this.bitField0_ &= 0xFFFFFFDF;
            this.oBJIsVeryClose_ = false;
        }

        private void clearOBJLaneAssignment() {
            this.bitField0_ &= 0xFFFFFFBF;
            this.oBJLaneAssignment_ = 0;
        }

        /**
         * Resets to the shared empty list instead of clearing in place, because the current list
         * may be shared and immutable.
         */
        private void clearOBJLaneID() {
            this.oBJLaneID_ = GeneratedMessageLite.emptyIntList();
        }

        private void clearOBJLeftIndicator() {
            this.bitField1_ &= 0xFFFFF7FF;
            this.oBJLeftIndicator_ = 0;
        }

        private void clearOBJLeftIndicatorProbability() {
            this.bitField1_ &= 0xFFFFBFFF;
            this.oBJLeftIndicatorProbability_ = 0.0f;
        }

        private void clearOBJMeasuringStatus() {
            this.bitField0_ &= 0xFFFFFF7F;
            this.oBJMeasuringStatus_ = 0;
        }

        private void clearOBJMissingAgeSecond() {
            this.bitField1_ &= 0xFFFFFFDF;
            this.oBJMissingAgeSecond_ = 0.0f;
        }

        private void clearOBJMotionCategory() {
            this.bitField0_ &= 0xFFFFFDFF;
            this.oBJMotionCategory_ = 0;
        }

        private void clearOBJMotionStatus() {
            this.bitField0_ &= 0xFFFFFEFF;
            this.oBJMotionStatus_ = 0;
        }

        private void clearOBJObjectClass() {
            this.bitField0_ &= 0xFFFFFFFE;
            this.oBJObjectClass_ = 0;
        }

        private void clearOBJObjectDoorLeftStatus() {
            this.bitField0_ &= 0xEFFFFFFF;
            this.oBJObjectDoorLeftStatus_ = 0;
        }

        private void clearOBJObjectDoorRightStatus() {
            this.bitField0_ &= 0xDFFFFFFF;
            this.oBJObjectDoorRightStatus_ = 0;
        }

        private void clearOBJObjectID() {
            this.bitField0_ &= 0xFFFFFFFB;
            this.oBJObjectID_ = 0;
        }

        private void clearOBJRelateID() {
            this.bitField0_ &= 0xF7FFFFFF;
            this.oBJRelateID_ = 0;
        }

        private void clearOBJRightIndicator() {
            this.bitField1_ &= 0xFFFFEFFF;
            this.oBJRightIndicator_ = 0;
        }

        private void clearOBJRightIndicatorProbability() {
            this.bitField1_ &= 0xFFFF7FFF;
            this.oBJRightIndicatorProbability_ = 0.0f;
        }

        private void clearOBJTurnIndicator() {
            this.bitField0_ &= 0xFFFEFFFF;
            this.oBJTurnIndicator_ = 0;
        }

        private void clearObjClassProbability() {
            this.bitField1_ &= 0xFFFDFFFF;
            this.objClassProbability_ = 0.0f;
        }

        private void clearObjMotionConsistentProb() {
            this.bitField1_ &= 0xFFFBFFFF;
            this.objMotionConsistentProb_ = 0.0f;
        }

        private void clearSource() {
            this.bitField0_ &= 0xFBFFFFFF;
            this.source_ = 0;
        }

        /**
         * Same as clearOBJLaneID: the list is swapped out, never cleared in place.
         */
        private void clearVehicleBodies() {
            this.vehicleBodies_ = GeneratedMessageLite.emptyProtobufList();
        }

        /**
         * Copy-on-write guard. The list may be the shared empty list or one shared with another
         * message, so writing to it in place would change other instances too.
         */
        private void ensureOBJLaneIDIsMutable() {
            final Internal.IntList tmp = this.oBJLaneID_;
            if (!tmp.isModifiable()) {
                this.oBJLaneID_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        /**
         * Same copy-on-write rule as ensureOBJLaneIDIsMutable; every mutator of vehicleBodies_
         * must call this first.
         */
        private void ensureVehicleBodiesIsMutable() {
            final Internal.ProtobufList<VehicleBody> tmp = this.vehicleBodies_;
            if (!tmp.isModifiable()) {
                this.vehicleBodies_ = GeneratedMessageLite.mutableCopy(tmp);
            }
        }

        public static DynamicObj getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Merges rather than replaces. If a non-default sub-message is already held, the incoming
         * fields are laid over it. If the held value is null or the shared default, the incoming
         * object is stored as is, with no copy.
         */
        private void mergeLidarClusterObject(final LidarClusterOutput.LidarClusterObject value) {
            // Throws NullPointerException for a null argument before any state changes, so a
            // failed call leaves the presence bit and the field untouched.
            value.getClass();
            // An identity comparison against the default instance is enough because unset
            // sub-messages are either null or exactly that shared object.
            if (this.lidarClusterObject_ != null && this.lidarClusterObject_ != LidarClusterOutput.LidarClusterObject.getDefaultInstance()) {
                // buildPartial skips the initialized check, so a merged result missing required
                // sub-fields is kept rather than rejected.
                this.lidarClusterObject_ = LidarClusterOutput.LidarClusterObject.newBuilder(this.lidarClusterObject_).mergeFrom(value).buildPartial();
            }
            else {
                this.lidarClusterObject_ = value;
            }
            // The bit is set in both branches, so after a merge the field always reports as
            // present, even when the merged value equals the default.
            this.bitField1_ |= 0x40;
        }

        private void mergeLidarTrajectoryPrediction(final LidarPredictionOutput.LidarTrajectoryPrediction value) {
            value.getClass();
            if (this.lidarTrajectoryPrediction_ != null && this.lidarTrajectoryPrediction_ != LidarPredictionOutput.LidarTrajectoryPrediction.getDefaultInstance()) {
                this.lidarTrajectoryPrediction_ = LidarPredictionOutput.LidarTrajectoryPrediction.newBuilder(this.lidarTrajectoryPrediction_).mergeFrom(value).buildPartial();
            }
            else {
                this.lidarTrajectoryPrediction_ = value;
            }
            this.bitField1_ |= 0x100;
        }

        private void mergeOBJAbsAcc(final Acceleration value) {
            value.getClass();
            if (this.oBJAbsAcc_ != null && this.oBJAbsAcc_ != Acceleration.getDefaultInstance()) {
                this.oBJAbsAcc_ = Acceleration.newBuilder(this.oBJAbsAcc_).mergeFrom(value).buildPartial();
            }
            else {
                this.oBJAbsAcc_ = value;
            }
            this.bitField0_ |= 0x1000000;
        }

        private void mergeOBJAbsVelocity(final Velocity value) {
            value.getClass();
            if (this.oBJAbsVelocity_ != null && this.oBJAbsVelocity_ != Velocity.getDefaultInstance()) {
                this.oBJAbsVelocity_ = Velocity.newBuilder(this.oBJAbsVelocity_).mergeFrom(value).buildPartial();
            }
            else {
                this.oBJAbsVelocity_ = value;
            }
            this.bitField0_ |= 0x800000;
        }

        private void mergeOBJDimension(final Dimension value) {
            value.getClass();
            if (this.oBJDimension_ != null && this.oBJDimension_ != Dimension.getDefaultInstance()) {
                this.oBJDimension_ = Dimension.newBuilder(this.oBJDimension_).mergeFrom(value).buildPartial();
            }
            else {
                this.oBJDimension_ = value;
            }
            this.bitField0_ |= 0x2000000;
        }

        private void mergeOBJDistance(final Position value) {
            value.getClass();
            if (this.oBJDistance_ != null && this.oBJDistance_ != Position.getDefaultInstance()) {
                this.oBJDistance_ = Position.newBuilder(this.oBJDistance_).mergeFrom(value).buildPartial();
            }
            else {
                this.oBJDistance_ = value;
            }
            this.bitField0_ |= 0x400000;
        }

        /**
         * The builder starts from the shared default instance, so every field begins unset.
         */
        public static DynamicObj.Builder newBuilder() {
            return (DynamicObj.Builder)DynamicObj.DEFAULT_INSTANCE.createBuilder();
        }

        /**
         * Reads a varint length prefix, then that many bytes. If the stream is already at its end,
         * it returns null rather than throwing, so callers looping over a stream must check for
         * null.
         */
        public static DynamicObj parseDelimitedFrom(final InputStream input) throws IOException {
            return GeneratedMessageLite.parseDelimitedFrom(DynamicObj.DEFAULT_INSTANCE, input);
        }

        /**
         * Parses the whole remaining buffer as one message. Malformed bytes throw
         * InvalidProtocolBufferException.
         */
        public static DynamicObj parseFrom(final ByteBuffer data) throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(DynamicObj.DEFAULT_INSTANCE, data);
        }

        /**
         * All parse entry points go through this single parser bound to DEFAULT_INSTANCE.
         */
        public static Parser<DynamicObj> parser() {
            return DynamicObj.DEFAULT_INSTANCE.getParserForType();
        }

        /**
         * The list is made mutable before removing. An index outside 0..size-1 throws from the
         * list, and nothing else changes.
         */
        private void removeVehicleBodies(final int index) {
            this.ensureVehicleBodiesIsMutable();
            this.vehicleBodies_.remove(index);
        }

        /**
         * Storing false still marks the field present; only clearHasArticulatedTrailers removes
         * presence.
         */
        private void setHasArticulatedTrailers(final boolean value) {
            this.bitField1_ |= 0x10000;
            this.hasArticulatedTrailers_ = value;
        }

        /**
         * Replaces any held sub-message outright. Use mergeLidarClusterObject to combine fields
         * instead.
         */
        private void setLidarClusterObject(final LidarClusterOutput.LidarClusterObject value) {
            value.getClass();
            this.lidarClusterObject_ = value;
            this.bitField1_ |= 0x40;
        }

        /**
         * Only the enum's wire number is stored, so values unknown to this enum can still be held
         * in the int field. A null enum throws at getNumber before the bit is set.
         */
        private void setLidarObjectDetectionSource(final LidarClusterOutput.LidarObjectDetectionSource value) {
            this.lidarObjectDetectionSource_ = value.getNumber();
            this.bitField1_ |= 0x80;
        }

        private void setLidarTrajectoryPrediction(final LidarPredictionOutput.LidarTrajectoryPrediction value) {
            value.getClass();
            this.lidarTrajectoryPrediction_ = value;
            this.bitField1_ |= 0x100;
        }

        private void setOBJAbsAcc(final Acceleration value) {
            value.getClass();
            this.oBJAbsAcc_ = value;
            this.bitField0_ |= 0x1000000;
        }

        private void setOBJAbsVelocity(final Velocity value) {
            value.getClass();
            this.oBJAbsVelocity_ = value;
            this.bitField0_ |= 0x800000;
        }

        private void setOBJAgeFrame(final int value) {
            this.bitField0_ |= 0x2;
            this.oBJAgeFrame_ = value;
        }

        private void setOBJAgeSecond(final float value) {
            this.bitField1_ |= 0x10;
            this.oBJAgeSecond_ = value;
        }

        private void setOBJAngLeftLine(final float value) {
            this.bitField1_ |= 0x200;
            this.oBJAngLeftLine_ = value;
        }

        private void setOBJAngRightLine(final float value) {
            this.bitField1_ |= 0x400;
            this.oBJAngRightLine_ = value;
        }

        private void setOBJAngleRate(final float value) {
            this.bitField0_ |= 0x2000;
            this.oBJAngleRate_ = value;
        }

        private void setOBJAngleRateSTD(final float value) {
            this.bitField0_ |= 0x4000;
            this.oBJAngleRateSTD_ = value;
        }

        /**
         * Like the other enum setters, this stores getNumber(). A null argument throws before the
         * presence bit changes.
         */
        private void setOBJBrakeLight(final OBJBrakeLight value) {
            this.oBJBrakeLight_ = value.getNumber();
            this.bitField0_ |= 0x8000;
        }

        private void setOBJBrakeLightProbability(final float value) {
            this.bitField1_ |= 0x2000;
            this.oBJBrakeLightProbability_ = value;
        }

        private void setOBJColor(final OBJColor value) {
            this.oBJColor_ = value.getNumber();
            this.bitField0_ |= 0x8;
        }

        private void setOBJCutInAngle(final float value) {
            this.bitField1_ |= 0x4;
            this.oBJCutInAngle_ = value;
        }

        private void setOBJCutInAngleSTD(final float value) {
            this.bitField1_ |= 0x8;
            this.oBJCutInAngleSTD_ = value;
        }

        private void setOBJCutInLatDistance(final float value) {
            this.bitField0_ |= 0x40000000;
            this.oBJCutInLatDistance_ = value;
        }

        private void setOBJCutInLatDistanceSTD(final float value) {
            // 0x80000000 is the highest bit of bitField0_; the next optional field starts again at
            // 0x1 in bitField1_ (see setOBJCutInLongDistance).
            this.bitField0_ |= 0x80000000;
            this.oBJCutInLatDistanceSTD_ = value;
        }

        private void setOBJCutInLongDistance(final float value) {
            // First flag of the second mask, following bit 0x80000000 of bitField0_.
            this.bitField1_ |= 0x1;
            this.oBJCutInLongDistance_ = value;
        }

        private void setOBJCutInLongDistanceSTD(final float value) {
            this.bitField1_ |= 0x2;
            this.oBJCutInLongDistanceSTD_ = value;
        }

        private void setOBJDimension(final Dimension value) {
            value.getClass();
            this.oBJDimension_ = value;
            this.bitField0_ |= 0x2000000;
        }

        private void setOBJDistance(final Position value) {
            value.getClass();
            this.oBJDistance_ = value;
            this.bitField0_ |= 0x400000;
        }

        private void setOBJDstLeftLine(final float value) {
            this.bitField0_ |= 0x40000;
            this.oBJDstLeftLine_ = value;
        }

        private void setOBJDstRightLine(final float value) {
            this.bitField0_ |= 0x80000;
            this.oBJDstRightLine_ = value;
        }

        private void setOBJExistenceProbability(final float value) {
            this.bitField0_ |= 0x10;
            this.oBJExistenceProbability_ = value;
        }

        private void setOBJHBStatus(final OBJHBStatus value) {
            this.oBJHBStatus_ = value.getNumber();
            this.bitField0_ |= 0x20000;
        }

        private void setOBJHeading(final float value) {
            this.bitField0_ |= 0x800;
            this.oBJHeading_ = value;
        }

        private void setOBJHeadingSTD(final float value) {
            this.bitField0_ |= 0x1000;
            this.oBJHeadingSTD_ = value;
        }

        private void setOBJIsBlockedLeft(final boolean value) {
            this.bitField0_ |= 0x100000;
            this.oBJIsBlockedLeft_ = value;
        }

        /**
         * Stored as a plain int with no enum check, so any value is accepted.
         */
        private void setOBJIsBlockedParts(final int value) {
            this.bitField0_ |= 0x400;
            this.oBJIsBlockedParts_ = value;
        }

        private void setOBJIsBlockedRight(final boolean value) {
            this.bitField0_ |= 0x200000;
            this.oBJIsBlockedRight_ = value;
        }
    }
}
