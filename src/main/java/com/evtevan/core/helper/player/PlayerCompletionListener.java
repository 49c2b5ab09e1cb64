/*
 * Forwards MediaPlayer completion events to the static onCompletion of AudioPlayer or VideoPlayer,
 * picked by the kind code fixed at construction.
 */
package com.evtevan.core.helper.player;

import android.media.MediaPlayer;

import androidx.lifecycle.DefaultLifecycleObserver;

/**
 * 播放完成监听器
 */
public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
  /*
    AudioPlayer 0
    VideoPlayer 其他
  */
  public final DefaultLifecycleObserver owner;
  public final int kind;

  public PlayerCompletionListener(DefaultLifecycleObserver owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // Kind 0 casts owner to AudioPlayer and any other value casts it to VideoPlayer, so an owner
    // of the wrong type throws ClassCastException here.
    switch (kind) {
      case 0 -> AudioPlayer.onCompletion((AudioPlayer) owner, mp);
      default -> VideoPlayer.onCompletion((VideoPlayer) owner, mp);
    }
  }
}
