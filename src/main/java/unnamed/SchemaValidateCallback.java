package unnamed;

import android.app.Activity;

import com.tt.miniapphost.AppBrandLogger;

import io.reactivex.functions.Consumer;

/** Logs the result of a schema check made for an activity. */
public class SchemaValidateCallback implements Consumer<Boolean> {
    private final Activity activity;

    public SchemaValidateCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Boolean valid) {
        AppBrandLogger.i("SchemaValidate", activity.getClass().getSimpleName(), " schema valid: ", valid);
    }
}
