package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

/** Stand-in creator of hl$b: writes its version, status and results and reads them back. */
public class nk implements Parcelable.Creator<hl$b> {
    static void a(hl$b value, Parcel out, int flags) {
        out.writeInt(value.c);
        out.writeParcelable(value.a, flags);
        out.writeList(value.b);
    }

    @Override
    public hl$b createFromParcel(Parcel in) {
        int version = in.readInt();
        Status status = in.readParcelable(Status.class.getClassLoader());
        return new hl$b(version, status, in.readArrayList(nk.class.getClassLoader()));
    }

    @Override
    public hl$b[] newArray(int size) {
        return new hl$b[size];
    }
}
