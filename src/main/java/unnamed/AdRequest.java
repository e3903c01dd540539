package unnamed;

/** An ad request of the ad mediation. */
public class AdRequest {
}
