/*
 * Parcelable result holding a version number, a Status and an untyped List; writing to a Parcel is
 * handed to the class whose instance serves as CREATOR.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

public class hl$b implements SafeParcelable {
    public static final nk CREATOR;
    public Status a;
    public List b;
    final int c;

    static {
        CREATOR = new nk();
    }

    /**
     * Only the version is set to 1; the public fields a and b stay null until assigned.
     */
    public hl$b() {
        this.c = 1;
    }

    hl$b(int version, Status status, List results) {
        this.c = version;
        this.a = status;
        this.b = results;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        nk.a(this, out, flags);
    }
}
