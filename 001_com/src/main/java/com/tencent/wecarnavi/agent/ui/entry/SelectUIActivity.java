/*
 * Shows a screen with a button and a container, and creates the SRWidgetManager singleton when the
 * activity is created.
 */
package com.tencent.wecarnavi.agent.ui.entry;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tencent.wecarnavi.agent.R;

public class SelectUIActivity extends Activity {

    Button showWidgetBtn;

    LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_ui);
        showWidgetBtn = (Button) findViewById(R.id.show_widget);
        container = (LinearLayout) findViewById(R.id.container);

        // The return value is discarded; the call only builds the singleton, whose constructor
        // initializes SkinResources.
        SRWidgetManager.getInstance();

        setBtnListener();
    }

    private void setBtnListener() {
        showWidgetBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
