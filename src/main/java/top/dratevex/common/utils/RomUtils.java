/*
 * Declares a holder that cannot be instantiated, whose nested RomInfo always prints null for name
 * and version.
 */
package top.dratevex.common.utils;

public class RomUtils {

  private RomUtils() {
  }

  public static class RomInfo {

    @Override
    public final String toString() {
      return "RomInfo{" +
          "name=" + null +
          ", version=" + null +
          '}';
    }
  }
}
