/*
 * Holds list items in an ArrayList for an Android list view and leaves row drawing to subclasses
 * through getView. Each add, set and clear method changes the list and then calls
 * notifyDataSetChanged so the attached view refreshes. The methods that take an item or collection
 * ignore null and return without notifying.
 */
package kr.dralaria.myduty.misc;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kr.dralaria.myduty.managers.FontManager;

public abstract class ItemListAdapter<T> extends BaseAdapter{

    protected Context context;
    protected LayoutInflater inflater;
    protected ArrayList<T> items = new ArrayList<T>();

    public ItemListAdapter(final Context context){
    	this.context = context;
        this.inflater = LayoutInflater.from(context);
    }
    
    /** 아이템을 모두 추가한다. */
    public void addAllItems(final Collection<? extends T> collection){
        if(collection == null){
            return;
        }

        items.addAll(collection);
        notifyDataSetChanged();
    }
    
    /**
     *  아이템을 추가합니다.
     */
    public void addItem(final T item){
    	if(item == null){
    		return;	
    	}
    	
        items.add(item);
        notifyDataSetChanged();
    }

    /** 아이템을 지운다. */
    public void clearItems(){
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(final int position) {
        // An index outside 0 to getCount()-1 throws from ArrayList.get.
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        // The id is just the position, so it changes whenever items before it are added or
        // removed.
        return position;
    }
    
	public List<T> getList(){
    	// This returns the backing list itself. Changes made through it are not followed by
    	// notifyDataSetChanged unless the caller calls it.
    	return items;
    }
    
    @Override
    public abstract View getView(int position, View convertView, ViewGroup parent);
    
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}	
	
    /**
     * The view is cast to ViewGroup before FontManager.changeTypeface is called, so a plain View
     * here throws ClassCastException.
     */
    public void setConvertView(View convertView) {
		// 폰트 적용
		FontManager.getInstance()
				.changeTypeface((ViewGroup) convertView);
	}

    /** 아이템을 설정한다. */
    public void setItem(final int idx, final T item){
    	if(item == null){
    		return;	
    	}
    	
        items.set(idx, item);
        notifyDataSetChanged();
    }

    /** 아이템들을 설정한다. */
    public void setItems(final Collection<? extends T> newItems){
        if(newItems == null){
            return;
        }

        items.clear();
        // The list is cleared and refilled, with one notify afterward, so the view refreshes once
        // instead of twice.
        items.addAll(newItems);
        notifyDataSetChanged();
    }
    
    /**
     *  특정 위치에 아이템을 추가한다.
     */
    public void addItem(final int index, final T item){
    	if(item == null){
    		return;	
    	}
    	
    	// ArrayList.add(index, item) accepts 0 to size() and throws outside that range.
    	items.add(index, item);
        notifyDataSetChanged();
    }
}
