/*
 * Exposes static native image-conversion calls backed by a library that is loaded during class
 * initialization. Callers supply source and destination arrays with their strides, crop, rotation
 * and format codes.
 */
package com.welvodor.live.util;

public class Test {
  static {
    // Static initialization loads the library before the first static native call. If the library
    // cannot be found, class initialization fails with UnsatisfiedLinkError.
    System.loadLibrary("yuv");
  }
  /**
   * Convert a sample to ARGB.
   */
  public native static void convertToArgb(
      byte[] sample, int sample_size, byte[] dst_argb,
      int dst_stride_argb, int crop_x, int crop_y,
      int src_width, int src_height, int cropped_width,
      int cropped_height, int rotation, int fourcc);

  /**
   * Convert a sample to I420.
   */
  public native static void convertToI420(
      byte[] src, int src_size, byte[] dst_y, int dst_stride_y,
      byte[] dst_u, int dst_stride_u, byte[] dst_v, int dst_stride_v,
      int crop_x, int crop_y, int src_width, int src_height,
      int crop_width, int crop_height, int rotation, int fourcc);

  /**
   * Convert ARGB to I420.
   */
  public native static void argbtoi420(
      byte[] src_argb, int src_stride_argb, byte[] dst_y,
      int dst_stride_y, byte[] dst_u, int dst_stride_u,
      byte[] dst_v, int dst_stride_v, int width, int height);

}
