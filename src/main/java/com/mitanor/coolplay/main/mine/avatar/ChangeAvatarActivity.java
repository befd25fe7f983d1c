/*
 * Lets the signed-in user pick a new avatar from the album or the camera and uploads it.
 * onActivityResult decodes the chosen picture and scales it, upload encodes it and posts it with
 * the user's signature, and the reply listener saves the returned user, sets USER_URL and closes
 * the screen with RESULT_AVATAR. Every failure ends in a toast and leaves the screen open.
 */
package com.mitanor.coolplay.main.mine.avatar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;

import com.minevex.gloable.CornApplication;
import com.minevex.util.FileUtils;
import com.minevex.util.RequestHelper;
import com.minevex.util.ToastUtil;
import com.minevex.util.UrlUtil;
import com.minevex.view.widget.CommonActivityHeaderView;
import com.mitanor.coolplay.R;
import com.mitanor.coolplay.base.http.CornStringRequest;
import com.mitanor.coolplay.base.http.HttpManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Changes the signed-in user's avatar: a picture from the album or the camera, made small, is
 * sent to the server as base64 JPEG. The server answers with the user, whose avatar URL is kept
 * in USER_URL and user.txt and handed back with result code 4 and the extra "url".
 */
public class ChangeAvatarActivity extends Activity {

    /**
     * Result code the caller checks for; the new URL comes with it in the extra "url".
     */
    public static final int RESULT_AVATAR = 4;
    private static final int PICK_ALBUM = 1;
    private static final int PICK_CAMERA = 2;
    /**
     * Width and height are both forced to this size, so a 400 by 300 picture is stretched to 200
     * by 200.
     */
    private static final int AVATAR_SIZE = 200;

    /** The avatar URL of the last change, or null. */
    public static String USER_URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_avatar);
        ((CommonActivityHeaderView) findViewById(R.id.header)).setTitle(R.string.avatar);
        findViewById(R.id.btn_album).setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), PICK_ALBUM));
        findViewById(R.id.btn_camera).setOnClickListener(v -> startActivityForResult(
                new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PICK_CAMERA));
        findViewById(R.id.btn_cancel).setOnClickListener(v -> finish());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or camera run comes back without usable data and is ignored without a
        // message.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        Bitmap picture = null;
        try {
            // The album hands back a content URI to decode; the camera, started without an output
            // file, returns only a small bitmap in the "data" extra.
            if (requestCode == PICK_ALBUM && data.getData() != null) {
                InputStream in = getContentResolver().openInputStream(data.getData());
                picture = BitmapFactory.decodeStream(in);
                in.close();
            } else if (requestCode == PICK_CAMERA && data.getExtras() != null) {
                picture = (Bitmap) data.getExtras().get("data");
            }
        } catch (Exception e) {
            // A failed read leaves picture null, which ends in the failure toast below.
            e.printStackTrace();
        }
        if (picture == null) {
            ToastUtil.buildToastNoIcon(this, getString(R.string.account_avatar_fail));
            return;
        }
        upload(Bitmap.createScaledBitmap(picture, AVATAR_SIZE, AVATAR_SIZE, true));
    }

    private void upload(Bitmap avatar) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // JPEG at quality 85, then base64 with NO_WRAP so the encoded text has no line breaks
        // inside the JSON.
        avatar.compress(Bitmap.CompressFormat.JPEG, 85, jpeg);
        Map<String, String> params = new HashMap<String, String>();
        try {
            JSONObject request = new JSONObject();
            request.put("avatar", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
            params.put("signature", RequestHelper.getSignature());
            params.put("request", request.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A network error only shows the no-network toast and leaves the screen open for another
        // try.
        HttpManager.getGlobalInstance().addRequest(new CornStringRequest(1, UrlUtil.uploadImage(), params, response -> {
            try {
                JSONObject json = new JSONObject(response);
                // Only a status of SUCCESS counts; any other status or an unreadable reply falls
                // through to the failure toast at the end.
                if ("SUCCESS".equals(json.optString("status"))) {
                    JSONObject user = json.getJSONObject("data");
                    // The whole user object replaces user.txt, so the stored profile carries the
                    // new avatar as well.
                    FileUtils.writeInternalFile(CornApplication.getInstance(), "user.txt", user.toString());
                    USER_URL = user.optString("avatar");
                    // optString gives an empty string when the user has no avatar field.
                    setResult(RESULT_AVATAR, new Intent().putExtra("url", USER_URL));
                    finish();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            ToastUtil.buildToastNoIcon(this, getString(R.string.account_avatar_fail));
        }, error -> ToastUtil.buildToast(this, getString(R.string.def_no_network))));
    }
}
