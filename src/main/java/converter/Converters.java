package converter;

/**
 * Named by AppDatabase's @TypeConverters. Records store their values as text themselves, so it
 * holds no converter.
 */
public final class Converters {
}
