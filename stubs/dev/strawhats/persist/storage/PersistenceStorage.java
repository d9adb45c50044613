// Stand-in for the persist library's PersistenceStorage.
package dev.strawhats.persist.storage;

public interface PersistenceStorage {}
