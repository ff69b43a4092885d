/*
 * Carries the fields of a comment post: uid, cid, captcha, oid, a float grade, content text and
 * tags. Each field is private and reached through a plain getter and setter, with no checks or
 * conversion.
 */
package superman.express.beans.reqeust;

public class PostCommentRequest {

    private String uid;

    private String cid;

    private String captcha;

    private int oid;

    /**
     * Grade is a float, so fractional values pass through as given; a request whose grade is never
     * set carries 0.
     */
    private float grade;

    private String content;

    /**
     * Tags are held as one String, and this class does no splitting or parsing of it.
     */
    private String tags;

    public String getCaptcha() {
        return this.captcha;
    }

    public String getCid() {
        return this.cid;
    }

    public String getContent() {
        return this.content;
    }

    public float getGrade() {
        return this.grade;
    }

    public int getOid() {
        return this.oid;
    }

    public String getTags() {
        return this.tags;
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

    public void setContent( String content ) {
        this.content = content;
    }

    public void setGrade( float grade ) {
        this.grade = grade;
    }

    public void setOid( int oid ) {
        this.oid = oid;
    }

    public void setTags( String tags ) {
        this.tags = tags;
    }

    public void setUid( String uid ) {
        this.uid = uid;
    }
}
