/*
 * KeyValueStore that discards every put and returns null from every get.
 */
package unnamed;

public class NoOpKeyValueStore implements KeyValueStore {

    @Override
    public void put(String packageName, StoredValue storedValue) {

    }

    @Override
    public StoredValue get(String packageName) {
        return null;
    }
}
