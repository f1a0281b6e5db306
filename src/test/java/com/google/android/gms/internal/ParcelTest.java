/*
 * Checks that each parcelable survives being written and read back through its creator. roundTrip
 * writes a value, rewinds the parcel, reads a copy and asserts that the whole parcel was consumed.
 * Filled values must come back field by field, and the no-argument forms must come back with 1 in
 * the first field and null objects.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.*;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ParcelTest {
    private static <T> T roundTrip(Parcelable value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so the reader must start again from zero.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // Equal size and position means the reader consumed exactly the bytes the writer produced.
        // A field read too short or too long would leave them apart even if the checked fields
        // happened to match.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
        return copy;
    }

    @Test
    public void eachParcelableIsReadBackByItsCreator() {
        Account account = new Account("me@example.com", "com.example");
        hl$a a = roundTrip(new hl$a(3, account), hl$a.CREATOR);
        assertEquals(3, a.a);
        assertEquals(account, a.b);
        // A value built with no arguments must also survive the round trip, including its null
        // fields.
        hl$a empty = roundTrip(new hl$a(), hl$a.CREATOR);
        assertEquals(1, empty.a);
        assertNull(empty.b);

        // Status is checked through getStatusCode, and the mixed list of a string and an integer
        // must keep both element types.
        hl$b b = roundTrip(new hl$b(2, new Status(7), Arrays.asList("x", 5)), hl$b.CREATOR);
        assertEquals(2, b.c);
        assertEquals(7, b.a.getStatusCode());
        assertEquals(Arrays.asList("x", 5), b.b);
        hl$b unset = roundTrip(new hl$b(), hl$b.CREATOR);
        assertEquals(1, unset.c);
        assertNull(unset.a);
        assertNull(unset.b);

        jg$a j = roundTrip(new jg$a(4, "tag", Arrays.asList("p", "q"), 9, "label"), jg$a.CREATOR);
        assertEquals(4, j.a);
        assertEquals("tag", j.b);
        assertEquals(Arrays.asList("p", "q"), j.c);
        assertEquals(9, j.d);
        assertEquals("label", j.e);
    }
}
