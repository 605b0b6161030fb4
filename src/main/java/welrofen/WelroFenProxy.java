package welrofen;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

/**
 * Binder client. Each call writes its arguments into a parcel in a fixed order and sends one
 * transaction code (2, 4, 7 or 8); order and codes must match what the receiving side reads.
 */
public final class WelroFenProxy extends zza {
    public final wrappers.ModuleHandle createModule(wrappers.ObjectWrapper objectWrapper, String s, int i) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, objectWrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        return com.google.android.gms.internal.ads.a_2.d(zzB(2, parcel));
    }

    /**
     * Same layout as createModule plus a second wrapper after the int, sent as transaction 8.
     */
    public final wrappers.ModuleHandle createModuleWithContext(wrappers.ObjectWrapper objectWrapper, String s, int i, wrappers.ObjectWrapper objectWrapper1) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, objectWrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        zzc.zze(parcel, objectWrapper1);
        return com.google.android.gms.internal.ads.a_2.d(zzB(8, parcel));
    }

    public final wrappers.ModuleHandle createModuleWithVersion(wrappers.ObjectWrapper objectWrapper, String s, int i) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, objectWrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        return com.google.android.gms.internal.ads.a_2.d(zzB(4, parcel));
    }

    /**
     * The boolean goes out as int 1 or 0, followed by the long.
     */
    public final wrappers.ModuleHandle createModuleWithTimestamp(wrappers.ObjectWrapper objectWrapper, String s, boolean flag, long l) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, objectWrapper);
        parcel.writeString(s);
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeLong(l);
        return com.google.android.gms.internal.ads.a_2.d(zzB(7, parcel));
    }

    public WelroFenProxy(IBinder ibinder, String s) {
        super(ibinder, s);
    }
}
