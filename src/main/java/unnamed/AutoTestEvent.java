/*
 * Holds an event id, a timestamp and a value in final fields, with JSON output and field-by-field
 * equality. toJson writes the three fields under the keys id, timestamp and value. equals and
 * hashCode compare and combine the same three fields, so two events with equal ids, timestamps and
 * values act as the same key in hash-based collections.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class AutoTestEvent {

  public final String id;
  public final long timestamp;
  public final Object value;

  /**
   * The id must be non-null, and the Kotlin intrinsic throws if it is null; value may be null.
   */
  public AutoTestEvent(String id, long timestamp, Object value) {
    Intrinsics.checkNotNullParameter(id, "id");

    this.id = id;
    this.timestamp = timestamp;
    this.value = value;
  }

  public final String getId() {
    return id;
  }

  public final long getTimestamp() {
    return timestamp;
  }

  public final Object getValue() {
    return value;
  }

  public final JSONObject toJson() throws JSONException {
    JSONObject json = new JSONObject();
    json.put("id", id);
    json.put("timestamp", timestamp);
    // A null value makes org.json's put remove the key instead of storing it, so the output then
    // holds only id and timestamp.
    json.put("value", value);
    return json;
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof AutoTestEvent) {
        AutoTestEvent other = (AutoTestEvent)obj;
        return Intrinsics.areEqual(id, other.id) && timestamp == other.timestamp && Intrinsics.areEqual(value, other.value);
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    String idStr = id;
    int hashCod = idStr != null ? idStr.hashCode() : 0;
    int idPart = hashCod * 31;
    long time = timestamp;
    // Folds the high 32 bits into the low ones, as Long.hashCode does, so both halves of the
    // timestamp affect the hash.
    int timePart = (int)(time ^ time >>> 32);
    int combined = (idPart + timePart) * 31;
    hashCod = value != null ? value.hashCode() : 0;
    return combined + hashCod;
  }

  @Override
  public String toString() {
    return "AutoTestEvent(id=" + id +", timestamp=" + timestamp +
        ", value=" + value + ")";
  }
}
