/*
 * Stores a version, tag, item list, kind and label as a parcelable record, and writing it passes
 * the object and parcel to qb.a.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class jg$a
  implements SafeParcelable
{
  public static final qb CREATOR = new qb();
  final List c = new ArrayList();
  final int d;
  final String e;
  final String b;
  final int a;
  
  jg$a(int version, String tag, List items, int kind, String label)
  {
    this.a = version;
    this.b = tag;
    // Items are copied into this object's own list, so later changes to the caller's list are not
    // seen here.
    this.c.addAll(items);
    this.d = kind;
    this.e = label;
  }
  
  public int describeContents()
  {
    return 0;
  }
  
  public void writeToParcel(Parcel parcel, int flags)
  {
    qb.a(this, parcel);
  }
}
