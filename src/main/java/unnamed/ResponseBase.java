/*
 * Gson-mapped response base with static helpers that also accept a null response. A code of 0
 * means success.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/**
 * 响应实体基类
 */
public class ResponseBase {

    @SerializedName("code")
    public int code;

    @SerializedName("msg")
    public String message;

    public static boolean isSuccess(final ResponseBase base) {
        return base != null && base.code == 0;
    }

    public static int getCode(final ResponseBase base) {
        // -999 and the fixed fallback message are returned only when the response itself is null.
        return (base != null) ? base.code : -999;
    }

    public static String getMessage(final ResponseBase base) {
        return (base != null) ? base.message : "未知错误";
    }
}
