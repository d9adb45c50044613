// Stand-in for the persist library's PersistencePlugin.
package dev.strawhats.persist;

public interface PersistencePlugin {
  boolean needSql();
  void configDeclarations();
  PersistenceJavaPlugin definePlugin();
}
