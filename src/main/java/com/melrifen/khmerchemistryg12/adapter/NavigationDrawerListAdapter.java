/*
 * Builds navigation drawer rows from the navigationDrawerListItems string array, pairing each
 * label with the icon at the same index and drawing the label in the Khmer typeface.
 */
package com.melrifen.khmerchemistryg12.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.melrifen.khmerchemistryg12.R;
import com.melrifen.utility.FontManagement;

public class NavigationDrawerListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Static, so each new adapter overwrites the array that every other instance and any outside
     * reader sees.
     */
    public static String[] navigationDrawerListItems;
    /**
     * Five icons indexed by the same position as the labels, so the string array must hold at most
     * five entries or getView throws ArrayIndexOutOfBoundsException.
     */
    int[] imageListItems = {R.drawable.ic_action_view_as_list, R.drawable.ic_action_view_as_grid, 
    							R.drawable.ic_action_important, R.drawable.ic_action_share, R.drawable.ic_action_about};
      
    public NavigationDrawerListAdapter (Context context) {
    	this.context = context;
        navigationDrawerListItems = context.getResources().getStringArray(R.array.navigationDrawerListItems);
    }
    
	@Override
	public int getCount() {
		return navigationDrawerListItems.length;
	}

	@Override
	public Object getItem(int position) {
		return navigationDrawerListItems[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; text and icon are set again below on every call.
		View row = convertView;
		  
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.custom_row_drawer, parent, false);
		}
		
		TextView txtListItem = (TextView) row.findViewById(R.id.txtListItem);
        txtListItem.setTypeface(FontManagement.getKhmerTypeFace(context));
		ImageView imgListItem = (ImageView) row.findViewById(R.id.imgListItem);
		  
		txtListItem.setText(navigationDrawerListItems[position]);
		imgListItem.setImageResource(imageListItems[position]);

		return row;
	}

}
