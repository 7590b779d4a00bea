/*
 * Robolectric tests for the recipe detail screen. Each test builds an ActivityDetail from an
 * Intent carrying a recipe list, a position and a count, then reads the activity's fields
 * directly. Each recipe gets its own image file, so recipeShown can tell from Glide's request
 * which recipe ended up in an image view. tearDown resets Glide after every test.
 */
package com.obmera.detoxwaterrecipes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obmera.detoxwaterrecipes.Classes.CategoryModel;
import com.obmera.detoxwaterrecipes.Classes.Interstital_Ads;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ActivityDetailTest
{
    /** Recipes 0..n-1, each with an image file of its own named after its index. */
    static ArrayList<CategoryModel> recipes(int n) throws Exception
    {
        ArrayList<CategoryModel> list = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), i + ".png");
            // Every recipe copies the same drawable, so the pictures are identical and only the
            // file name, i.png, tells them apart.
            Files.copy(Paths.get("src/main/res/drawable/favourites.png"), image.toPath());
            list.add(new CategoryModel("Mint 'n' Lime " + i, image.getPath(), "Mint " + i, "<b>Stir</b> " + i, i + " min", "" + i));
        }
        return list;
    }

    static ActivityDetail start(ArrayList<CategoryModel> list, int position)
    {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityDetail.class)
                .putExtra("list", list).putExtra("position", position).putExtra("count", list.size());
        return Robolectric.buildActivity(ActivityDetail.class, intent).setup().get();
    }

    /** Index of the recipe whose image Glide put in the view, or -1 when none arrives. */
    static int recipeShown(ImageView view) throws InterruptedException
    {
        // This polls up to 100 times with 20 ms sleeps, about two seconds in all, idling the main
        // looper each time so Glide's result, delivered on the main thread, reaches the view; an
        // image that never arrives ends at -1.
        for (int i = 0; i < 100 && view.getDrawable() == null; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        if (view.getDrawable() == null) return -1;
        String request = String.valueOf(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        // The regex keeps the digits between the last slash and ".png," in the request's text, so
        // a path ending in /2.png followed by a comma gives 2.
        return Integer.parseInt(request.replaceAll(".*/(\\d+)\\.png,.*", "$1"));
    }

    static int icon(FloatingActionButton button)
    {
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    static String snackbar(ActivityDetail detail)
    {
        return ((TextView) detail.snackbars.getView().findViewById(com.google.android.material.R.id.snackbar_text)).getText().toString();
    }

    @After
    public void tearDown()
    {
        Glide.tearDown();
    }

    @Test
    public void showsTheRecipeAtItsPositionWithItsNeighbours() throws Exception
    {
        ActivityDetail detail = start(recipes(3), 1);
        assertEquals("Mint 'n' Lime 1", detail.txt_catname.getText().toString());
        assertTrue(detail.txt_catname.isSelected());
        assertEquals("Mint 1", detail.txt_ingredients.getText().toString());
        // The recipe text "<b>Stir</b> 1" reads "Stir 1", so the screen renders it as HTML instead
        // of showing the tags.
        assertEquals("Stir 1", detail.txt_recipe.getText().toString());
        assertEquals("1 Serving", detail.txt_srving_prsn.getText().toString());
        assertEquals("1 min", detail.txt_time.getText().toString());
        assertSame(ResourcesCompat.getFont(detail, R.font.droidserif), detail.txt_recipe.getTypeface());
        // Position 1 of three shows recipe 1 in the pager with neighbours 0 and 2 at the sides,
        // and the progress view is gone once the image has loaded.
        assertEquals(1, recipeShown(detail.banner_pager));
        assertEquals(View.GONE, detail.progress.getVisibility());
        assertEquals(0, recipeShown(detail.banner_left));
        assertEquals(2, recipeShown(detail.banner_right));
    }

    @Test
    public void neighbourImagesStopAtTheEndsOfTheList() throws Exception
    {
        ArrayList<CategoryModel> list = recipes(3);
        ActivityDetail first = start(list, 0);
        assertEquals(1, recipeShown(first.banner_right));
        // At position 0 there is no left neighbour, so recipeShown waits its full two seconds and
        // returns -1; position 2 mirrors this on the right.
        assertEquals(-1, recipeShown(first.banner_left));
        ActivityDetail last = start(list, 2);
        assertEquals(1, recipeShown(last.banner_left));
        assertEquals(-1, recipeShown(last.banner_right));
    }

    @Test
    public void favouriteButtonStoresAndRemovesTheRecipe() throws Exception
    {
        ArrayList<CategoryModel> list = recipes(2);
        ActivityDetail detail = start(list, 1);
        assertEquals(R.drawable.favourites, icon(detail.favourite));

        detail.favourite.performClick();
        assertEquals(R.drawable.favorite_full, icon(detail.favourite));
        assertEquals("Added to Favourite List", snackbar(detail));
        // A freshly built favourites screen reads the database, so finding one row there proves
        // the click stored the recipe.
        ActivityFavourite favourites = Robolectric.buildActivity(ActivityFavourite.class).setup().get();
        assertEquals(1, favourites.list_fav.size());
        ActivityFavouriteTest.assertSameRecipe(list.get(1), favourites.list_fav.get(0));
        // A new detail screen for the same recipe shows the full icon, so the icon state comes
        // from storage and not from the first activity.
        assertEquals(R.drawable.favorite_full, icon(start(list, 1).favourite));

        detail.favourite.performClick();
        assertEquals(R.drawable.favourites, icon(detail.favourite));
        assertEquals("Removed From Favourite List", snackbar(detail));
        assertEquals(R.drawable.favourites, icon(start(list, 1).favourite));
    }

    @Test
    public void backImageFinishesAndShowsTheRequestedInterstitial() throws Exception
    {
        ActivityDetail detail = start(recipes(1), 0);
        // The instance is taken from the static field before the click, so the count checks the
        // interstitial that existed when the detail screen started.
        InterstitialAd requested = Interstital_Ads.mInterstitialAd;
        detail.back_img.performClick();
        assertTrue(detail.isFinishing());
        assertEquals(1, requested.getShowCount());
    }

    @Test
    public void favouriteButtonHidesWhileScrollingDown() throws Exception
    {
        ArrayList<CategoryModel> list = recipes(1);
        // new char[200] holds 200 NUL characters, and each one is replaced, giving 200 lines of
        // "Stir." so the scroll view has room to move 400 pixels.
        String recipe = new String(new char[200]).replace("\0", "Stir.<br>");
        list.set(0, new CategoryModel("Long", list.get(0).getImg(), "", recipe, "", ""));
        ActivityDetail detail = start(list, 0);
        detail.scrollView.scrollTo(0, 400);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // The check only asks for "not VISIBLE", so GONE or INVISIBLE both pass; the three idle
        // seconds let any pending hide run before the later upward scroll to 100 must bring the
        // button back.
        assertNotEquals(View.VISIBLE, detail.favourite.getVisibility());
        detail.scrollView.scrollTo(0, 100);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, detail.favourite.getVisibility());
    }
}
