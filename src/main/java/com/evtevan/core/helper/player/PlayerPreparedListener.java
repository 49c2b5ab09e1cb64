/*
 * Forwards MediaPlayer prepared events to the static onPrepared of AudioPlayer or VideoPlayer,
 * picked by the kind code fixed at construction.
 */
package com.evtevan.core.helper.player;

import android.media.MediaPlayer;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * 数据源准备就绪回调监听器
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
  /*
    AudioPlayer 0
    VideoPlayer 其他
  */
  public final DefaultLifecycleObserver owner;
  /**
   * 0 selects AudioPlayer and every other value selects VideoPlayer, and owner must be that type
   * for the cast in onPrepared to succeed.
   */
  public final int kind;

  public PlayerPreparedListener(DefaultLifecycleObserver owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void onPrepared(MediaPlayer mp) {
    switch (kind) {
      case 0 -> AudioPlayer.onPrepared((AudioPlayer) owner, mp);
      default -> VideoPlayer.onPrepared((VideoPlayer) owner, mp);
    }
  }
}
