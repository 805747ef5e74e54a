package tv.cybenex.cybenex;

/**
 * Build constants that the Android build would generate.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
