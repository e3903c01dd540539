/*
 * Converts a map into a list of key/value pairs in the map's iteration order. An empty map gives
 * the shared empty list and a one-entry map gives a single-element list. Larger maps fill an
 * ArrayList presized to the map's size, starting with the first entry already read.
 */
package unnamed;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

public class MapConversions extends MapsKtBase {

  public static final <K, V> List<Pair<K, V>> toPairList(
      Map<? extends K, ? extends V> $this$toList) {
    // A null map throws here, before its size is read.
    Intrinsics.checkNotNullParameter($this$toList, "$this$toList");
    switch ($this$toList.size()) {
      case 0: {
        return CollectionsKt.emptyList();
      }
      default: {
        Iterator<?> iterator = $this$toList.entrySet().iterator();

        // Guards against a map whose size reports entries that its iterator does not yield.
        if (!iterator.hasNext()) {
          return CollectionsKt.emptyList();
        }
        Map.Entry<?, ?> first = (Map.Entry<?, ?>) iterator.next();

        if (!iterator.hasNext()) {
          return CollectionsKt.listOf(new Pair(first.getKey(), first.getValue()));
        }
        ArrayList<Pair<K, V>> result = new ArrayList<Pair<K, V>>($this$toList.size());
        Collection<Pair<K, V>> collection = result;

        Pair<K, V> firstPair = new Pair(first.getKey(), first.getValue());
        collection.add(firstPair);
        do {
          Map.Entry<?, ?> entry = (Map.Entry<?, ?>) iterator.next();

          Pair<K, V> pair = new Pair(entry.getKey(), entry.getValue());
          result.add(pair);
        } while (iterator.hasNext());
        return result;
      }
    }
  }

}
