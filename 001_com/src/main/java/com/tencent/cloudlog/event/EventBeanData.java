/*
 * Defines two protocol buffer message types and the descriptor setup they share. EventBean carries
 * a string-to-string map under field 1 and a required boolean under field 2. EventBeanList holds a
 * repeated sequence of EventBean under field 1. The outer class's static initializer builds the
 * file descriptor from embedded serialized descriptor data, then derives the per-message
 * descriptors and reflection accessor tables that both nested classes read through its static
 * getters. Each message is produced either by its builder, which copies a collection before
 * changing it once a built message shares it, or by its PARSER, whose stream constructor reads
 * tags until end of input. An EventBeanList is initialized only when every contained EventBean has
 * its boolean set, so building or fully parsing a list fails if any element lacks it.
 */
package com.tencent.cloudlog.event;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

/**
 * Holder for the descriptors of both message types; the nested classes never build descriptors
 * themselves and only call the static getters below.
 */
public final class EventBeanData {
  /**
   * Assigned once in the static initializer from message type index 0 of the file descriptor.
   */
  public static final Descriptors.Descriptor eventBeanDescriptor;
  /**
   * Maps the reflective field names of EventBean to its getters and setters; it is bound to
   * concrete classes lazily by ensureFieldAccessorsInitialized.
   */
  public static final GeneratedMessageV3.FieldAccessorTable eventBeanFieldAccessorTable;
  /**
   * Descriptor of the synthetic map-entry type nested inside EventBean; the map field's default
   * entry is built from it.
   */
  public static final Descriptors.Descriptor eventValueEntryDescriptor;
  public static final GeneratedMessageV3.FieldAccessorTable eventValueEntryFieldAccessorTable;
  /**
   * Taken from message type index 1, so the order of messages in the descriptor data decides which
   * message each getter returns.
   */
  public static final Descriptors.Descriptor eventBeanListDescriptor;
  public static final GeneratedMessageV3.FieldAccessorTable eventBeanListFieldAccessorTable;
  /**
   * Not final because it is filled in by the assigner callback while the static initializer runs,
   * before any getter below is read.
   */
  public static Descriptors.FileDescriptor fileDescriptor;

  /**
   * Called only from the assigner callback; it returns its argument so the call can be used as an
   * expression.
   */
  public static Descriptors.FileDescriptor setFileDescriptor(
      Descriptors.FileDescriptor fileDescriptor) {
    EventBeanData.fileDescriptor = fileDescriptor;
    return fileDescriptor;
  }

  /**
   * Returns null until the static initializer has run internalBuildGeneratedFileFrom.
   */
  public static Descriptors.FileDescriptor getFileDescriptor() {
    return EventBeanData.fileDescriptor;
  }

