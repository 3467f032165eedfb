/*
 * Binder stub holding one object, set up with the IObjectWrapper descriptor and 1.
 */
package unnamed;

public final class ObjectWrapperStub extends BinderStubBase {
    public final Object wrappedObject;

    public ObjectWrapperStub(Object wrappedObject) {
        super("com.google.android.gms.dynamic.IObjectWrapper", 1);
        this.wrappedObject = wrappedObject;
    }
}
