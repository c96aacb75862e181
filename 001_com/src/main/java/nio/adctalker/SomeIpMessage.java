/*
 * Holds one message's header fields, reliability flag and payload as plain mutable properties,
 * with a toString that prints all of them. Nothing is validated, and the payload length is stored
 * apart from the payload.
 */
package nio.adctalker;

import java.util.Arrays;

public class SomeIpMessage {
  private int mClientId;
  private int mInstanceId;
  private int mInterfaceVersion;
  /**
   * Read and written only through getPayloadLength and setPayloadLength. setPayload never updates
   * it, so it can differ from the payload's actual length.
   */
  private int mLength;
  private int mMessageId;
  private int mMessageType;
  private int mMethodId;
  /**
   * Null until setPayload receives a non-null array.
   */
  private byte[] mPayload;
  private int mProtocolVersion;
  private int mRequestId;
  private int mServiceId;
  private int mSessionId;
  private boolean isReliable;

  public int getClientId() {
    return mClientId;
  }

  public int getInstanceId() {
    return mInstanceId;
  }

  public int getInterfaceVersion() {
    return mInterfaceVersion;
  }

  public int getMessageId() {
    return mMessageId;
  }

  public int getMessageType() {
    return mMessageType;
  }

  public int getMethodId() {
    return mMethodId;
  }

  /**
   * Returns the stored array itself, so changes made by the caller show up in this message.
   */
  public byte[] getPayload() {
    return mPayload;
  }

  public int getPayloadLength() {
    return mLength;
  }

  public int getProtocolVersion() {
    return mProtocolVersion;
  }

  public int getRequestId() {
    return mRequestId;
  }

  public int getServiceId() {
    return mServiceId;
  }

  public int getSessionId() {
    return mSessionId;
  }

  public boolean isReliable() {
    return isReliable;
  }

  public void setClientId(int clientId) {
    this.mClientId = clientId;
  }

  public void setInstanceId(int instanceId) {
    this.mInstanceId = instanceId;
  }

  public void setInterfaceVersion(int interfaceVersion) {
    this.mInterfaceVersion = interfaceVersion;
  }

  public void setMessageId(int messageId) {
    this.mMessageId = messageId;
  }

  public void setMessageType(int messageType) {
    this.mMessageType = messageType;
  }

  public void setMethodId(int methodId) {
    this.mMethodId = methodId;
  }

  /**
   * A null argument is ignored and keeps any earlier payload. Otherwise the array is copied, so
   * later changes to the caller's array do not reach this message.
   */
  public void setPayload(byte[] payload) {
    if (payload == null) {
      return;
    }

    int size = payload.length;
    mPayload = new byte[size];
    mPayload = Arrays.copyOf(payload, size);
  }

  public void setPayloadLength(int length) {
    this.mLength = length;
  }

  public void setProtocolVersion(int protocolVersion) {
    this.mProtocolVersion = protocolVersion;
  }

  public void setReliable(boolean reliable) {
    this.isReliable = reliable;
  }

  public void setRequestId(int requestId) {
    this.mRequestId = requestId;
  }

  public void setServiceId(int serviceId) {
    this.mServiceId = serviceId;
  }

  public void setSessionId(int sessionId) {
    this.mSessionId = sessionId;
  }

  /**
   * Arrays.toString prints "null" for the payload when none was set.
   */
  @Override
  public String toString() {
    return "SomeIpMessage{" + "mMessageId=" + mMessageId + ", mServiceId="
        + mServiceId + ", mMethodId=" + mMethodId + ", mInstanceId="
        + mInstanceId + ", mMessageType=" + mMessageType + ", mRequestId="
        + mRequestId + ", mClientId=" + mClientId + ", mSessionId="
        + mSessionId + ", mLength=" + mLength + ", mProtocolVersion="
        + mProtocolVersion + ", mInterfaceVersion=" + mInterfaceVersion
        + ", isReliable=" + isReliable + ", mPayload="
        + Arrays.toString(mPayload) + '}';
  }
}
