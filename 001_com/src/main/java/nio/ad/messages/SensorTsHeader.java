package nio.ad.messages;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Outer holder of the sensor timestamp header message, built on the protobuf lite runtime.
 * The header's fields are not read by this app, so the message declares none: on parsing, every
 * field it carries is kept as an unknown field and written back unchanged.
 */
public final class SensorTsHeader {
  private SensorTsHeader() {}

  public interface SensorTSHeaderOrBuilder extends MessageLiteOrBuilder {
  }

  public static final class SensorTSHeader extends
      GeneratedMessageLite<SensorTSHeader, SensorTSHeader.Builder> implements
      SensorTSHeaderOrBuilder {
    private SensorTSHeader() {
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static Builder newBuilder(SensorTSHeader prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        GeneratedMessageLite.Builder<SensorTSHeader, Builder> implements
        SensorTSHeaderOrBuilder {
      private Builder() {
        super(DEFAULT_INSTANCE);
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings({"unchecked", "fallthrough"})
    protected final java.lang.Object dynamicMethod(
        GeneratedMessageLite.MethodToInvoke method,
        java.lang.Object arg0, java.lang.Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new SensorTSHeader();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
          java.lang.Object[] objects = null;
          java.lang.String info = "\u0001\u0000";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          Parser<SensorTSHeader> parser = PARSER;
          if (parser == null) {
            synchronized (SensorTSHeader.class) {
              parser = PARSER;
              if (parser == null) {
                parser = new DefaultInstanceBasedParser<SensorTSHeader>(DEFAULT_INSTANCE);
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

    private static final SensorTSHeader DEFAULT_INSTANCE;
    static {
      SensorTSHeader defaultInstance = new SensorTSHeader();
      DEFAULT_INSTANCE = defaultInstance;
      GeneratedMessageLite.registerDefaultInstance(SensorTSHeader.class, defaultInstance);
    }

    public static SensorTSHeader getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile Parser<SensorTSHeader> PARSER;

    public static Parser<SensorTSHeader> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }
}
