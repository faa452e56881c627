/* Part of the BJCA wsecx soft engine. */
package cn.org.bjca.wsecx.core.math.ec;

import java.math.BigInteger;

/** An affine point of an elliptic curve. */
public class EccPoint {
    private final Coordinate x;
    private final Coordinate y;

    /**
     * Coordinates are kept as given. Nothing checks that the point lies on a curve.
     */
    public EccPoint(BigInteger x, BigInteger y) {
        this.x = new Coordinate(x);
        this.y = new Coordinate(y);
    }

    public Coordinate getX() {
        return x;
    }

    public Coordinate getY() {
        return y;
    }

    public static class Coordinate {
        private final BigInteger value;

        /**
         * Package-private, so Coordinates are made only in this package.
         */
        Coordinate(BigInteger value) {
            this.value = value;
        }

        public BigInteger getValue() {
            return value;
        }
    }
}
