/*
 * Binder-backed proxy with four module calls. Each call packs its arguments into a parcel in
 * declared order, hands the parcel to zzB with its own code (2, 8, 4 or 7), and turns the reply
 * into an IObjectWrapper through readWrapper. ModuleContextProxy uses the same readWrapper. The
 * write order is the layout the receiving side reads, so reordering writes or codes changes the
 * request.
 */
package welrofen;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class WelroFenProxy extends zza {
    public final IObjectWrapper createModule(IObjectWrapper objectWrapper, String s, int i) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, objectWrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        return WelroFenProxy.readWrapper(zzB(2, parcel));
    }

    public final IObjectWrapper createModuleWithContext(IObjectWrapper objectWrapper, String s, int i, IObjectWrapper objectWrapper1) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, objectWrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        zzc.zze(parcel, objectWrapper1);
        return WelroFenProxy.readWrapper(zzB(8, parcel));
    }

    public final IObjectWrapper createModuleWithVersion(IObjectWrapper objectWrapper, String s, int i) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, objectWrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        return WelroFenProxy.readWrapper(zzB(4, parcel));
    }

    public final IObjectWrapper createModuleWithTimestamp(IObjectWrapper objectWrapper, String s, boolean flag, long l) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, objectWrapper);
        parcel.writeString(s);
        // The boolean is written as an int, 1 or 0, ahead of the long.
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeLong(l);
        return WelroFenProxy.readWrapper(zzB(7, parcel));
    }

    public WelroFenProxy(IBinder ibinder, String s) {
        super(ibinder, s);
    }

    // Reads the wrapper binder from a reply and recycles the reply.
    static IObjectWrapper readWrapper(Parcel reply) {
        // The binder is read before recycle, because a recycled parcel can be handed out again and
        // its contents would no longer be this reply.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return wrapper;
    }
}
