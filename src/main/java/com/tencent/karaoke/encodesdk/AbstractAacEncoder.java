package com.tencent.karaoke.encodesdk;

public abstract class AbstractAacEncoder {
  public abstract int init(int sampleRate, int channelCount, int bitDepth, int bitRate);
  
  public abstract int aacEncode(byte[] data, int length);
  
  public abstract int release();

  protected OnAacDataRecListener mListener;

  /**
   * Only one listener is held; a later call replaces the earlier one.
   */
  public void setOnAacDataRecvListener(OnAacDataRecListener listener) {
    this.mListener = listener;
  }
  
  /**
   * Called with encoded AAC data and its valid length.
   */
  public abstract interface OnAacDataRecListener {
    public abstract int onAacDataRecv(byte[] data, int length);
  }
}
