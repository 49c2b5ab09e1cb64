package com.evtevan.evidence.user;

public final class BuildConfig {
}
