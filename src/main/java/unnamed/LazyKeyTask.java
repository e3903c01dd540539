/*
 * Defers creation: each produce() call asks TaskFactory to create a task for the stored key and
 * returns its get() value.
 */
package unnamed;

public final class LazyKeyTask implements Producer {
    public final String key;

    public LazyKeyTask(String key) {
        this.key = key;
    }

    @Override
    public Object produce() {
        return TaskFactory.getInstance().create(key).get();
    }
}
