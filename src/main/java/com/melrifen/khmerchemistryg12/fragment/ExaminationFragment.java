/*
 * Shows the examination list. onCreateView starts a task whose onPostExecute sets an
 * ItemListAdapter over ExaminationViewModel's items, and a tap on a row opens ContentActivity for
 * that row. The scroll position is held in a static field shared by every instance. It is saved in
 * onSaveInstanceState and applied after each later load, so a new instance reopens where the last
 * one stopped. The fragment lifecycle runs onCreateView before onActivityCreated, so myContext is
 * set before the click handler can use it.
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
import com.melrifen.khmerchemistryg12.viewmodel.ExaminationViewModel;

public class ExaminationFragment extends ListFragment {
	/**
	 * Static, so every instance shares it and each load replaces it.
	 */
	private static ItemListAdapter myAdapter;
	private static Parcelable mListViewScrollPos = null;
	private Context myContext;
	
	public static ExaminationFragment getInstance(){
		return new ExaminationFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    View rootView = inflater.inflate(
                R.layout.fragment_examination, container, false);
	    
	    init(rootView);
	    
	    return rootView;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // If the content view is gone getListView throws; the previous static position is kept.
	    try {
	    	mListViewScrollPos = this.getListView().onSaveInstanceState();
	    }
	    catch (Exception e) {
	    }
	}
	
	private void init(View rootView){
		// Read here because getActivity only returns the activity once the fragment is attached,
		// which holds by onCreateView.
		myContext = getActivity();
		loadDataTask = new LoadDataTask();
		// doInBackground does nothing. The adapter is built on the main thread in onPostExecute,
		// which runs only after init and onCreateView have returned.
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
				// The key counts rows from 1. For example, the third row, at position 2, sends key
				// "3". The "cat" extra names which list the key belongs to.
				intent.putExtra("key", String.valueOf(position + 1));
				intent.putExtra("cat", "examination");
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
			// The items come from the view model instance for this context, and the same category
			// string is passed to the adapter.
			myAdapter = new ItemListAdapter(myContext, ExaminationViewModel.getInstance(myContext).getItems(), "examination");
			ExaminationFragment.this.setListAdapter(myAdapter);
			super.onPostExecute(result);
			// The position is applied only after the adapter is set, since before that the list
			// has no rows to scroll to. On a first launch the field is null and the list starts at
			// the top.
			if (mListViewScrollPos != null){
				ExaminationFragment.this.getListView().onRestoreInstanceState(mListViewScrollPos);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
	
}
