package nio.ad.messages;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class GlobalLocalizationOuterClass {
    private GlobalLocalizationOuterClass() {}

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {}

    public static final class GlobalLocalization extends GeneratedMessageLite<GlobalLocalization, GlobalLocalization.Builder>
            implements GlobalLocalizationOrBuilder {

        public enum Status implements Internal.EnumLite {
            UNINITIALIZED(0),
            INITIALIZING(1),
            NOT_CONVERGED(2),
            CONVERGED(3),
            PARTIAL_CONSTRAINED(4),
            INVALID(5),
            SENSOR_ERROR(6);

            public static final int UNINITIALIZED_VALUE = 0;
            public static final int INITIALIZING_VALUE = 1;
            public static final int NOT_CONVERGED_VALUE = 2;
            public static final int CONVERGED_VALUE = 3;
            public static final int PARTIAL_CONSTRAINED_VALUE = 4;
            public static final int INVALID_VALUE = 5;
            public static final int SENSOR_ERROR_VALUE = 6;

            private final int value;
            Status(int value) { this.value = value; }
            @Override
            public final int getNumber() { return this.value; }

            public static Status forNumber(int value) {
                switch (value) {
                    case 0: return UNINITIALIZED;
                    case 1: return INITIALIZING;
                    case 2: return NOT_CONVERGED;
                    case 3: return CONVERGED;
                    case 4: return PARTIAL_CONSTRAINED;
                    case 5: return INVALID;
                    case 6: return SENSOR_ERROR;
                    default: return null;
                }
            }

            public static Internal.EnumLiteMap<Status> internalGetValueMap() {
                return internalValueMap;
            }
            private static final Internal.EnumLiteMap<Status> internalValueMap = new Internal.EnumLiteMap<Status>() {
                @Override
                public Status findValueByNumber(int number) {
                    return Status.forNumber(number);
                }
            };

            public static Internal.EnumVerifier internalGetVerifier() {
                return StatusVerifier.INSTANCE;
            }

            @Deprecated
            public static Status valueOf(int value) {
                return forNumber(value);
            }

            public static final class StatusVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new StatusVerifier();
                private StatusVerifier() {}
                @Override
                public boolean isInRange(int number) { return Status.forNumber(number) != null; }
            }
        }

        public enum Mode implements Internal.EnumLite {
            LOCAL_TRACKING(0),
            GNSS_ONLY(1),
            HDMAP_ONLY(2),
            GNSS_HDMAP_BOTH(3),
            GNSS_LIDAR(4),
            GNSS_SVC(5),
            GNSS_LIDAR_SVC_ALL(6);

            public static final int LOCAL_TRACKING_VALUE = 0;
            public static final int GNSS_ONLY_VALUE = 1;
            public static final int HDMAP_ONLY_VALUE = 2;
            public static final int GNSS_HDMAP_BOTH_VALUE = 3;
            public static final int GNSS_LIDAR_VALUE = 4;
            public static final int GNSS_SVC_VALUE = 5;
            public static final int GNSS_LIDAR_SVC_ALL_VALUE = 6;

            private final int value;
            Mode(int value) { this.value = value; }
            @Override
            public final int getNumber() { return this.value; }

            public static Mode forNumber(int value) {
                switch (value) {
                    case 0: return LOCAL_TRACKING;
                    case 1: return GNSS_ONLY;
                    case 2: return HDMAP_ONLY;
                    case 3: return GNSS_HDMAP_BOTH;
                    case 4: return GNSS_LIDAR;
                    case 5: return GNSS_SVC;
                    case 6: return GNSS_LIDAR_SVC_ALL;
                    default: return null;
                }
            }

            public static Internal.EnumLiteMap<Mode> internalGetValueMap() {
                return internalValueMap;
            }
            private static final Internal.EnumLiteMap<Mode> internalValueMap = new Internal.EnumLiteMap<Mode>() {
                @Override
                public Mode findValueByNumber(int number) {
                    return Mode.forNumber(number);
                }
            };

            public static Internal.EnumVerifier internalGetVerifier() {
                return ModeVerifier.INSTANCE;
            }

            @Deprecated
            public static Mode valueOf(int value) {
                return forNumber(value);
            }

            public static final class ModeVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new ModeVerifier();
                private ModeVerifier() {}
                @Override
                public boolean isInRange(int number) { return Mode.forNumber(number) != null; }
            }
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        public static final int STATUS_FIELD_NUMBER = 2;
        public static final int MODE_FIELD_NUMBER = 3;
        public static final int LANE_LOC_FIELD_NUMBER = 4;
        public static final int EULER_ANGLE_FIELD_NUMBER = 5;
        public static final int WGS84_POSITION_FIELD_NUMBER = 6;
        public static final int VELOCITY_FIELD_NUMBER = 7;
        public static final int QUATERNION_FIELD_NUMBER = 8;
        public static final int WORLD_FRAME_FIELD_NUMBER = 9;
        public static final int LINEAR_ACC_FIELD_NUMBER = 10;
        public static final int ANGULAR_VEL_FIELD_NUMBER = 11;
        public static final int ATTITUDE_COV_FIELD_NUMBER = 12;
        public static final int POSITION_COV_FIELD_NUMBER = 13;
        public static final int VELOCITY_COV_FIELD_NUMBER = 14;
        public static final int CONFIDENCE_FIELD_NUMBER = 15;
        public static final int STATUS_MESSAGE_FIELD_NUMBER = 16;
        public static final int CARTESIAN_POSITION_FIELD_NUMBER = 17;
        public static final int TIMESTAMP_PTP_NS_FIELD_NUMBER = 18;
        public static final int DIM_CONFIDENCE_FIELD_NUMBER = 19;
        public static final int ONLINE_PARAMETERS_FIELD_NUMBER = 20;
        public static final int LEARNING_CONFIDENCE_FIELD_NUMBER = 21;
        public static final int CONF_REJECT_REASON_FIELD_NUMBER = 22;
        public static final int PUBLISH_PTP_TS_FIELD_NUMBER = 536870907;
        public static final int PUBLISHER_ID_FIELD_NUMBER = 536870909;
        public static final int COUNTER_FIELD_NUMBER = 536870910;
        public static final int PUBLISH_TS_FIELD_NUMBER = 536870911;

        private int bitField0_;
        private double timestamp_;
        private int status_ = 0;
        private int mode_ = 0;
        private LaneLoc laneLoc_;
        private Geometry.LocEulerAngle eulerAngle_;
        private Geometry.LocVector3 wgs84Position_;
        private Geometry.LocVector3 velocity_;
        private Geometry.LocQuaternion quaternion_;
        private String worldFrame_ = "";
        private Geometry.LocVector3 linearAcc_;
        private Geometry.LocVector3 angularVel_;
        private Internal.DoubleList attitudeCov_ = emptyDoubleList();
        private Internal.DoubleList positionCov_ = emptyDoubleList();
        private Internal.DoubleList velocityCov_ = emptyDoubleList();
        private float confidence_;
        private String statusMessage_ = "";
        private Geometry.LocVector3 cartesianPosition_;
        private long timestampPtpNs_;
        private Internal.FloatList dimConfidence_ = emptyFloatList();
        private Internal.DoubleList onlineParameters_ = emptyDoubleList();
        private float learningConfidence_;
        private int confRejectReason_;
        private long publishPtpTs_;
        private String publisherId_ = "";
        private long counter_;
        private long publishTs_;

        private GlobalLocalization() {}

        @Override public boolean hasTimestamp() { return (bitField0_ & 0x00000001) != 0; }
        @Override public double getTimestamp() { return timestamp_; }
        private void setTimestamp(double value) { bitField0_ |= 0x00000001; timestamp_ = value; }
        private void clearTimestamp() { bitField0_ &= ~0x00000001; timestamp_ = 0.0D; }

        @Override public boolean hasStatus() { return (bitField0_ & 0x00000002) != 0; }
        @Override public Status getStatus() { Status r = Status.forNumber(status_); return r == null ? Status.UNINITIALIZED : r; }
        private void setStatus(Status value) { status_ = value.getNumber(); bitField0_ |= 0x00000002; }
        private void clearStatus() { bitField0_ &= ~0x00000002; status_ = 0; }

        @Override public boolean hasMode() { return (bitField0_ & 0x00000004) != 0; }
        @Override public Mode getMode() { Mode r = Mode.forNumber(mode_); return r == null ? Mode.LOCAL_TRACKING : r; }
        private void setMode(Mode value) { mode_ = value.getNumber(); bitField0_ |= 0x00000004; }
        private void clearMode() { bitField0_ &= ~0x00000004; mode_ = 0; }

        @Override public boolean hasLaneLoc() { return (bitField0_ & 0x00000008) != 0; }
        @Override public LaneLoc getLaneLoc() { return laneLoc_ == null ? LaneLoc.getDefaultInstance() : laneLoc_; }
        private void setLaneLoc(LaneLoc value) { Objects.requireNonNull(value); laneLoc_ = value; bitField0_ |= 0x00000008; }
        private void clearLaneLoc() { laneLoc_ = null; bitField0_ &= ~0x00000008; }

        @Override public boolean hasEulerAngle() { return (bitField0_ & 0x00000010) != 0; }
        @Override public Geometry.LocEulerAngle getEulerAngle() { return eulerAngle_ == null ? Geometry.LocEulerAngle.getDefaultInstance() : eulerAngle_; }
        private void setEulerAngle(Geometry.LocEulerAngle value) { Objects.requireNonNull(value); eulerAngle_ = value; bitField0_ |= 0x00000010; }
        private void clearEulerAngle() { eulerAngle_ = null; bitField0_ &= ~0x00000010; }

        @Override public boolean hasWgs84Position() { return (bitField0_ & 0x00000020) != 0; }
        @Override public Geometry.LocVector3 getWgs84Position() { return wgs84Position_ == null ? Geometry.LocVector3.getDefaultInstance() : wgs84Position_; }
        private void setWgs84Position(Geometry.LocVector3 value) { Objects.requireNonNull(value); wgs84Position_ = value; bitField0_ |= 0x00000020; }
        private void clearWgs84Position() { wgs84Position_ = null; bitField0_ &= ~0x00000020; }

        @Override public boolean hasVelocity() { return (bitField0_ & 0x00000040) != 0; }
        @Override public Geometry.LocVector3 getVelocity() { return velocity_ == null ? Geometry.LocVector3.getDefaultInstance() : velocity_; }
        private void setVelocity(Geometry.LocVector3 value) { Objects.requireNonNull(value); velocity_ = value; bitField0_ |= 0x00000040; }
        private void clearVelocity() { velocity_ = null; bitField0_ &= ~0x00000040; }

        @Override public boolean hasQuaternion() { return (bitField0_ & 0x00000080) != 0; }
        @Override public Geometry.LocQuaternion getQuaternion() { return quaternion_ == null ? Geometry.LocQuaternion.getDefaultInstance() : quaternion_; }
        private void setQuaternion(Geometry.LocQuaternion value) { Objects.requireNonNull(value); quaternion_ = value; bitField0_ |= 0x00000080; }
        private void clearQuaternion() { quaternion_ = null; bitField0_ &= ~0x00000080; }

        @Override public boolean hasWorldFrame() { return (bitField0_ & 0x00000100) != 0; }
        @Override public String getWorldFrame() { return worldFrame_; }
        @Override public ByteString getWorldFrameBytes() { return ByteString.copyFromUtf8(worldFrame_); }
        private void setWorldFrame(String value) { Objects.requireNonNull(value); bitField0_ |= 0x00000100; worldFrame_ = value; }
        private void setWorldFrameBytes(ByteString value) { worldFrame_ = value.toStringUtf8(); bitField0_ |= 0x00000100; }
        private void clearWorldFrame() { bitField0_ &= ~0x00000100; worldFrame_ = getDefaultInstance().getWorldFrame(); }

        @Override public boolean hasLinearAcc() { return (bitField0_ & 0x00000200) != 0; }
        @Override public Geometry.LocVector3 getLinearAcc() { return linearAcc_ == null ? Geometry.LocVector3.getDefaultInstance() : linearAcc_; }
        private void setLinearAcc(Geometry.LocVector3 value) { Objects.requireNonNull(value); linearAcc_ = value; bitField0_ |= 0x00000200; }
        private void clearLinearAcc() { linearAcc_ = null; bitField0_ &= ~0x00000200; }

        @Override public boolean hasAngularVel() { return (bitField0_ & 0x00000400) != 0; }
        @Override public Geometry.LocVector3 getAngularVel() { return angularVel_ == null ? Geometry.LocVector3.getDefaultInstance() : angularVel_; }
        private void setAngularVel(Geometry.LocVector3 value) { Objects.requireNonNull(value); angularVel_ = value; bitField0_ |= 0x00000400; }
        private void clearAngularVel() { angularVel_ = null; bitField0_ &= ~0x00000400; }

        @Override public List<Double> getAttitudeCovList() { return attitudeCov_; }
        @Override public int getAttitudeCovCount() { return attitudeCov_.size(); }
        @Override public double getAttitudeCov(int index) { return attitudeCov_.getDouble(index); }

        @Override public List<Double> getPositionCovList() { return positionCov_; }
        @Override public int getPositionCovCount() { return positionCov_.size(); }
        @Override public double getPositionCov(int index) { return positionCov_.getDouble(index); }

        @Override public List<Double> getVelocityCovList() { return velocityCov_; }
        @Override public int getVelocityCovCount() { return velocityCov_.size(); }
        @Override public double getVelocityCov(int index) { return velocityCov_.getDouble(index); }

        @Override public boolean hasConfidence() { return (bitField0_ & 0x00000800) != 0; }
        @Override public float getConfidence() { return confidence_; }
        private void setConfidence(float value) { bitField0_ |= 0x00000800; confidence_ = value; }
        private void clearConfidence() { bitField0_ &= ~0x00000800; confidence_ = 0.0F; }

        @Override public boolean hasStatusMessage() { return (bitField0_ & 0x00001000) != 0; }
        @Override public String getStatusMessage() { return statusMessage_; }
        @Override public ByteString getStatusMessageBytes() { return ByteString.copyFromUtf8(statusMessage_); }
        private void setStatusMessage(String value) { Objects.requireNonNull(value); bitField0_ |= 0x00001000; statusMessage_ = value; }
        private void setStatusMessageBytes(ByteString value) { statusMessage_ = value.toStringUtf8(); bitField0_ |= 0x00001000; }
        private void clearStatusMessage() { bitField0_ &= ~0x00001000; statusMessage_ = getDefaultInstance().getStatusMessage(); }

        @Override public boolean hasCartesianPosition() { return (bitField0_ & 0x00002000) != 0; }
        @Override public Geometry.LocVector3 getCartesianPosition() { return cartesianPosition_ == null ? Geometry.LocVector3.getDefaultInstance() : cartesianPosition_; }
        private void setCartesianPosition(Geometry.LocVector3 value) { Objects.requireNonNull(value); cartesianPosition_ = value; bitField0_ |= 0x00002000; }
        private void clearCartesianPosition() { cartesianPosition_ = null; bitField0_ &= ~0x00002000; }

        @Override public boolean hasTimestampPtpNs() { return (bitField0_ & 0x00004000) != 0; }
        @Override public long getTimestampPtpNs() { return timestampPtpNs_; }
        private void setTimestampPtpNs(long value) { bitField0_ |= 0x00004000; timestampPtpNs_ = value; }
        private void clearTimestampPtpNs() { bitField0_ &= ~0x00004000; timestampPtpNs_ = 0L; }

        @Override public List<Float> getDimConfidenceList() { return dimConfidence_; }
        @Override public int getDimConfidenceCount() { return dimConfidence_.size(); }
        @Override public float getDimConfidence(int index) { return dimConfidence_.getFloat(index); }

        @Override public List<Double> getOnlineParametersList() { return onlineParameters_; }
        @Override public int getOnlineParametersCount() { return onlineParameters_.size(); }
        @Override public double getOnlineParameters(int index) { return onlineParameters_.getDouble(index); }

        @Override public boolean hasLearningConfidence() { return (bitField0_ & 0x00008000) != 0; }
        @Override public float getLearningConfidence() { return learningConfidence_; }
        private void setLearningConfidence(float value) { bitField0_ |= 0x00008000; learningConfidence_ = value; }
        private void clearLearningConfidence() { bitField0_ &= ~0x00008000; learningConfidence_ = 0.0F; }

        @Override public boolean hasConfRejectReason() { return (bitField0_ & 0x00010000) != 0; }
        @Override public int getConfRejectReason() { return confRejectReason_; }
        private void setConfRejectReason(int value) { bitField0_ |= 0x00010000; confRejectReason_ = value; }
        private void clearConfRejectReason() { bitField0_ &= ~0x00010000; confRejectReason_ = 0; }

        @Override public boolean hasPublishPtpTs() { return (bitField0_ & 0x00020000) != 0; }
        @Override public long getPublishPtpTs() { return publishPtpTs_; }
        private void setPublishPtpTs(long value) { bitField0_ |= 0x00020000; publishPtpTs_ = value; }
        private void clearPublishPtpTs() { bitField0_ &= ~0x00020000; publishPtpTs_ = 0L; }

        @Override public boolean hasPublisherId() { return (bitField0_ & 0x00040000) != 0; }
        @Override public String getPublisherId() { return publisherId_; }
        @Override public ByteString getPublisherIdBytes() { return ByteString.copyFromUtf8(publisherId_); }
        private void setPublisherId(String value) { Objects.requireNonNull(value); bitField0_ |= 0x00040000; publisherId_ = value; }
        private void setPublisherIdBytes(ByteString value) { publisherId_ = value.toStringUtf8(); bitField0_ |= 0x00040000; }
        private void clearPublisherId() { bitField0_ &= ~0x00040000; publisherId_ = getDefaultInstance().getPublisherId(); }

        @Override public boolean hasCounter() { return (bitField0_ & 0x00080000) != 0; }
        @Override public long getCounter() { return counter_; }
        private void setCounter(long value) { bitField0_ |= 0x00080000; counter_ = value; }
        private void clearCounter() { bitField0_ &= ~0x00080000; counter_ = 0L; }

        @Override public boolean hasPublishTs() { return (bitField0_ & 0x00100000) != 0; }
        @Override public long getPublishTs() { return publishTs_; }
        private void setPublishTs(long value) { bitField0_ |= 0x00100000; publishTs_ = value; }
        private void clearPublishTs() { bitField0_ &= ~0x00100000; publishTs_ = 0L; }

        private static final GlobalLocalization DEFAULT_INSTANCE = new GlobalLocalization();

        static {
            GeneratedMessageLite.registerDefaultInstance(GlobalLocalization.class, DEFAULT_INSTANCE);
        }

        public static GlobalLocalization getDefaultInstance() { return DEFAULT_INSTANCE; }
        public static Parser<GlobalLocalization> parser() { return DEFAULT_INSTANCE.getParserForType(); }

        private void addAllAttitudeCov(Iterable<? extends Double> values) {
            ensureAttitudeCovIsMutable(); AbstractMessageLite.addAll(values, attitudeCov_);
        }
        private void ensureAttitudeCovIsMutable() {
            if (!attitudeCov_.isModifiable()) attitudeCov_ = mutableCopy(attitudeCov_);
        }
        private void setAttitudeCov(int index, double value) { ensureAttitudeCovIsMutable(); attitudeCov_.setDouble(index, value); }
        private void addAttitudeCov(double value) { ensureAttitudeCovIsMutable(); attitudeCov_.addDouble(value); }
        private void clearAttitudeCov() { attitudeCov_ = emptyDoubleList(); }

        private void addAllPositionCov(Iterable<? extends Double> values) {
            ensurePositionCovIsMutable(); AbstractMessageLite.addAll(values, positionCov_);
        }
        private void ensurePositionCovIsMutable() {
            if (!positionCov_.isModifiable()) positionCov_ = mutableCopy(positionCov_);
        }
        private void setPositionCov(int index, double value) { ensurePositionCovIsMutable(); positionCov_.setDouble(index, value); }
        private void addPositionCov(double value) { ensurePositionCovIsMutable(); positionCov_.addDouble(value); }
        private void clearPositionCov() { positionCov_ = emptyDoubleList(); }

        private void addAllVelocityCov(Iterable<? extends Double> values) {
            ensureVelocityCovIsMutable(); AbstractMessageLite.addAll(values, velocityCov_);
        }
        private void ensureVelocityCovIsMutable() {
            if (!velocityCov_.isModifiable()) velocityCov_ = mutableCopy(velocityCov_);
        }
        private void setVelocityCov(int index, double value) { ensureVelocityCovIsMutable(); velocityCov_.setDouble(index, value); }
        private void addVelocityCov(double value) { ensureVelocityCovIsMutable(); velocityCov_.addDouble(value); }
        private void clearVelocityCov() { velocityCov_ = emptyDoubleList(); }

        private void addAllDimConfidence(Iterable<? extends Float> values) {
            ensureDimConfidenceIsMutable(); AbstractMessageLite.addAll(values, dimConfidence_);
        }
        private void ensureDimConfidenceIsMutable() {
            if (!dimConfidence_.isModifiable()) dimConfidence_ = mutableCopy(dimConfidence_);
        }
        private void setDimConfidence(int index, float value) { ensureDimConfidenceIsMutable(); dimConfidence_.setFloat(index, value); }
        private void addDimConfidence(float value) { ensureDimConfidenceIsMutable(); dimConfidence_.addFloat(value); }
        private void clearDimConfidence() { dimConfidence_ = emptyFloatList(); }

        private void addAllOnlineParameters(Iterable<? extends Double> values) {
            ensureOnlineParametersIsMutable(); AbstractMessageLite.addAll(values, onlineParameters_);
        }
        private void ensureOnlineParametersIsMutable() {
            if (!onlineParameters_.isModifiable()) onlineParameters_ = mutableCopy(onlineParameters_);
        }
        private void setOnlineParameters(int index, double value) { ensureOnlineParametersIsMutable(); onlineParameters_.setDouble(index, value); }
        private void addOnlineParameters(double value) { ensureOnlineParametersIsMutable(); onlineParameters_.addDouble(value); }
        private void clearOnlineParameters() { onlineParameters_ = emptyDoubleList(); }

        private void mergeLaneLoc(LaneLoc value) {
            Objects.requireNonNull(value);
            if (laneLoc_ != null && laneLoc_ != LaneLoc.getDefaultInstance()) {
                laneLoc_ = LaneLoc.newBuilder(laneLoc_).mergeFrom(value).buildPartial();
            } else { laneLoc_ = value; }
            bitField0_ |= 0x00000008;
        }
        private void mergeEulerAngle(Geometry.LocEulerAngle value) {
            Objects.requireNonNull(value);
            if (eulerAngle_ != null && eulerAngle_ != Geometry.LocEulerAngle.getDefaultInstance()) {
                eulerAngle_ = Geometry.LocEulerAngle.newBuilder(eulerAngle_).mergeFrom(value).buildPartial();
            } else { eulerAngle_ = value; }
            bitField0_ |= 0x00000010;
        }
        private void mergeWgs84Position(Geometry.LocVector3 value) {
            Objects.requireNonNull(value);
            if (wgs84Position_ != null && wgs84Position_ != Geometry.LocVector3.getDefaultInstance()) {
                wgs84Position_ = Geometry.LocVector3.newBuilder(wgs84Position_).mergeFrom(value).buildPartial();
            } else { wgs84Position_ = value; }
            bitField0_ |= 0x00000020;
        }
        private void mergeVelocity(Geometry.LocVector3 value) {
            Objects.requireNonNull(value);
            if (velocity_ != null && velocity_ != Geometry.LocVector3.getDefaultInstance()) {
                velocity_ = Geometry.LocVector3.newBuilder(velocity_).mergeFrom(value).buildPartial();
            } else { velocity_ = value; }
            bitField0_ |= 0x00000040;
        }
        private void mergeQuaternion(Geometry.LocQuaternion value) {
            Objects.requireNonNull(value);
            if (quaternion_ != null && quaternion_ != Geometry.LocQuaternion.getDefaultInstance()) {
                quaternion_ = Geometry.LocQuaternion.newBuilder(quaternion_).mergeFrom(value).buildPartial();
            } else { quaternion_ = value; }
            bitField0_ |= 0x00000080;
        }
        private void mergeLinearAcc(Geometry.LocVector3 value) {
            Objects.requireNonNull(value);
            if (linearAcc_ != null && linearAcc_ != Geometry.LocVector3.getDefaultInstance()) {
                linearAcc_ = Geometry.LocVector3.newBuilder(linearAcc_).mergeFrom(value).buildPartial();
            } else { linearAcc_ = value; }
            bitField0_ |= 0x00000200;
        }
        private void mergeAngularVel(Geometry.LocVector3 value) {
            Objects.requireNonNull(value);
            if (angularVel_ != null && angularVel_ != Geometry.LocVector3.getDefaultInstance()) {
                angularVel_ = Geometry.LocVector3.newBuilder(angularVel_).mergeFrom(value).buildPartial();
            } else { angularVel_ = value; }
            bitField0_ |= 0x00000400;
        }
        private void mergeCartesianPosition(Geometry.LocVector3 value) {
            Objects.requireNonNull(value);
            if (cartesianPosition_ != null && cartesianPosition_ != Geometry.LocVector3.getDefaultInstance()) {
                cartesianPosition_ = Geometry.LocVector3.newBuilder(cartesianPosition_).mergeFrom(value).buildPartial();
            } else { cartesianPosition_ = value; }
            bitField0_ |= 0x00002000;
        }

        public static Builder newBuilder() { return (Builder) DEFAULT_INSTANCE.createBuilder(); }
        public static Builder newBuilder(GlobalLocalization prototype) { return DEFAULT_INSTANCE.createBuilder(prototype); }

        public static final class Builder extends GeneratedMessageLite.Builder<GlobalLocalization, Builder>
                implements GlobalLocalizationOrBuilder {
            private Builder() { super(DEFAULT_INSTANCE); }

            @Override public boolean hasTimestamp() { return instance.hasTimestamp(); }
            @Override public double getTimestamp() { return instance.getTimestamp(); }
            public Builder setTimestamp(double value) { copyOnWrite(); instance.setTimestamp(value); return this; }
            public Builder clearTimestamp() { copyOnWrite(); instance.clearTimestamp(); return this; }

            @Override public boolean hasStatus() { return instance.hasStatus(); }
            @Override public Status getStatus() { return instance.getStatus(); }
            public Builder setStatus(Status value) { copyOnWrite(); instance.setStatus(value); return this; }
            public Builder clearStatus() { copyOnWrite(); instance.clearStatus(); return this; }

            @Override public boolean hasMode() { return instance.hasMode(); }
            @Override public Mode getMode() { return instance.getMode(); }
            public Builder setMode(Mode value) { copyOnWrite(); instance.setMode(value); return this; }
            public Builder clearMode() { copyOnWrite(); instance.clearMode(); return this; }

            @Override public boolean hasLaneLoc() { return instance.hasLaneLoc(); }
            @Override public LaneLoc getLaneLoc() { return instance.getLaneLoc(); }
            public Builder setLaneLoc(LaneLoc value) { copyOnWrite(); instance.setLaneLoc(value); return this; }
            public Builder setLaneLoc(LaneLoc.Builder builder) { copyOnWrite(); instance.setLaneLoc(builder.build()); return this; }
            public Builder mergeLaneLoc(LaneLoc value) { copyOnWrite(); instance.mergeLaneLoc(value); return this; }
            public Builder clearLaneLoc() { copyOnWrite(); instance.clearLaneLoc(); return this; }

            @Override public boolean hasEulerAngle() { return instance.hasEulerAngle(); }
            @Override public Geometry.LocEulerAngle getEulerAngle() { return instance.getEulerAngle(); }
            public Builder setEulerAngle(Geometry.LocEulerAngle value) { copyOnWrite(); instance.setEulerAngle(value); return this; }
            public Builder setEulerAngle(Geometry.LocEulerAngle.Builder builder) { copyOnWrite(); instance.setEulerAngle(builder.build()); return this; }
            public Builder mergeEulerAngle(Geometry.LocEulerAngle value) { copyOnWrite(); instance.mergeEulerAngle(value); return this; }
            public Builder clearEulerAngle() { copyOnWrite(); instance.clearEulerAngle(); return this; }

            @Override public boolean hasWgs84Position() { return instance.hasWgs84Position(); }
            @Override public Geometry.LocVector3 getWgs84Position() { return instance.getWgs84Position(); }
            public Builder setWgs84Position(Geometry.LocVector3 value) { copyOnWrite(); instance.setWgs84Position(value); return this; }
            public Builder setWgs84Position(Geometry.LocVector3.Builder builder) { copyOnWrite(); instance.setWgs84Position(builder.build()); return this; }
            public Builder mergeWgs84Position(Geometry.LocVector3 value) { copyOnWrite(); instance.mergeWgs84Position(value); return this; }
            public Builder clearWgs84Position() { copyOnWrite(); instance.clearWgs84Position(); return this; }

            @Override public boolean hasVelocity() { return instance.hasVelocity(); }
            @Override public Geometry.LocVector3 getVelocity() { return instance.getVelocity(); }
            public Builder setVelocity(Geometry.LocVector3 value) { copyOnWrite(); instance.setVelocity(value); return this; }
            public Builder setVelocity(Geometry.LocVector3.Builder builder) { copyOnWrite(); instance.setVelocity(builder.build()); return this; }
            public Builder mergeVelocity(Geometry.LocVector3 value) { copyOnWrite(); instance.mergeVelocity(value); return this; }
            public Builder clearVelocity() { copyOnWrite(); instance.clearVelocity(); return this; }

            @Override public boolean hasQuaternion() { return instance.hasQuaternion(); }
            @Override public Geometry.LocQuaternion getQuaternion() { return instance.getQuaternion(); }
            public Builder setQuaternion(Geometry.LocQuaternion value) { copyOnWrite(); instance.setQuaternion(value); return this; }
            public Builder setQuaternion(Geometry.LocQuaternion.Builder builder) { copyOnWrite(); instance.setQuaternion(builder.build()); return this; }
            public Builder mergeQuaternion(Geometry.LocQuaternion value) { copyOnWrite(); instance.mergeQuaternion(value); return this; }
            public Builder clearQuaternion() { copyOnWrite(); instance.clearQuaternion(); return this; }

            @Override public boolean hasWorldFrame() { return instance.hasWorldFrame(); }
            @Override public String getWorldFrame() { return instance.getWorldFrame(); }
            @Override public ByteString getWorldFrameBytes() { return instance.getWorldFrameBytes(); }
            public Builder setWorldFrame(String value) { copyOnWrite(); instance.setWorldFrame(value); return this; }
            public Builder setWorldFrameBytes(ByteString value) { copyOnWrite(); instance.setWorldFrameBytes(value); return this; }
            public Builder clearWorldFrame() { copyOnWrite(); instance.clearWorldFrame(); return this; }

            @Override public boolean hasLinearAcc() { return instance.hasLinearAcc(); }
            @Override public Geometry.LocVector3 getLinearAcc() { return instance.getLinearAcc(); }
            public Builder setLinearAcc(Geometry.LocVector3 value) { copyOnWrite(); instance.setLinearAcc(value); return this; }
            public Builder setLinearAcc(Geometry.LocVector3.Builder builder) { copyOnWrite(); instance.setLinearAcc(builder.build()); return this; }
            public Builder mergeLinearAcc(Geometry.LocVector3 value) { copyOnWrite(); instance.mergeLinearAcc(value); return this; }
            public Builder clearLinearAcc() { copyOnWrite(); instance.clearLinearAcc(); return this; }

            @Override public boolean hasAngularVel() { return instance.hasAngularVel(); }
            @Override public Geometry.LocVector3 getAngularVel() { return instance.getAngularVel(); }
            public Builder setAngularVel(Geometry.LocVector3 value) { copyOnWrite(); instance.setAngularVel(value); return this; }
            public Builder setAngularVel(Geometry.LocVector3.Builder builder) { copyOnWrite(); instance.setAngularVel(builder.build()); return this; }
            public Builder mergeAngularVel(Geometry.LocVector3 value) { copyOnWrite(); instance.mergeAngularVel(value); return this; }
            public Builder clearAngularVel() { copyOnWrite(); instance.clearAngularVel(); return this; }

            @Override public List<Double> getAttitudeCovList() { return Collections.unmodifiableList(instance.getAttitudeCovList()); }
            @Override public int getAttitudeCovCount() { return instance.getAttitudeCovCount(); }
            @Override public double getAttitudeCov(int index) { return instance.getAttitudeCov(index); }
            public Builder setAttitudeCov(int index, double value) { copyOnWrite(); instance.setAttitudeCov(index, value); return this; }
            public Builder addAttitudeCov(double value) { copyOnWrite(); instance.addAttitudeCov(value); return this; }
            public Builder addAllAttitudeCov(Iterable<? extends Double> values) { copyOnWrite(); instance.addAllAttitudeCov(values); return this; }
            public Builder clearAttitudeCov() { copyOnWrite(); instance.clearAttitudeCov(); return this; }

            @Override public List<Double> getPositionCovList() { return Collections.unmodifiableList(instance.getPositionCovList()); }
            @Override public int getPositionCovCount() { return instance.getPositionCovCount(); }
            @Override public double getPositionCov(int index) { return instance.getPositionCov(index); }
            public Builder setPositionCov(int index, double value) { copyOnWrite(); instance.setPositionCov(index, value); return this; }
            public Builder addPositionCov(double value) { copyOnWrite(); instance.addPositionCov(value); return this; }
            public Builder addAllPositionCov(Iterable<? extends Double> values) { copyOnWrite(); instance.addAllPositionCov(values); return this; }
            public Builder clearPositionCov() { copyOnWrite(); instance.clearPositionCov(); return this; }

            @Override public List<Double> getVelocityCovList() { return Collections.unmodifiableList(instance.getVelocityCovList()); }
            @Override public int getVelocityCovCount() { return instance.getVelocityCovCount(); }
            @Override public double getVelocityCov(int index) { return instance.getVelocityCov(index); }
            public Builder setVelocityCov(int index, double value) { copyOnWrite(); instance.setVelocityCov(index, value); return this; }
            public Builder addVelocityCov(double value) { copyOnWrite(); instance.addVelocityCov(value); return this; }
            public Builder addAllVelocityCov(Iterable<? extends Double> values) { copyOnWrite(); instance.addAllVelocityCov(values); return this; }
            public Builder clearVelocityCov() { copyOnWrite(); instance.clearVelocityCov(); return this; }

            @Override public boolean hasConfidence() { return instance.hasConfidence(); }
            @Override public float getConfidence() { return instance.getConfidence(); }
            public Builder setConfidence(float value) { copyOnWrite(); instance.setConfidence(value); return this; }
            public Builder clearConfidence() { copyOnWrite(); instance.clearConfidence(); return this; }

            @Override public boolean hasStatusMessage() { return instance.hasStatusMessage(); }
            @Override public String getStatusMessage() { return instance.getStatusMessage(); }
            @Override public ByteString getStatusMessageBytes() { return instance.getStatusMessageBytes(); }
            public Builder setStatusMessage(String value) { copyOnWrite(); instance.setStatusMessage(value); return this; }
            public Builder setStatusMessageBytes(ByteString value) { copyOnWrite(); instance.setStatusMessageBytes(value); return this; }
            public Builder clearStatusMessage() { copyOnWrite(); instance.clearStatusMessage(); return this; }

            @Override public boolean hasCartesianPosition() { return instance.hasCartesianPosition(); }
            @Override public Geometry.LocVector3 getCartesianPosition() { return instance.getCartesianPosition(); }
            public Builder setCartesianPosition(Geometry.LocVector3 value) { copyOnWrite(); instance.setCartesianPosition(value); return this; }
            public Builder setCartesianPosition(Geometry.LocVector3.Builder builder) { copyOnWrite(); instance.setCartesianPosition(builder.build()); return this; }
            public Builder mergeCartesianPosition(Geometry.LocVector3 value) { copyOnWrite(); instance.mergeCartesianPosition(value); return this; }
            public Builder clearCartesianPosition() { copyOnWrite(); instance.clearCartesianPosition(); return this; }

            @Override public boolean hasTimestampPtpNs() { return instance.hasTimestampPtpNs(); }
            @Override public long getTimestampPtpNs() { return instance.getTimestampPtpNs(); }
            public Builder setTimestampPtpNs(long value) { copyOnWrite(); instance.setTimestampPtpNs(value); return this; }
            public Builder clearTimestampPtpNs() { copyOnWrite(); instance.clearTimestampPtpNs(); return this; }

            @Override public List<Float> getDimConfidenceList() { return Collections.unmodifiableList(instance.getDimConfidenceList()); }
            @Override public int getDimConfidenceCount() { return instance.getDimConfidenceCount(); }
            @Override public float getDimConfidence(int index) { return instance.getDimConfidence(index); }
            public Builder setDimConfidence(int index, float value) { copyOnWrite(); instance.setDimConfidence(index, value); return this; }
            public Builder addDimConfidence(float value) { copyOnWrite(); instance.addDimConfidence(value); return this; }
            public Builder addAllDimConfidence(Iterable<? extends Float> values) { copyOnWrite(); instance.addAllDimConfidence(values); return this; }
            public Builder clearDimConfidence() { copyOnWrite(); instance.clearDimConfidence(); return this; }

            @Override public List<Double> getOnlineParametersList() { return Collections.unmodifiableList(instance.getOnlineParametersList()); }
            @Override public int getOnlineParametersCount() { return instance.getOnlineParametersCount(); }
            @Override public double getOnlineParameters(int index) { return instance.getOnlineParameters(index); }
            public Builder setOnlineParameters(int index, double value) { copyOnWrite(); instance.setOnlineParameters(index, value); return this; }
            public Builder addOnlineParameters(double value) { copyOnWrite(); instance.addOnlineParameters(value); return this; }
            public Builder addAllOnlineParameters(Iterable<? extends Double> values) { copyOnWrite(); instance.addAllOnlineParameters(values); return this; }
            public Builder clearOnlineParameters() { copyOnWrite(); instance.clearOnlineParameters(); return this; }

            @Override public boolean hasLearningConfidence() { return instance.hasLearningConfidence(); }
            @Override public float getLearningConfidence() { return instance.getLearningConfidence(); }
            public Builder setLearningConfidence(float value) { copyOnWrite(); instance.setLearningConfidence(value); return this; }
            public Builder clearLearningConfidence() { copyOnWrite(); instance.clearLearningConfidence(); return this; }

            @Override public boolean hasConfRejectReason() { return instance.hasConfRejectReason(); }
            @Override public int getConfRejectReason() { return instance.getConfRejectReason(); }
            public Builder setConfRejectReason(int value) { copyOnWrite(); instance.setConfRejectReason(value); return this; }
            public Builder clearConfRejectReason() { copyOnWrite(); instance.clearConfRejectReason(); return this; }

            @Override public boolean hasPublishPtpTs() { return instance.hasPublishPtpTs(); }
            @Override public long getPublishPtpTs() { return instance.getPublishPtpTs(); }
            public Builder setPublishPtpTs(long value) { copyOnWrite(); instance.setPublishPtpTs(value); return this; }
            public Builder clearPublishPtpTs() { copyOnWrite(); instance.clearPublishPtpTs(); return this; }

            @Override public boolean hasPublisherId() { return instance.hasPublisherId(); }
            @Override public String getPublisherId() { return instance.getPublisherId(); }
            @Override public ByteString getPublisherIdBytes() { return instance.getPublisherIdBytes(); }
            public Builder setPublisherId(String value) { copyOnWrite(); instance.setPublisherId(value); return this; }
            public Builder setPublisherIdBytes(ByteString value) { copyOnWrite(); instance.setPublisherIdBytes(value); return this; }
            public Builder clearPublisherId() { copyOnWrite(); instance.clearPublisherId(); return this; }

            @Override public boolean hasCounter() { return instance.hasCounter(); }
            @Override public long getCounter() { return instance.getCounter(); }
            public Builder setCounter(long value) { copyOnWrite(); instance.setCounter(value); return this; }
            public Builder clearCounter() { copyOnWrite(); instance.clearCounter(); return this; }

            @Override public boolean hasPublishTs() { return instance.hasPublishTs(); }
            @Override public long getPublishTs() { return instance.getPublishTs(); }
            public Builder setPublishTs(long value) { copyOnWrite(); instance.setPublishTs(value); return this; }
            public Builder clearPublishTs() { copyOnWrite(); instance.clearPublishTs(); return this; }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new GlobalLocalization();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "timestamp_",
                            "status_", Status.internalGetVerifier(),
                            "mode_", Mode.internalGetVerifier(),
                            "laneLoc_",
                            "eulerAngle_",
                            "wgs84Position_",
                            "velocity_",
                            "quaternion_",
                            "worldFrame_",
                            "linearAcc_",
                            "angularVel_",
                            "attitudeCov_",
                            "positionCov_",
                            "velocityCov_",
                            "confidence_",
                            "statusMessage_",
                            "cartesianPosition_",
                            "timestampPtpNs_",
                            "dimConfidence_",
                            "onlineParameters_",
                            "learningConfidence_",
                            "confRejectReason_",
                            "publishPtpTs_",
                            "publisherId_",
                            "counter_",
                            "publishTs_",
                    };
                    String info =
                            "\u0001\u001a\u0000\u0001\u0001\uffff\uffff\u0007\u001a\u0000\u0005\u0000\u0001\u1000\u0000"
                            + "\u0002\u100C\u0001\u0003\u100C\u0002\u0004\u1009\u0003\u0005\u1009\u0004\u0006"
                            + "\u1009\u0005\u0007\u1009\u0006\b\u1009\u0007\t\u1008\b\n\u1009\t\u000B"
                            + "\u1009\n\f\u0012\r\u0012\u000E\u0012\u000F\u1001\u000B\u0010\u1008\f\u0011\u1009"
                            + "\r\u0012\u1003\u000E\u0013\u0013\u0014\u0012\u0015\u1001\u000F\u0016\u100B\u0010"
                            + "\ufffb\uffff\u0007\u1003\u0011\ufffd\uffff\u0007\u1008\u0012\ufffe\uffff\u0007"
                            + "\u1003\u0013\uffff\uffff\u0007\u1003\u0014";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<GlobalLocalization> p = PARSER;
                    if (p == null) {
                        synchronized (GlobalLocalization.class) {
                            p = PARSER;
                            if (p == null) {
                                p = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = p;
                            }
                        }
                    }
                    return p;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
            }
            throw new UnsupportedOperationException();
        }

        private static volatile Parser<GlobalLocalization> PARSER;

        public static GlobalLocalization parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static GlobalLocalization parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GlobalLocalization parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static GlobalLocalization parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GlobalLocalization parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static GlobalLocalization parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static GlobalLocalization parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static GlobalLocalization parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static GlobalLocalization parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static GlobalLocalization parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static GlobalLocalization parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static GlobalLocalization parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }

    public interface GlobalLocalizationOrBuilder extends MessageLiteOrBuilder {
        boolean hasTimestamp();
        double getTimestamp();

        boolean hasStatus();
        GlobalLocalization.Status getStatus();

        boolean hasMode();
        GlobalLocalization.Mode getMode();

        boolean hasLaneLoc();
        LaneLoc getLaneLoc();

        boolean hasEulerAngle();
        Geometry.LocEulerAngle getEulerAngle();

        boolean hasWgs84Position();
        Geometry.LocVector3 getWgs84Position();

        boolean hasVelocity();
        Geometry.LocVector3 getVelocity();

        boolean hasQuaternion();
        Geometry.LocQuaternion getQuaternion();

        boolean hasWorldFrame();
        String getWorldFrame();
        ByteString getWorldFrameBytes();

        boolean hasLinearAcc();
        Geometry.LocVector3 getLinearAcc();

        boolean hasAngularVel();
        Geometry.LocVector3 getAngularVel();

        List<Double> getAttitudeCovList();
        int getAttitudeCovCount();
        double getAttitudeCov(int index);

        List<Double> getPositionCovList();
        int getPositionCovCount();
        double getPositionCov(int index);

        List<Double> getVelocityCovList();
        int getVelocityCovCount();
        double getVelocityCov(int index);

        boolean hasConfidence();
        float getConfidence();

        boolean hasStatusMessage();
        String getStatusMessage();
        ByteString getStatusMessageBytes();

        boolean hasCartesianPosition();
        Geometry.LocVector3 getCartesianPosition();

        boolean hasTimestampPtpNs();
        long getTimestampPtpNs();

        List<Float> getDimConfidenceList();
        int getDimConfidenceCount();
        float getDimConfidence(int index);

        List<Double> getOnlineParametersList();
        int getOnlineParametersCount();
        double getOnlineParameters(int index);

        boolean hasLearningConfidence();
        float getLearningConfidence();

        boolean hasConfRejectReason();
        int getConfRejectReason();

        boolean hasPublishPtpTs();
        long getPublishPtpTs();

        boolean hasPublisherId();
        String getPublisherId();
        ByteString getPublisherIdBytes();

        boolean hasCounter();
        long getCounter();

        boolean hasPublishTs();
        long getPublishTs();
    }

    public static final class LaneLoc extends GeneratedMessageLite<LaneLoc, LaneLoc.Builder>
            implements LaneLocOrBuilder {

        public enum LaneLocStatus implements Internal.EnumLite {
            LaneLocStatus_Inside_Road(0),
            LaneLocStatus_Outside_Road(1),
            LaneLocStatus_Outside_Road_LE(2),
            LaneLocStatus_Outside_Road_RI(3);

            public static final int LaneLocStatus_Inside_Road_VALUE = 0;
            public static final int LaneLocStatus_Outside_Road_VALUE = 1;
            public static final int LaneLocStatus_Outside_Road_LE_VALUE = 2;
            public static final int LaneLocStatus_Outside_Road_RI_VALUE = 3;

            private final int value;
            LaneLocStatus(int value) { this.value = value; }
            @Override
            public final int getNumber() { return this.value; }

            public static LaneLocStatus forNumber(int value) {
                switch (value) {
                    case 0: return LaneLocStatus_Inside_Road;
                    case 1: return LaneLocStatus_Outside_Road;
                    case 2: return LaneLocStatus_Outside_Road_LE;
                    case 3: return LaneLocStatus_Outside_Road_RI;
                    default: return null;
                }
            }

            public static Internal.EnumLiteMap<LaneLocStatus> internalGetValueMap() {
                return internalValueMap;
            }
            private static final Internal.EnumLiteMap<LaneLocStatus> internalValueMap = new Internal.EnumLiteMap<LaneLocStatus>() {
                @Override
                public LaneLocStatus findValueByNumber(int number) {
                    return LaneLocStatus.forNumber(number);
                }
            };

            public static Internal.EnumVerifier internalGetVerifier() {
                return LaneLocStatusVerifier.INSTANCE;
            }

            @Deprecated
            public static LaneLocStatus valueOf(int value) {
                return forNumber(value);
            }

            public static final class LaneLocStatusVerifier implements Internal.EnumVerifier {
                static final Internal.EnumVerifier INSTANCE = new LaneLocStatusVerifier();
                private LaneLocStatusVerifier() {}
                @Override
                public boolean isInRange(int number) { return LaneLocStatus.forNumber(number) != null; }
            }
        }

        public static final int LANE_LOC_STATUS_FIELD_NUMBER = 1;
        public static final int CURR_LINK_ID_FIELD_NUMBER = 2;
        public static final int CURR_LANE_ID_FIELD_NUMBER = 3;
        public static final int HDMAP_VERSION_FIELD_NUMBER = 4;

        private int bitField0_;
        private int laneLocStatus_ = 0;
        private long currLinkId_;
        private long currLaneId_;
        private int hdmapVersion_;

        private LaneLoc() {}

        @Override public boolean hasLaneLocStatus() { return (bitField0_ & 0x00000001) != 0; }
        @Override public LaneLocStatus getLaneLocStatus() {
            LaneLocStatus r = LaneLocStatus.forNumber(laneLocStatus_);
            return r == null ? LaneLocStatus.LaneLocStatus_Inside_Road : r;
        }
        private void setLaneLocStatus(LaneLocStatus value) { laneLocStatus_ = value.getNumber(); bitField0_ |= 0x00000001; }
        private void clearLaneLocStatus() { bitField0_ &= ~0x00000001; laneLocStatus_ = 0; }

        @Override public boolean hasCurrLinkId() { return (bitField0_ & 0x00000002) != 0; }
        @Override public long getCurrLinkId() { return currLinkId_; }
        private void setCurrLinkId(long value) { bitField0_ |= 0x00000002; currLinkId_ = value; }
        private void clearCurrLinkId() { bitField0_ &= ~0x00000002; currLinkId_ = 0L; }

        @Override public boolean hasCurrLaneId() { return (bitField0_ & 0x00000004) != 0; }
        @Override public long getCurrLaneId() { return currLaneId_; }
        private void setCurrLaneId(long value) { bitField0_ |= 0x00000004; currLaneId_ = value; }
        private void clearCurrLaneId() { bitField0_ &= ~0x00000004; currLaneId_ = 0L; }

        @Override public boolean hasHdmapVersion() { return (bitField0_ & 0x00000008) != 0; }
        @Override public int getHdmapVersion() { return hdmapVersion_; }
        private void setHdmapVersion(int value) { bitField0_ |= 0x00000008; hdmapVersion_ = value; }
        private void clearHdmapVersion() { bitField0_ &= ~0x00000008; hdmapVersion_ = 0; }

        private static final LaneLoc DEFAULT_INSTANCE = new LaneLoc();

        static {
            GeneratedMessageLite.registerDefaultInstance(LaneLoc.class, DEFAULT_INSTANCE);
        }

        public static LaneLoc getDefaultInstance() { return DEFAULT_INSTANCE; }
        public static Parser<LaneLoc> parser() { return DEFAULT_INSTANCE.getParserForType(); }

        public static Builder newBuilder() { return (Builder) DEFAULT_INSTANCE.createBuilder(); }
        public static Builder newBuilder(LaneLoc prototype) { return DEFAULT_INSTANCE.createBuilder(prototype); }

        public static final class Builder extends GeneratedMessageLite.Builder<LaneLoc, Builder>
                implements LaneLocOrBuilder {
            private Builder() { super(DEFAULT_INSTANCE); }

            @Override public boolean hasLaneLocStatus() { return instance.hasLaneLocStatus(); }
            @Override public LaneLocStatus getLaneLocStatus() { return instance.getLaneLocStatus(); }
            public Builder setLaneLocStatus(LaneLocStatus value) { copyOnWrite(); instance.setLaneLocStatus(value); return this; }
            public Builder clearLaneLocStatus() { copyOnWrite(); instance.clearLaneLocStatus(); return this; }

            @Override public boolean hasCurrLinkId() { return instance.hasCurrLinkId(); }
            @Override public long getCurrLinkId() { return instance.getCurrLinkId(); }
            public Builder setCurrLinkId(long value) { copyOnWrite(); instance.setCurrLinkId(value); return this; }
            public Builder clearCurrLinkId() { copyOnWrite(); instance.clearCurrLinkId(); return this; }

            @Override public boolean hasCurrLaneId() { return instance.hasCurrLaneId(); }
            @Override public long getCurrLaneId() { return instance.getCurrLaneId(); }
            public Builder setCurrLaneId(long value) { copyOnWrite(); instance.setCurrLaneId(value); return this; }
            public Builder clearCurrLaneId() { copyOnWrite(); instance.clearCurrLaneId(); return this; }

            @Override public boolean hasHdmapVersion() { return instance.hasHdmapVersion(); }
            @Override public int getHdmapVersion() { return instance.getHdmapVersion(); }
            public Builder setHdmapVersion(int value) { copyOnWrite(); instance.setHdmapVersion(value); return this; }
            public Builder clearHdmapVersion() { copyOnWrite(); instance.clearHdmapVersion(); return this; }
        }

        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE:
                    return new LaneLoc();
                case NEW_BUILDER:
                    return new Builder();
                case BUILD_MESSAGE_INFO: {
                    Object[] objects = new Object[] {
                            "bitField0_",
                            "laneLocStatus_", LaneLocStatus.internalGetVerifier(),
                            "currLinkId_",
                            "currLaneId_",
                            "hdmapVersion_",
                    };
                    String info =
                            "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000"
                            + "\u0001\u100C\u0000\u0002\u1003\u0001\u0003\u1003\u0002\u0004"
                            + "\u1004\u0003";
                    return newMessageInfo(DEFAULT_INSTANCE, info, objects);
                }
                case GET_DEFAULT_INSTANCE:
                    return DEFAULT_INSTANCE;
                case GET_PARSER: {
                    Parser<LaneLoc> p = PARSER;
                    if (p == null) {
                        synchronized (LaneLoc.class) {
                            p = PARSER;
                            if (p == null) {
                                p = new DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                                PARSER = p;
                            }
                        }
                    }
                    return p;
                }
                case GET_MEMOIZED_IS_INITIALIZED:
                    return (byte) 1;
                case SET_MEMOIZED_IS_INITIALIZED:
                    return null;
            }
            throw new UnsupportedOperationException();
        }

        private static volatile Parser<LaneLoc> PARSER;

        public static LaneLoc parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static LaneLoc parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LaneLoc parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static LaneLoc parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LaneLoc parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data);
        }
        public static LaneLoc parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static LaneLoc parseFrom(InputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static LaneLoc parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static LaneLoc parseDelimitedFrom(InputStream input) throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static LaneLoc parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static LaneLoc parseFrom(CodedInputStream input) throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input);
        }
        public static LaneLoc parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
    }

    public interface LaneLocOrBuilder extends MessageLiteOrBuilder {
        boolean hasLaneLocStatus();
        LaneLoc.LaneLocStatus getLaneLocStatus();

        boolean hasCurrLinkId();
        long getCurrLinkId();

        boolean hasCurrLaneId();
        long getCurrLaneId();

        boolean hasHdmapVersion();
        int getHdmapVersion();
    }
}
