package superman.express.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import superman.express.R;
import superman.express.util.SharedPrefs;

class MainAdImageListener implements com.d.a.b.f.a_2 {
	final MainActivity activity;
	
	MainAdImageListener( MainActivity activity )
	{
		super();
		this.activity = activity;
	}

    @Override
    public void a( String s, View view ) {
    }

    @Override
    public void a( String s, View view, Bitmap bitmap ) {
        // The ad button appears only after the image loads, showing the new-ad icon until the
        // promotion has been seen.
        if ( activity.titleBar != null ) {
            int i = 0;
            if ( SharedPrefs.isPromotionNew((Context) activity) ) {
                i = R.drawable.icon_ad_new;
            }
            else {
                i = R.drawable.icon_ad;
            }
            activity.titleBar.setRightButton( i, new MainAdClickListener( this ) );
        }
    }

    @Override
    public void a( String s, View view, com.d.a.b.a.b_2 reason ) {
    }

    @Override
    public void b( String s, View view ) {
    }
}