  public static Descriptors.Descriptor getEventBeanListDescriptor() {
    return eventBeanListDescriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getEventBeanListFieldAccessorTable() {
    return eventBeanListFieldAccessorTable;
  }

  public static Descriptors.Descriptor getEventBeanDescriptor() {
    return eventBeanDescriptor;
  }

  public static GeneratedMessageV3.FieldAccessorTable getEventBeanFieldAccessorTable() {
    return eventBeanFieldAccessorTable;
  }

  public static Descriptors.Descriptor getEventValueEntryDescriptor() {
    return eventValueEntryDescriptor;
  }

  static {
    // Serialized descriptor bytes split across string literals and rejoined by the library; the
    // message order in them fixes the index lookups used below.
    String[] descriptorData = {
        "\n\023EventBeanData.proto\022\032com.tencent.cloud" +
        "log.event\"\236\001\n\tEventBean\022I\n\neventValue\030\001" +
        " \003(\01325.com.tencent.cloudlog.event.EventBe" +
        "an.EventValueEntry\022\023\n\013eventResult\030\002 \002(\010\032" +
        "1\n\017EventValueEntry\022\013\n\003key\030\001 \001(\t\022\r\n\005valu" +
        "e\030\002 \001(\t:\0028\001\"M\n\rEventBeanList\022<\n\reventBe" +
        "anList\030\001 \003(\0132%.com.tencent.cloudlog.even" +
        "t.EventBean"
    };
    // The library hands the finished FileDescriptor to this callback, which is the only place the
    // static fileDescriptor field gets its value.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            setFileDescriptor(root);
            // Returning null tells the library there are no extensions to register for this file.
            return null;
          }
        };
    // The empty array means the descriptor data depends on no other descriptor files; a missing
    // import here would make building fail.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Must run after the build call above, because getFileDescriptor returns null before the
    // assigner has stored the root.
    eventBeanDescriptor =
      getFileDescriptor().getMessageTypes().get(0);
    // The names are camel-cased field names in field order; the library looks up methods such as
    // getEventValue and getEventResult from them.
    eventBeanFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        eventBeanDescriptor,
        new String[] { "EventValue", "EventResult", });
    // The map field is represented as a nested entry type, which is the first nested type of
    // EventBean.
    eventValueEntryDescriptor =
      eventBeanDescriptor.getNestedTypes().get(0);
    eventValueEntryFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        eventValueEntryDescriptor,
        new String[] { "Key", "Value", });
    eventBeanListDescriptor =
      getFileDescriptor().getMessageTypes().get(1);
    // One accessor name because the list message has a single repeated field.
    eventBeanListFieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        eventBeanListDescriptor,
        new String[] { "EventBeanList", });
  }

  /**
   * Protobuf type {@code com.tencent.cloudlog.event.EventBeanList}
   */
  public static final class EventBeanList extends
      GeneratedMessageV3 implements
      MessageOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use EventBeanList.newBuilder() to construct.
    private EventBeanList(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Starts with an immutable empty list, so the default instance and any parsed message with no
     * elements share no mutable state.
     */
    private EventBeanList() {
      eventBeanList_ = java.util.Collections.emptyList();
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Parses one message from the stream by reading tags until tag 0 or an end-group tag,
     * appending each element and keeping unrecognised fields.
     */
    private EventBeanList(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry is rejected up front rather than failing later inside a nested readMessage
      // call.
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Bit 0x1 records that the element list has been replaced by a private ArrayList that this
      // constructor may append to.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by three bits, combined with the wire type.
          int tag = input.readTag();
          switch (tag) {
            // readTag returns 0 at end of input, which ends the loop normally.
            case 0:
              done = true;
              break;
            // Tag 10 is field 1 with wire type 2, length-delimited: (1 << 3) | 2 = 10, one
            // embedded EventBean.
            case 10: {
              // The first element swaps the shared empty list for a growable one; later elements
              // append to that same list.
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                eventBeanList_ = new java.util.ArrayList<EventBean>();
                mutable_bitField0_ |= 0x00000001;
              }
              eventBeanList_.add(
                  input.readMessage(EventBean.PARSER, extensionRegistry));
              break;
            }
            // Fields with other numbers are kept in unknownFields and written back out by writeTo,
            // so round-tripping keeps them; parseUnknownField returns false on an end-group tag,
            // which also stops the loop.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message travels with the exception so a builder's mergeFrom can still
        // merge whatever was read before the error.
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Other I/O errors are wrapped into the protocol buffer exception type so callers see a
        // single checked type.
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        // Runs even after an error, so the unfinished message attached to the exception also holds
        // a read-only list.
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          eventBeanList_ = java.util.Collections.unmodifiableList(eventBeanList_);
        }
        // Builds the unknown fields in the finally block so the unfinished message carries them
        // too.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return getEventBeanListDescriptor();
    }

    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The first call binds the accessor table to these classes by reflection; later calls reuse
      // that binding.
      return getEventBeanListFieldAccessorTable().ensureFieldAccessorsInitialized(
              EventBeanList.class, EventBeanListBuilder.class);
    }

    public static final int EVENTBEANLIST_FIELD_NUMBER = 1;
    private java.util.List<EventBean> eventBeanList_;
    /**
     * <code>repeated .com.tencent.cloudlog.event.EventBean eventBeanList = 1;</code>
     */
    public java.util.List<EventBean> getEventBeanListList() {
      // The returned list is read-only for parsed and built messages, so callers must copy it
      // before changing it.
      return eventBeanList_;
    }
    /**
     * <code>repeated .com.tencent.cloudlog.event.EventBean eventBeanList = 1;</code>
     */
    public java.util.List<? extends EventBeanOrBuilder>
        getEventBeanListOrBuilderList() {
      return eventBeanList_;
    }
    /**
     * <code>repeated .com.tencent.cloudlog.event.EventBean eventBeanList = 1;</code>
     */
    public int getEventBeanListCount() {
      return eventBeanList_.size();
    }
    /**
     * <code>repeated .com.tencent.cloudlog.event.EventBean eventBeanList = 1;</code>
     */
    public EventBean getEventBeanList(int index) {
      return eventBeanList_.get(index);
    }
    /**
     * <code>repeated .com.tencent.cloudlog.event.EventBean eventBeanList = 1;</code>
     */
    public EventBeanOrBuilder getEventBeanListOrBuilder(
        int index) {
      return eventBeanList_.get(index);
    }

    /**
     * Cache of the required-field check: -1 not yet computed, 0 false, 1 true; valid because the
     * message never changes after construction.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // An empty list is initialized; with two beans where the second lacks its boolean, the loop
      // returns false at i = 1 and caches 0.
      for (int i = 0; i < getEventBeanListCount(); i++) {
        if (!getEventBeanList(i).isInitialized()) {
          memoizedIsInitialized = 0;
          return false;
        }
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Each element is written as field 1, length-delimited, in list order; the order is
      // preserved on parse.
      for (int i = 0; i < eventBeanList_.size(); i++) {
        output.writeMessage(1, eventBeanList_.get(i));
      }
      // Unknown fields come last, so an encoder that knows only field 1 still passes other fields
      // through.
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      // memoizedSize starts at -1 and the computed size is cached because the message cannot
      // change.
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < eventBeanList_.size(); i++) {
        // computeMessageSize counts the tag, the length prefix and the element's own size, which
        // that element caches in turn.
        size += CodedOutputStream
          .computeMessageSize(1, eventBeanList_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      // A non-EventBeanList object is handed to the superclass comparison, which compares
      // descriptors and field values reflectively.
      if (!(obj instanceof EventBeanList)) {
        return super.equals(obj);
      }
      EventBeanList other = (EventBeanList) obj;

      boolean result = true;
      result = result && getEventBeanListList()
          .equals(other.getEventBeanListList());
      // Unknown fields take part in equality, so two lists with the same elements but different
      // unknown fields are not equal.
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @Override
    public int hashCode() {
      // 0 means not yet computed; a hash that really is 0 is simply recomputed each call.
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      // Fields are mixed with distinct primes; an empty list skips the field step, leaving 29 *
      // (19 * 41 + descriptorHash) + unknownFieldsHash.
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      if (getEventBeanListCount() > 0) {
        hash = (37 * hash) + EVENTBEANLIST_FIELD_NUMBER;
        hash = (53 * hash) + getEventBeanListList().hashCode();
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Whole-buffer parsers go through PARSER.parseFrom, which also runs isInitialized and throws
     * if any element lacks its required boolean.
     */
    public static EventBeanList parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EventBeanList parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EventBeanList parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EventBeanList parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EventBeanList parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EventBeanList parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream variants surface read failures as IOException instead of wrapping them in
     * InvalidProtocolBufferException.
     */
    public static EventBeanList parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static EventBeanList parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, so several messages can be stored back to back in one
     * stream.
     */
    public static EventBeanList parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static EventBeanList parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static EventBeanList parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static EventBeanList parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public EventBeanListBuilder newBuilderForType() { return newBuilder(); }
    public static EventBeanListBuilder newBuilder() {
      // toBuilder on the default instance returns a fresh builder, so newBuilder never copies
      // anything.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static EventBeanListBuilder newBuilder(EventBeanList prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public EventBeanListBuilder toBuilder() {
      // A non-default message is merged into a fresh builder; merge shares the read-only element
      // list instead of copying it.
      return this == DEFAULT_INSTANCE
          ? new EventBeanListBuilder() : new EventBeanListBuilder().mergeFrom(this);
    }

    @Override
    public EventBeanListBuilder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      // Used when this list is nested in another builder; the parent is told about changes through
      // onChanged.
      return new EventBeanListBuilder(parent);
    }
    /**
     * Protobuf type {@code com.tencent.cloudlog.event.EventBeanList}
     */
    public static final class EventBeanListBuilder extends
        GeneratedMessageV3.Builder<EventBeanListBuilder> implements
        MessageOrBuilder {
      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return getEventBeanListFieldAccessorTable().ensureFieldAccessorsInitialized(
                EventBeanList.class, EventBeanListBuilder.class);
      }

      /**
       * The builder keeps elements either in the plain list eventBeanList_ or in
       * eventBeanListBuilder_, never both; every accessor below checks which form is active.
       */
      public EventBeanListBuilder() {
        maybeForceBuilderInitialization();
      }

      public EventBeanListBuilder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Switches to the field builder at once only when the library flag alwaysUseFieldBuilders is
       * set; otherwise the plain list stays in use.
       */
      public final void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getEventBeanListFieldBuilder();
        }
      }
      @Override
      public EventBeanListBuilder clear() {
        super.clear();
        // Clears whichever form currently holds the elements; dropping bit 0x1 makes the next add
        // copy instead of writing to the shared empty list.
        if (eventBeanListBuilder_ == null) {
          eventBeanList_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          eventBeanListBuilder_.clear();
        }
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return getEventBeanListDescriptor();
      }

      @Override
      public EventBeanList getDefaultInstanceForType() {
        return EventBeanList.getDefaultInstance();
      }

      @Override
      public EventBeanList build() {
        // Unlike buildPartial, throws when any element lacks its required boolean.
        EventBeanList result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public EventBeanList buildPartial() {
        // The message constructor taking a builder does not copy fields; they are moved over one
        // by one below.
        EventBeanList result = new EventBeanList(this);
        int from_bitField0_ = bitField0_;
        if (eventBeanListBuilder_ == null) {
          // If the builder owns a mutable list, it is wrapped read-only and the ownership bit
          // cleared, so a later add copies first and the built message cannot change.
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            eventBeanList_ = java.util.Collections.unmodifiableList(eventBeanList_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.eventBeanList_ = eventBeanList_;
        } else {
          // The field builder produces its own immutable list of built elements.
          result.eventBeanList_ = eventBeanListBuilder_.build();
        }
        onBuilt();
        return result;
      }

      @Override
      public EventBeanListBuilder clone() {
        return super.clone();
      }
      @Override
      public EventBeanListBuilder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public EventBeanListBuilder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public EventBeanListBuilder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public EventBeanListBuilder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public EventBeanListBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public EventBeanListBuilder mergeFrom(Message other) {
        // Only same-type messages take the fast typed path; other messages are merged reflectively
        // by the superclass.
        if (other instanceof EventBeanList) {
          return mergeFrom((EventBeanList)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public EventBeanListBuilder mergeFrom(EventBeanList other) {
        // Merging the default instance changes nothing, including unknown fields, so it returns
        // early.
        if (other == EventBeanList.getDefaultInstance()) return this;
        if (eventBeanListBuilder_ == null) {
          if (!other.eventBeanList_.isEmpty()) {
            // With no local elements, the other message's read-only list is shared and bit 0x1
            // cleared, so the first later add copies it via ensureEventBeanListIsMutable.
            if (eventBeanList_.isEmpty()) {
              eventBeanList_ = other.eventBeanList_;
              bitField0_ = (bitField0_ & ~0x00000001);
            } else {
              // Local elements already exist, so they are copied into a private list if needed and
              // the other elements appended after them, keeping order.
              ensureEventBeanListIsMutable();
              eventBeanList_.addAll(other.eventBeanList_);
            }
            onChanged();
          }
        } else {
          if (!other.eventBeanList_.isEmpty()) {
            // An empty field builder is thrown away and the shared list adopted directly, which
            // avoids wrapping each element in a nested builder.
            if (eventBeanListBuilder_.isEmpty()) {
              eventBeanListBuilder_.dispose();
              eventBeanListBuilder_ = null;
              eventBeanList_ = other.eventBeanList_;
              bitField0_ = (bitField0_ & ~0x00000001);
              eventBeanListBuilder_ =
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getEventBeanListFieldBuilder() : null;
            } else {
              eventBeanListBuilder_.addAllMessages(other.eventBeanList_);
            }
          }
        }
        // Unknown fields of the other message are merged as well, so nothing read from the wire is
        // lost.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Checks live builder contents without caching, since the builder can still change.
        for (int i = 0; i < getEventBeanListCount(); i++) {
          if (!getEventBeanList(i).isInitialized()) {
            return false;
          }
        }
        return true;
      }

      @Override
      public final EventBeanListBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final EventBeanListBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public EventBeanListBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // Parses a complete message and merges it; on failure, whatever was parsed before the
        // error is still merged by the finally block before the exception leaves.
        EventBeanList parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (EventBeanList) e.getUnfinishedMessage();
          // The rethrown exception is the underlying IOException when the failure was I/O rather
          // than bad data.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x1 means eventBeanList_ is a private mutable ArrayList owned by this builder.
       */
      public int bitField0_;

      /**
       * Starts as the shared immutable empty list; it must be copied before any add.
       */
      public java.util.List<EventBean> eventBeanList_ =
        java.util.Collections.emptyList();
      /**
       * Copy on first write: it copies the current elements into a new ArrayList and sets the
       * ownership bit so later calls reuse it.
       */
      public final void ensureEventBeanListIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          eventBeanList_ = new java.util.ArrayList<EventBean>(eventBeanList_);
          bitField0_ |= 0x00000001;
         }
      }

      /**
       * Null while the plain list is in use; after the switch, the plain list is set to null and
       * only this holds the elements.
       */
      public RepeatedFieldBuilderV3<
          EventBean, EventBean.EventBeanBuilder, EventBeanOrBuilder> eventBeanListBuilder_;

      /**
       * <code>repeated .com.tencent.cloudlog.event.EventBean eventBeanList = 1;</code>
       */
      public int getEventBeanListCount() {
        // Reads from whichever storage form is active.
        if (eventBeanListBuilder_ == null) {
          return eventBeanList_.size();
        } else {
          return eventBeanListBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .com.tencent.cloudlog.event.EventBean eventBeanList = 1;</code>
       */
      public EventBean getEventBeanList(int index) {
        if (eventBeanListBuilder_ == null) {
          return eventBeanList_.get(index);
        } else {
          return eventBeanListBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .com.tencent.cloudlog.event.EventBean eventBeanList = 1;</code>
       */
      public EventBeanListBuilder addEventBeanList(
          EventBean value) {
        // The null check applies only to the plain-list path; the field builder path passes the
        // value to addMessage unchecked here.
        if (eventBeanListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureEventBeanListIsMutable();
          eventBeanList_.add(value);
          onChanged();
        } else {
          eventBeanListBuilder_.addMessage(value);
        }
        return this;
      }

      // Switches the builder from the plain list to a field builder on first use
      public final RepeatedFieldBuilderV3<
          EventBean, EventBean.EventBeanBuilder, EventBeanOrBuilder>
          getEventBeanListFieldBuilder() {
        if (eventBeanListBuilder_ == null) {
          eventBeanListBuilder_ = new RepeatedFieldBuilderV3<
              EventBean, EventBean.EventBeanBuilder, EventBeanOrBuilder>(
                  eventBeanList_,
                  ((bitField0_ & 0x00000001) == 0x00000001),
                  getParentForChildren(),
                  isClean());
          // Nulling the plain list makes any code that still uses it after the switch fail instead
          // of reading stale data.
          eventBeanList_ = null;
        }
        return eventBeanListBuilder_;
      }
    }

    /**
     * Every parse entry point of this class ends up in parsePartialFrom, which only runs the
     * stream constructor and skips the required-field check.
     */
    @SuppressWarnings("serial")
    @Deprecated public static final Parser<EventBeanList>
        PARSER = new AbstractParser<EventBeanList>() {
      @Override
      public EventBeanList parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new EventBeanList(input, extensionRegistry);
      }
    };

    public static Parser<EventBeanList> parser() {
      return PARSER;
    }

    @Override
    public Parser<EventBeanList> getParserForType() {
      return PARSER;
    }

    @Override
    public EventBeanList getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static final EventBeanList DEFAULT_INSTANCE;
    static {
      // Built with the empty-list constructor; newBuilder and getDefaultInstance both hand out
      // this single instance.
      DEFAULT_INSTANCE = new EventBeanList();
    }

    static public EventBeanList getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Protobuf type {@code com.tencent.cloudlog.event.EventBean}
   */
  public static final class EventBean extends
      GeneratedMessageV3 implements
      EventBeanOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use EventBean.newBuilder() to construct.
    private EventBean(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * The map field is left null and read through internalGetEventValue, which supplies an empty
     * map for null.
     */
    private EventBean() {
      eventResult_ = false;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    private EventBean(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      if (extensionRegistry == null) {
        throw new NullPointerException();
      }
      // Bit 0x1 records that eventValue_ has been created as a mutable map during this parse.
      int mutable_bitField0_ = 0;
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
            // Tag 10 is field 1, length-delimited: each map entry arrives as its own embedded
            // key/value message.
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                eventValue_ = MapField.newMapField(
                    EventValueEntryDefault.defaultEntry);
                mutable_bitField0_ |= 0x00000001;
              }
              // Each entry is parsed with the default entry's parser, so absent keys or values
              // take the entry's defaults.
              MapEntry<String, String>
              eventValue__ = input.readMessage(
                  EventValueEntryDefault.defaultEntry.getParserForType(), extensionRegistry);
              // A repeated key overwrites the earlier value, so the last occurrence on the wire
              // wins.
              eventValue_.getMutableMap().put(
                  eventValue__.getKey(), eventValue__.getValue());
              break;
            }
            // Tag 16 is field 2 with varint wire type: (2 << 3) | 0 = 16.
            case 16: {
              // Bit 0x1 of the message tracks presence of eventResult, which hasEventResult and
              // isInitialized test.
              bitField0_ |= 0x00000001;
              eventResult_ = input.readBool();
              break;
            }
            // Unrecognised fields are kept for writeTo; an end-group tag stops the loop.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
      } finally {
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor
        getDescriptor() {
      return getEventBeanDescriptor();
    }

    @Override
    @SuppressWarnings({"rawtypes"})
    public MapField internalGetMapField(
        int number) {
      // Lets the reflection layer reach the map by field number; only field 1 is a map, so any
      // other number throws.
      switch (number) {
        case 1:
          return internalGetEventValue();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    public GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return getEventBeanFieldAccessorTable().ensureFieldAccessorsInitialized(
              EventBean.class, EventBeanBuilder.class);
    }

    /**
     * Only bit 0x1 is used on the message, for presence of eventResult; the builder uses a
     * different bit for it.
     */
    private int bitField0_;
    public static final int EVENTVALUE_FIELD_NUMBER = 1;
    /**
     * Holds the map's default entry in its own class, so it is created only on first use, after
     * the outer static initializer has set the entry descriptor.
     */
    public static final class EventValueEntryDefault {
      /**
       * Key and value are both declared as protocol buffer strings, which sets how entries are
       * encoded and sized.
       */
      public static final MapEntry<
          String, String> defaultEntry =
              MapEntry
              .<String, String>newDefaultInstance(
                  EventBeanData
                  .getEventValueEntryDescriptor(), 
                  WireFormat.FieldType.STRING,
                  "",
                  WireFormat.FieldType.STRING,
                  "");
    }
    private MapField<
        String, String> eventValue_;
    private MapField<String, String>
    internalGetEventValue() {
      // A message that never received a map entry returns an empty map view instead of null.
      if (eventValue_ == null) {
        return MapField.emptyMapField(
            EventValueEntryDefault.defaultEntry);
      }
      return eventValue_;
    }

    public int getEventValueCount() {
      return internalGetEventValue().getMap().size();
    }
    /**
     * <code>map&lt;string, string&gt; eventValue = 1;</code>
     */

    public boolean containsEventValue(
        String key) {
      // Null keys are rejected explicitly; map fields never hold null keys.
      if (key == null) { throw new NullPointerException(); }
      return internalGetEventValue().getMap().containsKey(key);
    }
    /**
     * Use {@link #getEventValueMap()} instead.
     */
    @Deprecated
    public java.util.Map<String, String> getEventValue() {
      return getEventValueMap();
    }
    /**
     * <code>map&lt;string, string&gt; eventValue = 1;</code>
     */

    public java.util.Map<String, String> getEventValueMap() {
      return internalGetEventValue().getMap();
    }
    /**
     * <code>map&lt;string, string&gt; eventValue = 1;</code>
     */

    public String getEventValueOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<
          String, String> map =
            internalGetEventValue().getMap();
      // containsKey is checked first so a present key is told apart from an absent one.
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, string&gt; eventValue = 1;</code>
     */

    public String getEventValueOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<
          String, String> map =
            internalGetEventValue().getMap();
      // An absent key throws IllegalArgumentException rather than returning null.
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public static final int EVENTRESULT_FIELD_NUMBER = 2;
    /**
     * Defaults to false; getEventResult returns false both when unset and when set to false, so
     * hasEventResult is needed to tell them apart.
     */
    private boolean eventResult_;
    /**
     * <code>required bool eventResult = 2;</code>
     */
    public boolean hasEventResult() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>required bool eventResult = 2;</code>
     */
    public boolean getEventResult() {
      // Returns the stored value without checking presence.
      return eventResult_;
    }

    /**
     * -1 not computed, 0 missing required field, 1 complete.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      // The only required field is eventResult; the map may be empty or missing.
      if (!hasEventResult()) {
        memoizedIsInitialized = 0;
        return false;
      }
      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
                        throws java.io.IOException {
      // Writes each map entry as a field-1 entry message; the map is written before field 2.
      GeneratedMessageV3
        .serializeStringMapTo(
          output,
          internalGetEventValue(),
          EventValueEntryDefault.defaultEntry,
          1);
      // The boolean is written only when present, so an unset field stays absent on the wire
      // instead of appearing as false.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBool(2, eventResult_);
      }
      unknownFields.writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      // Sizes each entry by building a temporary entry message, which costs one small allocation
      // per key; the result is cached.
      for (java.util.Map.Entry<String, String>
           entry : internalGetEventValue().getMap().entrySet()) {
        MapEntry<String, String>
        eventValue__ = EventValueEntryDefault.defaultEntry.newBuilderForType()
            .setKey(entry.getKey())
            .setValue(entry.getValue())
            .build();
        size += CodedOutputStream
            .computeMessageSize(1, eventValue__);
      }
      // A present boolean adds 2 bytes: one tag byte for field 2 and one byte for the value.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeBoolSize(2, eventResult_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof EventBean)) {
        return super.equals(obj);
      }
      EventBean other = (EventBean) obj;

      boolean result = true;
      // Map fields compare by content, so insertion order does not matter.
      result = result && internalGetEventValue().equals(
          other.internalGetEventValue());
      // Presence has to match first; a message with eventResult unset is not equal to one with it
      // set to false.
      result = result && (hasEventResult() == other.hasEventResult());
      if (hasEventResult()) {
        result = result && (getEventResult()
            == other.getEventResult());
      }
      result = result && unknownFields.equals(other.unknownFields);
      return result;
    }

    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      // An empty map leaves no trace in the hash, matching how it is omitted on the wire.
      if (!internalGetEventValue().getMap().isEmpty()) {
        hash = (37 * hash) + EVENTVALUE_FIELD_NUMBER;
        hash = (53 * hash) + internalGetEventValue().hashCode();
      }
      if (hasEventResult()) {
        hash = (37 * hash) + EVENTRESULT_FIELD_NUMBER;
        // The boolean is hashed with the library helper, which gives fixed distinct values for
        // true and false.
        hash = (53 * hash) + Internal.hashBoolean(
            getEventResult());
      }
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    public static EventBean parseFrom(
        java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
      // Through PARSER.parseFrom, a bean without eventResult is rejected after parsing completes.
      return PARSER.parseFrom(data);
    }
    public static EventBean parseFrom(
        java.nio.ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EventBean parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EventBean parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EventBean parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static EventBean parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static EventBean parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static EventBean parseFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static EventBean parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static EventBean parseDelimitedFrom(
        java.io.InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static EventBean parseFrom(
        CodedInputStream input)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static EventBean parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public EventBeanBuilder newBuilderForType() { return newBuilder(); }
    public static EventBeanBuilder newBuilder() {
      // The default instance hands out a fresh builder with no map and eventResult unset.
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static EventBeanBuilder newBuilder(EventBean prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public EventBeanBuilder toBuilder() {
      // Non-default messages are merged into a fresh builder; the map is copied on the first
      // write.
      return this == DEFAULT_INSTANCE
          ? new EventBeanBuilder() : new EventBeanBuilder().mergeFrom(this);
    }

    @Override
    public EventBeanBuilder newBuilderForType(
        GeneratedMessageV3.BuilderParent parent) {
      return new EventBeanBuilder(parent);
    }
    /**
     * Protobuf type {@code com.tencent.cloudlog.event.EventBean}
     */
    public static final class EventBeanBuilder extends
        GeneratedMessageV3.Builder<EventBeanBuilder> implements
        EventBeanOrBuilder {
      /**
       * The read-only accessor used by reflection; it must not force a copy of the map.
       */
      @Override
      @SuppressWarnings({"rawtypes"})
      public MapField internalGetMapField(
          int number) {
        switch (number) {
          case 1:
            return internalGetEventValue();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      /**
       * The mutable accessor used by reflective writes; it goes through copy-on-write.
       */
      @Override
      @SuppressWarnings({"rawtypes"})
      public MapField internalGetMutableMapField(
          int number) {
        switch (number) {
          case 1:
            return internalGetMutableEventValue();
          default:
            throw new RuntimeException(
                "Invalid map field number: " + number);
        }
      }
      @Override
      public GeneratedMessageV3.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return getEventBeanFieldAccessorTable().ensureFieldAccessorsInitialized(
                EventBean.class, EventBeanBuilder.class);
      }

      public EventBeanBuilder() {
        maybeForceBuilderInitialization();
      }

      public EventBeanBuilder(
          GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Has no field builders to set up, because the map and boolean are stored directly.
       */
      public final void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      @Override
      public EventBeanBuilder clear() {
        super.clear();
        // Goes through the mutable accessor so a map still shared with a built message is copied
        // before being cleared.
        internalGetMutableEventValue().clear();
        eventResult_ = false;
        // In the builder, bit 0x2 holds presence of eventResult, so after clear build throws until
        // setEventResult is called again.
        bitField0_ = (bitField0_ & ~0x00000002);
        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return getEventBeanDescriptor();
      }

      @Override
      public EventBean getDefaultInstanceForType() {
        return EventBean.getDefaultInstance();
      }

      @Override
      public EventBean build() {
        // Example: a builder with only map entries gives a message from buildPartial but throws
        // from build, since eventResult is unset.
        EventBean result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public EventBean buildPartial() {
        // The message is filled field by field below; the builder's presence bits are translated,
        // not copied.
        EventBean result = new EventBean(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        // The built message shares this MapField; the next builder write copies it because it is
        // made immutable here.
        result.eventValue_ = internalGetEventValue();
        // Without this, later builder edits would change the already built message.
        result.eventValue_.makeImmutable();
        // Builder bit 0x2 becomes message bit 0x1, the bit that hasEventResult on the message
        // tests.
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000001;
        }
        result.eventResult_ = eventResult_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public EventBeanBuilder clone() {
        return super.clone();
      }
      @Override
      public EventBeanBuilder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public EventBeanBuilder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public EventBeanBuilder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public EventBeanBuilder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public EventBeanBuilder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public EventBeanBuilder mergeFrom(Message other) {
        if (other instanceof EventBean) {
          return mergeFrom((EventBean)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public EventBeanBuilder mergeFrom(EventBean other) {
        // Merging the default instance is a no-op.
        if (other == EventBean.getDefaultInstance()) return this;
        // Entries from the other message overwrite local entries with the same key; other local
        // keys stay.
        internalGetMutableEventValue().mergeFrom(
            other.internalGetEventValue());
        // Only a present boolean is copied, so merging a message without it keeps the builder's
        // current value.
        if (other.hasEventResult()) {
          setEventResult(other.getEventResult());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        // Mirrors the message check without caching, since the builder can still change.
        if (!hasEventResult()) {
          return false;
        }
        return true;
      }

      @Override
      public final EventBeanBuilder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }

      @Override
      public final EventBeanBuilder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public EventBeanBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        EventBean parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error, whatever was read is merged in the finally block before the
          // exception leaves.
          parsedMessage = (EventBean) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x2 tracks presence of eventResult; bit 0x1 is not used by this builder.
       */
      public int bitField0_;

      /**
       * Null until the first write; reads fall back to an empty map.
       */
      public MapField<
          String, String> eventValue_;
      public final MapField<String, String>
      internalGetEventValue() {
        if (eventValue_ == null) {
          return MapField.emptyMapField(
              EventValueEntryDefault.defaultEntry);
        }
        return eventValue_;
      }
      public final MapField<String, String>
      internalGetMutableEventValue() {
        // onChanged runs before the map is touched, telling any parent builder that this builder
        // has changed.
        onChanged();;
        // Creates the map lazily on the first write.
        if (eventValue_ == null) {
          eventValue_ = MapField.newMapField(
              EventValueEntryDefault.defaultEntry);
        }
        // A map shared with a built message is immutable, so it is copied here and the built
        // message keeps its contents.
        if (!eventValue_.isMutable()) {
          eventValue_ = eventValue_.copy();
        }
        return eventValue_;
      }

      /**
       * <code>map&lt;string, string&gt; eventValue = 1;</code>
       */

      public EventBeanBuilder putAllEventValue(
          java.util.Map<String, String> values) {
        // Existing keys are overwritten with the new values.
        internalGetMutableEventValue().getMutableMap()
            .putAll(values);
        return this;
      }

      public boolean eventResult_ ;
      /**
       * <code>required bool eventResult = 2;</code>
       */
      public boolean hasEventResult() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>required bool eventResult = 2;</code>
       */
      public EventBeanBuilder setEventResult(boolean value) {
        // Setting the bit makes the field present even when the value is false, so it is written
        // and passes the required check.
        bitField0_ |= 0x00000002;
        eventResult_ = value;
        onChanged();
        return this;
      }
    }

    @SuppressWarnings("serial")
    @Deprecated public static final Parser<EventBean>
        PARSER = new AbstractParser<EventBean>() {
      @Override
      public EventBean parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        // Runs only the parsing constructor; the required-field check is left to callers such as
        // parseFrom.
        return new EventBean(input, extensionRegistry);
      }
    };

    public static Parser<EventBean> parser() {
      return PARSER;
    }

    @Override
    public Parser<EventBean> getParserForType() {
      return PARSER;
    }

    @Override
    public EventBean getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    private static final EventBean DEFAULT_INSTANCE;
    static {
      // The default instance has an empty map and eventResult unset, so it fails isInitialized.
      DEFAULT_INSTANCE = new EventBean();
    }

    static public EventBean getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Declares no accessors of its own, so code typed against it can reach fields only through
   * MessageOrBuilder's reflective methods.
   */
  public interface EventBeanOrBuilder extends
      MessageOrBuilder {
  }

}
