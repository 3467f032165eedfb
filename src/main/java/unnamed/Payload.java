package unnamed;

/**
 * A parsed result whose declared fields HealthDataParser writes out as JSON.
 */
public interface Payload {
}
