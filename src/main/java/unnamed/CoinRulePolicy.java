package unnamed;

/** The coin rules read from JSON (a string resource, or the remote setting coin_rule_set_policy). */
public class CoinRulePolicy {
}
