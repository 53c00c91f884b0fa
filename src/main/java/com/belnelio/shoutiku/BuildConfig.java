package com.belnelio.shoutiku;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
