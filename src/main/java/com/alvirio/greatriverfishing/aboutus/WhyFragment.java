/*
 * Shows the why page inside the about-us screen, hiding the parent's own content while open and
 * restoring it on back. onCreateView inflates and focuses the layout and records it in the
 * parent's shared subviews under "Why". onDestroyView removes that entry by the same name.
 */
package com.alvirio.greatriverfishing.aboutus;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.alvirio.greatriverfishing.AboutUsFragment;
import com.alvirio.greatriverfishing.CustomSubFragment;
import com.alvirio.greatriverfishing.MainActivity;
import com.alvirio.greatriverfishing.R;
import com.alvirio.greatriverfishing.Utilities;

public class WhyFragment extends CustomSubFragment implements View.OnKeyListener{

    public WhyFragment() {}  //required empty constructor

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AboutUsFragment.setInvisible();
        setupView("Why", R.layout.fragment_about_why, inflater);
        // This must follow setupView, which assigns view and requests the focus this key listener
        // relies on.
        view.setOnKeyListener(this);
        Utilities.setHeaderFont(view, R.id.header_font);

        view.findViewById(R.id.ScrollView).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MainActivity.hideSocialOverlay();
                // Returning false leaves the event to the scroll view, so scrolling still works.
                return false;
            }
        });
        return view;
    }

    protected void setupView(String viewName, int layoutID, LayoutInflater inflater) {
        this.viewName = viewName;
        this.layoutID = layoutID;
        // Inflated unattached. The container only supplies layout parameters, and the fragment
        // system attaches the result.
        view = inflater.inflate(layoutID, AboutUsFragment.viewGroupContainer, false);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        AboutUsFragment.subviews.put(viewName,view);
    }

    public void onDestroyView() {
        super.onDestroyView();
        AboutUsFragment.subviews.remove(viewName);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent key){
        if(keyCode == KeyEvent.KEYCODE_BACK){
            AboutUsFragment.setVisible();
        }
        // False lets back navigation continue as usual. Both key-down and key-up land here, so
        // setVisible is called twice per press.
        return false;
    }
}
