/*
 * View-based item source for a wheel. It supplies an item count, a View for each index, and a View
 * for empty slots. DataSetObserver objects can register and unregister for data changes.
 */
package com.brinevik.enjoybreath_doctor.custom.wheelview.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
	
    public int getItemsCount();
    
    public View getItem(int index, View convertView, ViewGroup parent);
    
    public View getEmptyItem(View convertView, ViewGroup parent);

    public void registerDataSetObserver(DataSetObserver observer);

    public void unregisterDataSetObserver(DataSetObserver observer);

}
