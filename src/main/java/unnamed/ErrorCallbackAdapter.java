package unnamed;

public class ErrorCallbackAdapter implements ErrorListener {
    public final ReportHelper reporter;

    public ErrorCallbackAdapter(ReportHelper reporter2) {
        this.reporter = reporter2;
    }

    @Override
    public void onError(int errorCode, String message) {
        if (ReportHelper.getSink(this.reporter) != null) {
            ReportHelper.getSink(this.reporter).report(AppConfig.toErrorCode(errorCode), "");
        }
    }
}
