/*
 * Holds one device-status record as an immutable protocol buffers message with ten scalar fields:
 * four unsigned 32-bit ints, one unsigned 64-bit int, one UTF-8 string and four booleans. A
 * mutable Builder assembles it. Bytes come in through the static parseFrom overloads, which all go
 * through PARSER into the private stream constructor; that constructor reads tagged fields until
 * the input ends. Data goes out through writeTo and getSerializedSize, which both skip any field
 * still at its zero, false or empty default. Builders start from DEFAULT_INSTANCE via newBuilder
 * or toBuilder, take values through setters or mergeFrom, and buildPartial copies every field into
 * a new message.
 */
package com.tencent.map.longlinksdk.pojo;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DeviceInfoP extends GeneratedMessageV3 implements DeviceInfoPOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use DeviceInfoP.newBuilder() to construct.
  private DeviceInfoP(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Leaves the numeric and boolean fields at Java's zero and false and sets wifiName to the empty
   * string. This is the shape of the default instance and the starting point for parsing.
   */
  private DeviceInfoP() {
    wifiName_ = "";
  }

  /**
   * Returns a new empty message with every field at its default; the parameter type only limits
   * who can call it.
   */
  @Override
  @SuppressWarnings({"unused"})
  public Object newInstance(
      UnusedPrivateParameter unused) {
    return new DeviceInfoP();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads one message from the stream field by field until readTag returns 0 at end of input, or
   * until parseUnknownField reports an end-group tag. Each tag packs field number and wire type as
   * number*8+type, so 8 is field 1 as a varint and 50 is field 6 (6*8+2) as length-delimited.
   * Unlisted tags go to unknownFields and are written back out later, including known numbers sent
   * with another wire type. A repeated field number overwrites the earlier value.
   */
  private DeviceInfoP(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-arg constructor first, so every field absent from the input keeps its default.
    this();
    // A null registry is rejected up front even though this message reads no extensions.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Placing default before the numbered cases changes nothing; Java still picks a matching
          // case label first.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {

            // A uint32 is held in a Java int, so wire values above 2147483647 read back as
            // negative; for example, 4294967295 becomes -1.
            remainBattery_ = input.readUInt32();
            break;
          }
          case 16: {

            usingTime_ = input.readUInt32();
            break;
          }
          case 24: {

            steps_ = input.readUInt32();
            break;
          }
          case 32: {

            // A uint64 lands in a signed long the same way, so values above Long.MAX_VALUE appear
            // negative.
            endTime_ = input.readUInt64();
            break;
          }
          case 40: {

            networkType_ = input.readUInt32();
            break;
          }
          case 50: {
            // Bytes that are not valid UTF-8 make this throw InvalidProtocolBufferException
            // instead of being stored.
            String s = input.readStringRequireUtf8();

            wifiName_ = s;
            break;
          }
          case 56: {

            isAvailable_ = input.readBool();
            break;
          }
          case 64: {

            isMuted_ = input.readBool();
            break;
          }
          case 72: {

            isMutedUnreliable_ = input.readBool();
            break;
          }
          case 80: {

            locationPermission_ = input.readBool();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching the half-filled message lets callers such as Builder.mergeFrom keep the fields
      // read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped too, so every failure leaves as
      // InvalidProtocolBufferException carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so the unfinished message handed out with an exception
      // also has its unknown fields set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Schema description held by Coord; reflection and hashCode rely on it.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Coord.internal_static_DeviceInfoP_descriptor;
  }

  /**
   * Binds the reflective field accessors to this class and its Builder on first use; later calls
   * reuse the initialised table.
   */
  @Override
  public FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Coord.internal_static_DeviceInfoP_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DeviceInfoP.class, Builder.class);
  }

  /**
   * Field numbers are what appear on the wire and what hashCode mixes in; changing one makes
   * existing encoded data read into the wrong field or into unknown fields.
   */
  public static final int REMAINBATTERY_FIELD_NUMBER = 1;
  private int remainBattery_;
  /**
   * <code>uint32 remainBattery = 1;</code>
   * @return The remainBattery.
   */
  @Override
  public int getRemainBattery() {
    return remainBattery_;
  }

  public static final int USINGTIME_FIELD_NUMBER = 2;
  private int usingTime_;
  /**
   * <code>uint32 usingTime = 2;</code>
   * @return The usingTime.
   */
  @Override
  public int getUsingTime() {
    return usingTime_;
  }

  public static final int STEPS_FIELD_NUMBER = 3;
  private int steps_;
  /**
   * <code>uint32 steps = 3;</code>
   * @return The steps.
   */
  @Override
  public int getSteps() {
    return steps_;
  }

  public static final int ENDTIME_FIELD_NUMBER = 4;
  private long endTime_;
  /**
   * <code>uint64 endTime = 4;</code>
   * @return The endTime.
   */
  @Override
  public long getEndTime() {
    return endTime_;
  }

  public static final int NETWORKTYPE_FIELD_NUMBER = 5;
  private int networkType_;
  /**
   * <code>uint32 networkType = 5;</code>
   * @return The networkType.
   */
  @Override
  public int getNetworkType() {
    return networkType_;
  }

  public static final int WIFINAME_FIELD_NUMBER = 6;
  /**
   * Holds either a String or a UTF-8 ByteString, and the two getters below switch it to whichever
   * form was asked for last. It is volatile so a conversion made on one thread is seen whole by
   * others; two threads converting at once just repeat the same work.
   */
  private volatile Object wifiName_;
  /**
   * <code>string wifiName = 6;</code>
   * @return The wifiName.
   */
  @Override
  public String getWifiName() {
    Object ref = wifiName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // Decodes once and caches the String, so later reads do no decoding until getWifiNameBytes
      // swaps the field back.
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      wifiName_ = s;
      return s;
    }
  }
  /**
   * <code>string wifiName = 6;</code>
   * @return The bytes for wifiName.
   */
  @Override
  public ByteString
      getWifiNameBytes() {
    // Encoding replaces the cached String with bytes. writeTo and getSerializedSize call this each
    // time, so after serialising, the next getWifiName decodes again.
    Object ref = wifiName_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      wifiName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ISAVAILABLE_FIELD_NUMBER = 7;
  private boolean isAvailable_;
  /**
   * <code>bool isAvailable = 7;</code>
   * @return The isAvailable.
   */
  @Override
  public boolean getIsAvailable() {
    return isAvailable_;
  }

  public static final int ISMUTED_FIELD_NUMBER = 8;
  private boolean isMuted_;
  /**
   * <code>bool isMuted = 8;</code>
   * @return The isMuted.
   */
  @Override
  public boolean getIsMuted() {
    return isMuted_;
  }

  public static final int ISMUTEDUNRELIABLE_FIELD_NUMBER = 9;
  private boolean isMutedUnreliable_;
  /**
   * <code>bool isMutedUnreliable = 9;</code>
   * @return The isMutedUnreliable.
   */
  @Override
  public boolean getIsMutedUnreliable() {
    return isMutedUnreliable_;
  }

  public static final int LOCATIONPERMISSION_FIELD_NUMBER = 10;
  private boolean locationPermission_;
  /**
   * <code>bool locationPermission = 10;</code>
   * @return The locationPermission.
   */
  @Override
  public boolean getLocationPermission() {
    return locationPermission_;
  }

  /**
   * -1 means not yet checked, 1 means initialised, 0 means not.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    // With no required fields the answer is always true; the memo only lets later calls return
    // early.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes set fields in ascending field number and then any unknown fields, so a parse followed
   * by writeTo keeps unrecognised data. A field at zero, false or empty is left out entirely, so a
   * reader cannot tell a field set to 0 from one never set. An all-default message writes only its
   * unknown fields.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (remainBattery_ != 0) {
      output.writeUInt32(1, remainBattery_);
    }
    if (usingTime_ != 0) {
      output.writeUInt32(2, usingTime_);
    }
    if (steps_ != 0) {
      output.writeUInt32(3, steps_);
    }
    if (endTime_ != 0L) {
      output.writeUInt64(4, endTime_);
    }
    if (networkType_ != 0) {
      output.writeUInt32(5, networkType_);
    }
    // Tests emptiness on the byte form, which also leaves wifiName_ as a ByteString that
    // writeString can emit without encoding again.
    if (!getWifiNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 6, wifiName_);
    }
    if (isAvailable_) {
      output.writeBool(7, isAvailable_);
    }
    if (isMuted_) {
      output.writeBool(8, isMuted_);
    }
    if (isMutedUnreliable_) {
      output.writeBool(9, isMutedUnreliable_);
    }
    if (locationPermission_) {
      output.writeBool(10, locationPermission_);
    }
    unknownFields.writeTo(output);
  }

  /**
   * Uses exactly the same skip rules as writeTo; if the two drift apart, a length prefix written
   * from this size will not match the bytes. The result is cached in memoizedSize, where -1 means
   * not computed. Example: remainBattery 80 alone costs one tag byte plus one varint byte, 2
   * bytes; 300 needs two varint bytes, 3 in all; each true boolean adds 2.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (remainBattery_ != 0) {
      // A negative int here counts as a large unsigned value and takes five varint bytes.
      size += CodedOutputStream
        .computeUInt32Size(1, remainBattery_);
    }
    if (usingTime_ != 0) {
      size += CodedOutputStream
        .computeUInt32Size(2, usingTime_);
    }
    if (steps_ != 0) {
      size += CodedOutputStream
        .computeUInt32Size(3, steps_);
    }
    if (endTime_ != 0L) {
      size += CodedOutputStream
        .computeUInt64Size(4, endTime_);
    }
    if (networkType_ != 0) {
      size += CodedOutputStream
        .computeUInt32Size(5, networkType_);
    }
    if (!getWifiNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(6, wifiName_);
    }
    if (isAvailable_) {
      size += CodedOutputStream
        .computeBoolSize(7, isAvailable_);
    }
    if (isMuted_) {
      size += CodedOutputStream
        .computeBoolSize(8, isMuted_);
    }
    if (isMutedUnreliable_) {
      size += CodedOutputStream
        .computeBoolSize(9, isMutedUnreliable_);
    }
    if (locationPermission_) {
      size += CodedOutputStream
        .computeBoolSize(10, locationPermission_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Two messages are equal when every field matches by value and their unknown fields match.
   * wifiName is compared as decoded text, so a String form and a ByteString form of the same name
   * count as equal.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Any other object, including a different message type, goes to the base-class comparison.
    if (!(obj instanceof DeviceInfoP)) {
      return super.equals(obj);
    }
    DeviceInfoP other = (DeviceInfoP) obj;

    if (getRemainBattery()
        != other.getRemainBattery()) return false;
    if (getUsingTime()
        != other.getUsingTime()) return false;
    if (getSteps()
        != other.getSteps()) return false;
    if (getEndTime()
        != other.getEndTime()) return false;
    if (getNetworkType()
        != other.getNetworkType()) return false;
    if (!getWifiName()
        .equals(other.getWifiName())) return false;
    if (getIsAvailable()
        != other.getIsAvailable()) return false;
    if (getIsMuted()
        != other.getIsMuted()) return false;
    if (getIsMutedUnreliable()
        != other.getIsMutedUnreliable()) return false;
    if (getLocationPermission()
        != other.getLocationPermission()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Mixes the descriptor, then each field number and value with fixed primes, then the unknown
   * fields, so it agrees with equals. It is cached in memoizedHashCode, where 0 means not
   * computed, so a hash that happens to be 0 is recomputed on every call.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + REMAINBATTERY_FIELD_NUMBER;
    hash = (53 * hash) + getRemainBattery();
    hash = (37 * hash) + USINGTIME_FIELD_NUMBER;
    hash = (53 * hash) + getUsingTime();
    hash = (37 * hash) + STEPS_FIELD_NUMBER;
    hash = (53 * hash) + getSteps();
    hash = (37 * hash) + ENDTIME_FIELD_NUMBER;
    // Internal.hashLong folds the 64-bit value into an int; the booleans below map to fixed ints
    // through Internal.hashBoolean.
    hash = (53 * hash) + Internal.hashLong(
        getEndTime());
    hash = (37 * hash) + NETWORKTYPE_FIELD_NUMBER;
    hash = (53 * hash) + getNetworkType();
    hash = (37 * hash) + WIFINAME_FIELD_NUMBER;
    hash = (53 * hash) + getWifiName().hashCode();
    hash = (37 * hash) + ISAVAILABLE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsAvailable());
    hash = (37 * hash) + ISMUTED_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsMuted());
    hash = (37 * hash) + ISMUTEDUNRELIABLE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsMutedUnreliable());
    hash = (37 * hash) + LOCATIONPERMISSION_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getLocationPermission());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Each byte-based overload hands its input to PARSER, which runs the stream constructor;
   * malformed input throws InvalidProtocolBufferException.
   */
  public static DeviceInfoP parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DeviceInfoP parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DeviceInfoP parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DeviceInfoP parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DeviceInfoP parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DeviceInfoP parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream overloads go through parseWithIOException, so plain I/O errors reach the caller as
   * IOException rather than wrapped.
   */
  public static DeviceInfoP parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static DeviceInfoP parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length first and parses only that many bytes, so several messages can sit back
   * to back in one stream; at end of stream it returns null.
   */
  public static DeviceInfoP parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static DeviceInfoP parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static DeviceInfoP parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static DeviceInfoP parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from the default instance, which toBuilder turns into an empty Builder with no merge.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Only the prototype's non-default fields are copied, following Builder.mergeFrom.
   */
  public static Builder newBuilder(DeviceInfoP prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance gets a plain new Builder because merging it would change nothing; any
   * other message is merged into a fresh one.
   */
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Creates a builder attached to a parent builder, which the base class notifies through
   * onChanged.
   */
  @Override
  public Builder newBuilderForType(
      BuilderParent parent) {
    return new Builder(parent);
  }
  /**
   * <pre>
   * 设备信息
   * </pre>
   *
   * Protobuf type {@code DeviceInfoP}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:DeviceInfoP)
      DeviceInfoPOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Coord.internal_static_DeviceInfoP_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Coord.internal_static_DeviceInfoP_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DeviceInfoP.class, Builder.class);
    }

    // Construct using com.tencent.map.longlinksdk.pojo.DeviceInfoP.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    /**
     * Resets every field to the value the no-arg message constructor gives; super.clear also drops
     * unknown fields.
     */
    @Override
    public Builder clear() {
      super.clear();
      remainBattery_ = 0;

      usingTime_ = 0;

      steps_ = 0;

      endTime_ = 0L;

      networkType_ = 0;

      wifiName_ = "";

      isAvailable_ = false;

      isMuted_ = false;

      isMutedUnreliable_ = false;

      locationPermission_ = false;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Coord.internal_static_DeviceInfoP_descriptor;
    }

    @Override
    public DeviceInfoP getDefaultInstanceForType() {
      return DeviceInfoP.getDefaultInstance();
    }

    /**
     * isInitialized is always true here, so build never throws and returns the same as
     * buildPartial.
     */
    @Override
    public DeviceInfoP build() {
      DeviceInfoP result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies the current values into a new message and leaves the Builder usable. wifiName_ is
     * shared as it is, String or ByteString, both immutable.
     */
    @Override
    public DeviceInfoP buildPartial() {
      DeviceInfoP result = new DeviceInfoP(this);
      result.remainBattery_ = remainBattery_;
      result.usingTime_ = usingTime_;
      result.steps_ = steps_;
      result.endTime_ = endTime_;
      result.networkType_ = networkType_;
      result.wifiName_ = wifiName_;
      result.isAvailable_ = isAvailable_;
      result.isMuted_ = isMuted_;
      result.isMutedUnreliable_ = isMutedUnreliable_;
      result.locationPermission_ = locationPermission_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    /**
     * These overrides only narrow the return type to Builder for chaining; the base class does the
     * reflective work through the accessor table.
     */
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    /**
     * DeviceInfoP arguments take the field-by-field path below; other Message types merge
     * reflectively in the base class.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof DeviceInfoP) {
        return mergeFrom((DeviceInfoP)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Overwrites a builder field only when the other message holds a non-default value, so a merge
     * can never reset a field to 0, false or empty; the clear methods do that. Example: builder
     * steps 500 merged with other steps 0 keeps 500, while other steps 7 gives 7. Unknown fields
     * are combined, not replaced.
     */
    public Builder mergeFrom(DeviceInfoP other) {
      // Merging the shared default instance changes nothing, so it returns before any checks.
      if (other == DeviceInfoP.getDefaultInstance()) return this;
      if (other.getRemainBattery() != 0) {
        setRemainBattery(other.getRemainBattery());
      }
      if (other.getUsingTime() != 0) {
        setUsingTime(other.getUsingTime());
      }
      if (other.getSteps() != 0) {
        setSteps(other.getSteps());
      }
      if (other.getEndTime() != 0L) {
        setEndTime(other.getEndTime());
      }
      if (other.getNetworkType() != 0) {
        setNetworkType(other.getNetworkType());
      }
      if (!other.getWifiName().isEmpty()) {
        // Copies the raw String or ByteString, so no conversion happens here.
        wifiName_ = other.wifiName_;
        onChanged();
      }
      if (other.getIsAvailable() != false) {
        setIsAvailable(other.getIsAvailable());
      }
      if (other.getIsMuted() != false) {
        setIsMuted(other.getIsMuted());
      }
      if (other.getIsMutedUnreliable() != false) {
        setIsMutedUnreliable(other.getIsMutedUnreliable());
      }
      if (other.getLocationPermission() != false) {
        setLocationPermission(other.getLocationPermission());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses from the stream and merges the result. If parsing fails part way, the finally block
     * still merges the fields read before the failure. The underlying IOException is then rethrown
     * in place of the protobuf wrapper when one is present.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      DeviceInfoP parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (DeviceInfoP) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private int remainBattery_ ;
    /**
     * <code>uint32 remainBattery = 1;</code>
     * @return The remainBattery.
     */
    @Override
    public int getRemainBattery() {
      return remainBattery_;
    }
    /**
     * <code>uint32 remainBattery = 1;</code>
     * @param value The remainBattery to set.
     * @return This builder for chaining.
     */
    public Builder setRemainBattery(int value) {
      
      // Any int is accepted; negative values stand for uint32 values above 2147483647.
      remainBattery_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint32 remainBattery = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearRemainBattery() {
      
      remainBattery_ = 0;
      onChanged();
      return this;
    }

    private int usingTime_ ;
    /**
     * <code>uint32 usingTime = 2;</code>
     * @return The usingTime.
     */
    @Override
    public int getUsingTime() {
      return usingTime_;
    }
    /**
     * <code>uint32 usingTime = 2;</code>
     * @param value The usingTime to set.
     * @return This builder for chaining.
     */
    public Builder setUsingTime(int value) {
      
      usingTime_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint32 usingTime = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearUsingTime() {
      
      usingTime_ = 0;
      onChanged();
      return this;
    }

    private int steps_ ;
    /**
     * <code>uint32 steps = 3;</code>
     * @return The steps.
     */
    @Override
    public int getSteps() {
      return steps_;
    }
    /**
     * <code>uint32 steps = 3;</code>
     * @param value The steps to set.
     * @return This builder for chaining.
     */
    public Builder setSteps(int value) {
      
      steps_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint32 steps = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearSteps() {
      
      steps_ = 0;
      onChanged();
      return this;
    }

    private long endTime_ ;
    /**
     * <code>uint64 endTime = 4;</code>
     * @return The endTime.
     */
    @Override
    public long getEndTime() {
      return endTime_;
    }
    /**
     * <code>uint64 endTime = 4;</code>
     * @param value The endTime to set.
     * @return This builder for chaining.
     */
    public Builder setEndTime(long value) {
      
      endTime_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 endTime = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearEndTime() {
      
      endTime_ = 0L;
      onChanged();
      return this;
    }

    private int networkType_ ;
    /**
     * <code>uint32 networkType = 5;</code>
     * @return The networkType.
     */
    @Override
    public int getNetworkType() {
      return networkType_;
    }
    /**
     * <code>uint32 networkType = 5;</code>
     * @param value The networkType to set.
     * @return This builder for chaining.
     */
    public Builder setNetworkType(int value) {
      
      networkType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint32 networkType = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearNetworkType() {
      
      networkType_ = 0;
      onChanged();
      return this;
    }

    /**
     * Uses the same String-or-ByteString storage as the message, converted lazily by the two
     * getters below.
     */
    private Object wifiName_ = "";
    /**
     * <code>string wifiName = 6;</code>
     * @return The wifiName.
     */
    @Override
    public String getWifiName() {
      Object ref = wifiName_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        wifiName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string wifiName = 6;</code>
     * @return The bytes for wifiName.
     */
    @Override
    public ByteString
        getWifiNameBytes() {
      Object ref = wifiName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        wifiName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string wifiName = 6;</code>
     * @param value The wifiName to set.
     * @return This builder for chaining.
     */
    public Builder setWifiName(
        String value) {
      // Null is rejected; clearWifiName is the way to empty the field.
      if (value == null) {
    throw new NullPointerException();
  }
  
      wifiName_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string wifiName = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearWifiName() {
      
      // Takes the default instance's value, the empty string, which writeTo then leaves out.
      wifiName_ = getDefaultInstance().getWifiName();
      onChanged();
      return this;
    }
    /**
     * <code>string wifiName = 6;</code>
     * @param value The bytes for wifiName to set.
     * @return This builder for chaining.
     */
    public Builder setWifiNameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here, so any stored value can be decoded by
  // getWifiName.
  checkByteStringIsUtf8(value);
      
      wifiName_ = value;
      onChanged();
      return this;
    }

    private boolean isAvailable_ ;
    /**
     * <code>bool isAvailable = 7;</code>
     * @return The isAvailable.
     */
    @Override
    public boolean getIsAvailable() {
      return isAvailable_;
    }
    /**
     * <code>bool isAvailable = 7;</code>
     * @param value The isAvailable to set.
     * @return This builder for chaining.
     */
    public Builder setIsAvailable(boolean value) {
      
      isAvailable_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool isAvailable = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsAvailable() {
      
      isAvailable_ = false;
      onChanged();
      return this;
    }

    private boolean isMuted_ ;
    /**
     * <code>bool isMuted = 8;</code>
     * @return The isMuted.
     */
    @Override
    public boolean getIsMuted() {
      return isMuted_;
    }
    /**
     * <code>bool isMuted = 8;</code>
     * @param value The isMuted to set.
     * @return This builder for chaining.
     */
    public Builder setIsMuted(boolean value) {
      
      isMuted_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool isMuted = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsMuted() {
      
      isMuted_ = false;
      onChanged();
      return this;
    }

    private boolean isMutedUnreliable_ ;
    /**
     * <code>bool isMutedUnreliable = 9;</code>
     * @return The isMutedUnreliable.
     */
    @Override
    public boolean getIsMutedUnreliable() {
      return isMutedUnreliable_;
    }
    /**
     * <code>bool isMutedUnreliable = 9;</code>
     * @param value The isMutedUnreliable to set.
     * @return This builder for chaining.
     */
    public Builder setIsMutedUnreliable(boolean value) {
      
      isMutedUnreliable_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool isMutedUnreliable = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsMutedUnreliable() {
      
      isMutedUnreliable_ = false;
      onChanged();
      return this;
    }

    private boolean locationPermission_ ;
    /**
     * <code>bool locationPermission = 10;</code>
     * @return The locationPermission.
     */
    @Override
    public boolean getLocationPermission() {
      return locationPermission_;
    }
    /**
     * <code>bool locationPermission = 10;</code>
     * @param value The locationPermission to set.
     * @return This builder for chaining.
     */
    public Builder setLocationPermission(boolean value) {
      
      locationPermission_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool locationPermission = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearLocationPermission() {
      
      locationPermission_ = false;
      onChanged();
      return this;
    }

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:DeviceInfoP)
  }

  // @@protoc_insertion_point(class_scope:DeviceInfoP)
  private static final DeviceInfoP DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor, so every field holds its default. newBuilder, toBuilder
    // and Builder.mergeFrom compare against this one shared object by identity.
    DEFAULT_INSTANCE = new DeviceInfoP();
  }

  public static DeviceInfoP getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Keeps no state between calls; each parsePartialFrom runs the stream constructor, which carries
   * the unfinished message inside the exception when input is malformed.
   */
  private static final Parser<DeviceInfoP>
      PARSER = new AbstractParser<DeviceInfoP>() {
    @Override
    public DeviceInfoP parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new DeviceInfoP(input, extensionRegistry);
    }
  };

  public static Parser<DeviceInfoP> parser() {
    return PARSER;
  }

  @Override
  public Parser<DeviceInfoP> getParserForType() {
    return PARSER;
  }

  @Override
  public DeviceInfoP getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
