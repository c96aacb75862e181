package nio.ad.messages;

public final class LidarPredictionOutput {
  private LidarPredictionOutput() {}

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public interface LidarTrajectoryPredictionOrBuilder extends
      com.google.protobuf.MessageLiteOrBuilder {

    boolean hasNumTrajectories();
    int getNumTrajectories();

    boolean hasBestProbIndex();
    int getBestProbIndex();

    java.util.List<LidarTrajectoryPrediction.Trajectory> 
        getTrajectoriesList();
    LidarTrajectoryPrediction.Trajectory getTrajectories(int index);
    int getTrajectoriesCount();
  }
  public  static final class LidarTrajectoryPrediction extends
      com.google.protobuf.GeneratedMessageLite<
          LidarTrajectoryPrediction, LidarTrajectoryPrediction.Builder> implements
      LidarTrajectoryPredictionOrBuilder {
    private LidarTrajectoryPrediction() {
      trajectories_ = emptyProtobufList();
    }
    public interface TrajectoryOrBuilder extends
        com.google.protobuf.MessageLiteOrBuilder {

      boolean hasNumWaypoints();
      int getNumWaypoints();

      java.util.List<LidarTrajectoryPrediction.Trajectory.Waypoint> 
          getWaypointsList();
      LidarTrajectoryPrediction.Trajectory.Waypoint getWaypoints(int index);
      int getWaypointsCount();

      boolean hasProbability();
      float getProbability();
    }
    public static final class Trajectory extends
        com.google.protobuf.GeneratedMessageLite<
            Trajectory, Trajectory.Builder> implements
        TrajectoryOrBuilder {
      private Trajectory() {
        waypoints_ = emptyProtobufList();
      }
      public interface WaypointOrBuilder extends
          com.google.protobuf.MessageLiteOrBuilder {

        boolean hasTimestamp();
        long getTimestamp();

        boolean hasX();
        float getX();

        boolean hasY();
        float getY();

        boolean hasYaw();
        float getYaw();
      }
      public static final class Waypoint extends
          com.google.protobuf.GeneratedMessageLite<
              Waypoint, Waypoint.Builder> implements
          WaypointOrBuilder {
        private Waypoint() {
        }
        private int bitField0_;
        public static final int TIMESTAMP_FIELD_NUMBER = 1;
        private long timestamp_;
        @Override
        public boolean hasTimestamp() {
          return ((bitField0_ & 0x00000001) != 0);
        }
        @Override
        public long getTimestamp() {
          return timestamp_;
        }
        private void setTimestamp(long value) {
          bitField0_ |= 0x00000001;
          timestamp_ = value;
        }
        private void clearTimestamp() {
          bitField0_ = (bitField0_ & ~0x00000001);
          timestamp_ = 0L;
        }

        public static final int X_FIELD_NUMBER = 2;
        private float x_;
        @Override
        public boolean hasX() {
          return ((bitField0_ & 0x00000002) != 0);
        }
        @Override
        public float getX() {
          return x_;
        }
        private void setX(float value) {
          bitField0_ |= 0x00000002;
          x_ = value;
        }
        private void clearX() {
          bitField0_ = (bitField0_ & ~0x00000002);
          x_ = 0F;
        }

        public static final int Y_FIELD_NUMBER = 3;
        private float y_;
        @Override
        public boolean hasY() {
          return ((bitField0_ & 0x00000004) != 0);
        }
        @Override
        public float getY() {
          return y_;
        }
        private void setY(float value) {
          bitField0_ |= 0x00000004;
          y_ = value;
        }
        private void clearY() {
          bitField0_ = (bitField0_ & ~0x00000004);
          y_ = 0F;
        }

        public static final int YAW_FIELD_NUMBER = 4;
        private float yaw_;
        @Override
        public boolean hasYaw() {
          return ((bitField0_ & 0x00000008) != 0);
        }
        @Override
        public float getYaw() {
          return yaw_;
        }
        private void setYaw(float value) {
          bitField0_ |= 0x00000008;
          yaw_ = value;
        }
        private void clearYaw() {
          bitField0_ = (bitField0_ & ~0x00000008);
          yaw_ = 0F;
        }

        public static Waypoint parseFrom(java.nio.ByteBuffer data)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
        }
        public static Waypoint parseFrom(
            java.nio.ByteBuffer data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Waypoint parseFrom(com.google.protobuf.ByteString data)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
        }
        public static Waypoint parseFrom(
            com.google.protobuf.ByteString data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Waypoint parseFrom(byte[] data)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data);
        }
        public static Waypoint parseFrom(
            byte[] data,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, data, extensionRegistry);
        }
        public static Waypoint parseFrom(java.io.InputStream input)
            throws java.io.IOException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
        }
        public static Waypoint parseFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Waypoint parseDelimitedFrom(java.io.InputStream input)
            throws java.io.IOException {
          return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }
        public static Waypoint parseDelimitedFrom(
            java.io.InputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }
        public static Waypoint parseFrom(
            com.google.protobuf.CodedInputStream input)
            throws java.io.IOException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input);
        }
        public static Waypoint parseFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
          return com.google.protobuf.GeneratedMessageLite.parseFrom(
              DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static Builder newBuilder() {
          return (Builder) DEFAULT_INSTANCE.createBuilder();
        }
        public static Builder newBuilder(Waypoint prototype) {
          return DEFAULT_INSTANCE.createBuilder(prototype);
        }

        public static final class Builder extends
            com.google.protobuf.GeneratedMessageLite.Builder<
              Waypoint, Builder> implements
            WaypointOrBuilder {
          // Construct using nio.ad.messages.LidarPredictionOutput.LidarTrajectoryPrediction.Trajectory.Waypoint.newBuilder()
          private Builder() {
            super(DEFAULT_INSTANCE);
          }


          @Override
          public boolean hasTimestamp() {
            return instance.hasTimestamp();
          }
          @Override
          public long getTimestamp() {
            return instance.getTimestamp();
          }
          public Builder setTimestamp(long value) {
            copyOnWrite();
            instance.setTimestamp(value);
            return this;
          }
          public Builder clearTimestamp() {
            copyOnWrite();
            instance.clearTimestamp();
            return this;
          }

          @Override
          public boolean hasX() {
            return instance.hasX();
          }
          @Override
          public float getX() {
            return instance.getX();
          }
          public Builder setX(float value) {
            copyOnWrite();
            instance.setX(value);
            return this;
          }
          public Builder clearX() {
            copyOnWrite();
            instance.clearX();
            return this;
          }

          @Override
          public boolean hasY() {
            return instance.hasY();
          }
          @Override
          public float getY() {
            return instance.getY();
          }
          public Builder setY(float value) {
            copyOnWrite();
            instance.setY(value);
            return this;
          }
          public Builder clearY() {
            copyOnWrite();
            instance.clearY();
            return this;
          }

          @Override
          public boolean hasYaw() {
            return instance.hasYaw();
          }
          @Override
          public float getYaw() {
            return instance.getYaw();
          }
          public Builder setYaw(float value) {
            copyOnWrite();
            instance.setYaw(value);
            return this;
          }
          public Builder clearYaw() {
            copyOnWrite();
            instance.clearYaw();
            return this;
          }

        }
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        public final Object dynamicMethod(
            MethodToInvoke method,
            Object arg0, Object arg1) {
          switch (method) {
            case NEW_MUTABLE_INSTANCE: {
              return new Waypoint();
            }
            case NEW_BUILDER: {
              return new Builder();
            }
            case BUILD_MESSAGE_INFO: {
                Object[] objects = new Object[] {
                  "bitField0_",
                  "timestamp_",
                  "x_",
                  "y_",
                  "yaw_",
                };
                // Encoded field layout read by the protobuf runtime schema
                String info =
                    "\u0001\u0004\u0000\u0001\u0001\u0004\u0004\u0000\u0000\u0000\u0001\u1003\u0000\u0002" +
                    "\u1001\u0001\u0003\u1001\u0002\u0004\u1001\u0003";
                return newMessageInfo(DEFAULT_INSTANCE, info, objects);
            }
            case GET_DEFAULT_INSTANCE: {
              return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
              com.google.protobuf.Parser<Waypoint> parser = PARSER;
              if (parser == null) {
                synchronized (Waypoint.class) {
                  parser = PARSER;
                  if (parser == null) {
                    parser =
                        new DefaultInstanceBasedParser<Waypoint>(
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


        private static final Waypoint DEFAULT_INSTANCE;
        static {
          Waypoint defaultInstance = new Waypoint();
          // New instances are implicitly immutable so no need to make
          // immutable.
          DEFAULT_INSTANCE = defaultInstance;
          com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
            Waypoint.class, defaultInstance);
        }

        public static Waypoint getDefaultInstance() {
          return DEFAULT_INSTANCE;
        }

        private static volatile com.google.protobuf.Parser<Waypoint> PARSER;

        public static com.google.protobuf.Parser<Waypoint> parser() {
          return DEFAULT_INSTANCE.getParserForType();
        }
      }

      private int bitField0_;
      public static final int NUM_WAYPOINTS_FIELD_NUMBER = 1;
      private int numWaypoints_;
      @Override
      public boolean hasNumWaypoints() {
        return ((bitField0_ & 0x00000001) != 0);
      }
      @Override
      public int getNumWaypoints() {
        return numWaypoints_;
      }
      private void setNumWaypoints(int value) {
        bitField0_ |= 0x00000001;
        numWaypoints_ = value;
      }
      private void clearNumWaypoints() {
        bitField0_ = (bitField0_ & ~0x00000001);
        numWaypoints_ = 0;
      }

      public static final int WAYPOINTS_FIELD_NUMBER = 2;
      private com.google.protobuf.Internal.ProtobufList<Waypoint> waypoints_;
      @Override
      public java.util.List<Waypoint> getWaypointsList() {
        return waypoints_;
      }
      public java.util.List<? extends WaypointOrBuilder> 
          getWaypointsOrBuilderList() {
        return waypoints_;
      }
      @Override
      public int getWaypointsCount() {
        return waypoints_.size();
      }
      @Override
      public Waypoint getWaypoints(int index) {
        return waypoints_.get(index);
      }
      public WaypointOrBuilder getWaypointsOrBuilder(
          int index) {
        return waypoints_.get(index);
      }
      private void ensureWaypointsIsMutable() {
        com.google.protobuf.Internal.ProtobufList<Waypoint> tmp = waypoints_;
        if (!tmp.isModifiable()) {
          waypoints_ =
              com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
         }
       }

      private void setWaypoints(
          int index, Waypoint value) {
        value.getClass();
  ensureWaypointsIsMutable();
        waypoints_.set(index, value);
      }
      private void addWaypoints(Waypoint value) {
        value.getClass();
  ensureWaypointsIsMutable();
        waypoints_.add(value);
      }
      private void addWaypoints(
          int index, Waypoint value) {
        value.getClass();
  ensureWaypointsIsMutable();
        waypoints_.add(index, value);
      }
      private void addAllWaypoints(
          Iterable<? extends Waypoint> values) {
        ensureWaypointsIsMutable();
        com.google.protobuf.AbstractMessageLite.addAll(
            values, waypoints_);
      }
      private void clearWaypoints() {
        waypoints_ = emptyProtobufList();
      }
      private void removeWaypoints(int index) {
        ensureWaypointsIsMutable();
        waypoints_.remove(index);
      }

      public static final int PROBABILITY_FIELD_NUMBER = 3;
      private float probability_;
      @Override
      public boolean hasProbability() {
        return ((bitField0_ & 0x00000002) != 0);
      }
      @Override
      public float getProbability() {
        return probability_;
      }
      private void setProbability(float value) {
        bitField0_ |= 0x00000002;
        probability_ = value;
      }
      private void clearProbability() {
        bitField0_ = (bitField0_ & ~0x00000002);
        probability_ = 0F;
      }

      public static Trajectory parseFrom(java.nio.ByteBuffer data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Trajectory parseFrom(
          java.nio.ByteBuffer data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Trajectory parseFrom(com.google.protobuf.ByteString data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Trajectory parseFrom(
          com.google.protobuf.ByteString data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Trajectory parseFrom(byte[] data)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data);
      }
      public static Trajectory parseFrom(
          byte[] data,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, data, extensionRegistry);
      }
      public static Trajectory parseFrom(java.io.InputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Trajectory parseFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Trajectory parseDelimitedFrom(java.io.InputStream input)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input);
      }
      public static Trajectory parseDelimitedFrom(
          java.io.InputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
      }
      public static Trajectory parseFrom(
          com.google.protobuf.CodedInputStream input)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input);
      }
      public static Trajectory parseFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(
            DEFAULT_INSTANCE, input, extensionRegistry);
      }

      public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
      }
      public static Builder newBuilder(Trajectory prototype) {
        return DEFAULT_INSTANCE.createBuilder(prototype);
      }

      public static final class Builder extends
          com.google.protobuf.GeneratedMessageLite.Builder<
            Trajectory, Builder> implements
          TrajectoryOrBuilder {
        // Construct using nio.ad.messages.LidarPredictionOutput.LidarTrajectoryPrediction.Trajectory.newBuilder()
        private Builder() {
          super(DEFAULT_INSTANCE);
        }


        @Override
        public boolean hasNumWaypoints() {
          return instance.hasNumWaypoints();
        }
        @Override
        public int getNumWaypoints() {
          return instance.getNumWaypoints();
        }
        public Builder setNumWaypoints(int value) {
          copyOnWrite();
          instance.setNumWaypoints(value);
          return this;
        }
        public Builder clearNumWaypoints() {
          copyOnWrite();
          instance.clearNumWaypoints();
          return this;
        }

        @Override
        public java.util.List<Waypoint> getWaypointsList() {
          return java.util.Collections.unmodifiableList(
              instance.getWaypointsList());
        }
        @Override
        public int getWaypointsCount() {
          return instance.getWaypointsCount();
        }
        @Override
        public Waypoint getWaypoints(int index) {
          return instance.getWaypoints(index);
        }
        public Builder setWaypoints(
            int index, Waypoint value) {
          copyOnWrite();
          instance.setWaypoints(index, value);
          return this;
        }
        public Builder setWaypoints(
            int index, Waypoint.Builder builderForValue) {
          copyOnWrite();
          instance.setWaypoints(index,
              builderForValue.build());
          return this;
        }
        public Builder addWaypoints(Waypoint value) {
          copyOnWrite();
          instance.addWaypoints(value);
          return this;
        }
        public Builder addWaypoints(
            int index, Waypoint value) {
          copyOnWrite();
          instance.addWaypoints(index, value);
          return this;
        }
        public Builder addWaypoints(
            Waypoint.Builder builderForValue) {
          copyOnWrite();
          instance.addWaypoints(builderForValue.build());
          return this;
        }
        public Builder addWaypoints(
            int index, Waypoint.Builder builderForValue) {
          copyOnWrite();
          instance.addWaypoints(index, builderForValue.build());
          return this;
        }
        public Builder addAllWaypoints(
            Iterable<? extends Waypoint> values) {
          copyOnWrite();
          instance.addAllWaypoints(values);
          return this;
        }
        public Builder clearWaypoints() {
          copyOnWrite();
          instance.clearWaypoints();
          return this;
        }
        public Builder removeWaypoints(int index) {
          copyOnWrite();
          instance.removeWaypoints(index);
          return this;
        }

        @Override
        public boolean hasProbability() {
          return instance.hasProbability();
        }
        @Override
        public float getProbability() {
          return instance.getProbability();
        }
        public Builder setProbability(float value) {
          copyOnWrite();
          instance.setProbability(value);
          return this;
        }
        public Builder clearProbability() {
          copyOnWrite();
          instance.clearProbability();
          return this;
        }

      }
      @Override
      @SuppressWarnings({"unchecked", "fallthrough"})
      public final Object dynamicMethod(
          MethodToInvoke method,
          Object arg0, Object arg1) {
        switch (method) {
          case NEW_MUTABLE_INSTANCE: {
            return new Trajectory();
          }
          case NEW_BUILDER: {
            return new Builder();
          }
          case BUILD_MESSAGE_INFO: {
              Object[] objects = new Object[] {
                "bitField0_",
                "numWaypoints_",
                "waypoints_",
                Waypoint.class,
                "probability_",
              };
              // Encoded field layout read by the protobuf runtime schema
              String info =
                  "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0000" +
                  "\u0001\u1004\u0000\u0002\u001b\u0003\u1001\u0001";
              return newMessageInfo(DEFAULT_INSTANCE, info, objects);
          }
          case GET_DEFAULT_INSTANCE: {
            return DEFAULT_INSTANCE;
          }
          case GET_PARSER: {
            com.google.protobuf.Parser<Trajectory> parser = PARSER;
            if (parser == null) {
              synchronized (Trajectory.class) {
                parser = PARSER;
                if (parser == null) {
                  parser =
                      new DefaultInstanceBasedParser<Trajectory>(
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


      private static final Trajectory DEFAULT_INSTANCE;
      static {
        Trajectory defaultInstance = new Trajectory();
        // New instances are implicitly immutable so no need to make
        // immutable.
        DEFAULT_INSTANCE = defaultInstance;
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
          Trajectory.class, defaultInstance);
      }

      public static Trajectory getDefaultInstance() {
        return DEFAULT_INSTANCE;
      }

      private static volatile com.google.protobuf.Parser<Trajectory> PARSER;

      public static com.google.protobuf.Parser<Trajectory> parser() {
        return DEFAULT_INSTANCE.getParserForType();
      }
    }

    private int bitField0_;
    public static final int NUM_TRAJECTORIES_FIELD_NUMBER = 1;
    private int numTrajectories_;
    @Override
    public boolean hasNumTrajectories() {
      return ((bitField0_ & 0x00000001) != 0);
    }
    @Override
    public int getNumTrajectories() {
      return numTrajectories_;
    }
    private void setNumTrajectories(int value) {
      bitField0_ |= 0x00000001;
      numTrajectories_ = value;
    }
    private void clearNumTrajectories() {
      bitField0_ = (bitField0_ & ~0x00000001);
      numTrajectories_ = 0;
    }

    public static final int BEST_PROB_INDEX_FIELD_NUMBER = 2;
    private int bestProbIndex_;
    @Override
    public boolean hasBestProbIndex() {
      return ((bitField0_ & 0x00000002) != 0);
    }
    @Override
    public int getBestProbIndex() {
      return bestProbIndex_;
    }
    private void setBestProbIndex(int value) {
      bitField0_ |= 0x00000002;
      bestProbIndex_ = value;
    }
    private void clearBestProbIndex() {
      bitField0_ = (bitField0_ & ~0x00000002);
      bestProbIndex_ = 0;
    }

    public static final int TRAJECTORIES_FIELD_NUMBER = 3;
    private com.google.protobuf.Internal.ProtobufList<Trajectory> trajectories_;
    @Override
    public java.util.List<Trajectory> getTrajectoriesList() {
      return trajectories_;
    }
    public java.util.List<? extends TrajectoryOrBuilder> 
        getTrajectoriesOrBuilderList() {
      return trajectories_;
    }
    @Override
    public int getTrajectoriesCount() {
      return trajectories_.size();
    }
    @Override
    public Trajectory getTrajectories(int index) {
      return trajectories_.get(index);
    }
    public TrajectoryOrBuilder getTrajectoriesOrBuilder(
        int index) {
      return trajectories_.get(index);
    }
    private void ensureTrajectoriesIsMutable() {
      com.google.protobuf.Internal.ProtobufList<Trajectory> tmp = trajectories_;
      if (!tmp.isModifiable()) {
        trajectories_ =
            com.google.protobuf.GeneratedMessageLite.mutableCopy(tmp);
       }
     }

    private void setTrajectories(
        int index, Trajectory value) {
      value.getClass();
  ensureTrajectoriesIsMutable();
      trajectories_.set(index, value);
    }
    private void addTrajectories(Trajectory value) {
      value.getClass();
  ensureTrajectoriesIsMutable();
      trajectories_.add(value);
    }
    private void addTrajectories(
        int index, Trajectory value) {
      value.getClass();
  ensureTrajectoriesIsMutable();
      trajectories_.add(index, value);
    }
    private void addAllTrajectories(
        Iterable<? extends Trajectory> values) {
      ensureTrajectoriesIsMutable();
      com.google.protobuf.AbstractMessageLite.addAll(
          values, trajectories_);
    }
    private void clearTrajectories() {
      trajectories_ = emptyProtobufList();
    }
    private void removeTrajectories(int index) {
      ensureTrajectoriesIsMutable();
      trajectories_.remove(index);
    }

    public static LidarTrajectoryPrediction parseFrom(java.nio.ByteBuffer data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LidarTrajectoryPrediction parseFrom(
        java.nio.ByteBuffer data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LidarTrajectoryPrediction parseFrom(com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LidarTrajectoryPrediction parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LidarTrajectoryPrediction parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data);
    }
    public static LidarTrajectoryPrediction parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, data, extensionRegistry);
    }
    public static LidarTrajectoryPrediction parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LidarTrajectoryPrediction parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LidarTrajectoryPrediction parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input);
    }
    public static LidarTrajectoryPrediction parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
    public static LidarTrajectoryPrediction parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input);
    }
    public static LidarTrajectoryPrediction parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return com.google.protobuf.GeneratedMessageLite.parseFrom(
          DEFAULT_INSTANCE, input, extensionRegistry);
    }

    public static Builder newBuilder() {
      return (Builder) DEFAULT_INSTANCE.createBuilder();
    }
    public static Builder newBuilder(LidarTrajectoryPrediction prototype) {
      return DEFAULT_INSTANCE.createBuilder(prototype);
    }

    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          LidarTrajectoryPrediction, Builder> implements
        LidarTrajectoryPredictionOrBuilder {
      // Construct using nio.ad.messages.LidarPredictionOutput.LidarTrajectoryPrediction.newBuilder()
      private Builder() {
        super(DEFAULT_INSTANCE);
      }


      @Override
      public boolean hasNumTrajectories() {
        return instance.hasNumTrajectories();
      }
      @Override
      public int getNumTrajectories() {
        return instance.getNumTrajectories();
      }
      public Builder setNumTrajectories(int value) {
        copyOnWrite();
        instance.setNumTrajectories(value);
        return this;
      }
      public Builder clearNumTrajectories() {
        copyOnWrite();
        instance.clearNumTrajectories();
        return this;
      }

      @Override
      public boolean hasBestProbIndex() {
        return instance.hasBestProbIndex();
      }
      @Override
      public int getBestProbIndex() {
        return instance.getBestProbIndex();
      }
      public Builder setBestProbIndex(int value) {
        copyOnWrite();
        instance.setBestProbIndex(value);
        return this;
      }
      public Builder clearBestProbIndex() {
        copyOnWrite();
        instance.clearBestProbIndex();
        return this;
      }

      @Override
      public java.util.List<Trajectory> getTrajectoriesList() {
        return java.util.Collections.unmodifiableList(
            instance.getTrajectoriesList());
      }
      @Override
      public int getTrajectoriesCount() {
        return instance.getTrajectoriesCount();
      }
      @Override
      public Trajectory getTrajectories(int index) {
        return instance.getTrajectories(index);
      }
      public Builder setTrajectories(
          int index, Trajectory value) {
        copyOnWrite();
        instance.setTrajectories(index, value);
        return this;
      }
      public Builder setTrajectories(
          int index, Trajectory.Builder builderForValue) {
        copyOnWrite();
        instance.setTrajectories(index,
            builderForValue.build());
        return this;
      }
      public Builder addTrajectories(Trajectory value) {
        copyOnWrite();
        instance.addTrajectories(value);
        return this;
      }
      public Builder addTrajectories(
          int index, Trajectory value) {
        copyOnWrite();
        instance.addTrajectories(index, value);
        return this;
      }
      public Builder addTrajectories(
          Trajectory.Builder builderForValue) {
        copyOnWrite();
        instance.addTrajectories(builderForValue.build());
        return this;
      }
      public Builder addTrajectories(
          int index, Trajectory.Builder builderForValue) {
        copyOnWrite();
        instance.addTrajectories(index, builderForValue.build());
        return this;
      }
      public Builder addAllTrajectories(
          Iterable<? extends Trajectory> values) {
        copyOnWrite();
        instance.addAllTrajectories(values);
        return this;
      }
      public Builder clearTrajectories() {
        copyOnWrite();
        instance.clearTrajectories();
        return this;
      }
      public Builder removeTrajectories(int index) {
        copyOnWrite();
        instance.removeTrajectories(index);
        return this;
      }

    }
    @Override
    @SuppressWarnings({"unchecked", "fallthrough"})
    public final Object dynamicMethod(
        MethodToInvoke method,
        Object arg0, Object arg1) {
      switch (method) {
        case NEW_MUTABLE_INSTANCE: {
          return new LidarTrajectoryPrediction();
        }
        case NEW_BUILDER: {
          return new Builder();
        }
        case BUILD_MESSAGE_INFO: {
            Object[] objects = new Object[] {
              "bitField0_",
              "numTrajectories_",
              "bestProbIndex_",
              "trajectories_",
              Trajectory.class,
            };
            // Encoded field layout read by the protobuf runtime schema
            String info =
                "\u0001\u0003\u0000\u0001\u0001\u0003\u0003\u0000\u0001\u0000" +
                "\u0001\u1004\u0000\u0002\u1004\u0001\u0003\u001b";
            return newMessageInfo(DEFAULT_INSTANCE, info, objects);
        }
        case GET_DEFAULT_INSTANCE: {
          return DEFAULT_INSTANCE;
        }
        case GET_PARSER: {
          com.google.protobuf.Parser<LidarTrajectoryPrediction> parser = PARSER;
          if (parser == null) {
            synchronized (LidarTrajectoryPrediction.class) {
              parser = PARSER;
              if (parser == null) {
                parser =
                    new DefaultInstanceBasedParser<LidarTrajectoryPrediction>(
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


    private static final LidarTrajectoryPrediction DEFAULT_INSTANCE;
    static {
      LidarTrajectoryPrediction defaultInstance = new LidarTrajectoryPrediction();
      // New instances are implicitly immutable so no need to make
      // immutable.
      DEFAULT_INSTANCE = defaultInstance;
      com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(
        LidarTrajectoryPrediction.class, defaultInstance);
    }

    public static LidarTrajectoryPrediction getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    private static volatile com.google.protobuf.Parser<LidarTrajectoryPrediction> PARSER;

    public static com.google.protobuf.Parser<LidarTrajectoryPrediction> parser() {
      return DEFAULT_INSTANCE.getParserForType();
    }
  }

}
