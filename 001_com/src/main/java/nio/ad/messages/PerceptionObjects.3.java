package nio.ad.messages;

import com.google.protobuf.GeneratedMessageLite;
import java.util.Collections;
import java.util.List;

public final class PerceptionObjects {

  /**
   * Message type built on the protobuf lite runtime; instances are read-only and all changes go
   * through Builder, which edits its own copy and leaves any message already built untouched.
   */
  public static final class StaticObjects extends
      com.google.protobuf.GeneratedMessageLite<StaticObjects, StaticObjects.Builder> implements
      StaticObjectsOrBuilder {
    private static final StaticObjects DEFAULT_INSTANCE = new StaticObjects();

    /**
     * Each mutator calls copyOnWrite() before touching instance, so a message handed out by
     * build() is never changed by later calls on this builder; removing that call would let later
     * edits leak into messages already returned.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessageLite.Builder<
          nio.ad.messages.PerceptionObjects.StaticObjects, Builder> implements
        StaticObjectsOrBuilder {
      /**
       * The builder starts from the shared default instance; copyOnWrite() replaces it with a
       * private copy before the first edit, so the default itself never changes.
       */
      private Builder() {
        super(DEFAULT_INSTANCE);
      }

      /**
       * Values are appended after any ids already present, in iteration order; duplicates are
       * kept. Calling this with [3, 3] on a list of [1] gives [1, 3, 3].
       */
      public Builder addAllOBSLaneID(
          java.lang.Iterable<? extends java.lang.Integer> values) {
        copyOnWrite();
        instance.addAllOBSLaneID(values);
        return this;
      }

      /**
       * Like the other float setters, this stores the value as given; the builder does not check
       * its range.
       */
      public Builder setObsExistenceProbability(float value) {
        copyOnWrite();
        instance.setObsExistenceProbability(value);
        return this;
      }

      /**
       * Clearing makes hasSource() false, and getSource() then returns the field's default rather
       * than the last value set.
       */
      public Builder clearSource() {
        copyOnWrite();
        instance.clearSource();
        return this;
      }
      public Builder setOBSID(int value) {
        copyOnWrite();
        instance.setOBSID(value);
        return this;
      }

      public Builder addOBSLaneID(int value) {
        copyOnWrite();
        instance.addOBSLaneID(value);
        return this;
      }

      public Builder clearOBSObjectWidth() {
        copyOnWrite();
        instance.clearOBSObjectWidth();
        return this;
      }

      public Builder clearOBSLaneAssignment() {
        copyOnWrite();
        instance.clearOBSLaneAssignment();
        return this;
      }
      public Builder setOBSVerticalDistanceSTD(float value) {
        copyOnWrite();
        instance.setOBSVerticalDistanceSTD(value);
        return this;
      }

      public Builder setLidarClusterObject(LidarClusterOutput.LidarClusterObject value) {
        copyOnWrite();
        instance.setLidarClusterObject(value);
        return this;
      }
      public Builder setOBSAngLeftLine(float value) {
        copyOnWrite();
        instance.setOBSAngLeftLine(value);
        return this;
      }

      public Builder clearOBSLongDistance() {
        copyOnWrite();
        instance.clearOBSLongDistance();
        return this;
      }
      public Builder setOBSTypeProbability(float value) {
        copyOnWrite();
        instance.setOBSTypeProbability(value);
        return this;
      }
      public Builder setOBSObjectLengthSTD(float value) {
        copyOnWrite();
        instance.setOBSObjectLengthSTD(value);
        return this;
      }

      public Builder setSource(Source value) {
        copyOnWrite();
        instance.setSource(value);
        return this;
      }

      /**
       * Getters on the builder read the current working copy, so they show edits made before
       * build() as well.
       */
      @Override
      public OBSLaneAssignment getOBSLaneAssignment() {
        return instance.getOBSLaneAssignment();
      }
      public Builder setOBSLaneAssignment(OBSLaneAssignment value) {
        copyOnWrite();
        instance.setOBSLaneAssignment(value);
        return this;
      }

      /**
       * The nested builder is built at this moment; changes made to builderForValue after this
       * call do not reach this message.
       */
      public Builder setLidarClusterObject(
          LidarClusterOutput.LidarClusterObject.Builder builderForValue) {
        copyOnWrite();
        instance.setLidarClusterObject(builderForValue.build());
        return this;
      }

      /**
       * Scalar clear methods such as this one reset both the value and its presence bit, so the
       * has method returns false afterwards; setting a field to its default value is different,
       * because it still marks the field as present.
       */
      public Builder clearOBSAge() {
        copyOnWrite();
        instance.clearOBSAge();
        return this;
      }

      @Override
      public float getOBSObjectHeightSTD() {
        return instance.getOBSObjectHeightSTD();
      }

      @Override
      public int getOBSID() {
        return instance.getOBSID();
      }
      public Builder clearOBSObjectLength() {
        copyOnWrite();
        instance.clearOBSObjectLength();
        return this;
      }

      public Builder clearOBSDstRightLine() {
        copyOnWrite();
        instance.clearOBSDstRightLine();
        return this;
      }
      /**
       * The has methods tell an explicitly set field apart from one that was never set; the getter
       * alone cannot do this, because an unset float field reads as 0.0.
       */
      @Override
      public boolean hasOBSDstLeftLine() {
        return instance.hasOBSDstLeftLine();
      }

      @Override
      public float getOBSObjectWidthSTD() {
        return instance.getOBSObjectWidthSTD();
      }

      public Builder clearLidarObjectDetectionSource() {
        copyOnWrite();
        instance.clearLidarObjectDetectionSource();
        return this;
      }
      @Override
      public boolean hasOBSLongDistanceSTD() {
        return instance.hasOBSLongDistanceSTD();
      }

      @Override
      public boolean hasOBSLatDistance() {
        return instance.hasOBSLatDistance();
      }

      public Builder setOBSObjectWidthSTD(float value) {
        copyOnWrite();
        instance.setOBSObjectWidthSTD(value);
        return this;
      }

      public Builder clearObsExistenceProbability() {
        copyOnWrite();
        instance.clearObsExistenceProbability();
        return this;
      }
      @Override
      public float getOBSObjectHeight() {
        return instance.getOBSObjectHeight();
      }

      @Override
      public float getOBSObjectLengthSTD() {
        return instance.getOBSObjectLengthSTD();
      }

      public Builder clearOBSDstLeftLine() {
        copyOnWrite();
        instance.clearOBSDstLeftLine();
        return this;
      }
      public Builder setOBSVerticalDistance(float value) {
        copyOnWrite();
        instance.setOBSVerticalDistance(value);
        return this;
      }

      public Builder clearOBSObjectHeightSTD() {
        copyOnWrite();
        instance.clearOBSObjectHeightSTD();
        return this;
      }

      @Override
      public float getOBSHeading() {
        return instance.getOBSHeading();
      }

      @Override
      public float getOBSTypeProbability() {
        return instance.getOBSTypeProbability();
      }

      public Builder setOBSLongDistance(float value) {
        copyOnWrite();
        instance.setOBSLongDistance(value);
        return this;
      }
      @Override
      public float getOBSVerticalDistance() {
        return instance.getOBSVerticalDistance();
      }

      @Override
      public float getOBSAngLeftLine() {
        return instance.getOBSAngLeftLine();
      }

      @Override
      public boolean hasOBSObjectLengthSTD() {
        return instance.hasOBSObjectLengthSTD();
      }

      public Builder setOBSObjectLength(float value) {
        copyOnWrite();
        instance.setOBSObjectLength(value);
        return this;
      }
      public Builder clearOBSAngRightLine() {
        copyOnWrite();
        instance.clearOBSAngRightLine();
        return this;
      }

      @Override
      public Source getSource() {
        return instance.getSource();
      }

      public Builder setOBSHeadingSTD(float value) {
        copyOnWrite();
        instance.setOBSHeadingSTD(value);
        return this;
      }

      @Override
      public float getOBSVerticalDistanceSTD() {
        return instance.getOBSVerticalDistanceSTD();
      }

      public Builder clearOBSHeading() {
        copyOnWrite();
        instance.clearOBSHeading();
        return this;
      }
      public Builder setOBSObjectHeight(float value) {
        copyOnWrite();
        instance.setOBSObjectHeight(value);
        return this;
      }

      @Override
      public LidarClusterOutput.LidarObjectDetectionSource getLidarObjectDetectionSource() {
        return instance.getLidarObjectDetectionSource();
      }
      @Override
      public boolean hasOBSDstRightLine() {
        return instance.hasOBSDstRightLine();
      }

      public Builder clearOBSLongDistanceSTD() {
        copyOnWrite();
        instance.clearOBSLongDistanceSTD();
        return this;
      }
      @Override
      public boolean hasOBSLaneAssignment() {
        return instance.hasOBSLaneAssignment();
      }

      public Builder setOBSAge(int value) {
        copyOnWrite();
        instance.setOBSAge(value);
        return this;
      }
      public Builder setOBSHeading(float value) {
        copyOnWrite();
        instance.setOBSHeading(value);
        return this;
      }
      @Override
      public boolean hasOBSObjectHeightSTD() {
        return instance.hasOBSObjectHeightSTD();
      }
      @Override
      public boolean hasOBSAngRightLine() {
        return instance.hasOBSAngRightLine();
      }
      @Override
      public boolean hasOBSHeading() {
        return instance.hasOBSHeading();
      }
      @Override
      public boolean hasOBSVerticalDistance() {
        return instance.hasOBSVerticalDistance();
      }

      public Builder setOBSObjectWidth(float value) {
        copyOnWrite();
        instance.setOBSObjectWidth(value);
        return this;
      }

      public Builder clearOBSAngLeftLine() {
        copyOnWrite();
        instance.clearOBSAngLeftLine();
        return this;
      }

      /**
       * Unlike setLidarClusterObject, this merges value into any cluster object already present
       * rather than replacing it, so fields that are set in value overwrite and the others keep
       * their old values.
       */
      public Builder mergeLidarClusterObject(LidarClusterOutput.LidarClusterObject value) {
        copyOnWrite();
        instance.mergeLidarClusterObject(value);
        return this;
      }

      @Override
      public boolean hasOBSVerticalDistanceSTD() {
        return instance.hasOBSVerticalDistanceSTD();
      }

      /**
       * Removes every lane id and leaves an empty list, so getOBSLaneIDCount() returns 0.
       */
      public Builder clearOBSLaneID() {
        copyOnWrite();
        instance.clearOBSLaneID();
        return this;
      }

      public Builder clearOBSVerticalDistance() {
        copyOnWrite();
        instance.clearOBSVerticalDistance();
        return this;
      }

      @Override
      public float getObsExistenceProbability() {
        return instance.getObsExistenceProbability();
      }

      @Override
      public boolean hasOBSTypeProbability() {
        return instance.hasOBSTypeProbability();
      }

      public Builder setOBSDstLeftLine(float value) {
        copyOnWrite();
        instance.setOBSDstLeftLine(value);
        return this;
      }
      @Override
      public int getOBSAge() {
        return instance.getOBSAge();
      }

      @Override
      public float getOBSHeadingSTD() {
        return instance.getOBSHeadingSTD();
      }

      @Override
      public boolean hasOBSAge() {
        return instance.hasOBSAge();
      }

      public Builder setLidarObjectDetectionSource(LidarClusterOutput.LidarObjectDetectionSource value) {
        copyOnWrite();
        instance.setLidarObjectDetectionSource(value);
        return this;
      }
      @Override
      public boolean hasOBSLongDistance() {
        return instance.hasOBSLongDistance();
      }

      public Builder setOBSLatDistance(float value) {
        copyOnWrite();
        instance.setOBSLatDistance(value);
        return this;
      }

      @Override
      public float getOBSLongDistanceSTD() {
        return instance.getOBSLongDistanceSTD();
      }
      public Builder clearOBSType() {
        copyOnWrite();
        instance.clearOBSType();
        return this;
      }

      /**
       * The index must lie in 0 to getOBSLaneIDCount() - 1; reading past the end of the repeated
       * field fails.
       */
      @Override
      public int getOBSLaneID(int index) {
        return instance.getOBSLaneID(index);
      }
      public Builder setOBSLatDistanceSTD(float value) {
        copyOnWrite();
        instance.setOBSLatDistanceSTD(value);
        return this;
      }

      public Builder clearOBSTypeProbability() {
        copyOnWrite();
        instance.clearOBSTypeProbability();
        return this;
      }

      public Builder clearOBSLatDistance() {
        copyOnWrite();
        instance.clearOBSLatDistance();
        return this;
      }

      public Builder setOBSDstRightLine(float value) {
        copyOnWrite();
        instance.setOBSDstRightLine(value);
        return this;
      }

      public Builder clearOBSHeadingSTD() {
        copyOnWrite();
        instance.clearOBSHeadingSTD();
        return this;
      }

      @Override
      public boolean hasOBSObjectWidthSTD() {
        return instance.hasOBSObjectWidthSTD();
      }

      @Override
      public float getOBSObjectLength() {
        return instance.getOBSObjectLength();
      }

      public Builder clearOBSVerticalDistanceSTD() {
        copyOnWrite();
        instance.clearOBSVerticalDistanceSTD();
        return this;
      }
      public Builder clearOBSObjectLengthSTD() {
        copyOnWrite();
        instance.clearOBSObjectLengthSTD();
        return this;
      }

      public Builder clearOBSObjectHeight() {
        copyOnWrite();
        instance.clearOBSObjectHeight();
        return this;
      }

      @Override
      public boolean hasOBSType() {
        return instance.hasOBSType();
      }
      @Override
      public boolean hasOBSObjectWidth() {
        return instance.hasOBSObjectWidth();
      }

      public Builder setOBSLongDistanceSTD(float value) {
        copyOnWrite();
        instance.setOBSLongDistanceSTD(value);
        return this;
      }

      @Override
      public LidarClusterOutput.LidarClusterObject getLidarClusterObject() {
        return instance.getLidarClusterObject();
      }

      @Override
      public float getOBSDstRightLine() {
        return instance.getOBSDstRightLine();
      }

      @Override
      public float getOBSAngRightLine() {
        return instance.getOBSAngRightLine();
      }

      @Override
      public float getOBSLongDistance() {
        return instance.getOBSLongDistance();
      }

      @Override
      public float getOBSDstLeftLine() {
        return instance.getOBSDstLeftLine();
      }
      @Override
      public boolean hasOBSLatDistanceSTD() {
        return instance.hasOBSLatDistanceSTD();
      }

      public Builder setOBSAngRightLine(float value) {
        copyOnWrite();
        instance.setOBSAngRightLine(value);
        return this;
      }

      @Override
      public ObsType getOBSType() {
        return instance.getOBSType();
      }

      public Builder setOBSType(ObsType value) {
        copyOnWrite();
        instance.setOBSType(value);
        return this;
      }

      @Override
      public float getOBSObjectWidth() {
        return instance.getOBSObjectWidth();
      }

      @Override
      public boolean hasOBSAngLeftLine() {
        return instance.hasOBSAngLeftLine();
      }

      /**
       * The index must point at an existing element, from 0 to getOBSLaneIDCount() - 1; this
       * replaces an entry and does not grow the list.
       */
      public Builder setOBSLaneID(int index, int value) {
        copyOnWrite();
        instance.setOBSLaneID(index, value);
        return this;
      }

      public Builder setOBSObjectHeightSTD(float value) {
        copyOnWrite();
        instance.setOBSObjectHeightSTD(value);
        return this;
      }
      @Override
      public float getOBSLatDistance() {
        return instance.getOBSLatDistance();
      }
      public Builder clearOBSObjectWidthSTD() {
        copyOnWrite();
        instance.clearOBSObjectWidthSTD();
        return this;
      }

      @Override
      public boolean hasOBSID() {
        return instance.hasOBSID();
      }

      public Builder clearOBSLatDistanceSTD() {
        copyOnWrite();
        instance.clearOBSLatDistanceSTD();
        return this;
      }
      @Override
      public boolean hasOBSObjectLength() {
        return instance.hasOBSObjectLength();
      }

      @Override
      public boolean hasOBSHeadingSTD() {
        return instance.hasOBSHeadingSTD();
      }

      /**
       * After this call, hasLidarClusterObject() returns false and the getter gives back the
       * default cluster object.
       */
      public Builder clearLidarClusterObject() {
        copyOnWrite();
        instance.clearLidarClusterObject();
        return this;
      }

      public Builder clearOBSID() {
        copyOnWrite();
        instance.clearOBSID();
        return this;
      }

      @Override
      public int getOBSLaneIDCount() {
        return instance.getOBSLaneIDCount();
      }

      /**
       * The list is wrapped read-only so callers cannot change the builder's repeated field except
       * through addOBSLaneID, addAllOBSLaneID, setOBSLaneID and clearOBSLaneID.
       */
      @Override
      public List<Integer> getOBSLaneIDList() {
        return Collections.unmodifiableList(instance.getOBSLaneIDList());
      }

      @Override
      public float getOBSLatDistanceSTD() {
        return instance.getOBSLatDistanceSTD();
      }

      @Override
      public boolean hasLidarClusterObject() {
        return instance.hasLidarClusterObject();
      }

      @Override
      public boolean hasLidarObjectDetectionSource() {
        return instance.hasLidarObjectDetectionSource();
      }

      @Override
      public boolean hasOBSObjectHeight() {
        return instance.hasOBSObjectHeight();
      }

      @Override
      public boolean hasObsExistenceProbability() {
        return instance.hasObsExistenceProbability();
      }

      @Override
      public boolean hasSource() {
        return instance.hasSource();
      }

    }

  }
}
