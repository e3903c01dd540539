package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FilteringSequence<T> implements Sequence<T> {
    public final boolean expected;
    public final Function1<T, Boolean> predicate;
    public final Sequence<T> sequence;

    @Override
    public Iterator<T> iterator() {
        return new iterator();
    }

    public FilteringSequence(Sequence<? extends T> sequence2, boolean expected2, Function1<? super T, Boolean> predicate2) {
        Intrinsics.checkNotNull(sequence2, "sequence");
        Intrinsics.checkNotNull(predicate2, "predicate");
        this.sequence = (Sequence<T>) sequence2;
        this.expected = expected2;
        this.predicate = (Function1<T, Boolean>) predicate2;
    }

    public final class iterator implements Iterator<T>, KMappedMarker {
        private T current;
        private final Iterator<T> source = FilteringSequence.this.sequence.iterator();
        // -1: not computed yet, 0: exhausted, 1: current holds the next item
        private int state = -1;

        public iterator() {
        }

        public final void advance() {
            while (this.source.hasNext()) {
                T item = this.source.next();
                if (FilteringSequence.this.predicate.invoke(item).booleanValue() == FilteringSequence.this.expected) {
                    this.current = item;
                    this.state = 1;
                    return;
                }
            }
            this.state = 0;
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        @Override
        public boolean hasNext() {
            if (this.state == -1) {
                advance();
            }
            if (this.state == 1) {
                return true;
            }
            return false;
        }

        @Override
        public T next() {
            if (this.state == -1) {
                advance();
            }
            if (this.state != 0) {
                T result = this.current;
                this.current = null;
                this.state = -1;
                return result;
            }
            throw new NoSuchElementException();
        }
    }
}
