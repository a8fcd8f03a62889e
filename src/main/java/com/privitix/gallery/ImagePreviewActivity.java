/*
 * Shows one image full screen from the "img_uri" string extra that AlbumFragment sets, with action
 * bar items to share or delete it. The URI is parsed once in onCreate and kept in imageUri, which
 * DeleteImageListener reads when a delete is confirmed. Up navigation and a confirmed delete both
 * return to the parent activity through NavUtils.
 */
package com.privitix.gallery;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ImageView;

import com.privitix.photoframes.AdActivity;
import com.privitix.photoframes.PhotoUtils;
import com.privitix.photoframes.R;

import unnamed.ImageFileHelper;

public class ImagePreviewActivity extends AdActivity {

    /**
     * Package-visible so DeleteImageListener can delete this exact image.
     */
    Uri imageUri;

    /**
     * Created at field initialisation with this activity; the same listener serves both buttons of
     * every delete dialog.
     */
    private DeleteImageListener deleteListener = new DeleteImageListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflate layout
        setContentView(R.layout.activity_imagepreview);
        setTitle(getString(R.string.back));
        getActionBar().setDisplayHomeAsUpEnabled(true);
        // Fullscreen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getActionBar().setHomeButtonEnabled(true);

        // AlbumFragment.onListItemClick puts a media store content URI here as a string.
        String uriStr = getIntent().getStringExtra("img_uri");
        imageUri = Uri.parse(uriStr);
        Log.i("img_uri", uriStr);
        ImageView imageView = findViewById(R.id.preview);
        // The bitmap comes from ImageFileHelper for the parsed URI and is set directly on the
        // preview view.
        imageView.setImageBitmap(ImageFileHelper.loadBitmap(this, imageUri));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.viewing_image_action, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Intent upIntent = NavUtils.getParentActivityIntent(this);
                NavUtils.navigateUpTo(this, upIntent);
                return true;
            case R.id.action_share:
                // Both branches share the image; when isAdReady reports true, showAd(0) is called
                // first and the share follows.
                if (isAdReady()) {
                    showAd(0);
                    ImageFileHelper.share(ImagePreviewActivity.this, imageUri, 0);
                } else {
                    ImageFileHelper.share(ImagePreviewActivity.this, imageUri, 0);
                }
                return true;
            // Deletion is not immediate: the dialog below leaves it to deleteListener, which
            // deletes only on Yes.
            case R.id.action_delete:
                AlertDialog dis = PhotoUtils.createAlertDialog(this);
                dis.setTitle(getString(R.string.alert));
                dis.setIcon(R.mipmap.icon);
                dis.setMessage(getString(R.string.do_you_really_delete_image));
                dis.setButton(AlertDialog.BUTTON_POSITIVE, getString(R.string.yes), deleteListener);
                dis.setButton(AlertDialog.BUTTON_NEGATIVE, getString(R.string.no), deleteListener);
                dis.show();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
