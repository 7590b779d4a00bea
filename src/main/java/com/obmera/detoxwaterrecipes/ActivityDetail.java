/*
 * Shows one recipe from a list handed over in the launching Intent, with preview images of the
 * recipes before and after it, and lets the user mark it as a favourite or unmark it. onCreate
 * reads the Intent extras and picks the selected CategoryModel. It then fills the text views,
 * loads images with Glide, starts the entry animations and wires the back, scroll and favourite
 * listeners. The favourite state is read from and written to DataBaseHelper by recipe name each
 * time, so the icon follows the stored state. Leaving through the back path also triggers an
 * interstitial ad.
 */
package com.obmera.detoxwaterrecipes;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.obmera.detoxwaterrecipes.Classes.CategoryModel;
import com.obmera.detoxwaterrecipes.Classes.DataBaseHelper;
import com.obmera.detoxwaterrecipes.Classes.Interstital_Ads;

import java.util.ArrayList;

public class ActivityDetail extends AppCompatActivity
{

    /**
     * Full recipe list passed in as the "list" extra; selectedPosition indexes into it, and its
     * neighbours at plus and minus one feed the side previews.
     */
    ArrayList<CategoryModel> subcat_arraylist;
    CategoryModel categoryModel;
    int selectedPosition = 0;
    ImageView img;
    /**
     * Value of the "count" extra, used as the list length when deciding whether a previous or next
     * neighbour exists.
     */
    int count;
    TextView txt_catname, txt_ingredients, txt_recipe, txt_srving_prsn, txt_time;
    String cat_name;
    ImageView back_img;
    ImageView banner_pager, banner_left, banner_right;
    FloatingActionButton favourite;
    Snackbar snackbars;
    DataBaseHelper dataBaseHelper;
    LinearLayout detailbgtransperent, serving_animation, image_background, time_animation;
    Interstital_Ads interAds;
    View coordinatorlayout;
    ProgressBar progress;
    NestedScrollView scrollView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Clearing the translucent status flag and asking the window to draw system bar
        // backgrounds makes the window paint the status bar background itself instead of laying a
        // translucent bar over the content.
        Window window = this.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(R.layout.activity_detail);

        detailbgtransperent = (LinearLayout) findViewById(R.id.detailbg);
        progress        =   (ProgressBar)findViewById(R.id.progress_detail);
        back_img        =   (ImageView)findViewById(R.id.back_img);
        favourite       =   (FloatingActionButton)findViewById(R.id.favourite);
        txt_catname     =   (TextView)findViewById(R.id.txt_catname);
        txt_ingredients =   (TextView)findViewById(R.id.txt_ingredients);
        txt_recipe      =   (TextView)findViewById(R.id.txt_recipe);
        txt_srving_prsn =   (TextView)findViewById(R.id.txt_srving_prsn);
        serving_animation=    (LinearLayout) findViewById(R.id.serving_linear);
        time_animation  =   (LinearLayout) findViewById(R.id.time_linear);
        txt_time        =   (TextView)findViewById(R.id.txt_time);
        image_background=   (LinearLayout)findViewById(R.id.linearbg);
        scrollView      =   (NestedScrollView)findViewById(R.id.scrollView);
        img             =   (ImageView)findViewById(R.id.img);
        coordinatorlayout=  findViewById(R.id.coordinatorlayout);
        banner_pager    =   (ImageView)findViewById(R.id.banner_pager);
        banner_left     =   (ImageView)findViewById(R.id.banner_left);
        banner_right    =   (ImageView)findViewById(R.id.banner_right);
        dataBaseHelper  =   new DataBaseHelper(this);



       // The caller must put a serialized ArrayList of CategoryModel under "list" and a valid
       // index under "position"; position and count fall back to 0 when absent.
       subcat_arraylist = (ArrayList<CategoryModel>) getIntent().getSerializableExtra("list");
       selectedPosition = getIntent().getIntExtra("position",0);
       cat_name         = getIntent().getStringExtra("text");
       count            = getIntent().getIntExtra("count", 0);
       categoryModel    = subcat_arraylist.get(selectedPosition);

