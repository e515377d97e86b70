/*
 * Base for sub-page fragments: creating one turns off pager swiping, and its buttons can open
 * further sub-pages that stack on the back stack.
 */
package com.alvirio.greatriverfishing;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

public class CustomSubFragment extends Fragment {
	
	protected View view;
	protected String viewName;
	protected int layoutID;

	public CustomSubFragment(){
		super();
		// Runs for every subclass instance, including those made by reflection;
		// AboutUsFragment.setVisible turns swiping back on.
		CustomViewPager.swipingEnabled = false;
	}
	
	protected void setButtonSubViewListener(int buttonID, final Class<? extends Fragment> f){
		// The subclass must assign view before calling this, since the button is looked up inside
		// it.
		Button b = (Button) view.findViewById(buttonID);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Fragment fragment = null;
				try {
					fragment = f.newInstance();
				} catch (java.lang.InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
		         FragmentTransaction ft = getFragmentManager().beginTransaction();
		         // The new page replaces the content of the view's grandparent; the back stack is
		         // not cleared here, so pages stack and Back walks them in reverse order.
		         ft.replace(((ViewGroup) view.getParent().getParent()).getId(), fragment);
		         ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		         // name can be null 
		         ft.addToBackStack(null);
		         ft.commit();
		         MainActivity.hideSocialOverlay();
			}
		});
	}
	
	
}
