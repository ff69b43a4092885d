/*
 * Extends HttpResponse with a list of Comment objects and a tags string. setList stores the
 * caller's list reference, so later changes to that list show through getList.
 */
package superman.express.beans.response;

import java.util.List;

import superman.express.beans.Comment;

public class GetCommentsListResponse extends HttpResponse {

    private List<Comment> list;

    private String tags;

    public GetCommentsListResponse() {
    }

    public List<Comment> getList() {
        return this.list;
    }

    public String getTags() {
        return this.tags;
    }

    public void setList( List<Comment> list ) {
        this.list = list;
    }

    public void setTags( String tags ) {
        this.tags = tags;
    }
}
