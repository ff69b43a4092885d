/*
 * Shows a dialog with three linked wheels for choosing a province, city and district from the
 * province_data.xml asset. onCreate parses the XML into a provinces array plus two maps: cityMap
 * from province name to its city names, and districtMap from city name to its district names.
 * onCreateView inflates the wheels and registers this object as their change listener.
 * onActivityCreated fills the province wheel, then either restores the host's Favorite or selects
 * the first entries. Turning a wheel refills the wheels below it and updates the province, city
 * and district fields. onDestroy writes those fields into a Favorite and hands it back to the
 * host, which must be an AddFavoriteActivity because of the casts.
 */
package superman.express.dialog;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.region.address.model.CityModel;
import com.region.address.model.DistrictModel;
import com.region.address.model.ProvinceModel;
import com.region.address.parser.ProvinceXmlHandler;

import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

import superman.express.activity.AddFavoriteActivity;
import superman.express.activity.R;
import superman.express.beans.Favorite;

public class AddressSelectorDialog extends DialogFragment implements OnWheelChangedListener {

    /**
     * getInstance reuses one object, so onCreate can run loadProvinceData on it more than once.
     * Each put overwrites the same keys, so the maps do not fill with duplicates.
     */
    private static AddressSelectorDialog instance;

    private View rootView;

    protected String[] provinces;

    private WheelView provinceWheel;

    private WheelView cityWheel;

    private WheelView districtWheel;

    protected String province;

    protected String city;

    protected String district;

    protected Map<String, String[]> cityMap = new HashMap<String, String[]>();

    /**
     * Keys are city names only. If two provinces have a city with the same name, the one put last
     * replaces the other's districts.
     */
    protected Map<String, String[]> districtMap = new HashMap<String, String[]>();

    private Favorite favorite;

    public AddressSelectorDialog() {
    }

    public static AddressSelectorDialog getInstance() {
        if ( null == instance ) {
            instance = new AddressSelectorDialog();
        }
        return instance;
    }

    private void initViews() {
        provinceWheel = (WheelView) rootView.findViewById( R.id.id_province );
        cityWheel = (WheelView) rootView.findViewById( R.id.id_city );
        districtWheel = (WheelView) rootView.findViewById( R.id.id_district );

        // Each wheel shows 7 rows at a time.
        provinceWheel.setVisibleItems( 7 );
        cityWheel.setVisibleItems( 7 );
        districtWheel.setVisibleItems( 7 );
    }

    private void setListeners() {
        provinceWheel.addChangingListener( this );
        cityWheel.addChangingListener( this );
        districtWheel.addChangingListener( this );
    }

    private void updateDistricts() {
        // The city wheel's index is read into the current province's city array. province must
        // already be set, as updateCities sets it just before calling here.
        int pCurrent = cityWheel.getCurrentItem();
        city = cityMap.get( province )[pCurrent];
        String[] areas = districtMap.get( city );

        if ( areas == null || areas.length == 0 ) {
            // A city without districts gets one empty entry, so the wheel and areas[0] still have
            // an element and district becomes the empty string.
            areas = new String[] { "" };
        }
        districtWheel.setViewAdapter( new ArrayWheelAdapter<String>( getActivity(), areas ) );
        districtWheel.setCurrentItem( 0 );
        district = areas[0];
    }

    private void updateCities() {
        int pCurrent = provinceWheel.getCurrentItem();
        province = provinces[pCurrent];
        String[] cities = cityMap.get( province );

        // An empty or unknown province gets one empty city entry, leaving city as the empty
        // string.
        if ( cities == null || cities.length == 0 ) {
            cities = new String[] { "" };
        }
        cityWheel.setViewAdapter( new ArrayWheelAdapter<String>( getActivity(), cities ) );
        cityWheel.setCurrentItem( 0 );
        city = cities[0];
        // A new province means a new city list, so the districts are rebuilt from city index 0.
        updateDistricts();
    }

    @Override
    public void onChanged( WheelView wheel, int oldValue, int newValue ) {
        if ( wheel == provinceWheel ) {
            updateCities();
        } else if ( wheel == cityWheel ) {
            updateDistricts();
        } else if ( wheel == districtWheel ) {
            // The district wheel reports only an index, and newValue picks the name from the
            // current city's district array.
            district = districtMap.get( city )[newValue];
        }
    }

