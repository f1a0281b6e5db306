package wei.mark.standout.a;

/** Stand-in for the floating-window library's window flags, each its own bit. */
public final class a {
    public static final int f = 1;
    public static final int g = 1 << 1;
    public static final int j = 1 << 2;
    public static final int m = 1 << 3;
}
