package unnamed;

/** An entry of the customer-service chat that ChatConfig carries. */
public class FunctionItem {
}
