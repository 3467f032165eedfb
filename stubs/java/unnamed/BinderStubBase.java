// Stand-in for Play services' Binder stub base: a local Binder under one interface descriptor.
package unnamed;

import android.os.Binder;
import android.os.Parcel;
import android.os.RemoteException;

public class BinderStubBase extends Binder {
    public BinderStubBase(String descriptor, int kind) {
        attachInterface(null, descriptor);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        data.enforceInterface(getInterfaceDescriptor());
        return onTransact(data, code);
    }

    public boolean onTransact(Parcel data, int code) {
        return false;
    }
}
