/*
 * Robolectric tests for the favourites screen. Rows are written straight into the database through
 * DataBaseHelper; the screen is then paused and resumed, or built fresh, and its list, grid and
 * empty view are checked. storeTwo reuses ActivityDetailTest's recipes so the image files exist.
 * assertSameRecipe compares field by field because CategoryModel defines no equals.
 */
package com.obmera.detoxwaterrecipes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.obmera.detoxwaterrecipes.Classes.CategoryModel;
import com.obmera.detoxwaterrecipes.Classes.DataBaseHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ActivityFavouriteTest
{
    static void assertSameRecipe(CategoryModel expected, CategoryModel actual)
    {
        assertEquals(expected.getCname(), actual.getCname());
        assertEquals(expected.getImg(), actual.getImg());
        assertEquals(expected.getIngredient(), actual.getIngredient());
        assertEquals(expected.getRecipe(), actual.getRecipe());
        assertEquals(expected.getTime(), actual.getTime());
        assertEquals(expected.getServing_person(), actual.getServing_person());
    }

    static ArrayList<CategoryModel> storeTwo() throws Exception
    {
        ArrayList<CategoryModel> list = ActivityDetailTest.recipes(2);
        DataBaseHelper helper = new DataBaseHelper(RuntimeEnvironment.getApplication());
        for (CategoryModel recipe : list) {
            helper.addToFav(recipe.getCname(), recipe.getImg(), recipe.getIngredient(), recipe.getRecipe(),
                    recipe.getTime(), recipe.getServing_person());
        }
        helper.close();
        return list;
    }

    @After
    public void tearDown()
    {
        Glide.tearDown();
    }

    @Test
    public void listsTheStoredFavouritesAgainOnEveryResume() throws Exception
    {
        ActivityController<ActivityFavourite> controller = Robolectric.buildActivity(ActivityFavourite.class).setup();
        ActivityFavourite favourites = controller.get();
        assertEquals("Favourites", favourites.toolbar.getTitle().toString());
        assertEquals(View.VISIBLE, favourites.empty.getVisibility());
        assertEquals(View.GONE, favourites.recyclerView_fav.getVisibility());

        // The rows are stored while the screen is paused, so they can only show up if onResume
        // reads the database again.
        controller.pause();
        ArrayList<CategoryModel> list = storeTwo();
        controller.resume();
        assertEquals(View.GONE, favourites.empty.getVisibility());
        // The grid has two columns, and the test relies on rows coming back in the order they were
        // added, since getAllFavData's query has no ORDER BY.
        assertEquals(2, ((GridLayoutManager) favourites.recyclerView_fav.getLayoutManager()).getSpanCount());
        assertEquals(2, favourites.recyclerView_fav.getAdapter().getItemCount());
        assertSameRecipe(list.get(0), favourites.list_fav.get(0));
        assertSameRecipe(list.get(1), favourites.list_fav.get(1));

        controller.pause();
        // Deleting through the activity's own helper and then resuming must shrink the grid to one
        // cell.
        favourites.dataBaseHelper.removeToFav(list.get(0).getCname());
        controller.resume();
        assertEquals(1, favourites.recyclerView_fav.getAdapter().getItemCount());

        // The action bar's home item finishes the screen.
        shadowOf(favourites).clickMenuItem(android.R.id.home);
        assertTrue(favourites.isFinishing());
    }

    @Test
    public void tappingACellOpensItsRecipe() throws Exception
    {
        ArrayList<CategoryModel> list = storeTwo();
        ActivityFavourite favourites = Robolectric.buildActivity(ActivityFavourite.class).setup().get();
        // This runs pending main-thread work before the cell at position 1 is looked up;
        // findViewHolderForAdapterPosition returns null for a cell that has not been laid out.
        ShadowLooper.idleMainLooper();
        View cell = favourites.recyclerView_fav.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(list.get(1).getCname(), ((TextView) cell.findViewById(R.id.txt_fav_name)).getText().toString());

        cell.performClick();
        // The adapter starts the detail screen through the application context, so the intent is
        // recorded on the application's shadow.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals(2, intent.getIntExtra("count", -1));
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // Building the detail screen from the captured intent checks that the list extra survives
        // and that position 1 selects the second recipe.
        ActivityDetail detail = Robolectric.buildActivity(ActivityDetail.class, intent).setup().get();
        assertEquals(list.get(1).getCname(), detail.txt_catname.getText().toString());
    }
}
