/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package cache;

public class CacheConfig {
}
