/*
 * Shows the periodic table list with a search box. A task sets a PeriodicListAdapter over
 * PeriodicViewModel's items, typing filters that adapter, the clear button empties the box, and a
 * tap opens ContentActivity for the tapped element's number. The scroll position and the search
 * text are static fields shared by all instances. A recreated fragment therefore loads the list,
 * puts the text back (which refilters it through the watcher) and only then restores the scroll.
 */
package com.melrifen.khmerchemistryg12.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;

import com.melrifen.khmerchemistryg12.ContentActivity;
import com.melrifen.khmerchemistryg12.R;
import com.melrifen.khmerchemistryg12.adapter.PeriodicListAdapter;
import com.melrifen.khmerchemistryg12.model.Periodic;
import com.melrifen.khmerchemistryg12.viewmodel.PeriodicViewModel;
import com.melrifen.utility.FontManagement;

public class PeriodicFragment extends ListFragment {
	/**
	 * Static so the text watcher and the load task reach the same adapter. Each load replaces it.
	 */
	private static PeriodicListAdapter myAdapter;
	private static Parcelable mListViewScrollPos = null;
	private Context myContext;
	
	public static PeriodicFragment getInstance(){
		return new PeriodicFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	    View rootView = inflater.inflate(
                R.layout.fragment_periodic, container, false);
	    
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
	
	private EditText txtSearch;
	
	private void init(View rootView){
		// getActivity is non-null here because the fragment is attached before onCreateView.
		myContext = getActivity();
		loadDataTask = new LoadDataTask();
		// The task is started before txtSearch is looked up. This still works because
		// onPostExecute runs on the main thread only after init has returned, so txtSearch is set
		// by then.
		loadDataTask.execute();
		
		txtSearch = (EditText)rootView.findViewById(R.id.txtSearch);
		txtSearch.setTypeface(FontManagement.getKhmerTypeFace(myContext));
		txtSearch.addTextChangedListener(new TextWatcher(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Restored text arrives before this list has loaded; the term is kept and the load
				// filters the new adapter with it.
				if (PeriodicFragment.this.getListAdapter() != null) {
					myAdapter.getFilter().filter(s);
				}
				searchTerm = s.toString();
				// Every change jumps to the first row, so filtered results start at their top.
				PeriodicFragment.this.getListView().setSelection(0);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
		ImageButton btnClear = (ImageButton)rootView.findViewById(R.id.btnClear);
		btnClear.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// This goes through the watcher, which filters with the empty text and stores an
				// empty search term.
				txtSearch.setText("");
			}
		});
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
				// The key comes from the item rather than from the position, because filtering
				// changes which element sits at each row.
				Periodic periodic = (Periodic) parent.getItemAtPosition(position);
				Intent intent = new Intent(myContext, ContentActivity.class);
				intent.putExtra("key", String.valueOf(periodic.getNumber()));
				intent.putExtra("cat", "periodic");
				startActivity(intent);
			}
		});
	}
	
	/**
	 * Static, set as the search text changes, so a reloaded list is filtered again below.
	 */
	private static String searchTerm = "";
	private class LoadDataTask extends AsyncTask<Void, Void, Void> {
		String[] keys;
		
		@Override
		protected Void doInBackground(Void... params) {
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The adapter is built on the main thread, since doInBackground does no work.
			myAdapter = new PeriodicListAdapter(myContext, PeriodicViewModel.getInstance(myContext).getItems());
			PeriodicFragment.this.setListAdapter(myAdapter);
			super.onPostExecute(result);
			// Setting the text fires onTextChanged, which now finds an adapter and filters it. An
			// empty term is skipped because the new adapter is still unfiltered.
			if (!searchTerm.isEmpty()){
				txtSearch.setText(searchTerm);
			}
			// This must come after the text is set, because onTextChanged moves the list to row 0
			// and would undo the restored scroll.
			if (mListViewScrollPos != null){
				PeriodicFragment.this.getListView().onRestoreInstanceState(mListViewScrollPos);
			}
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
	}
}
