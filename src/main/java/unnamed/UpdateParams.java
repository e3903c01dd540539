package unnamed;

import com.tt.miniapphost.util.TimeMeter;

import java.io.File;

/** What the base-bundle update steps share: settings, the files they pass on, and the first failure. */
public class UpdateParams {
    public TimeMeter timeMeter;
    public boolean useLocalTestBundle;
    public LogHost.Logger logger;
    File zip;
    File unzipDir;
    String version;
    String error;
}
