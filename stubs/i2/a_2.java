// Stand-in for Play's review exception, carrying the review error code.
package i2;

public class a_2 extends Exception {
    public final int errorCode;

    public a_2(int errorCode, int unused) {
        super("Review error code " + errorCode);
        this.errorCode = errorCode;
    }
}
