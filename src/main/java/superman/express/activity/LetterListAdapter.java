/*
 * List adapter for the city picker that shows each city's full name under a letter header. The
 * header is shown only on the first row of each run of equal sort keys. The constructor also fills
 * the activity's alphaIndexer and sections, which LetterListIndexListener reads to jump to a
 * letter, so the adapter must be built before any index selection is handled.
 */
package superman.express.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import superman.express.R;
import superman.express.beans.CityModel;

class LetterListAdapter extends BaseAdapter {
	final LetterListActivity activity;
	
	private LayoutInflater inflater;
	private List<CityModel> cities;
	
	public LetterListAdapter(LetterListActivity activity, Context context, List<CityModel> cities) {
		this.activity = activity;
		
		this.inflater = LayoutInflater.from(context);
		this.cities = cities;
		
		// Both lookups are rebuilt for each adapter, replacing any left from a previous list.
		// sections has one slot per city, and only the first row of each group gets a name; the
		// rest stay null.
		activity.alphaIndexer = new HashMap<String, Integer>();
		activity.sections = new String[cities.size()];
		for (int i = 0; i < cities.size(); i++) {
			// 当前首字母
			String currentStr = cities.get(i).getNameSort();
			// 上一个首字母，如果不存在为" "
			String previewStr = (i - 1) >= 0 ? cities.get(i - 1).getNameSort() : " ";
			// The first row is compared with a single space, so it starts a group unless its key
			// is a single space. For example, keys A, A, B give alphaIndexer {A:0, B:2} and
			// sections [A, null, B]. A key that comes back later after another key maps to its
			// last group's start, because put overwrites.
			if (!previewStr.equals(currentStr)) {
				String name = cities.get(i).getNameSort();
				activity.alphaIndexer.put(name, i);
				activity.sections[i] = name;
			}
		}
	}

	public int getCount() {
		return cities.size();
	}

	public Object getItem(int position) {
		return cities.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LetterListViewHolder holder = null;
		// Recycled rows reuse the holder stored in their tag, which saves repeated findViewById
		// calls. This only works because every row comes from the same layout.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_letterlist, null);
			holder = new LetterListViewHolder(this);
			holder.alphaView = (TextView) convertView.findViewById(R.id.alpha);//找到alphabet标注
			holder.nameView = (TextView) convertView.findViewById(R.id.name);//找到cityname
			convertView.setTag(holder);
		} else {
			holder = (LetterListViewHolder) convertView.getTag();
		}
		holder.nameView.setText(cities.get(position).getAllName());

		String currentStr = cities.get(position).getNameSort();
		String previewStr = (position - 1) >= 0 ? cities.get(position - 1).getNameSort() : " ";
		// This is the same test the constructor uses, so headers appear exactly at the positions
		// recorded in alphaIndexer.
		if (!previewStr.equals(currentStr)) {
			holder.alphaView.setVisibility(View.VISIBLE);
			holder.alphaView.setText(currentStr);
		} else {
			holder.alphaView.setVisibility(View.GONE);
		}
		return convertView;
	}

}
