package unnamed;

/** Coin-server answer to a withdrawal. */
public class WithdrawResponse {
    public int code;
    public String msg;
}
