/*
 * Models one image dimension as either a positive pixel count (a_3) or the undefined singleton
 * (b_2).
 */
package coil.size;

/**
 * An image dimension.
 */
public abstract class a_2 {

    /** The dimension size in pixels. */
    public static final class a_3 extends coil.size.a_2 {

        public final int a;

        public a_3(int px) {
            this.a = px;
            // Zero or negative values throw, so every a_3 holds at least one pixel.
            if (!(px > 0)) {
                throw new IllegalArgumentException("px must be > 0.".toString());
            }
        }

        @Override
        public final boolean equals(Object other) {
            // Two a_3 instances are equal when their pixel counts match, which is consistent with
            // hashCode returning the count.
            return this == other || ((other instanceof coil.size.a_2.a_3) && this.a == ((a_3) other).a);
        }

        @Override
        public final int hashCode() {
            return this.a;
        }

        @Override
        public final String toString() {
            return String.valueOf(this.a);
        }
    }

    /** The dimension is undefined. */
    public static final class b_2 extends coil.size.a_2 {

        /**
         * This is the shared instance that g_2.a_2.a returns for a side laid out as wrap content;
         * b_2 keeps identity equality.
         */
        public static final coil.size.a_2.b_2 a;

        static {
            coil.size.a_2.b_2 undefined = new coil.size.a_2.b_2();
            a = undefined;
        }

        @Override
        public final String toString() {
            return "Dimension.Undefined";
        }
    }
}
