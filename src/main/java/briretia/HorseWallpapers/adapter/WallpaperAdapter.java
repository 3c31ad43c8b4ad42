/*
 * Binds wallpaper image addresses to grid cells. Picasso loads each address into the cell's
 * ImageView, and the cell's progress bar is removed when the load ends. The list is held by
 * reference, so items the owner adds appear after it calls a notify method. Positions are
 * mirrored: display position p reads index size-1-p. A click uses the same mapping and opens
 * ViewActivity with that item's address in the "images" extra.
 */
package briretia.HorseWallpapers.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

import briretia.HorseWallpapers.R;
import briretia.HorseWallpapers.activity.ViewActivity;
import briretia.HorseWallpapers.models.WallpaperItem;

public class WallpaperAdapter extends RecyclerView.Adapter<WallpaperAdapter.ImageViewHolder> {

    private List<WallpaperItem> list;
    private Context context;

    public WallpaperAdapter(List<WallpaperItem> wallpaperItems, Context context) {
        this.list = wallpaperItems;
        this.context = context;
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.custom_image,viewGroup,false);
        return new ImageViewHolder(view);
    }

    /**
     * Mirrored index example: with 3 items, position 0 binds index 2 and position 2 binds index 0.
     */
    @Override
    public void onBindViewHolder(final ImageViewHolder imageViewHolder, int position) {
        // items are shown in reverse order, newest last added first
        Picasso.get()
                .load(list.get(getItemCount()-1-position).getImages())
                .placeholder(R.drawable.ic_image)
                .into(imageViewHolder.imageView, new Callback() {
                    @Override
                    public void onSuccess() {
                        imageViewHolder.imageView.setVisibility(View.VISIBLE);
                        imageViewHolder.mProgressBar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Exception e) {
                        // On a failed load the cell keeps the placeholder drawable, and only the
                        // progress bar is hidden.
                        imageViewHolder.imageView.setImageResource(R.drawable.ic_image);
                        imageViewHolder.mProgressBar.setVisibility(View.INVISIBLE);

                    }
                });

    }

    /**
     * Holds the cell's image and progress views and acts as the click listener for the whole cell.
     */
    public class ImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        ProgressBar mProgressBar;

        public ImageViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            mProgressBar = itemView.findViewById(R.id.progressbarView);
            imageView = itemView.findViewById(R.id.Imageviewcustom);

        }

        @Override
        public void onClick(View view) {
            // NO_POSITION is -1, so the mirrored index would be size, which is past the end of the
            // list.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
                Intent intent = new Intent(context,ViewActivity.class);
            // Uses the same mirroring as onBindViewHolder, so the opened image matches the tapped
            // cell.
            intent.putExtra("images", list.get(getItemCount()-1-getAdapterPosition()).getImages());
                context.startActivity(intent);
        }
    }
}