        // The banner is built in code and added to the R_AdView container, which must be a
        // RelativeLayout for the cast to hold; loading starts at once with a default request.
        View R_adContainer = findViewById(R.id.R_AdView);
        AdView R_adview =   new AdView(this);
        R_adview.setAdSize(AdSize.BANNER);
        R_adview.setAdUnitId(Activity_RecyclerList.r_rcpban);
        ((RelativeLayout)R_adContainer).addView(R_adview);

        AdRequest adReques = new AdRequest.Builder().build();
        R_adview.loadAd(adReques);

        interAds    =   new Interstital_Ads();


        // One serif font resource is applied to all four body text views, while the title keeps
        // the font from its layout.
        Typeface font = ResourcesCompat.getFont(this, R.font.droidserif);
        txt_ingredients.setTypeface(font);
        txt_recipe.setTypeface(font);
        txt_srving_prsn.setTypeface(font);
        txt_time.setTypeface(font);


        txt_catname.setText(categoryModel.getCname());
        // A TextView only runs a marquee while it is selected, so this lets a long title scroll if
        // the layout ellipsizes it as a marquee.
        txt_catname.setSelected(true);
        txt_ingredients.setText(categoryModel.getIngredient());
        txt_srving_prsn.setText(categoryModel.getServing_person()+" "+"Serving");
        txt_time.setText(categoryModel.getTime());
        // HTML in the recipe text is rendered only on API 24 and up, where this flags overload
        // exists; older devices show the raw string, tags included.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        {
            txt_recipe.setText(Html.fromHtml(categoryModel.getRecipe(),Html.FROM_HTML_MODE_COMPACT));
        }
        else
        {
            txt_recipe.setText(categoryModel.getRecipe());
        }

        // Side previews: the left one shows the previous recipe and the right one the next, each
        // loaded only where that neighbour lies within 0 to count-1. With count 5, position 0
        // loads index 1 on the right, position 4 loads index 3 on the left, and position 2 loads 1
        // and 3.
        if (selectedPosition == 0)
        {
            // A single-item list has no neighbours, so only the main image is loaded here; the
            // same request is issued again below.
            if (count == 1 )
            {
                Glide.with(this)
                        .load(subcat_arraylist.get(selectedPosition).getImg())
                        .listener(new RequestListener<Drawable>() {
                            // Returning false lets Glide carry on with its normal handling of the
                            // target; the listener only toggles the spinner, showing it on failure
                            // and hiding it once the image is ready.
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                progress.setVisibility(View.VISIBLE);
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                            {
                                progress.setVisibility(View.GONE);
                                return false;
                            }
                        })
                        .into(banner_pager);
            }
            else
            {
                Glide.with(this).load(subcat_arraylist.get(selectedPosition+1).getImg()).into(banner_right);
            }
        }
        else if(selectedPosition == count-1)
        {
            Glide.with(this).load(subcat_arraylist.get(selectedPosition-1).getImg()).into(banner_left);
        }
        else
        {
            Glide.with(this).load(subcat_arraylist.get(selectedPosition-1).getImg()).into(banner_left);
            Glide.with(this).load(subcat_arraylist.get(selectedPosition+1).getImg()).into(banner_right);

        }

        // The main image is loaded for every position, and the progress bar keeps its layout
        // visibility until one of these callbacks fires.
        Glide.with(this)
                .load(subcat_arraylist.get(selectedPosition).getImg())
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        progress.setVisibility(View.VISIBLE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource)
                    {
                        progress.setVisibility(View.GONE);
                        return false;
                    }
                })
                .into(banner_pager);

        back_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 onBackPressed();
            }
        });


        // When the screen opens, the icon reflects whether this recipe's name is already stored as
        // a favourite.
        if (dataBaseHelper.isFavourite(subcat_arraylist.get(selectedPosition).getCname()))
        {
            favourite.setImageResource(R.drawable.favorite_full);
        }
        else {
            favourite.setImageResource(R.drawable.favourites);
        }


        // The side previews slide in using the leftside and rightside animations defined in the
        // anim resources.
        Animation animation1 =  AnimationUtils.loadAnimation(this,R.anim.leftside);
        banner_right.startAnimation(animation1);

         Animation animation2 = AnimationUtils.loadAnimation(this,R.anim.rightside);
        banner_left.startAnimation(animation2);

        // ANIMATION FOR SERVING
        TranslateAnimation animation  = new TranslateAnimation(1500f, 0f, 1500f, 0f);//1st two attributes are for horizontal and next two are for vertical movement
        // All three slides start from the same 1500 px offset to the right and below, but
        // durations of 500, 1000 and 2000 ms stagger the serving row, the time row and the button
        // so they land one after another.
        animation.setDuration(500);
        // With fill-after off, each view is drawn at its own layout position once the animation
        // ends, which matches the end offset of 0 anyway.
        animation.setFillAfter(false);
        serving_animation.startAnimation(animation);

        //ANIMATION FOR TIME
        TranslateAnimation animation1_1  = new TranslateAnimation(1500f, 0f, 1500f, 0f);//1st two attributes are for horizontal and next two are for vertical movement
        animation1_1.setDuration(1000);
        animation1_1.setFillAfter(false);
        time_animation.startAnimation(animation1_1);

        //ANIMATION FOR FAV ICON
        TranslateAnimation animation2_2 =   new TranslateAnimation(1500f,0f,1500f,0f);
        animation2_2.setDuration(2000);
        animation2_2.setFillAfter(false);
        favourite.startAnimation(animation2_2);

        // View.setOnScrollChangeListener exists only from API 23, so on older devices the button
        // is never hidden on scroll.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            scrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY)
                {
                    // hide the favourite button while scrolling down, show it again when scrolling up
                    if ((scrollY > oldScrollY) && (scrollY > 0))
                    {
                        favourite.hide();
                    }

                    // An unchanged scrollY matches neither test and leaves the button as it is.
                    if (scrollY < oldScrollY) {
                        favourite.show();
                    }

                }
            });
        }



        // Each click re-reads the stored state instead of trusting the icon. It then either adds
        // all six fields of the current recipe or removes it by name, updates the icon, and
        // confirms with a long Snackbar anchored on the coordinator layout.
        favourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!dataBaseHelper.isFavourite(subcat_arraylist.get(selectedPosition).getCname()))
                {
                    dataBaseHelper.addToFav(subcat_arraylist.get(selectedPosition).getCname(),
                            subcat_arraylist.get(selectedPosition).getImg(),
                            subcat_arraylist.get(selectedPosition).getIngredient(),
                            subcat_arraylist.get(selectedPosition).getRecipe(),
                            subcat_arraylist.get(selectedPosition).getTime(),
                            subcat_arraylist.get(selectedPosition).getServing_person());
                    favourite.setImageResource(R.drawable.favorite_full);
                    snackbars = Snackbar.make(coordinatorlayout, "Added to Favourite List", Snackbar.LENGTH_LONG);
                    snackbars.show();
                }
                else
                {
                    dataBaseHelper.removeToFav(subcat_arraylist.get(selectedPosition).getCname());
                    favourite.setImageResource(R.drawable.favourites);
                    snackbars = Snackbar.make(coordinatorlayout, "Removed From Favourite List", Snackbar.LENGTH_LONG);
                    snackbars.show();
                }
            }
        });



    }

    @Override
    public void onBackPressed()
    {
        // The super call finishes the activity before the static interstitial call runs.
        super.onBackPressed();
        Interstital_Ads.showInterstitial();
    }
}
