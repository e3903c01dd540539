package unnamed;

/** The host's "more games" settings: no host gives an entrance here, and the guide is off unless set. */
public class MoreGameConfig {
    private static final MoreGameConfig INSTANCE = new MoreGameConfig();
    public Object entrance;
    public boolean guideEnabled;

    public static MoreGameConfig getInstance() {
        return INSTANCE;
    }

    public Object getEntrance() {
        return entrance;
    }

    public boolean isGuideEnabled() {
        return guideEnabled;
    }
}
