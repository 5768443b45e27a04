/*
 * Remote interface with two calls, a string ID and a limit-ad-tracking flag, implemented over
 * Binder by AdvertisingIdProxy.
 */
package ads.identifier;

import android.os.IInterface;
import android.os.RemoteException;

public interface AdvertisingIdService extends IInterface {
   String getAdvertisingId() throws RemoteException;

   boolean isLimitAdTrackingEnabled() throws RemoteException;
}
