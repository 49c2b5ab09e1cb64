package com.evtevan.evidence;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
}
