/*
 * Value source that can also test an ad request, yielding a boolean.
 */
package unnamed;

public interface Predicate2<T> extends ValueSource<T> {
    boolean test(AdRequest t);
}
