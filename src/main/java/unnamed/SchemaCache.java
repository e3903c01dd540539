/*
 * Caches parsed mini-app schemas in a static concurrent map keyed by the raw schema string, and
 * starts remote validation of a schema for an activity.
 */
package unnamed;

import android.app.Activity;

import com.tt.miniapphost.entity.MicroSchemaEntity;

import java.util.concurrent.ConcurrentHashMap;

/**
 * schema记录信息
 */
public class SchemaCache {

    public static ConcurrentHashMap<String, MicroSchemaEntity> schemaCache = new ConcurrentHashMap<>();

    public static MicroSchemaEntity parseSchema(String schema) {
        if (schema != null) {
            if (schemaCache.containsKey(schema)) {
                return schemaCache.get(schema);
            }
            MicroSchemaEntity entity = MicroSchemaEntity.parseFromSchema(schema);
            // Null input returns null; a string that fails to parse yields null and is not cached,
            // so it is parsed again on each call.
            if (entity != null)
                schemaCache.put(schema, entity);
            return entity;
        }
        return null;
    }

    public static void validateSchema(Activity activity, String schema) {
        // Skipped for a null activity or when the config value read for these keys is 1; otherwise
        // the validation task runs on the run scheduler and its result reaches the callback on the
        // deliver scheduler.
        if (activity == null || ConfigReader.getInt(activity, 1, com.bytedance.bdp.bt.TT_TMA_SWITCH,
                com.bytedance.bdp.bt.q.DISABLE_SCHEMA_REMOTE_VALIDATION_FOR_TEST_CHANNEL) == 1) {
            return;
        }
        SchemaValidateTask validateTask = new SchemaValidateTask(schema);
        TaskBuilder taskBuilder = TaskBuilder.create(validateTask);
        taskBuilder.runOn(Executors2.runScheduler());
        taskBuilder.deliverOn(Executors2.deliverScheduler());
        taskBuilder.subscribe(new SchemaValidateCallback(activity));
    }

}
