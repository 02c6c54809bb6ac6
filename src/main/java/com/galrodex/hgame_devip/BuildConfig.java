package com.galrodex.hgame_devip;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
