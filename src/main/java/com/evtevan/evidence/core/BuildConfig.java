package com.evtevan.evidence.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
