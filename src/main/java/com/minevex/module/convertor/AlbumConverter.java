/*
 * Turns a response whose data holds an object keyed by "name:category" strings into a list of
 * Album. Each album gets the AlbumItem entries from its key's array. Parsing uses org.json rather
 * than Gson, so each field is read by name and an item must carry all seven of them. A read
 * failure returns null. A JSON error ends parsing and returns the albums finished so far.
 */
package com.minevex.module.convertor;

import com.minevex.module.domain.Album;
import com.minevex.module.domain.AlbumItem;
import com.minevex.util.StringUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import framework.module.converter.BaseConverter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.converter.ConversionException;
import retrofit.mime.TypedInput;

public class AlbumConverter extends BaseConverter {

    public AlbumConverter(Gson gson) {
        super(gson);
    }

    @Override
    public List<Album> fromBody(final TypedInput body, Type type) throws ConversionException {
        List<Album> albums = new ArrayList<>();

        String orginal = null;

        try {
            orginal = getOrginalStr(body);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        try {
            JSONObject json = new JSONObject(orginal);
            // data is read as text and parsed again into the object whose keys name the albums.
            String arrOrginal = json.getString("data");
            JSONObject arr = new JSONObject(arrOrginal);
            Iterator<?> keys = arr.keys();
            while (keys.hasNext()) {
                Album tempAlbum = new Album();
                String key = keys.next().toString();
                // An empty key ends the loop. Later keys are skipped, but albums already added are
                // kept.
                if (StringUtils.isEmpty(key)) {
                    break;
                }
                // Each key holds the album name and category separated by a colon. For "Yoga:3"
                // the name is "Yoga" and the category is "3", and anything after a second colon is
                // dropped.
                String[] split = key.split(":");
                tempAlbum.name = split[0];
                tempAlbum.category = split[1];
                JSONArray detailArr = arr.getJSONArray(key);
                List<AlbumItem> tempItems = new ArrayList<>();
                for (int j = 0; j < detailArr.length(); j++) {
                    AlbumItem tempAlbumItem = new AlbumItem();
                    // Each array element must be an object, and items keep the order of the array.
                    JSONObject itemJson = (JSONObject) detailArr.get(j);
                    tempAlbumItem.courseName = itemJson.getString("name");
                    tempAlbumItem.coverImg = itemJson.getString("coverImage");
                    tempAlbumItem.updateDate = itemJson.getString("updateDate");
                    tempAlbumItem.viewTimes = itemJson.getString("viewTimes");
                    tempAlbumItem.id = itemJson.getInt("id");
                    tempAlbumItem.type = itemJson.getString("type");
                    tempAlbumItem.label=itemJson.getString("label");

                    tempItems.add(tempAlbumItem);
                }
                tempAlbum.items = tempItems;
                albums.add(tempAlbum);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Logger.d(albums.toString());

        return albums;
    }

}
