package unnamed;

/** A hook of the customer-service chat that ChatConfig carries. */
public interface SurveyListener {
}
