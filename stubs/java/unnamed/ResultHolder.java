// Stand-in for Play services' response wrapper around a result.
package unnamed;

public final class ResultHolder {
    public Object result;
}
