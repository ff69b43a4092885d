/*
 * Refreshes the stored user from a profile reply. It reads fields from the JSON and writes them
 * onto the User returned by UserStore.getUser(), then posts an empty 3300, so receivers read the
 * result from that User and not from the message. Malformed JSON and transport failures post 3301.
 */
package superman.express.api;

import android.os.Handler;

import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONException;
import org.json.JSONObject;

import superman.express.beans.User;
import superman.express.preferences.UserStore;

class UserInfoCallback extends AjaxCallBack<String> {

    private final Handler handler;

    UserInfoCallback (final ApiClient listener, final Handler handler) {
        super();
        this.listener = listener;
        this.handler = handler;
    }

    final ApiClient listener;

    @Override
    public void onSuccess (final String response) {
        try {
            final JSONObject json = new JSONObject(response);
            // Fields are written onto this object in place. Because optString gives an empty
            // string and optInt gives 0 for absent keys, missing fields clear earlier values.
            final User user = UserStore.getUser();
            user.setUid(json.optString("uid"));
            user.setCaptcha(UserStore.getUser().getCaptcha());
            user.setUname(json.optString("uname"));
            user.setRegtime(json.optString("regtime"));
            user.setScore(json.optInt("score"));

            user.setRefferrer(json.optString("refferrer"));
            // When a favorite object is present, the origin set here is overwritten by the
            // favorite's origin below.
            user.setOrigin(json.optString("origin"));
            user.setIdcard(json.optString("idcard"));
            user.setIdcard_auth_status(json.optInt("idcard_auth_status"));
            user.setName(json.optString("name"));

            final JSONObject fav = json.optJSONObject("favorite");

            // optJSONObject returns null for a missing or non-object favorite; origin from the top
            // level then stays, and address and details are left as they were.
            if (fav != null) {
                user.setOrigin(fav.optString("origin") == null ? "" : fav.optString("origin"));
                user.setAddress(fav.optString("address") == null ? "" : fav.optString("address"));
                user.setDetails(fav.optString("details") == null ? "" : fav.optString("details"));
            }

            handler.sendEmptyMessage(3300);

        } catch (final JSONException e) {
            handler.sendEmptyMessage(3301);

            e.printStackTrace();
        }
        super.onSuccess(response);
    }

    @Override
    public void onFailure (final Throwable t, final int errorNo, final String strMsg) {
        handler.sendEmptyMessage(3301);
        super.onFailure(t, errorNo, strMsg);
    }

}
