/*
 * Single shared instance through a holder class, created when InstanceHolder is first initialized,
 * which getInstance triggers.
 */
package unnamed;

public class SharedInstance implements Component {

  public SharedInstance() {
  }

  public static final class InstanceHolder {

    public static final SharedInstance INSTANCE = new SharedInstance();

    public static SharedInstance getInstance() {
      return INSTANCE;
    }
  }

  public static SharedInstance getInstance() {
    return InstanceHolder.getInstance();
  }
}
