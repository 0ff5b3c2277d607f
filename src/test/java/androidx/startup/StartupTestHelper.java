/*
 * Clears androidx.startup's AppInitializer singleton by passing null to setDelegate, so the next
 * InitializationProvider run starts from a fresh instance.
 */
package androidx.startup;

/**
 * AppInitializer is a process-wide singleton that Robolectric keeps across tests, so a second test
 * would skip ProcessLifecycleInitializer. setDelegate is package-private, hence this package.
 */
public final class StartupTestHelper {
  public static void reset() {
    AppInitializer.setDelegate(null);
  }
}
