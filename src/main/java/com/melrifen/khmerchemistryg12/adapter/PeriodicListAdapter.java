/*
 * Lists element objects as rows showing symbol, atomic number and Khmer name, with the box colored
 * by the element's state. items keeps the full list and filteredItems holds what is shown; both
 * start as the same list. getFilter returns a myFilter whose performFiltering builds a subset off
 * the UI thread and whose publishResults swaps filteredItems and redraws the list.
 */
package com.melrifen.khmerchemistryg12.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melrifen.khmerchemistryg12.R;
import com.melrifen.khmerchemistryg12.model.Periodic;
import com.melrifen.utility.FontManagement;

import java.util.ArrayList;
import java.util.List;

public class PeriodicListAdapter extends BaseAdapter {
    private List<Periodic> items;
    private List<Periodic> filteredItems;
    private Context context;
      
    public PeriodicListAdapter (Context context, List<Periodic> items){
    	this.context = context;
        this.items = items;  
        this.filteredItems = items;
        
    }
    
	@Override
	public int getCount() {
		return filteredItems.size();
	}

	@Override
	public Object getItem(int position) {
		return filteredItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions in the filtered list, so the same element gets a different id once a
		// filter narrows the list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		  
		if (row == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			row = inflater.inflate(R.layout.custom_row_periodic, parent, false);
		}
		

		TextView txtElementSymbol = (TextView) row.findViewById(R.id.txtElementSymbol);
		TextView txtElementNumber = (TextView) row.findViewById(R.id.txtElementNumber);
		RelativeLayout boxElement = (RelativeLayout) row.findViewById(R.id.boxElement);
		TextView txtKhmerListItem = (TextView) row.findViewById(R.id.txtKhmerListItem);
		  
		Periodic item = filteredItems.get(position);
		txtElementSymbol.setText(item.getSymbol());
		txtElementNumber.setText(String.valueOf(item.getNumber()));
		txtKhmerListItem.setText(item.getKhmer_name());
        txtKhmerListItem.setTypeface(FontManagement.getKhmerTypeFace(context));
        
        // Apply the color
        int selected = -1;
        // Same state mapping as the periodic page: only the exact strings "Gas", "Solid" and
        // "Liquid" get their own color, and everything else gets colorElementNA.
        switch (item.getState()) {
        	case "Gas":
        		selected = 0;
        		break;
        	case "Solid":
        		selected = 1;
        		break;
        	case "Liquid":
        		selected = 2;
        }
        switch (selected) {
        	case 0:
        		boxElement.setBackgroundColor(context.getResources().getColor(R.color.colorElementGas));
        		break;
        	case 1:
        		boxElement.setBackgroundColor(context.getResources().getColor(R.color.colorElementSolid));
        		break;
        	case 2:
        		boxElement.setBackgroundColor(context.getResources().getColor(R.color.colorElementLiquid));
        		break;
        	default:
        		boxElement.setBackgroundColor(context.getResources().getColor(R.color.colorElementNA));
        }
		return row;
	}
	

	
	/**
	 * Each call creates a new filter object.
	 */
	public Filter getFilter() {
		return new myFilter();
	}
	
	public class myFilter extends Filter{

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults results = new FilterResults();
		    // An empty constraint restores the full list.
		    if(constraint.length() == 0) {
		    	results.values = items;
		        results.count = items.size();
		    } else {
		    	List<Periodic> filterResultData = new ArrayList<Periodic>();
		    	for(Periodic data:items) {
		            // Case-insensitive prefix match on the symbol: "c" keeps C, Ca and Cl but not
		            // Ac.
		            if (data.getSymbol().toUpperCase().startsWith(constraint.toString().toUpperCase()))  {
		            	filterResultData.add(data);
		            }
		        }
		    	results.values = filterResultData;
		   		results.count = filterResultData.size();
		    }
		    return results;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Runs on the UI thread; the list shown becomes the filter's result, and
			// notifyDataSetChanged makes the ListView re-query getCount and getView.
			filteredItems = (List<Periodic>)results.values;
            notifyDataSetChanged();
			
		}
		
	}
	
	
}
