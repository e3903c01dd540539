package unnamed;

/** EventBus event of a button click: its action, and whether it marks a start (hint). */
public class ButtonClickEvent {
    private final String action;
    private final boolean hint;

    public ButtonClickEvent(String action, boolean hint) {
        this.action = action;
        this.hint = hint;
    }

    public String getAction() { return action; }

    public boolean isHint() { return hint; }
}
