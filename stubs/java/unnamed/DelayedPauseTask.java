// Stand-in for the writer type that MessageSchema.writeTo takes.
package unnamed;

public interface DelayedPauseTask {
}
