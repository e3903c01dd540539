package unnamed;

/** Withdrawal options: whether the 0.3 yuan small withdrawal is offered. */
public class WithdrawConfig {
    static final WithdrawConfig instance = new WithdrawConfig();

    public static WithdrawConfig getInstance() {
        return instance;
    }

    public boolean isSmallWithdrawOpen() {
        return true;
    }
}
