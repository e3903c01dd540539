package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A reward sequence: {"act_config":[{"k":"1,1,-1"}, ...]}, one item a round. */
public class SequenceConfig {
    @SerializedName("act_config")
    public List<Item> items;

    public static class Item {
        @SerializedName("k")
        public String value;
    }
}
