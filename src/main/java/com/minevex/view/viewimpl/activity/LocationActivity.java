/*
 * Shows a venue's name, address and coordinates taken from the starting intent, and lets the user
 * hand the point to a map app. BaseActivity's fixed order is what makes this work: onSubCreate
 * sets the layout and reads the four extras into fields, init fills the text views from those
 * fields, and bind attaches the navigate click.
 */
package com.minevex.view.viewimpl.activity;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.widget.TextView;

import com.minevex.util.ToastUtil;
import com.minevex.view.manager.MapManager;
import com.minevex.view.viewimpl.base.BaseActivity;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;

/**
 * A venue's place, from the extras that MapManager.openLocalMap puts: "name", "address",
 * "longitude" and "latitude" (strings). Shows them, and its navigate button hands the point to a
 * map app on the device.
 */
public class LocationActivity extends BaseActivity {

    private String name;
    private String address;
    private String longitude;
    private String latitude;

    @Override
    public void onSubCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_location);
        // A missing extra reads as null and is kept that way.
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        longitude = getIntent().getStringExtra("longitude");
        latitude = getIntent().getStringExtra("latitude");
    }

    /**
     * init runs after onSubCreate, so the fields are already set. The point line puts latitude
     * first: "31.2" and "121.5" give "31.2, 121.5", and a missing value appears as the text null.
     */
    @Override
    public void init() {
        ((CommonActivityHeaderView) findViewById(R.id.header)).setTitle(R.string.venue_location_title);
        ((TextView) findViewById(R.id.tv_location_name)).setText(name);
        ((TextView) findViewById(R.id.tv_location_address)).setText(address);
        ((TextView) findViewById(R.id.tv_location_point)).setText(latitude + ", " + longitude);
    }

    @Override
    public void bind() {
        findViewById(R.id.tv_location_navi).setOnClickListener(v -> {
            try {
                // This call takes longitude before latitude, the opposite of the displayed order.
                new MapManager().otherMap(this, name, longitude, latitude);
            } catch (ActivityNotFoundException e) {
                ToastUtil.buildToast(this, getString(R.string.venue_location_no_map));
            }
        });
    }
}
