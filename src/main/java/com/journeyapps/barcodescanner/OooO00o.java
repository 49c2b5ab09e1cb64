/*
 * Runnable that calls one of three actions on its stored target, chosen by the kind code given at
 * construction.
 */
package com.journeyapps.barcodescanner;

/**
 * 按类型分派到 CaptureManager 或 CameraPreview$4 的任务
 */
public final class OooO00o implements Runnable {
  public final Object o0000o0O;
  public final int o0000o0;

  public OooO00o(Object target, int kind) {
    this.o0000o0 = kind;
    this.o0000o0O = target;
  }

  @Override
  public void run() {
    // Kinds 0 and 1 need a CaptureManager target; any other kind casts the target to
    // CameraPreview$4.
    switch (o0000o0) {
      case 0:
        CaptureManager.OooO0OO((CaptureManager) o0000o0O);
        break;
      case 1:
        ((CaptureManager) o0000o0O).returnResultTimeout();
        break;
      default:
        CameraPreview$4.OooO00o((CameraPreview$4) o0000o0O);
        break;
    }
  }
}
