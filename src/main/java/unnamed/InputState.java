package unnamed;

/** The focused input of a page: its id (-1 for none), text and cursor. */
public class InputState {
    public int inputId = -1;
    public String value;
    public int cursor;
}
