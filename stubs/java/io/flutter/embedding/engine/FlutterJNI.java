// Stand-in for Flutter's FlutterJNI: keeps the semantics and software-rendering flags.
package io.flutter.embedding.engine;

public final class FlutterJNI {
    public boolean semanticsEnabled;
    public boolean softwareRenderingEnabled;

    public void setSemanticsEnabled(boolean enabled) {
        this.semanticsEnabled = enabled;
    }

    public boolean getIsSoftwareRenderingEnabled() {
        return softwareRenderingEnabled;
    }
}
