package responses;

/**
 * The body of a player command reply; the commands answer with an empty JSON object.
 */
public final class EmptyResponse {
}
