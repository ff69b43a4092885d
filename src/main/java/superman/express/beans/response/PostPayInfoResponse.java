/*
 * Extends HttpResponse with a single int field, realpay, behind a getter and setter.
 */
package superman.express.beans.response;

public class PostPayInfoResponse extends HttpResponse {

    private int realpay;

    public int getRealpay() {
        return this.realpay;
    }

    public void setRealpay( int realpay ) {
        this.realpay = realpay;
    }
}
