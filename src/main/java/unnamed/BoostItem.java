package unnamed;

/** A running app offered for boosting on the home tab (HomeView.onBoostItem). */
public class BoostItem {
}
