/*
 * Wraps a remote IBinder as an IObjectWrapper, passing the same interface descriptor that Stub
 * uses.
 */
package qualevel;

import android.os.IBinder;

import com.google.android.gms.internal.common.zza;

public final class ObjectWrapperProxy
extends zza
implements IObjectWrapper {
    ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
