package com.evtevan.evidence;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final String API_URL = "https://evidence.example/";
  public static final String APP_NAME = "evtevan";
  public static final String APP_SITE = "https://www.sample-vendor.example";
  public static final String CUSTOMER_SERVICES_URL = "";
  public static final String PRIVACY_POLICY = "https://docs.example/privacy.html";
  public static final String USER_AGREEMENT = "https://docs.example/policy.html";
}