    /**
     * Parses the province data from assets
     */
    protected void loadProvinceData() {
        AssetManager am = getActivity().getAssets();
        try {
            InputStream is = am.open( "province_data.xml" );
            SAXParserFactory spf = SAXParserFactory.newInstance();
            SAXParser parser = spf.newSAXParser();
            ProvinceXmlHandler handler = new ProvinceXmlHandler();
            parser.parse( is, handler );
            is.close();
            List<ProvinceModel> plist = handler.getDataList();
            // The first province, its first city and that city's first district become the initial
            // selection.
            if ( null != plist && !plist.isEmpty() ) {
                ProvinceModel pModel = plist.get( 0 );
                province = pModel.getName();
                List<CityModel> clist = pModel.getCityList();
                if ( null != clist && !clist.isEmpty() ) {
                    CityModel cModel = clist.get( 0 );
                    city = cModel.getName();
                    List<DistrictModel> dlist = cModel.getDistrictList();
                    // An empty first district list throws here, before provinces is assigned. The
                    // catch below then only prints the error.
                    district = dlist.get( 0 ).getName();
                }
            }
            provinces = new String[plist.size()];
            for ( int i = 0; i < plist.size(); i++ ) {
                provinces[i] = plist.get( i ).getName();
                List<CityModel> clist = plist.get( i ).getCityList();
                String[] csArr = new String[clist.size()];
                for ( int j = 0; j < clist.size(); j++ ) {
                    csArr[j] = clist.get( j ).getName();
                    List<DistrictModel> dlist = clist.get( j ).getDistrictList();
                    String[] dsArr = new String[dlist.size()];
                    DistrictModel[] dArr = new DistrictModel[dlist.size()];
                    for ( int k = 0; k < dlist.size(); k++ ) {
                        dArr[k] = new DistrictModel( dlist.get( k ).getName(), dlist.get( k ).getCode() );
                        dsArr[k] = dArr[k].getName();
                    }
                    // Only the district names are stored, keyed by the city name.
                    districtMap.put( csArr[j], dsArr );
                }
                // Each province name maps to its city names, in XML order.
                cityMap.put( plist.get( i ).getName(), csArr );
            }
        } catch ( Throwable e ) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityCreated( Bundle savedInstanceState ) {
        super.onActivityCreated( savedInstanceState );
        // Fragments run onCreate, then onCreateView, then onActivityCreated. So provinces is
        // parsed and the wheels exist by this point.
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<String>( getActivity(), provinces );
        provinceWheel.setViewAdapter( adapter );
        favorite = ( (AddFavoriteActivity) getActivity() ).getFavorite();
        if ( null != favorite ) {
            try {
                province = favorite.getProvince();
                city = favorite.getCity();
                district = favorite.getDistrict();
                // The saved names set the three fields first. Each wheel is then positioned by
                // looking up the saved name in that wheel's adapter.
                provinceWheel.setCurrentItem( adapter.indexOf( favorite
                        .getProvince() ) );
                String[] cities = cityMap.get( province );
                ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<String>( getActivity(),
                        cities );
                cityWheel.setViewAdapter( cityAdapter );
                cityWheel.setCurrentItem( cityAdapter.indexOf( favorite
                        .getCity() ) );
                String[] dictricts = districtMap.get( city );
                ArrayWheelAdapter<String> districtAdapter = new ArrayWheelAdapter<String>(
                        getActivity(), dictricts );
                districtWheel.setViewAdapter( districtAdapter );
                districtWheel.setCurrentItem( districtAdapter
                        .indexOf( favorite.getDistrict() ) );
            } catch ( Exception e ) {
                e.printStackTrace();
                updateCities();
                updateDistricts();
            }
        } else {
            updateCities();
            updateDistricts();
        }
    }

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        // Parsing in onCreate has the data ready before onActivityCreated builds the province
        // adapter.
        loadProvinceData();
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState ) {
        getDialog().requestWindowFeature( Window.FEATURE_NO_TITLE );
        rootView = View.inflate( getActivity(), R.layout.dialog_address_selector, null );
        initViews();
        setListeners();

        return rootView;
    }

    @Override
    public void onDestroy() {
        // hand the selected address back to the activity
        if ( null == favorite ) {
            // With no Favorite from the activity, a new one carries the choice back.
            favorite = new Favorite();
        }
        // These fields hold whatever the last wheel change, restore or refill set.
        favorite.setProvince( province );
        favorite.setCity( city );
        favorite.setDistrict( district );
        ( (AddFavoriteActivity) getActivity() )
                .setFavorite( favorite );
        super.onDestroy();
    }
}
