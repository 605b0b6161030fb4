/*
 * Proxy over a binder with two calls. Each call packs a wrapper, a string, an int and a second
 * wrapper into a parcel in that order, passes the parcel to zzB with a code, and decodes the reply
 * with WelroFenProxy.readWrapper.
 */
package welrofen;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;
import com.google.android.gms.internal.common.zzc;

public final class ModuleContextProxy extends zza {
    public final IObjectWrapper createModuleContext(IObjectWrapper objectWrapper, String s, int i, IObjectWrapper objectWrapper1) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, objectWrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        zzc.zze(parcel, objectWrapper1);
        // The two methods build identical parcels and differ only in this code: 2 here and 3 in
        // the method below.
        return WelroFenProxy.readWrapper(zzB(2, parcel));
    }

    public final IObjectWrapper createModuleContextWithCaller(IObjectWrapper objectWrapper, String s, int i, IObjectWrapper objectWrapper1) throws RemoteException {
        Parcel parcel = zza();
        zzc.zze(parcel, objectWrapper);
        parcel.writeString(s);
        parcel.writeInt(i);
        zzc.zze(parcel, objectWrapper1);
        return WelroFenProxy.readWrapper(zzB(3, parcel));
    }

    public ModuleContextProxy(IBinder ibinder, String s) {
        super(ibinder, s);
    }
}
