/*
 * Builds one row per shopping-list item, with a delete bullet, the item name and its count. Every
 * bullet it creates is also recorded in the shared Param.listBtnDeleteItem list. setShoppingList
 * must be called before the list asks for getCount.
 */
package com.galdaria.shoppinglist;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdaria.jj.utils.Param;
import com.galdaria.shoppinglist.adt.ListItem;
import com.galdaria.shoppinglist.adt.ShoppingList;

import java.util.ArrayList;

import kankan.wheel.R;

public class ItemAdapter extends BaseAdapter{
	private Context context;
	private ShoppingList shoppingList;
	private int textSize;
	private int color;
	private OnClickListener onItemBulletClick;
	public ItemAdapter(Context cont){
		this.context = cont;
		// Each new adapter replaces the shared bullet list, so it only holds bullets created by
		// this adapter.
		Param.listBtnDeleteItem = new ArrayList<ImageView>();
	}
	public void setOnItemBulletClick(OnClickListener onItemBulletClick) {
		this.onItemBulletClick = onItemBulletClick;
	}
	public void setColor(int color) {
		this.color = color;
	}
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}	
	public void setShoppingList(ShoppingList shoppingList){
		this.shoppingList = shoppingList;
	}
	public int getCount() {
		// Throws NullPointerException if no shopping list has been set.
		return shoppingList.getItemListSize();
	}
	public Object getItem(int position) {
		return null;
	}
	public long getItemId(int position) {
		return 0;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = ((Activity)context).getLayoutInflater();
		// convertView is ignored, so every call inflates a fresh row. Each call also appends
		// another bullet to Param.listBtnDeleteItem, so that list grows with every row drawn,
		// including redraws of the same position.
		View v = inflater.inflate(R.layout.item, null);
		ListItem item = shoppingList.getItem(position);

		//bullet
		ImageView img = (ImageView)v.findViewById(R.id.itemBullet);
		// The tag carries the row position, so the shared bullet listener can tell which item was
		// tapped.
		img.setTag(position);
		img.setOnClickListener(this.onItemBulletClick);		
		Param.listBtnDeleteItem.add(img);
		// Bullets show only while Param.isShowEdit is set, when the row is built; rows already
		// built keep their visibility.
		if(Param.isShowEdit){
			img.setVisibility(View.VISIBLE);
		} else {
			img.setVisibility(View.GONE);
		}
		
		//txt
		ItemTextView tvItemName = (ItemTextView)v.findViewById(R.id.itemNameTxt);
		tvItemName.setText(item.getName());
		tvItemName.mark(item.isMarked());
		// The text size comes from the static MainShop.textSize, not from this adapter's textSize
		// field.
		tvItemName.setTextSize(MainShop.textSize);
		
		TextView tvNum = (TextView)v.findViewById(R.id.itemNumTxt);
		tvNum.setText(item.getNumOfItem()+"");
		tvNum.setTextSize(MainShop.textSize);
		return v;
	}

}
