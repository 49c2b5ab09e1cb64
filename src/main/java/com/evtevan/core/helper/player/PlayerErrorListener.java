/*
 * Forwards MediaPlayer error events to the static onError of AudioPlayer or VideoPlayer, picked by
 * the kind code fixed at construction.
 */
package com.evtevan.core.helper.player;

import android.media.MediaPlayer;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * 媒体异常错误监听器
 */
public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
  /*
    AudioPlayer 0
    VideoPlayer 其他
  */
  public final DefaultLifecycleObserver owner;
  public final int kind;

  public PlayerErrorListener(DefaultLifecycleObserver owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public boolean onError(MediaPlayer mp, int what, int extra) {
    // The handler's boolean is returned unchanged; MediaPlayer treats true as handled, and on
    // false it goes on to call its completion listener.
    return switch (kind) {
      case 0 -> AudioPlayer.onError((AudioPlayer) owner, mp, what, extra);
      default -> VideoPlayer.onError((VideoPlayer) owner, mp, what, extra);
    };
  }
}
