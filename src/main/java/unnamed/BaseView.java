package unnamed;

/** A screen that can show a loading state. */
public interface BaseView {
    boolean isActive();

    void showLoading(String msg);

    void hideLoading();
}
