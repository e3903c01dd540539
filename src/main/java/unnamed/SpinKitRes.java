/*
 * Resource id constants for a spinner kit's color and style attributes, each taken from a
 * generated R.interpolator id.
 */
package unnamed;

public final class SpinKitRes {
	public static final int SpinKit_Color = R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_1;
	public static final int SpinKitViewStyle;
	public static final int SpinKit_Style = R.interpolator.btn_checkbox_unchecked_mtrl_animation_interpolator_0;

	static {
		SpinKitViewStyle = R.interpolator.btn_checkbox_checked_mtrl_animation_interpolator_0;
	}
}
