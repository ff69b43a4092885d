/*
 * Sends the new name to UserApi.updateUserName for the stored user on a worker thread. It posts
 * the returned code, with the name as obj, to the menu screen's handler through the owning
 * callback.
 */
package superman.express.activity;

import android.os.Message;

import superman.express.api.UserApi;
import superman.express.preferences.UserStore;

class MenuInfoNameUpdateTask implements Runnable {
	final MenuInfoNameEditCallback owner;
	private final String name;

	MenuInfoNameUpdateTask(MenuInfoNameEditCallback owner, String name)
	{
		super();
		this.owner = owner;
		this.name = name;
	}

	@Override
	public void run()
	{
		int i = UserApi.updateUserName(UserStore.getUser().getUid(), name);
		Message message = Message.obtain();
		message.what = i;
		message.obj = name;
		owner.activity.handler.sendMessage(message);
	}
}
