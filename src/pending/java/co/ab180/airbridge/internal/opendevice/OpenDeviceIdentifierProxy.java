/*
 * Queries an open-device-identifier service over binder for the OAID string and for a flag saying
 * whether tracking is limited. Each method builds a new request parcel, sends one transaction and
 * reads one value from the reply. The reply is recycled in a finally block. Both methods catch any
 * Exception and return a default, an empty string or false, instead of throwing.
 */
package co.ab180.airbridge.internal.opendevice;

import android.os.IBinder;
import android.os.Parcel;

import co.ab180.airbridge.internal.aidl.core.binder.BinderProxy;
import co.ab180.airbridge.internal.aidl.core.binder.ParcelHelper;

public class OpenDeviceIdentifierProxy extends BinderProxy {
    private static final String DESCRIPTOR = "com.uodis.opendevice.aidl.OpenDeviceIdentifierService";
    /**
     * The codes follow the remote interface's method order, with the OAID getter first and the
     * limited check second. Swapping them would call the other remote method.
     */
    private static final int GET_OAID_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION;
    private static final int IS_LIMITED_TRANSACTION = IBinder.FIRST_CALL_TRANSACTION + 1;

    public OpenDeviceIdentifierProxy(IBinder remote) {
        super(remote, DESCRIPTOR);
    }

    public String getOaid() {
        // Returned when the reply holds no string or when any step throws.
        String result = "";
        Parcel reply = null;

        try {
            Parcel data = obtainData();
            reply = transactAndGetReply(GET_OAID_TRANSACTION, data);
            String oaid = reply.readString();
            // readException runs after the string has been read. If it throws, the catch below
            // drops that string and returns the empty default.
            reply.readException();
            if (oaid == null) {
                return result;
            } else {
                return oaid;
            }
        } catch (Exception e) {
            return result;
        } finally {
            // reply stays null when obtainData or the transaction threw, so only a reply that was
            // actually obtained is recycled.
            if (reply != null) {
                reply.recycle();
            }
        }
    }

    /**
     * Check if OAID tracking is limited.
     *
     * @return {@code true} if OAID tracking is limited, {@code false} otherwise. (default: {@code false})
     */
    public boolean isOaidTrackingLimited() {
        Parcel reply = null;
        // This default of false is kept whenever the transaction or the read throws.
        boolean result = false;

        try {
            Parcel data = obtainData();
            reply = transactAndGetReply(IS_LIMITED_TRANSACTION, data);
            result = ParcelHelper.readBoolean(reply);
        } catch (Exception ignored) {
        } finally {
            if (reply != null) {
                reply.recycle();
            }
        }
        return result;
    }
}
