// Stand-in for the location plugin's event sink.
package unnamed;

public interface EventSink {
    void accept(Object event);
}
