package com.evtevan.core.ui.fragment;

import com.evtevan.core.widget.VoiceWaveView;

import java.util.LinkedList;

public abstract class ListValueUtils {
  // 将 value 加入 list，随后校验 num 必须在 0 到 100 之间
  static public void addValidated(int value, LinkedList<Integer> list, int num) {
    try {
      // Added before num is checked, so the list keeps the value even when the call throws.
      list.add(value); // 将 value 添加进 list 中。
      int defaultValue = VoiceWaveView.defaultValue;
      // Bounds are inclusive: 0 and 100 pass, while -1 and 101 throw.
      if (num < 0 || num > 100) {
        throw new Exception("num must between 0 and 100"); // num 超出 0 到 100 时抛出 Exception。
      }
    } catch (Throwable thrown) {
      // The checked Exception escapes without a throws clause.
      throw rethrow(thrown);
    }
  }

  // 不经声明地重新抛出受检异常
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
