/*
 * Hosts the album list in a full-screen screen with an up button, adding an AlbumFragment only on
 * first creation. The showTips flag decides whether AlbumFragment may show its multi-select tip.
 * The fragment's dialog listeners clear it through disableTips, and it is saved and restored under
 * the "eu" key so a recreated activity keeps the answer.
 */
package com.privitix.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.view.MenuItem;
import android.view.WindowManager;

import com.privitix.photoframes.AdActivity;
import com.privitix.photoframes.R;

public class AlbumDetailActivity extends AdActivity {

    /**
     * Starts true so the tip can show once; any answer to the tip dialog, or cancelling it, sets
     * it false for this activity.
     */
    private boolean showTips = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate layout
        setContentView(R.layout.activity_album_detail);
        // Set title
        setTitle("Back to menu");
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Without this check a rotation would add a second fragment alongside the one the
        // framework restores with the saved state.
        if (null == savedInstanceState) {
            Bundle arguments = new Bundle();
            // Create the album fragment
            AlbumFragment fragment = new AlbumFragment();
            fragment.setArguments(arguments);
            // Add fragment into container
            getFragmentManager().beginTransaction().add(R.id.album_detail_container, fragment).commit();
        } else {
            showTips = savedInstanceState.getBoolean("eu");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                showTips = true;
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                NavUtils.navigateUpTo(this, upIntent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        showTips = true;
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (null != outState) {
            outState.putBoolean("eu", showTips);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Called from the tip dialog's click and cancel listeners in place of writing the field
     * directly.
     */
    synchronized public void disableTips() {
        showTips = false;
    }

    public boolean getShowTips() {
        return showTips;
    }
}
