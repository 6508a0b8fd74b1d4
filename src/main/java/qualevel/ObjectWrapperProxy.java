package qualevel;

import android.os.IBinder;

import binder.BaseProxy;

public final class ObjectWrapperProxy
extends BaseProxy
implements IObjectWrapper {
    /**
     * Package-private, so it is created only through Stub.asInterface.
     */
    ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
