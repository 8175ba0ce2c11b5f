package database;

/**
 * AppDatabase.Companion. Nothing calls it.
 */
public final class AppDatabaseCompanion {
}
