// Stand-in for zxing's WriterException under the shortened name the app catches (c.h.e.u). zxing's
// own class is final, so this one carries it as its cause.
package c.h.e;

public class u extends Exception {
    public u(Throwable cause) {
        super(cause);
    }
}
