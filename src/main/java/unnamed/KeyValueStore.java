/*
 * Saves a StoredValue under a string key and reads it back by that key.
 */
package unnamed;

public interface KeyValueStore {
    void put(String key, StoredValue value);

    StoredValue get(String key);
}
