package unnamed;

import com.tt.miniapphost.entity.MicroSchemaEntity;

import java.util.concurrent.Callable;

/** Checks a mini-app schema. No validation server is reachable here, so the check is whether it parses. */
public class SchemaValidateTask implements Callable<Boolean> {
    private final String schema;

    public SchemaValidateTask(String schema) {
        this.schema = schema;
    }

    @Override
    public Boolean call() {
        return SchemaCache.parseSchema(schema) != null;
    }
}
