package com.google.android.gms.internal;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in creator of hl$a: writes its version and account and reads them back. */
public class nj implements Parcelable.Creator<hl$a> {
    static void a(hl$a value, Parcel out, int flags) {
        out.writeInt(value.a);
        out.writeParcelable(value.b, flags);
    }

    @Override
    public hl$a createFromParcel(Parcel in) {
        int version = in.readInt();
        return new hl$a(version, in.readParcelable(Account.class.getClassLoader()));
    }

    @Override
    public hl$a[] newArray(int size) {
        return new hl$a[size];
    }
}
