/*
 * Wraps a user id and integer score read from JSON; the JSONObject constructor is the only way to
 * build one.
 */
package superman.express.beans;

import java.io.Serializable;

import org.json.JSONObject;

public class Wallet implements Serializable {

    private static final long serialVersionUID = -1283625389470777094L;

    private String uid;

    private int score;

    /**
     * A null argument throws NullPointerException, while missing keys give an empty uid and a
     * score of 0.
     */
    public Wallet(JSONObject json_wallet) {

        setUid(json_wallet.optString("uid"));
        setScore(json_wallet.optInt("score"));

    }

    public int getScore() {
        return score;
    }

    public String getUid() {
        return uid;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
