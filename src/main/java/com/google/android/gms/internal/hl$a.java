/*
 * Parcelable value pairing a version number with an optional Account; writing to a Parcel is
 * handed to the class whose instance serves as CREATOR.
 */
package com.google.android.gms.internal;

import android.accounts.Account;
import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class hl$a implements SafeParcelable {
    public static final nj CREATOR;
    public final Account b;
    final int a;

    static {
        CREATOR = new nj();
    }

    /**
     * Chains through the private byte constructor, giving version 1 and a null account.
     */
    public hl$a() {
        this((byte) 0);
    }

    private hl$a(byte unused) {
        this(1, null);
    }

    hl$a(int version, Account account) {
        this.a = version;
        this.b = account;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        nj.a(this, out, flags);
    }
}
