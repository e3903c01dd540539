package unnamed;

/** A "more games" guide tip: its text, icon, link and how long it shows. */
public class GuideInfo {
    public String text;
    public String iconUrl;
    public String link;
    public long showSeconds;
}
