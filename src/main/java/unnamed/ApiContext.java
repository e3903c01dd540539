package unnamed;

public class ApiContext {
}
