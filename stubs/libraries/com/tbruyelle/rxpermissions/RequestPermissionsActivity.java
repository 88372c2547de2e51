// Stand-in for RxPermissions (not served by any registry): the headless activity that asks the
// system for the permissions RxPermissions.request(...) lacks and hands the answer back to it.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

public class RequestPermissionsActivity extends Activity {

    static final String EXTRA_PERMISSIONS = "permissions";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS), 42);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        RxPermissions.getInstance(this).onRequestPermissionsResult(grantResults);
        finish();
    }
}
