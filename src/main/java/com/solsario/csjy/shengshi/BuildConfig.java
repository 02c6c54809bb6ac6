package com.solsario.csjy.shengshi;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
}
