/*
 * Shows the lesson list. onCreateView starts a task whose onPostExecute sets an ItemListAdapter
 * over LessonViewModel's items, and a row tap opens ContentActivity with a 1-based key and
 * category "lesson". The scroll position lives in a static field shared by every instance: it is
 * saved in onSaveInstanceState and restored after each later load, so a recreated fragment returns
 * to the same row.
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
import com.melrifen.khmerchemistryg12.viewmodel.LessonViewModel;

public class LessonFragment extends ListFragment {
	/**
	 * Static, shared by all instances, and replaced each time a load completes.
	 */
	private static ItemListAdapter myAdapter;
	private static Parcelable mListViewScrollPos = null;
	private Context myContext;
	
	public static LessonFragment getInstance(){
		return new LessonFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
	    View rootView = inflater.inflate(
                R.layout.fragment_lesson, container, false);
	    
	    init(rootView);
	    
	    return rootView;
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
	    super.onSaveInstanceState(outState);
	    // The exception is swallowed when the list view no longer exists, so the previously saved
	    // position is kept.
	    try {
	    	mListViewScrollPos = this.getListView().onSaveInstanceState();
	    }
	    catch (Exception e) {
	    }
	}
	
	private void init(View rootView){
		// This needs the fragment to be attached, which it is once onCreateView runs, so
		// getActivity is not null here.
		myContext = getActivity();
		loadDataTask = new LoadDataTask();
		// Nothing runs off the main thread; onPostExecute builds the adapter after this method
		// returns.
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
				// Positions start at 0 while the key starts at 1. For example, position 4 sends
				// key "5".
				intent.putExtra("key", String.valueOf(position + 1));
				intent.putExtra("cat", "lesson");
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
			// The lesson view model instance for this context supplies the items, and the category
			// string goes to the adapter.
			myAdapter = new ItemListAdapter(myContext, LessonViewModel.getInstance(myContext).getItems(), "lesson");
			LessonFragment.this.setListAdapter(myAdapter);
			super.onPostExecute(result);
			// This waits until the adapter is set, since the list cannot scroll before it has
			// rows. On a first launch nothing has been saved yet.
			if (mListViewScrollPos != null){
				LessonFragment.this.getListView().onRestoreInstanceState(mListViewScrollPos);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
	
}
