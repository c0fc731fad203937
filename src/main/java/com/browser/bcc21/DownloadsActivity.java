/*
 * Shows the Downloads folder as a vertical list. onCreate starts ads initialisation, builds a
 * DownloadsAdapter over an empty list and attaches it to the RecyclerView with a linear layout.
 * Only after that does it ask the adapter to load the files.
 */
package com.browser.bcc21;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.browser.adapters.DownloadsAdapter;
import app.main.listeners.DownloadsAdsInitListener;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

/**
 * Lists the files in the Downloads folder.
 */
public class DownloadsActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);
        MobileAds.initialize(this, new DownloadsAdsInitListener(this));
        DownloadsAdapter adapter = new DownloadsAdapter(new ArrayList<>(), this);
        RecyclerView list = findViewById(R.id.downloadsList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        adapter.loadFiles();
    }
}
