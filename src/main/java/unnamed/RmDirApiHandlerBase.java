/*
 * Handles a remove-directory API call. It reads dirPath and recursive, asks DirOperator to remove
 * the directory, and maps the outcome type to a success or an error ApiResult with a numeric code.
 * A missing dirPath is rejected with code 20001 before any removal is tried.
 */
package unnamed;

import android.text.TextUtils;

public abstract class RmDirApiHandlerBase extends ApiHandlerBase {

    public final class ParamParser {
        public ApiResult result;
        public final Boolean recursive;
        public final String dirPath;

        public ParamParser(ApiParamSource paramSource) {
            // Parameters must be parsed before getParam can read them.
            paramSource.parseParams();
            Object obj = paramSource.getParam("dirPath", String.class);
            // A missing value, or one of the wrong type, leaves the field null.
            if (obj instanceof String) {
                this.dirPath = (String) obj;
            } else {
                this.dirPath = null;
            }
            Object recursiveObj = paramSource.getParam("recursive", Boolean.class);
            if (recursiveObj instanceof Boolean) {
                this.recursive = (Boolean) recursiveObj;
            } else {
                this.recursive = null;
            }
        }
    }

    public final ApiResult buildPermissionDeniedResult(String str, String str2) {
        String apiName = getApiName();
        // Example: "rmdir" and " /a" give "permission denied, rmdir /a" with code 21101.
        String message = String.format("permission denied, %s%s", str, str2);
        return ApiResult.Builder.Companion.create(apiName, message, 21101).build();
    }

    public final ApiResult buildNativeExceptionResult(String str) {
        String apiName = getApiName();
        String message = String.format("native exception stack: %s", str);
        return ApiResult.Builder.Companion.create(apiName, message, 21104).build();
    }

    @Override
    public final ApiResult handle(ApiParamSource paramSource) {
        ParamParser paramParser = new ParamParser(paramSource);
        if (paramParser.result != null) {
            return paramParser.result;
        }
        RmDirApiHandler apiContext = (RmDirApiHandler) this;
        String dirPath = paramParser.dirPath;
        String emptySuffix = "";
        ApiResult result;
        if (dirPath != null) {
            ServiceLookup service = apiContext.getContext().getService(ServiceLookup.class);
            Boolean recursive = paramParser.recursive;
            // A missing recursive flag means non-recursive removal.
            if (recursive == null) {
                recursive = Boolean.FALSE;
            }
            DirRequest dirReq = new DirRequest(dirPath, recursive);
            if (((NullableService) service) == null) {
                throw null;
            }
            DirOperationResult operationResult = DirOperator.removeDir(dirReq);
            // Outcome ordinals map as follows: 0 is success, 7 is "directory not empty" (21103),
            // 11 is a native exception (21104), 4 is "no such file or directory" (21102), and 3
            // and any other ordinal are permission denied (21101).
            switch (operationResult.type.ordinal()) {
                case 0:
                    result = ApiSuccessBuilder.buildSuccess(apiContext, null, 1, null);
                    break;
                case 7:
                    result = ApiResult.Builder.Companion.create(apiContext.getApiName(),
                            String.format("directory not empty"), 21103).build();
                    break;
                case 11: {
                    // With an exception, it is logged and its formatted stack becomes the message.
                    // Without one, the message carries an empty stack.
                    Throwable thr = operationResult.getException();
                    if (thr != null) {
                        ErrorLogger.logError("ApiRmDirHandler", thr);
                        result = apiContext.buildNativeExceptionResult(ErrorMessageFormatter.format(thr, 1, 5));
                        if (result != null) {
                            return result;
                        }
                    }
                    result = apiContext.buildNativeExceptionResult("");
                    break;
                }
                case 3:
                    result = apiContext.buildPermissionDeniedResult(apiContext.getApiName(),
                            !TextUtils.isEmpty(dirPath) ? " " + dirPath : emptySuffix);
                    break;
                case 4: {
                    // The path is appended after a space only when non-empty. For example, "/a"
                    // gives "no such file or directory /a".
                    String suffix = !TextUtils.isEmpty(dirPath) ? " " + dirPath : emptySuffix;
                    String apiName = apiContext.getApiName();
                    String message = String.format("no such file or directory%s", suffix);
                    result = ApiResult.Builder.Companion.create(apiName, message, 21102).build();
                    break;
                }
                default: {
                    String apiName = apiContext.getApiName();
                    String suffix = !TextUtils.isEmpty(dirPath) ? " " + dirPath : emptySuffix;
                    result = apiContext.buildPermissionDeniedResult(apiName, suffix);
                    break;
                }
            }
        } else {
            String apiName = apiContext.getApiName();
            String suffix = !TextUtils.isEmpty(dirPath) ? " " + dirPath : emptySuffix;
            String resultApiName = apiContext.getApiName();
            // dirPath is null in this branch, so the suffix is always empty and the message ends
            // right after the API name.
            String message = String.format("permission denied, %s%s", apiName, suffix);
            result = ApiResult.Builder.Companion.create(resultApiName, message, 20001).build();
        }
        return result;
    }

    public RmDirApiHandlerBase(ApiContext context, EventSession eventSession) {
        super(context, eventSession);
    }
}
