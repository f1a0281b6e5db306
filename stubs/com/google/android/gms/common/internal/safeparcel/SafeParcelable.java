package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

/** Stand-in for the services' parcelable marker type. */
public interface SafeParcelable extends Parcelable {
}
