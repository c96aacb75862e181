package nio.ad.messages;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PerceptionObjects {

  public static final class Position extends
      com.google.protobuf.GeneratedMessageLite<
          Position, Position.Builder> implements
      PositionOrBuilder {
    private Position() {
    }
    private int bitField0_;
    public static final int LONG_POSITION_FIELD_NUMBER = 1;
    private float longPosition_;
    @java.lang.Override
    public boolean hasLongPosition() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @java.lang.Override
    public float getLongPosition() {
      return longPosition_;
    }
    private void setLongPosition(float value) {
      bitField0_ |= 0x00000001;
      longPosition_ = value;
    }
    private void clearLongPosition() {
      bitField0_ = (bitField0_ & ~0x00000001);
      longPosition_ = 0F;
    }

    public static final int LONG_POSITION_STD_FIELD_NUMBER = 2;
    private float longPositionSTD_;
    @java.lang.Override
    public boolean hasLongPositionSTD() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @java.lang.Override
    public float getLongPositionSTD() {
      return longPositionSTD_;
    }
    private void setLongPositionSTD(float value) {
      bitField0_ |= 0x00000002;
      longPositionSTD_ = value;
    }
    private void clearLongPositionSTD() {
      bitField0_ = (bitField0_ & ~0x00000002);
      longPositionSTD_ = 0F;
    }

    public static final int LAT_POSITION_FIELD_NUMBER = 3;
    private float latPosition_;
    @java.lang.Override
    public boolean hasLatPosition() {
      return ((bitField0_ & 0x00000004) != 0);
    }
    @java.lang.Override
    public float getLatPosition() {
      return latPosition_;
    }
    private void setLatPosition(float value) {
      bitField0_ |= 0x00000004;
      latPosition_ = value;
    }
    private void clearLatPosition() {
      bitField0_ = (bitField0_ & ~0x00000004);
      latPosition_ = 0F;
    }

    public static final int LAT_POSITION_STD_FIELD_NUMBER = 4;
    private float latPositionSTD_;
    @java.lang.Override
    public boolean hasLatPositionSTD() {
      return ((bitField0_ & 0x00000008) != 0);
    }
    @java.lang.Override
    public float getLatPositionSTD() {
      return latPositionSTD_;
    }
    private void setLatPositionSTD(float value) {
      bitField0_ |= 0x00000008;
      latPositionSTD_ = value;
    }
    private void clearLatPositionSTD() {
      bitField0_ = (bitField0_ & ~0x00000008);
      latPositionSTD_ = 0F;
    }

    public static final int VERTICAL_POSITION_FIELD_NUMBER = 5;
    private float verticalPosition_;
    @java.lang.Override
    public boolean hasVerticalPosition() {
      return ((bitField0_ & 0x00000010) != 0);
    }
    @java.lang.Override
    public float getVerticalPosition() {
      return verticalPosition_;
    }
    private void setVerticalPosition(float value) {
      bitField0_ |= 0x00000010;
      verticalPosition_ = value;
    }
    private void clearVerticalPosition() {
      bitField0_ = (bitField0_ & ~0x00000010);
      verticalPosition_ = 0F;
    }

    public static final int VERTICAL_POSITION_STD_FIELD_NUMBER = 6;
    private float verticalPositionSTD_;
    @java.lang.Override
    public boolean hasVerticalPositionSTD() {
      return ((bitField0_ & 0x00000020) != 0);
    }
    @java.lang.Override
    public float getVerticalPositionSTD() {
      return verticalPositionSTD_;
    }
    private void setVerticalPositionSTD(float value) {
      bitField0_ |= 0x00000020;
      verticalPositionSTD_ = value;
    }
    private void clearVerticalPositionSTD() {
      bitField0_ = (bitField0_ & ~0x00000020);
      verticalPositionSTD_ = 0F;
    }

    public static Position parseFrom(
        java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Position parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Position parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Position parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Position parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static Position parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static Position parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Position parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Position parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }

    public static Position parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static Position parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static Position parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(Position prototype) {
      return (Builder) DEFAULT_INSTANCE.createBuilder(prototype);
    }

    private static final Position DEFAULT_INSTANCE;
    static {
      Position defaultInstance = new Position();
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          Position.class, defaultInstance);
    }

    public static Position getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    public static com.google.protobuf.Parser<Position> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }

    @SuppressWarnings("serial")
    private static volatile com.google.protobuf.Parser<Position> PARSER;

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          Position, Position.Builder> implements
        PositionOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      public Builder clearLongPosition() {
        copyOnWrite();
        instance.clearLongPosition();
        return this;
      }

      public Builder clearLongPositionSTD() {
        copyOnWrite();
        instance.clearLongPositionSTD();
        return this;
      }

      public Builder clearLatPosition() {
        copyOnWrite();
        instance.clearLatPosition();
        return this;
      }

      public Builder clearLatPositionSTD() {
        copyOnWrite();
        instance.clearLatPositionSTD();
        return this;
      }

      public Builder clearVerticalPosition() {
        copyOnWrite();
        instance.clearVerticalPosition();
        return this;
      }

      public Builder clearVerticalPositionSTD() {
        copyOnWrite();
        instance.clearVerticalPositionSTD();
        return this;
      }


      @java.lang.Override
      public boolean hasLongPosition() {
        return instance.hasLongPosition();
      }
      @java.lang.Override
      public float getLongPosition() {
        return instance.getLongPosition();
      }
      public Builder setLongPosition(float value) {
        copyOnWrite();
        instance.setLongPosition(value);
        return this;
      }

      @java.lang.Override
      public boolean hasLongPositionSTD() {
        return instance.hasLongPositionSTD();
      }
      @java.lang.Override
      public float getLongPositionSTD() {
        return instance.getLongPositionSTD();
      }
      public Builder setLongPositionSTD(float value) {
        copyOnWrite();
        instance.setLongPositionSTD(value);
        return this;
      }

      @java.lang.Override
      public boolean hasLatPosition() {
        return instance.hasLatPosition();
      }
      @java.lang.Override
      public float getLatPosition() {
        return instance.getLatPosition();
      }
      public Builder setLatPosition(float value) {
        copyOnWrite();
        instance.setLatPosition(value);
        return this;
      }

      @java.lang.Override
      public boolean hasLatPositionSTD() {
        return instance.hasLatPositionSTD();
      }
      @java.lang.Override
      public float getLatPositionSTD() {
        return instance.getLatPositionSTD();
      }
      public Builder setLatPositionSTD(float value) {
        copyOnWrite();
        instance.setLatPositionSTD(value);
        return this;
      }

      @java.lang.Override
      public boolean hasVerticalPosition() {
        return instance.hasVerticalPosition();
      }
      @java.lang.Override
      public float getVerticalPosition() {
        return instance.getVerticalPosition();
      }
      public Builder setVerticalPosition(float value) {
        copyOnWrite();
        instance.setVerticalPosition(value);
        return this;
      }

      @java.lang.Override
      public boolean hasVerticalPositionSTD() {
        return instance.hasVerticalPositionSTD();
      }
      @java.lang.Override
      public float getVerticalPositionSTD() {
        return instance.getVerticalPositionSTD();
      }
      public Builder setVerticalPositionSTD(float value) {
        copyOnWrite();
        instance.setVerticalPositionSTD(value);
        return this;
      }

    }
    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    public final java.lang.Object dynamicMethod(
        com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new Position();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            java.lang.Object[] objects = new java.lang.Object[] {
              "bitField0_",
              "longPosition_",
              "longPositionSTD_",
              "latPosition_",
              "latPositionSTD_",
              "verticalPosition_",
              "verticalPositionSTD_",
            };
            java.lang.String info =
                "\u0001\u0006\u0000\u0001\u0001\u0006\u0006\u0000\u0000\u0000\u0001\u1001\u0000\u0002\u1001\u0001" +
                "\u0003\u1001\u0002\u0004\u1001\u0003\u0005\u1001\u0004\u0006\u1001\u0005";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<Position> parser = PARSER;
          if (parser == null) {
            synchronized (Position.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<Position>(
                        DEFAULT_INSTANCE);
                PARSER = parser;
              }
            }
          }
          return parser;
        }
        case GET_MEMOIZED_IS_INITIALIZED: {
          return (byte) 1;
        }
        case SET_MEMOIZED_IS_INITIALIZED: {
          return null;
        }
      }
      throw new UnsupportedOperationException();
    }

  }

  public interface PositionOrBuilder extends
      MessageLiteOrBuilder {

    float getLatPosition();

    float getLatPositionSTD();

    float getLongPosition();

    float getLongPositionSTD();

    float getVerticalPosition();

    float getVerticalPositionSTD();

    boolean hasLatPosition();

    boolean hasLatPositionSTD();

    boolean hasLongPosition();

    boolean hasLongPositionSTD();

    boolean hasVerticalPosition();

    boolean hasVerticalPositionSTD();
  }
}
