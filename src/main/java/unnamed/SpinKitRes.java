package unnamed;

public final class SpinKitRes {
	public static final int SpinKit_Color = 2130968577;
	/**
	 * Assigned in a static block, so it is not a compile-time constant and is not inlined into
	 * callers.
	 */
	public static final int SpinKitViewStyle;
	public static final int SpinKit_Style = 2130968578;

	static {
		SpinKitViewStyle = 2130968576;
	}
}
