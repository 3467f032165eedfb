// Stand-in for a coroutine scope that a suspend lambda runs on.
package unnamed;

public interface ScopeReceiver {
}
