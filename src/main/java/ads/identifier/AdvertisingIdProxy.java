/*
 * Client side of a Binder call: each method writes the interface token into a pooled request
 * Parcel and sends it through the base class field a with a fixed transaction code. It then
 * rethrows any exception carried in the reply and reads one result value. The request Parcel is
 * recycled in finally.
 */
package ads.identifier;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdvertisingIdProxy extends a_2 implements AdvertisingIdService {
   public AdvertisingIdProxy(IBinder binder) {
      super(binder);
   }

   @Override
   public final String getAdvertisingId() throws RemoteException {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
      Parcel reply = Parcel.obtain();
      try {
         this.a.transact(1, data, reply, 0);
         reply.readException();
      }
      catch(RuntimeException e) {
         // On a runtime failure the reply is recycled here, because the normal path keeps it open
         // until readString has taken the result below.
         reply.recycle();
         throw e;
      }
      finally {
         data.recycle();
      }
      String s = reply.readString();
      reply.recycle();
      return s;
   }

   @Override
   public final boolean isLimitAdTrackingEnabled() throws RemoteException {
      Parcel data = Parcel.obtain();
      data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
      // A fixed int argument of 1 follows the token for transaction code 2.
      data.writeInt(1);
      Parcel reply = Parcel.obtain();
      try {
         this.a.transact(2, data, reply, 0);
         reply.readException();
      }
      catch(RuntimeException e) {
         reply.recycle();
         throw e;
      }
      finally {
         data.recycle();
      }
      boolean z = reply.readInt() != 0;
      reply.recycle();
      return z;
   }
}
