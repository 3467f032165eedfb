// Stand-in for a bound service's interface.
package unnamed;

public interface BoundService {
}
