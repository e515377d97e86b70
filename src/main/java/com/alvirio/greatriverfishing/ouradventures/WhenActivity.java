/*
 * Displays a single chart layout as a standalone activity whose only interaction is dismissing
 * itself.
 */
package com.alvirio.greatriverfishing.ouradventures;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alvirio.greatriverfishing.R;

public class WhenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_ouradventures_whentocome);

        // tapping the chart closes the screen
        findViewById(R.id.migrationchart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish ends just this activity, returning to whichever screen started it.
                finish();
            }
        });
    }
}
