package top.dratevex.common;

public final class BuildConfig {
}
