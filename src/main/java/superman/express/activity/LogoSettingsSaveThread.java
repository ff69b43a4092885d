/*
 * Fetches the promotion address from PublicApi on a background thread and saves it in SharedPrefs
 * through the application context. A null or empty result is stored as an empty string, replacing
 * any earlier URL.
 */
package superman.express.activity;

import superman.express.api.PublicApi;
import superman.express.util.SharedPrefs;

class LogoSettingsSaveThread extends Thread {
	final LogoActivity activity;

	LogoSettingsSaveThread( LogoActivity activity )
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		String promotionUrl = PublicApi.getPromotionAddress();
        
        if(promotionUrl!=null&&promotionUrl.length()!=0){
        SharedPrefs.setPromotionUrl(activity.getApplicationContext(), promotionUrl);
        
        } else {
        	SharedPrefs.setPromotionUrl(activity.getApplicationContext(), "");
        }
		super.run();
	}
}
