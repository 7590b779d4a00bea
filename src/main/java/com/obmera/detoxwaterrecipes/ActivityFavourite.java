/*
 * Lists the recipes stored as favourites in a two-column grid, or shows a not-found message when
 * there are none. Rows come from DataBaseHelper.getAllFavData as a cursor, and fillView turns each
 * row into a CategoryModel in list_fav, which the adapter displays. onCreate builds the views and
 * fills the list once. onResume clears and refills it from a new cursor, so coming back from a
 * detail screen where a favourite was removed shows the current set.
 */
package com.obmera.detoxwaterrecipes;

import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.obmera.detoxwaterrecipes.Classes.CategoryModel;
import com.obmera.detoxwaterrecipes.Classes.DataBaseHelper;
import com.obmera.detoxwaterrecipes.Classes.FavouriteAdapter;

import java.util.ArrayList;

public class ActivityFavourite extends AppCompatActivity
{
    /**
     * Backing list shared by the adapter; it must be cleared before each refill, or rows would
     * repeat.
     */
    ArrayList<CategoryModel> list_fav;
    FavouriteAdapter adapter;
    DataBaseHelper dataBaseHelper;
    RecyclerView recyclerView_fav;
    /**
     * Cursor over all favourite rows; fillView closes it, so a new one is fetched before every
     * fill.
     */
    Cursor mCursor;
    TextView empty;
    Toolbar toolbar;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite);

        empty               =   (TextView)findViewById(R.id.notfound);
        toolbar             =   (Toolbar)findViewById(R.id.toolBar);
        recyclerView_fav    =   (RecyclerView)findViewById(R.id.recyclerView_fav);
        dataBaseHelper      =   new DataBaseHelper(getApplicationContext());
        list_fav            =   new ArrayList<>();


        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Favourites");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Typeface font = ResourcesCompat.getFont(this, R.font.droidserif);
        empty.setTypeface(font);

        adapter     =   new FavouriteAdapter(getApplicationContext(),list_fav);
        // The grid uses two columns, and the right-to-left layout animation is scheduled once here
        // for the first layout.
        recyclerView_fav.setLayoutManager(new GridLayoutManager(getApplicationContext(),2));
        LayoutAnimationController animationController =  AnimationUtils.loadLayoutAnimation(getApplicationContext(),R.anim.layout_right_to_left);
        recyclerView_fav.setLayoutAnimation(animationController);
        recyclerView_fav.scheduleLayoutAnimation();




        mCursor = dataBaseHelper.getAllFavData();
        fillView();

        // Visibility follows the adapter's item count: zero hides the grid and shows the empty
        // message, anything else does the reverse.
        if (adapter.getItemCount() == 0)
        {
            recyclerView_fav.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
        else
        {
            recyclerView_fav.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }

        View R_adContainer = findViewById(R.id.R_AdView);
        AdView R_adview =   new AdView(this);
        R_adview.setAdSize(AdSize.BANNER);
        R_adview.setAdUnitId(Activity_RecyclerList.r_rcpban);
        ((RelativeLayout)R_adContainer).addView(R_adview);

        AdRequest adReques = new AdRequest.Builder().build();
        R_adview.loadAd(adReques);




    }

    @Override
    public void onResume()
    {
        super.onResume();
        // onResume also runs right after onCreate, so the list is cleared first to avoid listing
        // each favourite twice, then refilled with a fresh adapter over the same list.
        list_fav.clear();
        mCursor     = dataBaseHelper.getAllFavData();
        adapter     =   new FavouriteAdapter(getApplicationContext(),list_fav);
        fillView();

        if (adapter.getItemCount() == 0)
        {
            recyclerView_fav.setVisibility(View.GONE);
            empty.setVisibility(View.VISIBLE);
        }
        else
        {
            recyclerView_fav.setVisibility(View.VISIBLE);
            empty.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case android.R.id.home:
                // The toolbar's up arrow behaves like the back button.
                onBackPressed();
                return false;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * On an empty cursor, moveToFirst leaves it after the last row, so the loop is skipped and the
     * list stays empty. Columns TITLE, IMAGE, INGREDIENT, DISCRIPTION, TIME and PERSON are passed
     * in the same order ActivityDetail hands the fields to addToFav. The adapter is attached
     * inside the loop, so it is set only when at least one row exists.
     */
    public void fillView() {
        mCursor.moveToFirst();
        while (!mCursor.isAfterLast())
        {
            CategoryModel categoryModel = new CategoryModel(mCursor.getString(mCursor.getColumnIndex("TITLE")),
                                                            mCursor.getString(mCursor.getColumnIndex("IMAGE")),
                                                            mCursor.getString(mCursor.getColumnIndex("INGREDIENT")),
                                                            mCursor.getString(mCursor.getColumnIndex("DISCRIPTION")),
                                                            mCursor.getString(mCursor.getColumnIndex("TIME")),
                                                            mCursor.getString(mCursor.getColumnIndex("PERSON")));
            list_fav.add(categoryModel);
            recyclerView_fav.setAdapter(adapter);
            mCursor.moveToNext();
        }
        // Once closed, this cursor cannot be read again, so each fill starts from a newly fetched
        // one.
        mCursor.close();
    }
}
