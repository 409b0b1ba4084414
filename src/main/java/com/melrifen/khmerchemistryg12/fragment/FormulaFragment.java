/*
 * Shows the formula list. A task started in onCreateView sets an ItemListAdapter over
 * FormulaViewModel's items once it posts back to the main thread. A row tap then opens
 * ContentActivity with a 1-based key and category "formula". A static scroll position, shared by
 * all instances, is saved in onSaveInstanceState and put back after each later load. This lets a
 * recreated fragment reopen at the same place.
 */
package com.melrifen.khmerchemistryg12.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.melrifen.khmerchemistryg12.ContentActivity;
import com.melrifen.khmerchemistryg12.R;
import com.melrifen.khmerchemistryg12.adapter.ItemListAdapter;
import com.melrifen.khmerchemistryg12.viewmodel.FormulaViewModel;

public class FormulaFragment extends ListFragment {
	/**
	 * Static, so all instances share it and each completed load overwrites it.
	 */
	private static ItemListAdapter myAdapter;
	private static Parcelable mListViewScrollPos = null;
	private Context myContext;
	
	public static FormulaFragment getInstance(){
		return new FormulaFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    View rootView = inflater.inflate(
                R.layout.fragment_formula, container, false);
	    
	    init(rootView);
	    
	    return rootView;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // getListView throws once the content view is gone. When that happens, the exception is
	    // dropped and the last saved position stays in use.
	    try {
	    	mListViewScrollPos = this.getListView().onSaveInstanceState();
	    }
	    catch (Exception e) {
	    }
	}
	
	private void init(View rootView){
		// getActivity is only non-null once the fragment is attached, which is true by the time
		// onCreateView runs.
		myContext = getActivity();
		loadDataTask = new LoadDataTask();
		// The background step is empty, so the adapter is actually built on the main thread in
		// onPostExecute.
		loadDataTask.execute();
	}
	
	LoadDataTask loadDataTask;
	
	@Override 
	public void onActivityCreated(@Nullable Bundle savedInstanceState) 
	{
		super.onActivityCreated(savedInstanceState);
		ListView lv = getListView();
		lv.setOnItemClickListener(new OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(myContext, ContentActivity.class);
				// The key is the row position plus one, so the first row, at position 0, sends key
				// "1".
				intent.putExtra("key", String.valueOf(position + 1));
				intent.putExtra("cat", "formula");
				startActivity(intent);
			}
		});
	} 
	
	private class LoadDataTask extends AsyncTask<Void, Void, Void> {
		String[] keys;
		
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The adapter takes the items from the formula view model instance for this context,
			// along with the category string.
			myAdapter = new ItemListAdapter(myContext, FormulaViewModel.getInstance(myContext).getItems(), "formula");
			FormulaFragment.this.setListAdapter(myAdapter);
			super.onPostExecute(result);
			// Restoring must follow setListAdapter, because a list with no rows has nothing to
			// scroll to. The field is null until some instance has saved a position.
			if (mListViewScrollPos != null){
				FormulaFragment.this.getListView().onRestoreInstanceState(mListViewScrollPos);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
	
}
