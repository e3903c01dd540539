package unnamed;

/** The host's style resource ids by name. */
public final class HostStyleResIds {
    public static final int microapp_i_BottomDialogAnimation = R.style.microapp_i_BottomDialogAnimation;
}
