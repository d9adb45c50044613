// Stand-in for the persist library's VersionedPlugin.
package dev.strawhats.persist;

public interface VersionedPlugin {
  void versionDeclarations();
  void onUnversionedEnable();
  void onVersionedEnable();
}
