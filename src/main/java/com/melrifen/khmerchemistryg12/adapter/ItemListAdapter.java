/*
 * Adapts a list of strings to rows of custom_row_item, drawn in the Khmer typeface from
 * FontManagement. listType chooses the decoration: "lesson" rows get a lesson icon over a circle
 * background that cycles by position, "examination" rows get a medal icon, and any other type
 * shows the row's 1-based number.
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

import java.util.List;

public class ItemListAdapter extends BaseAdapter {
    private String listType;
    private List<String> items;
    private Context context;
    /**
     * Twelve circle drawables; getColorIndex wraps the position so the row colors repeat every
     * twelve rows.
     */
    private int[] colors; 
      
    public ItemListAdapter (Context context, List<String> items, String listType) {
    	this.context = context;
        this.items = items; 
        this.listType = listType;
        colors = new int[] {R.drawable.my_circle_1, R.drawable.my_circle_2, R.drawable.my_circle_3,
                R.drawable.my_circle_4, R.drawable.my_circle_5, R.drawable.my_circle_6, 
				R.drawable.my_circle_7, R.drawable.my_circle_8, R.drawable.my_circle_9, 
				R.drawable.my_circle_10, R.drawable.my_circle_11, R.drawable.my_circle_12
		};
    }
    
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row skips inflation, but keeps whatever text and images an earlier position
		// set on it.
		View row = convertView;
		  
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.custom_row_item, parent, false);

		}

		TextView txtlistItem = (TextView) row.findViewById(R.id.txtListItem);
		String item = items.get(position);
		txtlistItem.setText(item);
        txtlistItem.setTypeface(FontManagement.getKhmerTypeFace(context));
        TextView txtlistItemOutline = (TextView) row.findViewById(R.id.txtListItemOutline);
        ImageView imgListItemOutline = (ImageView) row.findViewById(R.id.imgListItemOutline);
		// Cleared first so a recycled row does not keep a number from the default branch.
		txtlistItemOutline.setText("");
        int selected = -1;
        switch (listType) {
            case "lesson":
                selected = 0;
                break;
            case "examination":
                selected = 1;
                break;
        }
        switch (selected) {
            case 0:
			    imgListItemOutline.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_lesson));
				imgListItemOutline.setBackground(context.getResources().getDrawable(colors[getColorIndex(position)]));
                break;
            case 1:
                imgListItemOutline.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_formula_medal));
                break;
            default:
                // Positions start at 0, so the first row shows "1".
                txtlistItemOutline.setText((position + 1) + "");
        }
		return row;
	}

	/**
	 * Example: position 13 gives 13 % 12 = 1, which is my_circle_2.
	 */
	private int getColorIndex(int position) {
		return position % colors.length;
	}
}
