/*
 * Gson-mapped data holder with no logic: a list of items, each pairing an integer rate with a unit
 * string, plus one string field and a list of strings.
 */
package com.torsavio.security.clean.policy;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SplashSkipDisablePolicy {

    public static class Item {
        @SerializedName("rate")
        public int rate;
        @SerializedName("unit")
        public String unit;
    }

    @SerializedName("items")
    public List<Item> items;

    @SerializedName("tt_view_b64")
    public String ttViewB64;

    @SerializedName("disable_cites")
    public List<String> disableCites;

}
