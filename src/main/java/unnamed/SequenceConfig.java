package unnamed;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** Award sequence of an earning feature (remote JSON {"act_config":[{"k":"open,close,showAd"}...]}), one item per round. */
public class SequenceConfig {
    @SerializedName("act_config")
    public List<Item> items;

    public static class Item {
        @SerializedName("k")
        public String value;
    }
}
