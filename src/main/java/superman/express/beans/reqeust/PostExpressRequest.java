/*
 * Holds uid, time, captcha, cid and oid for an express post as private fields with getters and
 * setters. The setters store values without any validation.
 */
package superman.express.beans.reqeust;

public class PostExpressRequest {

    private String uid;

    /**
     * Time is kept as a String; no format is parsed or checked here.
     */
    private String time;

    private String captcha;

    private String cid;

    /**
     * As an int field, oid reads 0 until setOid is called.
     */
    private int oid;

    public PostExpressRequest() {
    }

    public String getCaptcha() {
        return this.captcha;
    }

    public String getCid() {
        return this.cid;
    }

    public int getOid() {
        return this.oid;
    }

    public String getTime() {
        return this.time;
    }

    public String getUid() {
        return this.uid;
    }

    public void setCaptcha( String captcha ) {
        this.captcha = captcha;
    }

    public void setCid( String cid ) {
        this.cid = cid;
    }

    public void setOid( int oid ) {
        this.oid = oid;
    }

    public void setTime( String time ) {
        this.time = time;
    }

    public void setUid( String uid ) {
        this.uid = uid;
    }
}
