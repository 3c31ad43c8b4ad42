/*
 * Inflates activity_view and hands the extra's address to Picasso, which loads it into the image
 * view and shows ic_image until the picture arrives.
 */
package briretia.HorseWallpapers.activity;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.squareup.picasso.Picasso;

import briretia.HorseWallpapers.R;

/**
 * Shows the one wallpaper whose address comes in the "images" extra.
 */
public class ViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);
        ImageView imageView = findViewById(R.id.image);
        // Picasso loads off the main thread, so the picture appears only after onCreate returns.
        Picasso.get()
                .load(getIntent().getStringExtra("images"))
                .placeholder(R.drawable.ic_image)
                .into(imageView);
    }
}
