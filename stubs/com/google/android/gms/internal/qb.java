package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** Stand-in creator of jg$a: writes its five fields and reads them back. */
public class qb implements Parcelable.Creator<jg$a> {
    static void a(jg$a value, Parcel out) {
        out.writeInt(value.a);
        out.writeString(value.b);
        out.writeList(value.c);
        out.writeInt(value.d);
        out.writeString(value.e);
    }

    @Override
    public jg$a createFromParcel(Parcel in) {
        int version = in.readInt();
        String tag = in.readString();
        List items = in.readArrayList(qb.class.getClassLoader());
        return new jg$a(version, tag, items, in.readInt(), in.readString());
    }

    @Override
    public jg$a[] newArray(int size) {
        return new jg$a[size];
    }
}
