package com.soldevel.lifetips;

import android.os.Bundle;

import com.ht.commons.v2.BSV2IronSourceActivity;

/**
 * The launcher screen: its layout holds the banner container that BSV2IronSourceActivity fills.
 */
public class MainActivity extends BSV2IronSourceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_main must hold the R.id.adView container; the tests look the banner up there.
        setContentView(R.layout.activity_main);
    }
}
