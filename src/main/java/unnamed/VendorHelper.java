package unnamed;

/** Remembers the phone vendor whose quirks MainActivity asked for. */
public class VendorHelper {
    public static final VendorHelper INSTANCE = new VendorHelper();
    public String vendor;

    public static VendorHelper getInstance() {
        return INSTANCE;
    }

    public void init(String vendor) {
        this.vendor = vendor;
    }
}
