/*
 * Shows a two-column grid of wallpaper images for the category whose name arrives in the "name"
 * intent extra. onCreate sets up the toolbar, grid and adapter over one shared list, then starts
 * loadData, which reads the "Category" node once from Firebase and appends the image values of
 * each matching category to that list. A swipe-to-refresh gesture runs refreshdata, which does not
 * query again: it hides the grid, waits two seconds, then shows it and stops the spinner. Both
 * tasks reach the activity only through weak references.
 */
package briretia.HorseWallpapers.activity;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import briretia.HorseWallpapers.R;
import briretia.HorseWallpapers.adapter.WallpaperAdapter;
import briretia.HorseWallpapers.models.WallpaperItem;

public class WallpaperViewActivity extends AppCompatActivity {
    /**
     * The adapter stores this same list object, so items that loadData appends appear in the grid
     * once the adapter is notified.
     */
    private List<WallpaperItem> list;
    public WallpaperAdapter adapter;

    /**
     * The category name from the intent, used as the toolbar title and compared with each
     * category's "name" child.
     */
    String Name;
    private  ProgressBar mProgressbar;
    private RecyclerView recyclerView;
    SwipeRefreshLayout refresh;
    DatabaseReference mDatabaseRef;
    Toolbar toolbar;
    LinearLayout adContainer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_view);


        // Any exception during toolbar setup is shown as a toast, and onCreate carries on.
        try{
            toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }catch (Exception e){
            Toast.makeText(this, e+"", Toast.LENGTH_SHORT).show();
        }
        mProgressbar = findViewById(R.id.progress_circle_love);

        recyclerView = findViewById(R.id.recyclerviewlove);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(WallpaperViewActivity.this,2));

        list = new ArrayList<>();
        adapter = new WallpaperAdapter(list,WallpaperViewActivity.this);
        recyclerView.setAdapter(adapter);
        refresh = findViewById(R.id.refeshwallview);


        Name=getIntent().getStringExtra("name");
        getSupportActionBar().setTitle(Name);

         // The progress bar is hidden only when a category matches or the read is cancelled, so it
         // stays visible when no category matches.
         new loadData(this).execute();


        refresh.setColorSchemeColors(getResources().getColor(R.color.blue),
                getResources().getColor(R.color.green),
                getResources().getColor(R.color.purple),
                getResources().getColor(R.color.orange));

        // Each pull starts a new refreshdata task.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new refreshdata(WallpaperViewActivity.this).execute();
            }
        });

    }
    /**
     * Fetches no data; the background step only sleeps, so the grid reappears with the same items.
     */
    public static class refreshdata extends AsyncTask<Void, Void, Void> {
        private WeakReference<WallpaperViewActivity>weakReference;

        refreshdata(WallpaperViewActivity context)
        {
            weakReference=new WeakReference<>(context);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            weakReference.get().recyclerView.setVisibility(View.INVISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // The activity may have been destroyed during the two-second wait, in which case
            // nothing is touched.
            WallpaperViewActivity activity = weakReference.get();
            if (activity != null) {
                activity.recyclerView.setVisibility(View.VISIBLE);
                activity.refresh.setRefreshing(false);
            }
        }


    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }
    /**
     * Runs once from onCreate and registers a one-time listener on the database.
     */
    private static class loadData extends AsyncTask<Void, Void, Void> {
       private WeakReference<WallpaperViewActivity>weakReference;

        loadData(WallpaperViewActivity context)
        {
           weakReference= new WeakReference<>(context);
        }

        @Override
        protected Void doInBackground(final Void... voids) {
            // doInBackground only registers the listener and returns at once; the data arrives
            // later through the callback.
            WallpaperViewActivity activity = weakReference.get();
            if (activity == null) {
                return null;
            }
            activity.mDatabaseRef = FirebaseDatabase.getInstance().getReference("Category");
            activity.mDatabaseRef.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    // The reference is read again because the callback can arrive after the
                    // activity is gone.
                    WallpaperViewActivity activity = weakReference.get();
                    if (activity == null) {
                        return;
                    }
                    // Each child of "Category" is one category, and every child whose name matches
                    // adds its images.
                    for (DataSnapshot dss : dataSnapshot.getChildren()) {
                        // Below KitKat this condition is always false, so nothing is added.
                        // requireNonNull throws NullPointerException when a category has no "name"
                        // child.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT &&
                                Objects.requireNonNull(dss.child("name").getValue()).equals(activity.Name)) {
                            for (DataSnapshot ds : dss.child("image").getChildren()) {
                                // The concatenation with "" turns a null value into the string
                                // "null".
                                activity.list.add(new WallpaperItem(ds.getValue() + ""));
                            }
                            // The adapter is notified once for each matching category, after all
                            // of its images have been added.
                            activity.adapter.notifyDataSetChanged();
                            activity.mProgressbar.setVisibility(View.INVISIBLE);
                        }
                    }

                }
                @Override
                public void onCancelled(DatabaseError databaseError) {
                    WallpaperViewActivity activity = weakReference.get();
                    if (activity != null) {
                        activity.mProgressbar.setVisibility(View.INVISIBLE);
                    }
                }
            });
            return null;
        }

    }

}
