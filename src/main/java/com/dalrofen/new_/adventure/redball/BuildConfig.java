package com.dalrofen.new_.adventure.redball;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
