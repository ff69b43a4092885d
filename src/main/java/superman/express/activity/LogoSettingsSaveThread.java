package superman.express.activity;

import superman.express.api.PublicApi;
import superman.express.util.SharedPrefs;

class LogoSettingsSaveThread extends Thread {
	final LogoActivity activity;

	LogoSettingsSaveThread( LogoActivity logoactivity )
	{
		super();
		activity = logoactivity;
	}

	@Override
	public void run()
	{
		String s = PublicApi.getPromotionAddress();
        
        // A null or empty address is stored as an empty string, so the preference is always
        // overwritten with the latest result.
        if(s!=null&&s.length()!=0){
        SharedPrefs.setPromotionUrl(activity.getApplicationContext(), s);
        
        } else {
        	SharedPrefs.setPromotionUrl(activity.getApplicationContext(), "");
        }
		super.run();
	}
}
