/*
 * Completion listener that hands the finished MediaPlayer to BeepManager.OooO00o and does nothing
 * else.
 */
package com.google.zxing.client.android;

import android.media.MediaPlayer;

/**
 * Beep播放完成监听器
 */
public final class OooO00o implements MediaPlayer.OnCompletionListener {

  @Override
  public void onCompletion(MediaPlayer mp) {
    BeepManager.OooO00o(mp);
  }
}
