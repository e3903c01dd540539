/*
 * Gson fills rate by its field name and closeVersion from the close_version key.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

/** Remote setting award_close_fake_version: {"rate":percent,"close_version":versions}. */
public class AwardCloseConfig {
    public int rate;
    @SerializedName("close_version")
    public String closeVersion;
}
