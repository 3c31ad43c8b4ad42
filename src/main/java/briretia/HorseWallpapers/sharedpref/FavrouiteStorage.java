/*
 * Saves the favorite wallpaper list as a single Gson JSON string under the "favoritesList" key of
 * the private "MY_FAVORITE" preferences, and reads it back. Each method reopens the preferences on
 * every call.
 */
package briretia.HorseWallpapers.sharedpref;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import briretia.HorseWallpapers.models.WallpaperItem;

public class FavrouiteStorage {

    private Context context;
    public static final String STORAGE = "MY_FAVORITE";
    private SharedPreferences preferences;

    public FavrouiteStorage(Context context) {
        this.context = context;
    }

    public void storeFavorites(ArrayList<WallpaperItem> arrayList) {
        preferences = context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(arrayList);
        editor.putString("favoritesList", json);
        editor.apply();
    }

    public List<WallpaperItem> loadFavorites() {
        preferences = context.getSharedPreferences(STORAGE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = preferences.getString("favoritesList", null);
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // WallpaperItem objects rather than generic maps.
        Type type = new TypeToken<ArrayList<WallpaperItem>>() {
        }.getType();
        // Returns null if nothing has been stored yet, because the key's default is null.
        return gson.fromJson(json, type);
    }

}
