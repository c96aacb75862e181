package com.tencent.mtt.video.internal.media;

/**
 * Player and decode types shared by the players.
 */
public interface IMediaPlayer {

  /**
   * The value travels in bundles as "playertype"; 8 is the system player.
   */
  enum PlayerType {
    UNKNOW(-1), WONDER_PLAYER(0), QVOD_PLAYER(3), SYSTEM_PLAYER(8);

    private final int value;

    PlayerType(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  /**
   * Decoders for AVC (first part of the name) and HEVC (second part): SW software, MIX the
   * platform's mixed decoder, HW the platform's hardware codec. The value has the HEVC flags in
   * the high byte and the AVC flags in the low byte (4 = hardware, 2 = mixed, 1 = nalu).
   */
  enum DecodeType {
    UNKNOW(-1), SW_SW(0), MIX_SW(0x2), HW_SW(0x4), SW_HW(0x400), MIX_HW(0x402), HW_HW(0x404);

    private final int value;
    private int extraValue;

    DecodeType(int value) {
      this.value = value;
    }

    public static DecodeType fromValue(int value) {
      if (value < 0)
        return UNKNOW;
      int avc = value & 0xff;
      boolean hevcHw = ((value >> 8) & 0x4) != 0;
      if ((avc & 0x4) != 0)
        return hevcHw ? HW_HW : HW_SW;
      if ((avc & 0x2) != 0)
        return hevcHw ? MIX_HW : MIX_SW;
      return hevcHw ? SW_HW : SW_SW;
    }

    public int getValue() {
      return value;
    }

    public int getExtraValue() {
      return extraValue;
    }

    public void setExtraValue(int extraValue) {
      this.extraValue = extraValue;
    }

    public boolean isAvcHwDecode() {
      return this != UNKNOW && (value & 0x4) != 0;
    }

    public boolean isAvcMixedDecode() {
      return this != UNKNOW && (value & 0x6) == 0x2;
    }

    public boolean isHevcHwDecode() {
      return this != UNKNOW && (value & 0x400) != 0;
    }

    public boolean isHwDecode() {
      return this != UNKNOW && this != SW_SW;
    }

    public boolean isHardwareDecode() {
      return isHwDecode();
    }

    public boolean isAvcHardwareDecode() {
      return isAvcHwDecode();
    }

    public boolean isHevcHardwareDecode() {
      return isHevcHwDecode();
    }

    public boolean isAvcSoftwareDecode() {
      return this != UNKNOW && (value & 0x6) == 0;
    }

    /** A failed hardware decode falls back to software AVC decoding. */
    public boolean isAvcFallbackDecode() {
      return isAvcSoftwareDecode();
    }

    /** The platform codec is torn down on its own thread, because its release can block. */
    public boolean needsAsyncReset() {
      return isAvcHwDecode();
    }

    /** Hardware AVC falls back to the mixed decoder, everything else to pure software. */
    public DecodeType getSwitchType() {
      if (isAvcHwDecode())
        return MIX_SW;
      return SW_SW;
    }
  }
}
