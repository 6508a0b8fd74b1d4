/*
 * Declares a Binder interface that uses the same descriptor string as ObjectWrapperProxy, with a
 * Stub whose asInterface turns an IBinder into an IObjectWrapper.
 */
package qualevel;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.internal.common.zzb;

public interface IObjectWrapper
extends IInterface {
    public static abstract class Stub
    extends zzb
    implements IObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static IObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // A binder in this process that matches the descriptor is returned as itself.
            // Otherwise a proxy wraps it, and a null binder gives null.
            IInterface iInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (iInterface instanceof IObjectWrapper) {
                return (IObjectWrapper)iInterface;
            }
            return new ObjectWrapperProxy(iBinder);
        }
    }

}
