/*
 * Builds the About screen, whose four buttons each open a sub-page fragment in place of the view
 * two levels above this fragment's container, after emptying the fragment back stack. The
 * container, root view and a map of named sub-views are kept in static fields. This lets the
 * static setInvisible and setVisible hide or show the screen from other classes once onCreateView
 * has run. Until then the map is null and both methods return at once. setVisible also turns
 * paging back on in CustomViewPager.
 */
package com.alvirio.greatriverfishing;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.alvirio.greatriverfishing.aboutus.BoatsFragment;
import com.alvirio.greatriverfishing.aboutus.ConservationFragment;
import com.alvirio.greatriverfishing.aboutus.WhoFragment;
import com.alvirio.greatriverfishing.aboutus.WhyFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AboutUsFragment extends Fragment {
	
	public static ViewGroup viewGroupContainer;
	public static View rootView;
	public static HashMap<String, View> subviews;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Stored before the buttons are wired, since each click handler reads it to find the view
		// whose id the sub-page replaces.
		viewGroupContainer = container;
		subviews = new HashMap<String, View>();
		
		rootView = inflater.inflate(R.layout.fragment_about, container, false);
		
		Utilities.setHeaderFont(rootView,R.id.header_font);
		
		setButtonSubViewListener(R.id.button1,WhoFragment.class);
		setButtonSubViewListener(R.id.button2,WhyFragment.class);
		setButtonSubViewListener(R.id.button3,BoatsFragment.class);
		setButtonSubViewListener(R.id.button4,ConservationFragment.class);
		
		return rootView;
	}

	private void clearAllViews() {
		subviews.clear();
		
		FragmentManager fm = getFragmentManager();
		// popBackStack only queues the pop, so the count and the entries read by index stay as
		// they were for the whole loop.
		int backStackCount = getFragmentManager().getBackStackEntryCount();
		for (int i = 0; i < backStackCount; i++) {
		    int backStackId = getFragmentManager().getBackStackEntryAt(i).getId();
		    fm.popBackStack(backStackId, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		
	}

	protected void setButtonSubViewListener(int buttonID, final Class<? extends Fragment> f){
		Button b = (Button) rootView.findViewById(buttonID);
		b.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Fragment fragment = null;
				try {
					// Builds the fragment through the class's public no-argument constructor;
					// failures are only printed.
					fragment = f.newInstance();
				} catch (java.lang.InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				// The pops are queued ahead of the transaction below, so they are applied before
				// the new sub-page is added.
				clearAllViews();
		         FragmentTransaction ft = getFragmentManager().beginTransaction();
		         // Replaces the content of the container's grandparent rather than the container
		         // itself, and the entry goes on the back stack so Back returns to this screen.
		         ft.replace(((ViewGroup) viewGroupContainer.getParent().getParent()).getId(), fragment);
		         ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		         ft.addToBackStack(null);
		         ft.commit();
		         MainActivity.hideSocialOverlay();
			}
		});
	}
	
	public static void setInvisible(){
		if(subviews == null)
			return;
		
		Iterator<Map.Entry<String, View>> it = subviews.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<String, View> entry = it.next();
			View view = entry.getValue();
			view.setVisibility(View.INVISIBLE);
	    }
		
		if(rootView!=null)
			rootView.setVisibility(View.INVISIBLE);
	}
	
	public static void setVisible(){
		if(subviews == null)
			return;
		
		Iterator<?> it = subviews.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<?,?> entry = (Map.Entry<?, ?>) it.next();
			View view = (View) entry.getValue();
			view.setVisibility(View.INVISIBLE);
	    }
		
		if(rootView!=null){
			rootView.setVisibility(View.VISIBLE);
			// Re-enables paging, which the CustomSubFragment constructor turns off whenever a
			// sub-page is built.
			CustomViewPager.swipingEnabled=true;
		}
	}
	
}
